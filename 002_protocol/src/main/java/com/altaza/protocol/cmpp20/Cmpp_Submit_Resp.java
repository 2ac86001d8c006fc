/*
 * Models the reply to a submit: an 8-byte message id and a one-byte result after the header, with
 * a fixed total of 21 bytes. On read, the id is turned into the MsgId string. On write, the raw
 * bMsgId bytes are sent, so bMsgId, not MsgId, must be set before writing.
 */
package com.altaza.protocol.cmpp20;

import java.nio.ByteBuffer;

/**
 * Cmpp2.0下行短信返回协议包
 *
 */
public class Cmpp_Submit_Resp extends Cmpp_MsgHead
{
    private static final long serialVersionUID = -6647620056353166503L;

    private String MsgId;
    private byte[] bMsgId;
    private int Result;
    private static int PackageLength = 21;

	public int getPackageLength()
	{
		return PackageLength;
	}

	public Cmpp_Submit_Resp()
	{
		super(PackageLength, SUBMITRESP);
	}
	
	public int readPackage(ByteBuffer inBuf) throws Exception	
	{
	    super.readPackage(inBuf);
	    MsgId=getCmppMsgId(inBuf);
	    // The signed byte is widened, so result codes above 127 come out negative.
	    Result = (int)inBuf.get();

	    return 0;
	}
	
	public int writePackage(ByteBuffer outBuf)	throws Exception		
	{
		super.writePackage(outBuf);
		// Written as is. It must be 8 bytes to keep the declared 21-byte length.
		outBuf.put(getbMsgId());
		outBuf.put((byte)Result);
		
		return 0;
	}
 
	public String toString()
	{
		StringBuffer sf =new StringBuffer();
		sf.append(super.toString());
	    sf.append("[MsgID = ").append(MsgId).append("]");
		sf.append("[Result = ").append(Result).append("]<<<<");
		return 	sf.toString();
	}
	
    public void setMsgId(String MsgId)
	{		
	    this.MsgId 	= MsgId;
	}
    public String getMsgId()
	{		
	    return MsgId;
	}

    public int getResult()
	{
		return Result;
	}
	public void setResult(int Result)
	{
		this.Result = Result;
	}
    public void setbMsgId(byte[] MsgId)
	{		
	    bMsgId 	= MsgId;
	}
    public byte[] getbMsgId()
	{		
	    return bMsgId;
	}
}
