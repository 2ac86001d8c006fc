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
	/**
	 * The command ID is the request's 0x00000006 with the high bit set.
	 */
	public Smgp_Exit_Resp() {
		super(PackageLength, 0x80000006);
	}
	public Smgp_Exit_Resp(int SeqNum) {
		super(PackageLength, 0x80000006,SeqNum);
	}

	/**
	 * The header is the whole packet. The result is always 0.
	 */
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
