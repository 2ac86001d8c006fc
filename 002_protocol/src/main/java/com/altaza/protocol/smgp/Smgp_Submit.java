/*
 * Models an SMGP submit packet: the header, then billing, timing, source and destination fields,
 * the message bytes and a reserve field, with up to three one-byte TLVs appended on write.
 * readPackage decodes the body after the header in the same field order that writePackage emits.
 * writePackage first sets TotalLen from getPackageLength, so the header matches the bytes that
 * follow. The message is kept as raw bytes; setMsgContent encodes text according to MsgFormat and
 * sets MsgLength, so MsgFormat must be set before it is called. Optional fields other than
 * TP_udhi, PkTotal and PkNumber are only stored and returned, and neither readPackage nor
 * writePackage touches them.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Base64;

public class Smgp_Submit extends Smgp_MsgHead {
	private static final long serialVersionUID = -7611461476299811292L;
	/**
	 * The trailing numbers give each field's width in bytes on the wire; string fields are
	 * fixed-width and zero-padded.
	 */
	public int MsgType;// 1
	private int NeedReport;// 1
	public int Priority;// 1
	public String ServiceID;// 10
	public String FeeType;// 2
	public String FixedFee;// 6
	public String FeeCode;// 6
	public int MsgFormat;// 1
	public String ValidTime;// 17
	public String AtTime;// 17
	public String SrcTermID;// 21
	public String ChargeTermID;// 21
	public int DestTermIDCount;// 1
	/**
	 * One 21-byte entry per destination; writePackage needs at least DestTermIDCount entries here.
	 */
	public String[] DestTermID;// 21
	/**
	 * Kept equal to the length of sMsgContent by setMsgContent and setSMsgContent, but goes on the
	 * wire as a single byte.
	 */
	private int MsgLength;// 1
	private String MsgContent;// n
	public String Reserve;// 8
	/**
	 * Sum of the header and every fixed-width body field: 12+3+10+2+6+6+1+17+17+21+21+1+1+8.
	 */
	private int PackageMinLength = HeaderLength + 3 + 10 + 2 + 6 + 6 + 1 + 17 + 17
			+ 21 + 21 + 1 + 1 + 8;// 126

	/**
	 * 可选TLV参数：TP_udhi(0x0002)、PkTotal(0x0009)、PkNumber(0x000A)，
	 * 值为-1时不写入
	 */
	public int TP_pid = -1;

	public int TP_udhi = -1;

	public String MsgSrc = null;

	public int ChargeUserType = -1;

	public int ChargeTermType = -1;
	public String ChargeTermPseudo = null;

	public int DestTermType = -1;
	public String DestTermPseudo = null;

	/**
	 * PkTotal and PkNumber default to 0, not -1, so their TLVs are written unless they are set to
	 * -1.
	 */
	public int PkTotal = 0;

	public int PkNumber = 0;

	public int SubmitMsgType = -1;

	public int SPDealResult = -1;

	public String MServiceID = null;

	/**
	 * The encoded message body that readPackage fills and writePackage writes.
	 */
	private byte[] sMsgContent = null;

	@Override
	public int getPackageLength() {
		// Each TLV adds 5 bytes (2 tag, 2 length, 1 value). Example: one destination, a 10-byte
		// message, TP_udhi at -1 and both Pk fields at 0 gives 126 + 21 + 10 + 5 + 5 = 167.
		int templength = 0;
		if (this.TP_udhi != -1) {
			templength += 5;
		}
		if (this.PkTotal != -1) {
			templength += 5;
		}
		if (this.PkNumber != -1) {
			templength += 5;
		}
		return PackageMinLength + this.DestTermIDCount * 21 + this.MsgLength
				+ templength;
	}

	public Smgp_Submit() {
		super(SUBMIT);
	}

	public Smgp_Submit(int SeqNum) {
		super(SUBMIT);
		// Only the sequence number is set here; TotalLen is filled in later by writePackage.
		super.setSeqNum(SeqNum);
	}

	@Override
	public int readPackage(ByteBuffer inBuf) {
		// Header first, leaving the buffer positioned at MsgType.
		super.readPackage(inBuf);
		this.MsgType = inBuf.get();
		this.NeedReport = inBuf.get();
		this.Priority = inBuf.get();
		this.ServiceID = bytebuffer2str(inBuf, 10);
		this.FeeType = bytebuffer2str(inBuf, 2);
		// FeeCode comes before FixedFee on the wire, the same order writePackage uses.
		this.FeeCode = bytebuffer2str(inBuf, 6);
		this.FixedFee = bytebuffer2str(inBuf, 6);
		this.MsgFormat = inBuf.get();
		this.ValidTime = bytebuffer2str(inBuf, 17);
		this.AtTime = bytebuffer2str(inBuf, 17);
		this.SrcTermID = bytebuffer2str(inBuf, 21);
		this.ChargeTermID = bytebuffer2str(inBuf, 21);
		// Masked to 0..255, so a count byte above 127 does not turn negative.
		this.DestTermIDCount = inBuf.get() & 0xFF;
		String[] s = new String[DestTermIDCount];
		for (int i = 0; i < DestTermIDCount; i++) {
			s[i] = bytebuffer2str(inBuf, 21);
		}
		this.DestTermID = s;
		// Read as a signed byte, so 0xC8 arrives as -56 and the next step turns it into 200.
		this.MsgLength = inBuf.get();
		// 保证不能出现负数长度
		if (this.MsgLength < 0) {
			this.MsgLength = this.MsgLength + 256;
		}
		// Null if fewer than MsgLength bytes remain.
		sMsgContent = bytebuffer2byte(inBuf, this.MsgLength);
		// Any TLVs after Reserve are left unread in the buffer.
		this.Reserve = bytebuffer2str(inBuf, 8);
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) {
		// Fixed part plus 21 per destination, the message bytes and 5 per TLV written below.
		// TotalLen must be set before the header is written, because the header goes out first.
		super.setTotalLen(getPackageLength());
		super.writePackage(outBuf);
		outBuf.put((byte) this.MsgType);
		outBuf.put((byte) this.NeedReport);
		outBuf.put((byte) this.Priority);
		str2bytebuffer(outBuf, this.ServiceID, 10);
		str2bytebuffer(outBuf, this.FeeType, 2);
		str2bytebuffer(outBuf, this.FeeCode, 6);
		str2bytebuffer(outBuf, this.FixedFee, 6);
		outBuf.put((byte) this.MsgFormat);
		str2bytebuffer(outBuf, this.ValidTime, 17);
		str2bytebuffer(outBuf, this.AtTime, 17);
		str2bytebuffer(outBuf, this.SrcTermID, 21);
		str2bytebuffer(outBuf, this.ChargeTermID, 21);
		// The count, and later MsgLength, are cast to byte, keeping only their low 8 bits.
		outBuf.put((byte) this.DestTermIDCount);
		for (int i = 0; i < this.DestTermIDCount; i++) {
			str2bytebuffer(outBuf, this.DestTermID[i], 21);
		}
		outBuf.put((byte) this.MsgLength);
		// Writes whatever sMsgContent holds; MsgLength must equal its length for TotalLen to match
		// the bytes sent.
		outBuf.put(sMsgContent);
		str2bytebuffer(outBuf, this.Reserve, 8);

		// 写入扩展变量
		if (this.TP_udhi != -1) {
			// Each TLV is a 2-byte tag, a 2-byte length of 1 and a 1-byte value; the tags are 2, 9
			// and 10, matching the 5 bytes per TLV counted in getPackageLength.
			outBuf.putShort((short) 2);
			outBuf.putShort((short) 1);
			outBuf.put((byte) this.TP_udhi);
		}
		if (this.PkTotal != -1) {
			outBuf.putShort((short) 9);
			outBuf.putShort((short) 1);
			outBuf.put((byte) this.PkTotal);
		}
		if (this.PkNumber != -1) {
			outBuf.putShort((short) 10);
			outBuf.putShort((short) 1);
			outBuf.put((byte) this.PkNumber);
		}

		return 0;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[MsgType = ").append(this.MsgType).append("]");
		sf.append("[ServiceID = ").append(this.ServiceID).append("]");
		sf.append("[FeeType = ").append(this.FeeType).append("]");
		sf.append("[FixedFee = ").append(this.FixedFee).append("]");
		sf.append("[FeeCode = ").append(this.FeeCode).append("]");
		sf.append("[MsgFmt = ").append(this.MsgFormat).append("]");
		sf.append("[ChargeTermID = ").append(this.ChargeTermID).append("]");
		// Only the first destination is shown.
		sf.append("[ToPhone = ")
				.append(this.DestTermID == null || this.DestTermID.length == 0 ? "" : this.DestTermID[0]).append("]");
		sf.append("[FromPhone = ").append(this.SrcTermID).append("]");
		sf.append("[Msg_Level = ").append(this.Priority).append("]");
		sf.append("[MsgLen = ").append(this.MsgLength).append("]");
		// Decodes through getMsgContent only when bytes are present.
		sf.append("[Msg = ").append(sMsgContent == null ? null : getMsgContent()).append("]");
		sf.append("[Reserve = ").append(this.Reserve).append("]");

		sf.append(">>>>");

		sf.append("[Msg_Level = ").append(this.Priority).append("]");
		return sf.toString();
	}

	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public int getNeedReport() {
		return NeedReport;
	}

	public void setNeedReport(int needReport) {
		NeedReport = needReport;
	}

	public int getPriority() {
		return Priority;
	}

	public void setPriority(int priority) {
		Priority = priority;
	}

	public String getServiceID() {
		return ServiceID;
	}

	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}

	public String getFeeType() {
		return FeeType;
	}

	public void setFeeType(String feeType) {
		FeeType = feeType;
	}

	public String getFixedFee() {
		return FixedFee;
	}

	public void setFixedFee(String fixedFee) {
		FixedFee = fixedFee;
	}

	public String getFeeCode() {
		return FeeCode;
	}

	public void setFeeCode(String feeCode) {
		FeeCode = feeCode;
	}

	public int getMsgFormat() {
		return MsgFormat;
	}

	public void setMsgFormat(int msgFormat) {
		MsgFormat = msgFormat;
	}

	public String getValidTime() {
		return ValidTime;
	}

	public void setValidTime(String validTime) {
		ValidTime = validTime;
	}

	public String getAtTime() {
		return AtTime;
	}

	public void setAtTime(String atTime) {
		AtTime = atTime;
	}

	public String getSrcTermID() {
		return SrcTermID;
	}

	public void setSrcTermID(String srcTermID) {
		SrcTermID = srcTermID;
	}

	public String getChargeTermID() {
		return ChargeTermID;
	}

	public void setChargeTermID(String chargeTermID) {
		ChargeTermID = chargeTermID;
	}

	public int getDestTermIDCount() {
		return DestTermIDCount;
	}

	public void setDestTermIDCount(int destTermIDCount) {
		DestTermIDCount = destTermIDCount;
	}

	public String[] getDestTermID() {
		return DestTermID;
	}

	public void setDestTermID(String[] destTermID) {
		DestTermID = destTermID;
	}

	public int getMsgLength() {
		return MsgLength;
	}

	public void setMsgLength(int msgLength) {
		MsgLength = msgLength;
	}

	public String getMsgContent() {

		// Decodes sMsgContent by MsgFormat: 0 and 15 as GB18030, 3 and 4 as ISO-8859-1, 8 as
		// UCS-2, anything else with the platform default charset. If decoding throws, the trace is
		// printed and "" is returned.
		String MsgContent ="";

		try {
			if (this.MsgFormat == 15) {
				MsgContent = new String(sMsgContent, "GB18030");
			} else if (this.MsgFormat == 0) {
				MsgContent = new String(sMsgContent, "GB18030");
			} else if (this.MsgFormat == 3) {
				MsgContent = new String(sMsgContent, "iso-8859-1");
			} else if (this.MsgFormat == 4) {
				MsgContent = new String(sMsgContent, "iso-8859-1");
			} else if (this.MsgFormat == 8) {
				MsgContent = new String(sMsgContent, "iso-10646-ucs-2");
			}else {
				MsgContent = new String(sMsgContent);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return MsgContent;

	}

	public void setMsgContent(String msgContent) {

		// Encodes by MsgFormat: 15 as GB18030, 0 as ISO-8859-1, 3 and 4 by Base64-decoding the
		// text, 8 as UCS-2, anything else with the platform default. Formats 0, 3 and 4 do not
		// round-trip through getMsgContent: it reads format 0 as GB18030, and for 3 and 4 it
		// returns the decoded bytes rather than the Base64 text.
		try {
			if (this.MsgFormat == 15) {
				sMsgContent = msgContent.getBytes("GB18030");
			} else if (this.MsgFormat == 0) {
				sMsgContent = msgContent.getBytes("iso-8859-1");
			} else if (this.MsgFormat == 3) {
				sMsgContent = Base64.decodeBase64(msgContent.getBytes("iso-8859-1"));
			} else if (this.MsgFormat == 4) {
				sMsgContent = Base64.decodeBase64(msgContent.getBytes("iso-8859-1"));
			} else if (this.MsgFormat == 8) {
				sMsgContent = msgContent.getBytes("iso-10646-ucs-2");
			}else {
				sMsgContent = msgContent.getBytes();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// MsgLength follows the stored bytes; if encoding threw, the previous bytes stay and their
		// length is used.
		MsgLength = sMsgContent.length;

	}

	public String getReserve() {
		return Reserve;
	}

	public void setReserve(String reserve) {
		Reserve = reserve;
	}

	public String getMServiceID() {
		return MServiceID;
	}

	public int getSPDealResult() {
		return SPDealResult;
	}

	public int getSubmitMsgType() {
		return SubmitMsgType;
	}

	public int getPkNumber() {
		return PkNumber;
	}

	public int getPkTotal() {
		return PkTotal;
	}

	public String getDestTermPseudo() {
		return DestTermPseudo;
	}

	public int getDestTermType() {
		return DestTermType;
	}

	public String getChargeTermPseudo() {
		return ChargeTermPseudo;
	}

	public int getChargeTermType() {
		return ChargeTermType;
	}

	public int getChargeUserType() {
		return ChargeUserType;
	}

	public String getMsgSrc() {
		return MsgSrc;
	}

	public int getTP_udhi() {
		return TP_udhi;
	}

	public int getTP_pid() {
		return TP_pid;
	}

	public void setMServiceID(String serviceID) {
		MServiceID = serviceID;
	}

	public void setSPDealResult(int dealResult) {
		SPDealResult = dealResult;
	}

	public void setSubmitMsgType(int submitMsgType) {
		SubmitMsgType = submitMsgType;
	}

	public void setPkNumber(int pkNumber) {
		PkNumber = pkNumber;
	}

	public void setPkTotal(int pkTotal) {
		PkTotal = pkTotal;
	}

	public void setDestTermPseudo(String destTermPseudo) {
		DestTermPseudo = destTermPseudo;
	}

	public void setDestTermType(int destTermType) {
		DestTermType = destTermType;
	}

	public void setChargeTermPseudo(String chargeTermPseudo) {
		ChargeTermPseudo = chargeTermPseudo;
	}

	public void setChargeTermType(int chargeTermType) {
		ChargeTermType = chargeTermType;
	}

	public void setChargeUserType(int chargeUserType) {
		ChargeUserType = chargeUserType;
	}

	public void setMsgSrc(String msgSrc) {
		MsgSrc = msgSrc;
	}

	public void setTP_udhi(int tp_udhi) {
		TP_udhi = tp_udhi;
	}

	public void setTP_pid(int tp_pid) {
		TP_pid = tp_pid;
	}

	private String formatValue(int value) {
		// Zero-pads to six digits, e.g. 25 gives "000025"; a longer number keeps only its last six
		// digits.
		String val = "000000" + value;

		return val.substring(val.length() - 6);

	}

	private String formatFeeType(int value) {
		// Prefixes a single zero, e.g. 2 gives "02" and 12 gives "012".
		return "0" + value;
	}

	public void setSMsgContent(byte[] sMsgContent) {
		// Stores the bytes as given without regard to MsgFormat and sets MsgLength from them.
		this.sMsgContent = sMsgContent;
		MsgLength = this.sMsgContent.length;
	}

	public byte[] getSMsgContent() {
		return sMsgContent;
	}

}
