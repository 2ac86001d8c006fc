/*
 * Holds the request to close a CMPP connection. Both readPackage and writePackage only call
 * Cmpp_MsgHead and return 0, so the fixed length and command id given to the header at
 * construction are all that describe the frame.
 */
package com.altaza.protocol.cmpp30;

import java.nio.ByteBuffer;

/**
 * @description:关闭连接的请求类---不需要填充Body，Header填充后可以使用。
 * @class: Cmpp_Terminate
 */
public class Cmpp_Terminate extends Cmpp_MsgHead {
	private static final long serialVersionUID = -6787091955461283528L;

	/**
     * Length
     */
    private static int PackageLength = 12;

    /**
     * Returns the static value shared by every instance, the same one given to the header
     * constructor.
     */
    @Override
    public int getPackageLength() {
        return PackageLength;
    }

    /**
     * Header only, 12 bytes in all. Cmpp_Terminate_Resp answers it.
     */
    public Cmpp_Terminate() {
        super(PackageLength, TERMNATE);
    }

    /**
     * Also passes the sequence number straight to the header constructor.
     */
    public Cmpp_Terminate(int SeqNum) {
        super(PackageLength, TERMNATE, SeqNum);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        return 0;
    }

}
