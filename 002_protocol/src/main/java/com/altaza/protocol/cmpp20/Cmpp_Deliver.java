/*
 * Decodes and re-encodes a CMPP deliver package, which carries either a mobile-originated text or,
 * when Registered_Delivery is 1, a status report for an earlier submit. readPackage reads the
 * header and then the body fields in wire order, choosing between the 60-byte report block and
 * MessageLength bytes of text, decoded according to Msg_Fmt; it ends with an 8-byte LinkID.
 * writePackage mirrors that order and, before writing the header, sets TotalLen from
 * getPackageLength. The raw Msg_Id bytes are kept next to their decoded strings because
 * writePackage sends the raw bytes, not the strings. The getters turn null strings into "" and
 * store that.
 */
package com.altaza.protocol.cmpp20;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;

public class Cmpp_Deliver extends Cmpp_MsgHead {

	private static final long serialVersionUID = -1921893849373269964L;
	/**
	 * 133 = 65 fixed bytes (8+21+10+1+1+1+21+1+1) + a 60-byte status report + 8 LinkID.
	 * A status report is 145 bytes in all; a text carries MessageLength bytes in place of the report.
	 */
	private final static int packageLength = Cmpp_MsgHead.HeaderLength + 133;

	public int getPackageLength() {
		// With the defaults (MessageLength 60, Registered_Delivery 0) both branches give 145; a
		// 10-byte text gives 145 - 60 + 10 = 95.
		return Registered_Delivery == 1 ? packageLength : packageLength - 60 + MessageLength;
	}

	// Byte[8] length:8
	private String MsgId = "";
	// Byte[21]
	private String Dest_Id;
	// Byte[10]
	private String Service_Id;
	private int TP_pid;
	private int TP_udhi;
	private int Msg_Fmt;
	// Byte[21]
	private String Src_Terminal_Id;
	private int Registered_Delivery;
	/**
	 * Starts at 60 so that a new object has the same length whichever branch getPackageLength
	 * takes.
	 */
	private int MessageLength = 60;
	private String MessageContent;

	// Byte[8]
	private String linkId = "";

	private String SourceMsgId = "";
	private String Stat;
	private String Submit_time;
	private String Done_time;
	private String Dest_terminal_Id;
	private int SMSC_sequence;

	private String Reserve;

	/**
	 * Raw Msg_Id as received; writePackage sends these bytes, so setMsgId alone does not change
	 * the output, while setMsgByte does.
	 */
	private byte[] msgByte = new byte[8];

	// Byte[8]: Msg_Id of the submitted message that a status report answers
	private byte[] submitMsgByte = new byte[8];

	public Cmpp_Deliver() {
		// Only the command is set here; TotalLen stays at the 12-byte header length until
		// readPackage or writePackage replaces it.
		super(DELIVER);
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// keep the raw Msg_Id bytes, then rewind to decode them
		inBuf.get(msgByte, 0, 8);
		inBuf.position(inBuf.position() - 8);
		// getCmppMsgId advances the buffer by exactly 8 bytes and returns a 20-character string.
		this.MsgId = this.getCmppMsgId(inBuf);

		Dest_Id = bytebuffer2str(inBuf, 21);
		Service_Id = bytebuffer2str(inBuf, 10);
		TP_pid = inBuf.get();
		TP_udhi = inBuf.get();
		Msg_Fmt = inBuf.get();
		Src_Terminal_Id = bytebuffer2str(inBuf, 21);
		Registered_Delivery = inBuf.get();
		int msgLength = 0x00;
		// Masking with 0xff reads the length as unsigned, 0–255, instead of letting bytes above
		// 0x7F turn negative.
		msgLength |= (0xff & inBuf.get());
		MessageLength = msgLength;

		if (Registered_Delivery == 1) {//接收状态报告
			// This branch reads exactly 60 bytes (8+7+10+10+21+4), whatever MessageLength holds.
			// The raw source Msg_Id is kept as well, for writePackage.
			inBuf.get(submitMsgByte, 0, 8);
			inBuf.position(inBuf.position() - 8);
			SourceMsgId = this.getCmppMsgId(inBuf);
			Stat = bytebuffer2str(inBuf, 7);
			Submit_time = bytebuffer2str(inBuf, 10);
			Done_time = bytebuffer2str(inBuf, 10);
			Dest_terminal_Id = bytebuffer2str(inBuf, 21);
			SMSC_sequence = inBuf.getInt();

		} else {
			// Format 8 is read as UCS-2, 15 as GBK, 4 as binary shown in Base64, and any other
			// format byte by byte up to the first zero.
			if (Msg_Fmt == 8) {
				try {
					MessageContent = new String(bytebuffer2byte(inBuf,
							MessageLength), "iso-10646-ucs-2");
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
			} else if (Msg_Fmt == 15) {// GBK
				try {
					MessageContent = new String(bytebuffer2byte(inBuf,
							MessageLength), "GBK");
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
			} else if (Msg_Fmt == 4) {
				try {
					// The raw bytes are turned into Base64 text so that they survive as a String;
					// writePackage decodes them back.
					MessageContent = new String(Base64
							.encodeBase64String(bytebuffer2byte(inBuf,
									MessageLength)));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// This consumes MessageLength bytes but keeps only the characters before the first
				// zero byte.
				MessageContent = bytebuffer2str(inBuf, MessageLength);
			}
		}
		// LinkID is read after both branches, so it always follows the text or the 60-byte report.
		linkId = bytebuffer2str(inBuf, 8);

		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		// This overwrites any TotalLen read earlier with the length of what is written below.
		super.setTotalLen(getPackageLength());
		super.writePackage(outBuf);

		// The raw Msg_Id goes out unchanged, so a package that is read and then written keeps its
		// original identifier bytes.
		outBuf.put(msgByte);
		str2bytebuffer(outBuf, Dest_Id, 21);
		str2bytebuffer(outBuf, Service_Id, 10);
		outBuf.put((byte) TP_pid);
		outBuf.put((byte) TP_udhi);
		outBuf.put((byte) Msg_Fmt);
		str2bytebuffer(outBuf, Src_Terminal_Id, 21);
		outBuf.put((byte) Registered_Delivery);
		// Only the low 8 bits are sent, matching the single unsigned byte readPackage accepts;
		// lengths above 255 do not survive.
		outBuf.put((byte) MessageLength);
		if (Registered_Delivery == 1) {
			// As with msgByte, the raw source Msg_Id bytes are written back, not SourceMsgId.
			outBuf.put(submitMsgByte);
			str2bytebuffer(outBuf, Stat, 7);
			str2bytebuffer(outBuf, Submit_time, 10);
			str2bytebuffer(outBuf, Done_time, 10);
			str2bytebuffer(outBuf, Dest_terminal_Id, 21);
			outBuf.putInt(SMSC_sequence);

		} else {
			if (Msg_Fmt == 8) {
				// Each format is encoded back as readPackage decodes it, zero-padded or cut to
				// MessageLength bytes.
				outBuf.put(Arrays.copyOf(getMessageContent().getBytes("iso-10646-ucs-2"), MessageLength));
			} else if (Msg_Fmt == 15) {
				outBuf.put(Arrays.copyOf(getMessageContent().getBytes("GBK"), MessageLength));
			} else if (Msg_Fmt == 4) {
				try {
					// Exceptions here are only printed, so in that case no text bytes are written
					// and the LinkID follows the length byte directly.
					outBuf.put(Arrays.copyOf(Base64.decodeBase64(getMessageContent()), MessageLength));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// For other formats each character is sent as one byte and the field is padded
				// with zeros to MessageLength.
				str2bytebuffer(outBuf, MessageContent, MessageLength);
			}
		}
		// The LinkID field is always 8 bytes: shorter values are zero-padded and longer ones cut.
		str2bytebuffer(outBuf, linkId, 8);

		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		// Reports and texts print different fields, since a report's useful data sits in the
		// report block rather than the text fields.
		if (Registered_Delivery == 1) {
			sf.append(" =REPORT= ");
			sf.append("[SrcMsgId = ").append(SourceMsgId).append("]");
			sf.append("[Stat = ").append(Stat).append("]");
			sf.append("[Donetime = ").append(Done_time).append("]");
			sf.append("[Dest_Id = ").append(Dest_terminal_Id).append("]<<<<");
		} else {
			sf.append(" =DELIVER= ");
			sf.append("[MsgId = ").append(MsgId).append("]");
			sf.append("[Src_Id = ").append(Src_Terminal_Id).append("]");
			sf.append("[Dest_Id = ").append(Dest_Id).append("]");
			sf.append("[Service_Id = ").append(Service_Id).append("]");
			sf.append("[LinkId = ").append(linkId).append("]");
			sf.append("[Msg_Fmt = ").append(Msg_Fmt).append("]");
			sf.append("[Msg = ").append(MessageContent).append("]<<<<");
		}
		return sf.toString();
	}

	public String getDest_Id() {
		// The getters replace null with "" and store it, so later reads and writes see the empty
		// string.
		if (Dest_Id == null) {
			Dest_Id = "";
		}
		return Dest_Id;
	}

	public void setDest_Id(String Dest_Id) {
		this.Dest_Id = Dest_Id;
	}

	public String getDest_terminal_Id() {
		if (Dest_terminal_Id == null) {
			Dest_terminal_Id = "";
		}
		return Dest_terminal_Id;
	}

	public void setDest_terminal_Id(String Dest_terminal_Id) {
		this.Dest_terminal_Id = Dest_terminal_Id;
	}

	public String getDone_time() {
		if (Done_time == null) {
			Done_time = "";
		}
		return Done_time;
	}

	public void setDone_time(String Done_time) {
		this.Done_time = Done_time;
	}

	public String getMessageContent() {
		if (MessageContent == null) {
			MessageContent = "";
		}
		return MessageContent;
	}

	public void setMessageContent(String MessageContent) {
		this.MessageContent = MessageContent;
	}

	public int getMessageLength() {
		return MessageLength;
	}

	public void setMessageLength(int MessageLength) {
		this.MessageLength = MessageLength;
	}

	public int getMsg_Fmt() {
		return Msg_Fmt;
	}

	public void setMsg_Fmt(int Msg_Fmt) {
		this.Msg_Fmt = Msg_Fmt;
	}

	public String getMsgId() {
		if (MsgId == null) {
			MsgId = "";
		}
		return MsgId;
	}

	public void setMsgId(String MsgId) {
		this.MsgId = MsgId;
	}

	public int getRegistered_Delivery() {
		return Registered_Delivery;
	}

	public void setRegistered_Delivery(int Registered_Delivery) {
		this.Registered_Delivery = Registered_Delivery;
	}

	public String getReserve() {
		if (Reserve == null) {
			Reserve = "";
		}
		return Reserve;
	}

	public void setReserve(String Reserve) {
		this.Reserve = Reserve;
	}

	public String getService_Id() {
		if (Service_Id == null) {
			Service_Id = "";
		}
		return Service_Id;
	}

	public void setService_Id(String Service_Id) {
		this.Service_Id = Service_Id;
	}

	public int getSMSC_sequence() {
		return SMSC_sequence;
	}

	public void setSMSC_sequence(int SMSC_sequence) {
		this.SMSC_sequence = SMSC_sequence;
	}

	public String getSourceMsgId() {
		if (SourceMsgId == null) {
			SourceMsgId = "";
		}
		return SourceMsgId;
	}

	public void setSourceMsgId(String SourceMsgId) {
		this.SourceMsgId = SourceMsgId;
	}

	public String getSrc_Terminal_Id() {
		if (Src_Terminal_Id == null) {
			Src_Terminal_Id = "";
		} else if (Src_Terminal_Id.startsWith("86")) {
			Src_Terminal_Id = Src_Terminal_Id.substring(2);
		}

		return Src_Terminal_Id;
	}

	public void setSrc_Terminal_Id(String Src_Terminal_Id) {
		this.Src_Terminal_Id = Src_Terminal_Id;
	}

	public String getStat() {
		if (Stat == null) {
			Stat = "";
		}
		return Stat;
	}

	public void setStat(String Stat) {
		this.Stat = Stat;
	}

	public String getSubmit_time() {
		if (Submit_time == null) {
			Submit_time = "";
		}
		return Submit_time;
	}

	public void setSubmit_time(String Submit_time) {
		this.Submit_time = Submit_time;
	}

	public int getTP_pid() {
		return TP_pid;
	}

	public void setTP_pid(int TP_pid) {
		this.TP_pid = TP_pid;
	}

	public int getTP_udhi() {
		return TP_udhi;
	}

	public void setTP_udhi(int TP_udhi) {
		this.TP_udhi = TP_udhi;
	}

	public byte[] getMsgByte() {
		// Returns the field's own array, so changing it changes what the next writePackage sends.
		return msgByte;
	}

	public void setMsgByte(byte[] msgByte) {
		this.msgByte = msgByte;
	}

	public void setSubmitMsgByte(byte[] submitMsgByte) {
		// The array is sent as it is; it must hold 8 bytes to keep the report block 60 bytes long.
		this.submitMsgByte = submitMsgByte;
	}

	/**
	 * @return the linkId
	 */
	public String getLinkId() {
		// Null becomes "", which writePackage sends as eight zero bytes.
		if (linkId == null) {
			linkId = "";
		}
		return linkId;
	}

	/**
	 * @param linkId
	 *            the linkId to set
	 */
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

}
