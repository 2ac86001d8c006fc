/*
 * Carries the reply to a submit: a header, then a 10-byte message id and a 4-byte result, with
 * PackageLength fixing the whole packet at 26 bytes. readPackage reads the id through a helper
 * from the header class and then reads the result. writePackage turns the decimal MsgId string
 * into ten single-digit bytes, so MsgId must parse as a long before writing. equals and hashCode
 * look only at MsgId and Result.
 */
package com.altaza.protocol.empp;

import java.nio.ByteBuffer;

/**
 * ClassName: Empp_Submit_Resp
 * PackageName: com.altaza.protocol.empp
 *
 */
public class Empp_Submit_Resp extends Empp_MsgHead
{
    private String MsgId;
    private int Result;
    private static int PackageLength = 26;

    public int getPackageLength() {
       return PackageLength;
    }

    public Empp_Submit_Resp() {
        super(PackageLength, EMPP_SUBMIT_RESP);
    }



    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        MsgId = getEmppMsgId(inBuf);
        Result = inBuf.getInt();
        return 0;
    }

    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        // For "1234", the loop fills bytes with 0,0,0,0,0,0,1,2,3,4: each byte holds one decimal
        // digit with the least significant last, and any digits beyond ten are dropped.
        Long msgIdT = Long.valueOf(MsgId);
        byte[] bytes = new byte[10];
        for (int i = 1; i <= 10;i++) {
            bytes[10-i] = (byte)(msgIdT%10);
            msgIdT = msgIdT / 10;
        }
        outBuf.put(bytes);
        outBuf.putInt(Result);
        // Returns 0, not the number of bytes written.
        return 0;
    }

    /**
     * Orders the bytes little-endian, so 0x01020304 gives {4, 3, 2, 1}.
     */
    public static byte[] intToByte(int i)
    {
        byte[] bytes =new byte[4];

        bytes[0]=(byte)(0xff&i) ;

        bytes[1]=(byte)((0xff00 & i)>>8);

        bytes[2]=(byte)((0xff0000 & i)>>16);

        bytes[3]=(byte)((0xff000000 & i)>>24);

        return bytes;

    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("Empp_Submit_Resp");
        sb.append("{MsgId='").append(MsgId).append('\'');
        sb.append(", Result=").append(Result);
        sb.append('}');
        return sb.toString();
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

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Empp_Submit_Resp that = (Empp_Submit_Resp) o;

        if (Result != that.Result) return false;
        if (MsgId != null ? !MsgId.equals(that.MsgId) : that.MsgId != null) return false;

        return true;
    }

    public int hashCode() {
        int result = MsgId != null ? MsgId.hashCode() : 0;
        result = 31 * result + Result;
        return result;
    }



}
