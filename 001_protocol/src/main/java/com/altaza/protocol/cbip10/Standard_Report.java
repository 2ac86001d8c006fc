/*
 * Models the report message, command id 0x00000007, with a fixed 63-byte layout. A 20-byte header
 * handled by Standard_Head comes first, then a 21-byte destination mobile, a 4-byte state, an
 * 8-byte error code, an 8-byte source sequence id and a 2-byte pkNumber. readPackage and
 * writePackage walk these fields in the same order, so adding or resizing a field means changing
 * both methods and PackageLength together. The transaction id is the header sequence id, which
 * Standard_Report_Resp copies to answer it.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.IApiReport;
import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/***************************************************************************/
/*                                                                         */
/*                           REPORT内容                                    */
/*                   指SP发给客户接受情况报告                              */
/*                                                                         */
/***************************************************************************/
public class Standard_Report extends Standard_Head implements IApiReport{
	private static final long serialVersionUID = 2736943449070994666L;
	/**
	 * Total size on the wire is 20 + 21 + 4 + 8 + 8 + 2 = 63 bytes; writePackage stamps this into
	 * the header.
	 */
	public static final int PackageLength = 63;
	private String destMobile; // 接受短信的用户号码 （21）
	private int state; // 短信状态

	private String errorCode; // 错误代码
	private long srcSequenceId; // 信息流水号

	private short pkNumber;

	/**
	 * Gives the header the fixed length and the command id; the string getters turn the still-null
	 * body strings into empty strings.
	 */
	public Standard_Report() {
		super(PackageLength, 0x00000007);
	}
	

	@Override
	public long getTransactionID() {
		return getSequenceId();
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
		// The header is consumed first so the buffer position sits on the first body byte; each
		// get after it moves the position by exactly its field width.
		super.readPackage(inBuf);
		setDestMobile(ByteBuffer2str(inBuf, 21));
		setState(inBuf.getInt());
		setErrorCode(ByteBuffer2str(inBuf, 8));
		setSrcSequenceId(inBuf.getLong());

		setPkNumber(inBuf.getShort());
		return 0;
	}


	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Sets the header's total length before writing it, so the header announces 63 whatever
		// value was set earlier.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		str2ByteBuffer(outBuf, getDestMobile(), 21);
		outBuf.putInt(getState());
		str2ByteBuffer(outBuf, getErrorCode(), 8);
		outBuf.putLong(getSrcSequenceId());
		outBuf.putShort(getPkNumber());
		return 0;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("destmobile = ").append(getDestMobile()).append(" ");

		sf.append("Stat = ").append(getState()).append(" ");
		sf.append("ErrorCode = ").append(getErrorCode()).append(" ");
		sf.append("SrcSequenceId = ").append(getSrcSequenceId()).append(" ");

		sf.append("PkNumber = ").append(getPkNumber()).append(" ");

		return sf.toString();
	}

	@Override
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		// Tab-separated row: two leading tabs, then sequence id, mobile, state, error code, source
		// sequence id and pkNumber, with no trailing tab.
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getDestMobile()).append("\t");

		sf.append(getState()).append("\t");
		sf.append(getErrorCode()).append("\t");
		sf.append(getSrcSequenceId()).append("\t");

		sf.append(getPkNumber());
		return sf.toString();
	}

	@Override
	public int getHeaderLength() {
		// The header takes the first 20 bytes, which leaves 43 for the body.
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
		// Replaces null with an empty string on first access, so writePackage, toString and
		// toDataString never get null from this getter.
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


	public long getSrcSequenceId() {
		return srcSequenceId;
	}

	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}

	public short getPkNumber() {
		return pkNumber;
	}

	public void setPkNumber(short pkNumber) {
		this.pkNumber = pkNumber;
	}

}
