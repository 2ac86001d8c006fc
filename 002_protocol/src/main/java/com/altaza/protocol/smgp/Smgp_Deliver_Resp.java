/*
 * Builds the response to a deliver packet: the header, the echoed message ID as 10 bytes and a
 * 4-byte status. readPackage consumes nothing and returns 0.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Base16;

/**
 * 短信息下行响应包
 * 
 */
public class Smgp_Deliver_Resp extends Smgp_MsgHead {
	private static final long	serialVersionUID	= 4920859970715528072L;
	
	private String	MsgID;

	private int		Status					= 0;
	
	/**
	 * A 12-byte header (8 + 4), the 10-byte ID and the 4-byte status, 26 bytes in all.
	 */
	private static int PackageLength = 8 + 4 + 10 + 4;
	public int getPackageLength()
	{
		return PackageLength;
	}

	public Smgp_Deliver_Resp()
	{
		super(PackageLength,DELIVERRESP);
	}

	public Smgp_Deliver_Resp(int SeqNum) {
		super(PackageLength,DELIVERRESP,SeqNum);
	}

	public int readPackage(ByteBuffer inBuf) {
		return 0;
	}

	/**
	 * MsgID must be set before writing; Status defaults to 0.
	 */
	public int writePackage(ByteBuffer outBuf) {
		super.writePackage(outBuf);
		// MsgID holds the 20 digits of getSmgpMsgId, two a byte: the 10 bytes that PackageLength
		// assumes.
		outBuf.put(new Base16().decode(MsgID));
		outBuf.putInt(Status);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[MsgID = " + MsgID + "]");
		sf.append("[Status = " + Status + "]>>>>");
		return sf.toString();
	}

	public String getMsgID() {
		return MsgID;
	}

	public void setMsgID(String MsgID) {
		this.MsgID = MsgID;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}
}
