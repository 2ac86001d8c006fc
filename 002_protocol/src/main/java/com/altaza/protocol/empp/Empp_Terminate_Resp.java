/*
 * Builds the reply to a terminate, which has only a header: reading and writing delegate entirely
 * to the header, and the length is fixed at 12 bytes. The second constructor also hands a sequence
 * number to the header.
 */
package com.altaza.protocol.empp;

import java.nio.ByteBuffer;

/**
 * ClassName: Empp_Terminate_Resp
 * PackageName: com.altaza.protocol.empp
 *
 */
public class Empp_Terminate_Resp extends Empp_MsgHead
{
     private static int PackageLength = 12;

    public Empp_Terminate_Resp()
    {
        super(PackageLength, EMPP_TERMINATE_RESP);
    }

    public Empp_Terminate_Resp(int SeqNum)
    {
        super(PackageLength, EMPP_TERMINATE_RESP, SeqNum);
    }

    public int getPackageLength() {
        return PackageLength;
    }


    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        return 0;
    }

    /**
     * Returns 0 rather than the 12 bytes written.
     */
    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        return 0;
    }

}
