/*
 * Holds the fixed-size reply to a SUBMIT, carrying a message id and a 4-byte result. readPackage
 * fills the text MsgId through getCmppMsgId, while writePackage sends the raw bytes in bMsgId. So
 * a reply built for sending needs bMsgId set to the 8 bytes that the fixed length of 24 counts.
 */
package com.altaza.protocol.cmpp30;

import java.nio.ByteBuffer;

public class Cmpp_Submit_Resp extends Cmpp_MsgHead {

	private static final long serialVersionUID = -2314837068523129071L;

	/**
     * 信息标识
     */
    private String MsgId;
    private byte[] bMsgId;

    /**
     * 结果
     */
    private int Result;

    /**
     * Length
     */
    private static int PackageLength = 24;

    @Override
    public int getPackageLength() {
        return PackageLength;
    }

    /**
     * The length is fixed: a 12-byte header, an 8-byte MsgId and a 4-byte Result make 24.
     */
    public Cmpp_Submit_Resp() {
        super(PackageLength, SUBMITRESP);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        // getCmppMsgId has to consume the 8 id bytes for getInt to land on Result.
        this.MsgId = getCmppMsgId(inBuf);/*MSGID*/
        this.Result = inBuf.getInt();  /*Result*/
        return 0;
    }

    /**
     * Returns 0 rather than the length written, and a null bMsgId makes put throw.
     */
    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        outBuf.put(bMsgId);  /*MSGID*/
        outBuf.putInt(Result);  /*Result*/
        return 0;
    }

    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("[MsgID = ").append(this.MsgId).append("]");
        sf.append("[Result = ").append(this.Result).append("]");
        sf.append("<<<<");
        return sf.toString();
    }

    public void setMsgId(String MsgId) {
        this.MsgId = MsgId;
    }

    public String getMsgId() {
        return MsgId;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public void setbMsgId(byte[] bMsgId) {
        this.bMsgId = bMsgId;
    }

    public byte[] getbMsgId() {
        return bMsgId;
    }
}
