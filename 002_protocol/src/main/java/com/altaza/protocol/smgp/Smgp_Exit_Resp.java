/*
 * Response to an exit request with no body: both constructors pass the 12-byte length and
 * EXITRESP, and reading, writing and printing delegate to the header, with read and write
 * returning 0.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

/**
 * 断开连接响应包
 * 
 */
public class Smgp_Exit_Resp extends Smgp_MsgHead {
	private static final long	serialVersionUID	= -8009431012777380722L;
	
	private static int PackageLength = 12;
	public int getPackageLength()
	{
		return PackageLength;
	}
	public Smgp_Exit_Resp() {
		super(PackageLength, EXITRESP);
	}
	public Smgp_Exit_Resp(int SeqNum) {
		super(PackageLength, EXITRESP,SeqNum);
	}

	public int readPackage(ByteBuffer inBuf) {
		super.readPackage(inBuf);
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) {
		super.writePackage(outBuf);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		return sf.toString();
	}

}
