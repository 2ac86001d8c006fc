/*
 * Holds the reply to a connection-close request. Reading and writing are left entirely to
 * Cmpp_MsgHead, and both return 0 rather than a byte count.
 */
package com.altaza.protocol.cmpp30;

import java.nio.ByteBuffer;

/**
 * @description:关闭连接请求的响应类---不需要填充Body，Header填充后可以使用。
 * @class: Cmpp_Terminate_Resp
 */
public class Cmpp_Terminate_Resp extends Cmpp_MsgHead {
	private static final long serialVersionUID = 1640043316811940197L;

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
     * It has a 12-byte header and no body.
     */
    public Cmpp_Terminate_Resp() {
        super(PackageLength, TERMNATERESP);
    }

    /**
     * Sets the sequence number through the header constructor, together with the fixed length and
     * command id.
     */
    public Cmpp_Terminate_Resp(int SeqNum) {
        super(PackageLength, TERMNATERESP, SeqNum);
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
