/*
 * Builds a terminate packet that has only a header: the body is empty, so reading and writing just
 * delegate to the header, and the length is fixed at 12 bytes. The second constructor also passes
 * a sequence number to the header.
 */
package com.altaza.protocol.empp;

import java.nio.ByteBuffer;

/**
 * ClassName: Empp_Terminate
 * PackageName: com.altaza.protocol.empp
 *
 */
public class Empp_Terminate extends Empp_MsgHead
{
    private static int PackageLength = 12;

   public Empp_Terminate()
    {
        super(PackageLength, EMPP_TERMINATE);
    }
    public Empp_Terminate(int SeqNum)
    {
        super(PackageLength, EMPP_TERMINATE, SeqNum);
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
