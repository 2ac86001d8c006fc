/*
 * Handles an unbind packet that carries only the 20-byte header. readPackage just lets the parent
 * parse the header. writePackage stamps the second and third sequence parts from Sgip_Seq's global
 * counters and then writes the header.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

public class Sgip_UnBind extends Sgip_MsgHead
{
    private static final long serialVersionUID = 3679472953633874965L;

    private static int PackageLength=20;

    public Sgip_UnBind()
    {
        super(PackageLength,Sgip_MsgHead.UNBIND);
    }

    @Override
    public int getPackageLength()
    {
        return PackageLength;
    }

    @Override
    public int readPackage(ByteBuffer inBuf)throws Exception
    {
        super.readPackage(inBuf);

        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception
    {
        // These assignments overwrite any values set through setSeq2 or setSeq3, while the first
        // sequence part is kept.
        super.setSeqNum2(Sgip_Seq.getGlobalSeq_2());
        super.setSeqNum3(Sgip_Seq.getGlobalSeq_3());
        super.writePackage(outBuf);
        return 0;
    }
    
    public int getSeq1()
    {
        return super.getSeqNum1();
    }
    
    public int getSeq2()
    {
        return super.getSeqNum2();
    }
    
    public int getSeq3()
    {
        return super.getSeqNum3();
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
