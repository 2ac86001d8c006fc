/*
 * Both constructors fix the length and the EXIT command in the header; readPackage, writePackage
 * and toString only delegate to the header, and the read and write both return 0 whatever the
 * header does.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

/**
 * The exit request is header-only, 12 bytes, with command ID 0x00000006. Its response uses
 * 0x80000006.
 */
public class Smgp_Exit extends Smgp_MsgHead {
	private static final long	serialVersionUID	= -780565350705301783L;
	
	private static int PackageLength = 12;
	public int getPackageLength()
	{
		return PackageLength;
	}

	public Smgp_Exit()
	{
		super(PackageLength,EXIT);
	}
	public Smgp_Exit(int SeqNum) {
		super(PackageLength, EXIT,SeqNum);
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
