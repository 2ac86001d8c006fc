/*
 * Holds an MMS submit response's sysSeq and status in boxed Integers. The transaction ID is sysSeq
 * rather than the header sequence. writeRespPackage emits only sysSeq as 4 bytes, and
 * readRespPackage fills only status from 4 bytes.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmitResp;

import java.nio.ByteBuffer;

public class CbipSubmitmmsResponse extends AbstractCbipResp implements IApiSubmitResp {

	private static final long serialVersionUID = -6500297520803932210L;
	
	/**
	 * Both stay null until set; getStatus and getTransactionID unbox them, so calling either
	 * before a value is set throws NullPointerException.
	 */
	private Integer sysSeq;
	private Integer status;
	
	public Integer getSysSeq() {
		return sysSeq;
	}
	public void setSysSeq(Integer sysSeq) {
		this.sysSeq = sysSeq;
	}

	@Override
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public CbipSubmitmmsResponse(int totalLength,int commandID,long sequenceId){
		super(totalLength,commandID,sequenceId);
	}

	@Override
	public long getTransactionID() {
		return sysSeq;
	}

    public void writeRespPackage(ByteBuffer outBuf) {
    	// Writes sysSeq as a 4-byte int; it must be set first, or unboxing fails.
    	outBuf.putInt(sysSeq);
    }

    public void readRespPackage(ByteBuffer inBuf) {
    	this.setStatus(inBuf.getInt());
    }
    
    @Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("CbipSubmitmmsResponse");
		sb.append("{sysSeq=").append(sysSeq);
		sb.append(", status=").append(status);
		sb.append('}');
		return sb.toString();
	}
}
