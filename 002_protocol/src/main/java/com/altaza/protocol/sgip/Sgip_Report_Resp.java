/*
 * Represents the SGIP reply to a delivery report, carrying a one-byte result and an 8-byte reserve
 * after the header. readPackage and writePackage handle the header through the superclass and then
 * read or write those two body fields in the same order.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

public class Sgip_Report_Resp extends Sgip_MsgHead {
	private static final long serialVersionUID = -166019993777648110L;
	private String reserve = "";
	private int result = 0;
	/**
	 * 29 is the header plus a 9-byte body (1 result byte and 8 reserve bytes); the field is
	 * static, so it is shared by all instances.
	 */
	private static int PackageLength = 29;

	public int getPackageLength() {
		return PackageLength;
	}

	public Sgip_Report_Resp() {
		// 0x80000005: SGIP_REPORT_RESP 命令字
		super(PackageLength, Sgip_MsgHead.REPORTRESP);
	}

	/**
	 * 将消息从网络数据流中读出
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// The result byte is sign-extended, so wire values above 127 read back negative.
		result = inBuf.get();
		reserve = bytebuffer2str(inBuf, 8);
		return 0;
	}

	/**
	 * 将消息写入网络数据流
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		outBuf.put((byte) result);
		str2bytebuffer(outBuf, this.reserve, 8);
		return 0;
	}

	/**
	 * These setters write the sequence numbers into the superclass header, which writePackage
	 * emits.
	 */
	public void setSeq1(int sour) {
		super.setSeqNum1(sour);
	}

	public void setSeq2(int sour) {
		super.setSeqNum2(sour);
	}

	public void setSeq3(int sour) {
		super.setSeqNum3(sour);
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
	
	
	public String toString(){
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[Result = ").append(this.result).append("]>>>>\n");
		return sf.toString();
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Sgip_Report_Resp that = (Sgip_Report_Resp) o;

		if (result != that.result)
			return false;
		if (reserve != null ? !reserve.equals(that.reserve)
				: that.reserve != null)
			return false;

		return true;
	}

	public int hashCode() {
		int result1;
		result1 = (reserve != null ? reserve.hashCode() : 0);
		result1 = 31 * result1 + result;
		return result1;
	}
}
