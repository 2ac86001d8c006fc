/*
 * Handles the unbind reply, which carries only the 20-byte header. writePackage does not fill in
 * sequence numbers, so they must be set with setSeq1 to setSeq3 before writing.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

public class Sgip_UnBind_Resp extends Sgip_MsgHead
{
    private static final long serialVersionUID = 113100226770977624L;
    private static int PackageLength=20;

    @Override
    public int getPackageLength()
    {
        return PackageLength;
    }

    public Sgip_UnBind_Resp()
    {
        super(PackageLength,Sgip_MsgHead.UNBINDRESP);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception
    {
        super.readPackage(inBuf);
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception
    {
        super.writePackage(outBuf);
        return 0;
    }
    
    public  void    setSeq1(int sour)
    {
        super.setSeqNum1(sour);
    }

    public  void setSeq2(int sour)
    {
        super.setSeqNum2(sour);
    }

    public  void setSeq3(int sour)
    {
        super.setSeqNum3(sour);
    }

}
