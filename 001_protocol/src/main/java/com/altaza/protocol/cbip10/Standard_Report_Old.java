/*
 * Older form of the report message with the same command id 0x00000007 but a 53-byte layout. It
 * carries a 20-byte header, a 21-byte destination mobile, a 4-byte state and an 8-byte error code,
 * and lacks the source sequence id and pkNumber of Standard_Report. Its read and write methods
 * follow this order, and the transaction id is the header sequence id.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.IApiReport;
import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

public class Standard_Report_Old extends Standard_Head implements IApiReport {
	private static final long serialVersionUID = 1L;
	/**
	 * 20 + 21 + 4 + 8 = 53 bytes, ten fewer than Standard_Report, so a buffer must be decoded with
	 * the class that matches the sender's layout.
	 */
	public static final int PackageLength = 53;
	private String destMobile; // 接受短信的用户号码 （21）
	private int state; // 短信状态
	private String errorCode; // 错误代码

	public Standard_Report_Old() {
		super(PackageLength, 0x00000007);
	}
	
	/**
	 * 从流中读取数据包
	 * 
	 * @param inBuf
	 * @return
	 * @throws Exception
	 */
	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		// Header first, then the body fields in wire order; reading them in any other order would
		// misalign every later field.
		super.readPackage(inBuf);
		setDestMobile(ByteBuffer2str(inBuf, 21));
		setState(inBuf.getInt());
		setErrorCode(ByteBuffer2str(inBuf, 8));
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Forces the header total length to 53 before the header is written.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, getDestMobile(), 21);
		outBuf.putInt(getState());
		str2ByteBuffer(outBuf, getErrorCode(), 8);
		return 0;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("destmobile = ").append(getDestMobile()).append(" ");

		sf.append("State = ").append(getState()).append(" ");
		sf.append("ErrorCode = ").append(getErrorCode()).append(" ");
		return sf.toString();
	}

	@Override
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getDestMobile()).append("\t");

		sf.append(getState()).append("\t");
		sf.append(getErrorCode());

		return sf.toString();
	}

	@Override
	public int getHeaderLength() {
		return 20;
	}

	@Override
	public int getPackageLength() {
		return PackageLength;
	}

	/**
	 * 获取错误代码
	 * 
	 * @return
	 */
	public String getErrorCode() {
		// Null becomes an empty string here, so writePackage and the text methods always get a
		// non-null value.
		if (errorCode == null) {
			errorCode = "";
		}
		return errorCode;
	}

	/**
	 * 获取接收号码
	 * 
	 * @return
	 */
	public String getDestMobile() {
		if (destMobile == null) {
			destMobile = "";
		}
		return destMobile;
	}

	/**
	 * 设置错误代码
	 * 
	 * @param errorCode
	 *            错误代码
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 设置接收号码
	 * 
	 * @param messageID
	 *            接收号码
	 */
	public void setDestMobile(String messageID) {
		this.destMobile = messageID;
	}


	public int getState() {
		return state;
	}

	public void setState(int stat) {
		this.state = stat;
	}

	@Override
	public long getTransactionID() {
		return getSequenceId();
	}
}
