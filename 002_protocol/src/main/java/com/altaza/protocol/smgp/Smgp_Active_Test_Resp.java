/*
 * Link test response with no body, so reading, writing and printing all delegate to the header and
 * both overrides return 0. The no-argument constructor passes only the command, while the sequence
 * constructor also passes the 12-byte length.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

/**
 * 链路测试响应报文
 * 
 */
public class Smgp_Active_Test_Resp extends Smgp_MsgHead {
	private static final long	serialVersionUID	= 8817158623961411706L;
	private static int PackageLength = 12;
	public int getPackageLength()
	{
		return PackageLength;
	}

	public Smgp_Active_Test_Resp()
	{
		super(ACTIVETESTRESP);
	}

	public Smgp_Active_Test_Resp(int SeqNum) {
		super(PackageLength,ACTIVETESTRESP,SeqNum);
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
