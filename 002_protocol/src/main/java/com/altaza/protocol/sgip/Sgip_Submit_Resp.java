/*
 * Encodes and decodes the fixed 29-byte reply to a submit: the header is handled by Sgip_MsgHead,
 * followed by a 1-byte Result and an 8-byte Reserve field. readPackage and writePackage each call
 * the parent before touching the body, and writePackage returns 0 rather than a length. The
 * message ID and the sequence getters combine the header's second and third sequence parts.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

public class Sgip_Submit_Resp extends Sgip_MsgHead
{
    private static final long serialVersionUID = -4557115356530599729L;
    private int Result;
    private String Reserve;
    /**
     * 29 is the 20-byte header plus 1 byte of Result and 8 bytes of Reserve.
     */
    private static int PackageLength=29;

    @Override
    public int getPackageLength() {
        return PackageLength;
    }

    public Sgip_Submit_Resp()
    {
        super(PackageLength,Sgip_MsgHead.SIBMITRESP);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception
    {
        super.readPackage(inBuf);
        // The result is read as a signed byte, so a wire value above 127 is stored as a negative
        // int.
        Result = inBuf.get();
        Reserve= super.bytebuffer2str(inBuf,8);
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception
    {
        super.writePackage(outBuf);
        outBuf.put((byte) Result);

        str2bytebuffer(outBuf,Reserve,8);

        return 0;
    }

    /**
     * 获取结果
     * @return int
     */
    public int getResult()
    {
        return Result;
    }
    
    /**
     * 获取本身编制消息ID
     * @return String
     */
    public String getMsgID()
    {
        // Joins the text form from getSeqNum2Str with the decimal third part, whereas getSeqNum
        // joins nothing and adds the two parts as numbers.
        return ""+super.getSeqNum2Str()+super.getSeqNum3();
    }
    
    /**
     * 取得消息传输序号[2字段+3字段]
     * @return int
     */
    @Override
    public int getSeqNum()
    {
        // With seq2 = 3 and seq3 = 4, this returns 7, while getSeqNum0 returns "34".
        return getSeqNum2()+getSeqNum3();
    }
    
    /**
     * 取得消息传输序号[2字段+3字段]
     * @return String
     */
    public String getSeqNum0()
    {
        return ""+super.getSeqNum2()+super.getSeqNum3();
    }

    /**
     * 设置保留字
     * @param reserve String
     */
    public void setReserve(String reserve)
    {
        Reserve = reserve;
    }
    
    /**
     * 设置结果
     * @param result int
     */
    public void setResult(int result)
    {
        Result = result;
    }

    @Override
    public boolean equals(Object o)
    {
        // Only Result and Reserve are compared; header fields are ignored.
        if (this == o)
            return true;
        if ((o == null) || (this.getClass() != o.getClass()))
            return false;

        Sgip_Submit_Resp that = (Sgip_Submit_Resp) o;

        if (Result != that.Result)
            return false;
        if (Reserve != null ? !Reserve.equals(that.Reserve)
                : that.Reserve != null)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        result = (Reserve != null ? Reserve.hashCode() : 0);
        result = 31 * result + Result;
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("[Result = ").append(Result).append("]");
        sf.append("[Reserve = ").append(Reserve).append("]<<<<");
        return sf.toString();
    }
}
