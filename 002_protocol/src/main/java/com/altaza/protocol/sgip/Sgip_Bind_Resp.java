/*
 * Models the reply to a bind: the 20-byte header, then a 1-byte status and 8 reserved bytes, 29
 * bytes in all. readPackage parses the header, then the body, and returns the status, which
 * callers can test against connectSuccess (0, documented as success). writePackage emits the same
 * layout, and the caller sets all three sequence numbers through setSeq1 to setSeq3.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

/**
 * <p>绑定回复</p>
 *
 * MessageLength int 4 消息总长度(含消息头及消息体)
 * RequestID int 4 命令或响应类型
 * Sequence byte[12] 12 消息流水号
 * Status int 1 绑定操作结果状态
 */
public class Sgip_Bind_Resp extends Sgip_MsgHead {

    private static final long serialVersionUID = 4722992223740033808L;
    /**
	 * Reserve 8 保留字段
	 */
	private String Reserve = "";

	/**
	 * Status int 1 操作结果状态：0：接收成功 1：非法用户
	 */
	private int status;

	public Sgip_Bind_Resp() {
       super(PackageLength,Sgip_MsgHead.BINDRESP);
	}


    public int getPackageLength() {
        return PackageLength;
    }

    /**
     * It is declared below the constructor, but because it is static it already holds 29 when the
     * constructor passes it to the header.
     */
    private static int PackageLength = 29;

	/**
	 * 从缓冲区读取包内容，返回绑定状态
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		// The status byte is read as signed, so a value above 127 comes back negative.
		setStatus(inBuf.get());
		Reserve = bytebuffer2str(inBuf, 8);
		return getStatus();
	}


    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        outBuf.put((byte) status);
        str2bytebuffer(outBuf, Reserve, 8);
        return 0;
    }



    /**
	 * 数据类转换为字符串
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[Status = ").append(status).append("]");
		return sf.toString();
	}

	/**
	 * 获得保留字段
	 */
	public String getReserve() {
		return Reserve;
	}

	/**
	 * 设置保留字段
	 */
	public void setReserve(String sour) {
		Reserve = sour;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int sour) {
		status = sour;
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

    /**
     * Header fields are left out of equality and hashing.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sgip_Bind_Resp that = (Sgip_Bind_Resp) o;

        if (status != that.status) return false;
        if (Reserve != null ? !Reserve.equals(that.Reserve) : that.Reserve != null) return false;

        return true;
    }

    public int hashCode() {
        int result = Reserve != null ? Reserve.hashCode() : 0;
        result = 31 * result + status;
        return result;
    }


    public final static int connectSuccess = 0;
}
