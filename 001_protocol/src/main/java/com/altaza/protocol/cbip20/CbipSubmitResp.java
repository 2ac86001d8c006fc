/*
 * Carries the reply to a submit: after the base response header comes an 8-byte system sequence,
 * then a 4-byte status, for a fixed total of 32. Pass the submit to the constructor and the reply
 * takes that submit's sequence ID, so the two can be matched.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmitResp;

import java.nio.ByteBuffer;

/**
 * 短信提交回执.
 * 
 */
public class CbipSubmitResp extends AbstractCbipResp implements IApiSubmitResp{
	
	
	private static final long serialVersionUID = -4020630858094177903L;
	
	private static final int PackageLength = 32;

	/*流水号*/
	private long sysSeq;
	/**
	 * Kept only on the object; neither written nor read.
	 */
	private long clientReceiveTime;
	
	public CbipSubmitResp(){
		super(PackageLength,-2147483387);
	}
	
	public CbipSubmitResp(CbipSubmit submit){
		super(PackageLength,-2147483387,submit.getSequenceId());
	}
	
	
	@Override
	public long getTransactionID() {
		return this.getSequenceId();
	}

	public long getSysSeq() {
		return sysSeq;
	}

	public void setSysSeq(long sysSeq) {
		this.sysSeq = sysSeq;
	}

	@Override
	public void writeRespPackage(ByteBuffer outBuf) {
		outBuf.putLong(this.getSysSeq());
		outBuf.putInt(this.getStatus());
	}

	@Override
	public void readRespPackage(ByteBuffer inBuf) {
		this.setSysSeq(inBuf.getLong());
		this.setStatus(inBuf.getInt());
	}

	@Override
	public int getPackageLength() {
		return PackageLength;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("sysSeq = ").append(this.getSysSeq()).append(" ");
		sf.append("Status = ").append(this.getStatus()).append(" ");
		return sf.toString();
	}

	public long getClientReceiveTime() {
		return clientReceiveTime;
	}

	public void setClientReceiveTime(long clientReceiveTime) {
		this.clientReceiveTime = clientReceiveTime;
	}
	
}
