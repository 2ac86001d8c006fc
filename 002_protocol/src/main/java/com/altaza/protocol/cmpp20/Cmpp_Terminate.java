/*
 * Models the disconnect request, a header-only packet of fixed length 12. Reading and writing
 * delegate entirely to the base header code, and the optional constructor argument sets the
 * sequence number.
 */
package com.altaza.protocol.cmpp20;

import java.nio.ByteBuffer;

/**
 * Cmpp2.0断开协议包
 *
 */
public class Cmpp_Terminate extends Cmpp_MsgHead
{   
    private static final long serialVersionUID = -2921466855887854686L;
    private static int PackageLength = 12;

	public int getPackageLength()
	{
		return PackageLength;
	}

	public Cmpp_Terminate()
	{
		super(PackageLength, TERMNATE);
	}	
	
	public Cmpp_Terminate(int SeqNum)
	{
		super(PackageLength, TERMNATE,SeqNum);
	}
	
	public int readPackage(ByteBuffer inBuf)throws Exception
	{
		super.readPackage(inBuf);
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf)throws Exception
	{
		super.writePackage(outBuf);
		return 0;
	}

}
