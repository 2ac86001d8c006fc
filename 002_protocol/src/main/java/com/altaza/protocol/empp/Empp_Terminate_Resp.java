package com.altaza.protocol.empp;

import java.nio.ByteBuffer;

/**
 * ClassName: Empp_Terminate_Resp
 * PackageName: com.altaza.protocol.empp
 *
 */
public class Empp_Terminate_Resp extends Empp_MsgHead
{
     /**
      * Header only, no body.
      */
     private static int PackageLength = 12;

    public Empp_Terminate_Resp()
    {
        // -2147483646 is 0x80000002: terminate command 2 with the high bit set.
        super(PackageLength, -2147483646);
    }

    public Empp_Terminate_Resp(int SeqNum)
    {
        super(PackageLength, -2147483646, SeqNum);
    }

    public int getPackageLength() {
        return PackageLength;
    }


    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        return 0;
    }

    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        return 0;
    }

}
