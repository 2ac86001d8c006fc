/*
 * Models the reply to an incoming message: the 20-byte header, then a 1-byte result code and 8
 * reserved bytes, 29 bytes in all. The result defaults to 0, documented as received successfully.
 * The caller fills the three header sequence numbers through setSeq1 to setSeq3 before calling
 * writePackage.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

/**
 * <p>短信上行回复包</p>
 *
 */
public class Sgip_Deliver_Resp extends Sgip_MsgHead {
	private static final long serialVersionUID = 6515723824055364809L;
	/**
	 * reserve
	 */
	private String reserve;

	/**
	 * Result int 1 操作结果状态： 0：接收成功 8：消息结构有错 1：用户地址错 12：系统忙
	 */
    private int result = 0;

    private static int PackageLength = 29;

    public Sgip_Deliver_Resp() {
        super(PackageLength,Sgip_MsgHead.DELIVERRESP);
	}

    public int getPackageLength() {
        return PackageLength;
    }

    public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
        // Unlike the bind reply, readPackage always returns 0, and the code is available only
        // through getResult.
        result = inBuf.get();
        reserve = bytebuffer2str(inBuf, 8);
		return 0;
	}

    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        outBuf.put((byte)result);
        // reserve starts as null; str2bytebuffer treats that as empty and writes eight zero bytes.
        str2bytebuffer(outBuf, reserve, 8);
        return 0;
    }

	public void setSeq1(int sour) {
		super.setSeqNum1(sour);
	}

	public void setSeq2(int sour) {
		super.setSeqNum2(sour);
	}

	public void setSeq3(int sour) {
		super.setSeqNum3(sour);
	}


	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
	 * 转换为易读的字符串
	 */
	public String toString() { // 转换为易读的字符串
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[Result = ").append(result).append("]>>>>");
		return sf.toString();
	}

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sgip_Deliver_Resp that = (Sgip_Deliver_Resp) o;

        if (result != that.result) return false;
        if (reserve != null ? !reserve.equals(that.reserve) : that.reserve != null) return false;

        return true;
    }

    public int hashCode() {
        // Named result1 so that the result field can still be mixed into the hash.
        int result1 = reserve != null ? reserve.hashCode() : 0;
        result1 = 31 * result1 + result;
        return result1;
    }
}
