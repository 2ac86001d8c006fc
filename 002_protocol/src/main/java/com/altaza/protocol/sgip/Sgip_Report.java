/*
 * Represents an SGIP delivery report and converts it to and from a ByteBuffer. After the header is
 * handled by the superclass, readPackage decodes three sequence ints, the report type, a 21-byte
 * user number, the state, the error code and an 8-byte reserve. It then builds a message id from
 * seq2 and seq3. writePackage emits the same layout in the same order and rebuilds that id, so the
 * two methods must stay field-for-field mirrored.
 */
package com.altaza.protocol.sgip;

import java.nio.ByteBuffer;

public class Sgip_Report extends Sgip_MsgHead {

	private static final long serialVersionUID = -5815590928765135639L;
	private String SubmitSequenceNumber;
	private String UserNumber;
	private int ReportType;
	private int state;
	private int ErrorCode;
	private int seq1;
	private int seq2;
	private int seq3;
	private String Reserve = "";
	/**
	 * The body written below takes 4+4+4+1+21+1+1+8 = 44 of these 64 bytes; getPackageLength
	 * copies the value into the header's total length on every call.
	 */
	private int packageLength = 64;

	public int getPackageLength() {
		super.setTotalLen(packageLength);
		return super.getTotalLen();
	}

	public Sgip_Report() {
		super(Sgip_MsgHead.REPORT);
	}

	/**
	 * 将消息从网络数据流中读出
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		// The order here must match writePackage exactly, since the fields are positional with no
		// tags.
		seq1 = inBuf.getInt();
		seq2 = inBuf.getInt();
		seq3 = inBuf.getInt();

		// get() yields a signed byte, so wire values 128 to 255 arrive negative here and in state
		// and ErrorCode.
		ReportType = inBuf.get();
		UserNumber = bytebuffer2str(inBuf, 21);
		// The 86 prefix is dropped on read and prepended on write, so a wire value "8612345" is
		// held as "12345" and written back as "8612345".
		if (UserNumber.startsWith("86")) {
			UserNumber = UserNumber.substring(2);
		}
		state = inBuf.get();
		ErrorCode = inBuf.get();
		Reserve = bytebuffer2str(inBuf, 8);
		String strSeq2 = String.valueOf(seq2);
		// A 9-digit seq2 is left-padded to 10 digits, so seq2 = 131235959 and seq3 = 42 give the
		// id "013123595942"; other lengths are used unpadded.
		if (strSeq2.length() == 9) {
			strSeq2 = "0" + strSeq2;
		}
		SubmitSequenceNumber = "" + strSeq2 + seq3;
		return 0;
	}

	/**
	 * 将消息写入网络数据流
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);

		outBuf.putInt(seq1);
		outBuf.putInt(seq2);
		outBuf.putInt(seq3);
		outBuf.put((byte) ReportType);
		str2bytebuffer(outBuf, "86" + UserNumber, 21);
		outBuf.put((byte) state);
		outBuf.put((byte) ErrorCode);
		str2bytebuffer(outBuf, Reserve, 8);

		String strSeq2 = String.valueOf(seq2);
		if (strSeq2.length() == 9) {
			strSeq2 = "0" + strSeq2;
		}
		// The id is rebuilt here, so getMsgID reflects the sequence values that were just written.
		SubmitSequenceNumber = "" + strSeq2 + seq3;

		return 0;
	}
	
	public String toString(){
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[Msgid = ").append(this.SubmitSequenceNumber).append("]");
		sf.append("[State = ").append(this.state).append("]");
		sf.append("[ErrorCode = ").append(this.ErrorCode).append("]");
		sf.append("[Phone = ").append(this.UserNumber).append("]<<<<\n");
		return sf.toString();
	}

	public int getRportType() {
		return this.ReportType;
	}

	public int getSeq1() {
		return super.getSeqNum1();
	}

	public int getSeq2() {
		return super.getSeqNum2();
	}

	public int getSeq3() {
		return super.getSeqNum3();
	}

	public int getState() {
		return this.state;
	}
	
	public void setSeq1(int seq1) {
		this.seq1 = seq1;
	}

	public void setSeq2(int seq2) {
		this.seq2 = seq2;
	}

	public void setSeq3(int seq3) {
		this.seq3 = seq3;
	}

	public void setReportType(int reportType) {
		ReportType = reportType;
	}

	public void setSubmitSequenceNumber(String submitSequenceNumber) {
		SubmitSequenceNumber = submitSequenceNumber;
	}

	public void setUserNumber(String userNumber) {
		UserNumber = userNumber;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public void setReserve(String reserve) {
		Reserve = reserve;
	}

	public int getErrorCode() {

		// States 0 and 1 map straight to codes 0 and 1; any other state returns the error byte
		// received.
		if (state == 0)
			return 0;// 发送成功
		else if (state == 1)
			return 1;// 等待发送
		else
			return ErrorCode;
	}

	public String getUserNumber() {
		return UserNumber;
	}

	public String getMsgID() {
		return SubmitSequenceNumber;
	}

	public String getReserve() {
		return Reserve;
	}

	/**
	 * Compares only fields declared in this class, so two reports with different header values can
	 * still be equal; hashCode mixes the same nine fields.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Sgip_Report that = (Sgip_Report) o;

		if (ErrorCode != that.ErrorCode)
			return false;
		if (ReportType != that.ReportType)
			return false;
		if (seq1 != that.seq1)
			return false;
		if (seq2 != that.seq2)
			return false;
		if (seq3 != that.seq3)
			return false;
		if (state != that.state)
			return false;
		if (Reserve != null ? !Reserve.equals(that.Reserve)
				: that.Reserve != null)
			return false;
		if (SubmitSequenceNumber != null ? !SubmitSequenceNumber
				.equals(that.SubmitSequenceNumber)
				: that.SubmitSequenceNumber != null)
			return false;
		if (UserNumber != null ? !UserNumber.equals(that.UserNumber)
				: that.UserNumber != null)
			return false;

		return true;
	}

	public int hashCode() {
		int result;
		result = (SubmitSequenceNumber != null ? SubmitSequenceNumber.hashCode()
				: 0);
		result = 31 * result + (UserNumber != null ? UserNumber.hashCode() : 0);
		result = 31 * result + ReportType;
		result = 31 * result + state;
		result = 31 * result + ErrorCode;
		result = 31 * result + seq1;
		result = 31 * result + seq2;
		result = 31 * result + seq3;
		result = 31 * result + (Reserve != null ? Reserve.hashCode() : 0);
		return result;
	}
}
