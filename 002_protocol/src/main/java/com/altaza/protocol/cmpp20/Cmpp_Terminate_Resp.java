/*
 * Models the answer to a disconnect, a header-only packet of 12 bytes. Both read and write pass
 * straight to the base header code, and the second constructor carries the sequence number,
 * normally that of the request being answered.
 */
package com.altaza.protocol.cmpp20;

import java.nio.ByteBuffer;

/**
 * Cmpp2.0断开应答协议包
 *
 */
public class Cmpp_Terminate_Resp extends Cmpp_MsgHead
{
    private static final long serialVersionUID = -4431144160831149785L;
    private static int PackageLength = 12;

	public int getPackageLength()
	{
		return PackageLength;
	}

	public Cmpp_Terminate_Resp()
	{
		super(PackageLength, TERMNATERESP);
	}
	
	public Cmpp_Terminate_Resp(int SeqNum)
	{
		super(PackageLength, TERMNATERESP,SeqNum);
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception
	{
		super.readPackage(inBuf);
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf) throws Exception
	{
		super.writePackage(outBuf);
		return 0;
	}
}
