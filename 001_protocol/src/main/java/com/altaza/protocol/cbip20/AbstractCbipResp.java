/*
 * Base for response packets: read and write pass the 20-byte header to the parent class, then hand
 * the body to readRespPackage or writeRespPackage. Subclasses override those two methods to add
 * fields, and the default body is just the 4-byte status.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/**
 * 应答消息的base
 */
public abstract class AbstractCbipResp extends Standard_Head {
	private static final long serialVersionUID = 7051636138352645473L;
	
	/** 包长度固定为24 */
	protected static final int PackageLength = 24;
	/** 状态字段 */
	private int status;

	public AbstractCbipResp(int totalLength, int commandID) {
		super(totalLength, commandID);
	}

	public AbstractCbipResp(int totalLength, int commandID, long sequenceId) {
		super(totalLength, commandID, sequenceId);
	}

	/**
	 * 读取信息
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		readRespPackage(inBuf);
		return 0;
	}

	public void readRespPackage(ByteBuffer inBuf) {
		this.setStatus(inBuf.getInt());
	}

	/**
	 * 写出信息
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Sets the header's total length from getPackageLength before the header is written, so a
		// subclass with a longer body reports its own size.
		super.setTotalLength(this.getPackageLength());
		super.writePackage(outBuf);
		writeRespPackage(outBuf);
		return 0;
	}

	public void writeRespPackage(ByteBuffer outBuf) {
		outBuf.putInt(this.getStatus());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("Status = ").append(this.getStatus()).append(" ");

		return sf.toString();
	}
}
