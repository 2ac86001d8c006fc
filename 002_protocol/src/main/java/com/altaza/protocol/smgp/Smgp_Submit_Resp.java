/*
 * Models the SMGP submit response, a fixed 26-byte packet made of the shared header, a 10-byte
 * message ID and a 4-byte status. Reading decodes the ID into the string field, while writing
 * sends the raw bytes field, so the two forms are kept separately.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

public class Smgp_Submit_Resp extends Smgp_MsgHead {

	private static final long serialVersionUID = 2354058786591007196L;
	private String MsgID;
	private byte[] bMsgID = null;
	private int Status;
	/**
	 * 12 header bytes plus 10 ID bytes plus 4 status bytes give 26.
	 */
	private static int PackageLength = 12+10+4; //总长度


	@Override
	public int getPackageLength() {
		return PackageLength;
	}	
	
    public Smgp_Submit_Resp()
    {
        super(PackageLength,SIBMITRESP);
    }
	
    public int readPackage(ByteBuffer inBuf) 
    {
    	super.readPackage(inBuf);
        // Only MsgID is filled here; bMsgID keeps its old value.
        MsgID = getSmgpMsgId(inBuf); // 10 bytes
        Status = inBuf.getInt(); //4
        return 0;
    }
    
    /**
     * bMsgID, not MsgID, is written, so setbMsgID must supply it first; the 26-byte length assumes
     * it holds 10 bytes.
     */
    public int writePackage(ByteBuffer outBuf)
    {
        super.setTotalLen(PackageLength);
        super.writePackage(outBuf);
        // MsgID
        outBuf.put(this.bMsgID);
        // Status
        outBuf.putInt(Status);
        return 0;
    }
	
    public String toString()
    {
	StringBuffer sf = new StringBuffer();
	sf.append(super.toString());
	sf.append("[MsgID = " + MsgID + "]");
	sf.append("[Status = " + Status + "]<<<<");
	return sf.toString();
    }
    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String MsgID) {
        this.MsgID=MsgID;
    }


    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status=Status;
    }

    public byte[] getbMsgID() {
        return bMsgID;
    }

    public void setbMsgID(byte[] bMsgID) {
        this.bMsgID = bMsgID;
    }

}
