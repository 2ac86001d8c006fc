/*
 * Models an EMPP deliver message. It carries either a short message or, when Registered_Delivery
 * is 1, a 73-byte status report in place of the content. readPackage walks the body field by field
 * after the head, and writePackage emits the same layout. getPackageLength sizes the message from
 * Registered_Delivery and MessageLength, so both must be set before the length is taken. The
 * 10-byte arrays msgByte and submitMsgByte hold the raw ids that go back on the wire, while MsgId
 * and SourceMsgId hold their decoded text. Pseudo terminal ids, with src_terminal_type 1, are kept
 * as Base64 of their 32 bytes.
 */
package com.altaza.protocol.empp;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;

public class Empp_Deliver extends Empp_MsgHead {

	/**
	 * Set from getEmppMsgId in readPackage. writePackage sends msgByte instead, so changing MsgId
	 * alone leaves the outgoing bytes unchanged.
	 */
	private String MsgId = "";
	private String Dest_Id;
	private String Service_Id;
	private int TP_pid;
	private int TP_udhi;
	private int Msg_Fmt;
	private String Src_Terminal_Id;
	/**
	 * A value of 1 marks a pseudo id held as Base64. It decides how both Src_Terminal_Id and
	 * Dest_terminal_Id are read and written.
	 */
	private int src_terminal_type = 0;
	private int Registered_Delivery;
	/**
	 * Read as an unsigned byte, so 0 to 255. For a status report the body size is fixed at 73
	 * regardless of this value.
	 */
	private int MessageLength;
	private String MessageContent;
	private String linkId = "";

	/**
	 *Registered_Delivery状态报告字段
	 */
	private String SourceMsgId = "";


	private String Stat;
	private String Submit_time;
	private String Done_time;
	private String Dest_terminal_Id;
	private int SMSC_sequence;
	private String Reserve;
	/**
	 * Must stay 10 bytes: writePackage puts the whole array, and getPackageLength counts exactly
	 * 10 for it.
	 */
	private byte msgByte[] = new byte[10];

	/**
	 * 短信包
	 */
	private byte messageContentBytes[];

	/**
	 * The 10 bytes that open the status-report block: read from a report, and written back.
	 */
	private byte submitMsgByte[] = new byte[10];

	@Override
	public int getPackageLength() {
		// 99 = 10 msg id + 21 Dest_Id + 10 Service_Id + 3 one-byte fields + 32 Src_Terminal_Id + 3
		// one-byte fields + 20 linkId. 73 = 10 id + 7 Stat + 10 + 10 times + 32 terminal id + 4
		// sequence. A 70-byte message gives getHeaderLength() + 169.
		if (Registered_Delivery == 1) {
			// Stores the total in the head as well as returning it, so calling this updates
			// getTotalLen().
			super.setTotalLen(super.getHeaderLength() + 99 + 73);
		} else {
			super.setTotalLen(super.getHeaderLength() + 99 + MessageLength);
		}
		return super.getTotalLen();
	}

	public Empp_Deliver() {
		// Uses the head constructor without a length, because the length depends on the body;
		// getPackageLength sets it later.
		super(EMPP_DELIVER);
	}

	/**
	 * 填充接收的数据包到消息体
	 *
	 * @param inBuf
	 *            输入的消息流
	 * @throws "Exception"
	 *             该处用于抛出例外
	 * @return "int" 是否成功 0:成功 其他值:错误代码
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// 将消息ID从byte[]转换为String
		inBuf.get(msgByte, 0, 10);
		// Rewinds so getEmppMsgId reads the same 10 bytes again to build MsgId, while msgByte
		// keeps the raw form for writePackage.
		inBuf.position(inBuf.position()- 10);
		MsgId = getEmppMsgId(inBuf);
		Dest_Id = bytebuffer2str(inBuf, 21);
		Service_Id = bytebuffer2str(inBuf, 10);
		TP_pid = inBuf.get();
		TP_udhi = inBuf.get();
		Msg_Fmt = inBuf.get();
		// src_terminal_type follows the 32 id bytes, so it is looked up ahead without moving the
		// buffer. A pseudo id (type 1) is kept as Base64 of its 32 bytes, as in Empp_Submit.
		src_terminal_type = inBuf.get(inBuf.position() + 32);
		if (src_terminal_type == 1) {
			Src_Terminal_Id = Base64.encodeBase64String(bytebuffer2byte(inBuf, 32));
		} else {
			Src_Terminal_Id = bytebuffer2str(inBuf, 32);
		}
		// This relative read consumes the byte peeked at above, leaving the position at
		// Registered_Delivery.
		src_terminal_type = inBuf.get();
		Registered_Delivery = inBuf.get();
		int len = 0;
		// Masking makes the byte unsigned: a wire byte 0xC8, read as -56, gives 200.
		len |= 0xFF & inBuf.get();
		MessageLength = len;
		if (Registered_Delivery == 1) { // 状态报告
			// 状态报告的消息ID
			inBuf.get(submitMsgByte, 0, 10);
			// As with msgByte, rewinds so getEmppMsgId rereads the id; submitMsgByte keeps the raw
			// bytes for writeMessageConTent2buf.
			inBuf.position(inBuf.position() - 10);
			SourceMsgId = getEmppMsgId(inBuf);
			Stat = bytebuffer2str(inBuf, 7);
			Submit_time = bytebuffer2str(inBuf, 10);
			Done_time = bytebuffer2str(inBuf, 10);
			if (src_terminal_type == 1) {
				// Relies on the body's src_terminal_type, so the report's destination id is
				// treated as pseudo whenever the source id is.
				Dest_terminal_Id = Base64.encodeBase64String(bytebuffer2byte(inBuf, 32));
			} else {
				Dest_terminal_Id = bytebuffer2str(inBuf, 32);
				// A leading "86" is dropped once, so "86123" becomes "123".
				if ((Dest_terminal_Id != null) && (Dest_terminal_Id.startsWith("86"))) {
					Dest_terminal_Id = Dest_terminal_Id.substring(2);
				}
			}
			// These 4 bytes close the 73-byte report block.
			SMSC_sequence = inBuf.getInt();

		} else {

			// 此处对短信内容进行处理
			if (Msg_Fmt == 8) {
				try {
					// The bytes are taken from the buffer before decoding. If the charset is
					// unsupported, the stack trace is printed, MessageContent keeps its old value,
					// and reading still goes on at linkId.
					MessageContent = new String(bytebuffer2byte(inBuf, MessageLength), "iso-10646-ucs-2");
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
            } else if (Msg_Fmt == 15) {
                try {
                    MessageContent = new String(bytebuffer2byte(inBuf, MessageLength), "GBK");
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
			} else if (Msg_Fmt == 4) {
				try {
					// Format 4 decodes with the platform default charset.
					MessageContent = new String(bytebuffer2byte(inBuf, MessageLength));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// Any other format is read through bytebuffer2str.
				MessageContent = bytebuffer2str(inBuf, MessageLength);
			}

		}
		// The 20-byte linkId follows the body in both branches.
		linkId = bytebuffer2str(inBuf, 20);
		return 0;
	}

	/**
	 * 将消息体数据填充到发送缓冲区中以便发送
	 *
	 * @param outBuf
	 *            内需要抛出的消息流
	 * @return "int" 是否成功 0:成功 其他值:错误代码
	 */
	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		// Writes the raw id bytes, not MsgId.
		outBuf.put(this.msgByte);
		str2bytebuffer(outBuf, Dest_Id, 21);
		str2bytebuffer(outBuf, Service_Id, 10);
		outBuf.put((byte) TP_pid);
		outBuf.put((byte) TP_udhi);
		outBuf.put((byte) Msg_Fmt);

		if (src_terminal_type == 1) {
			// A pseudo id is held as Base64 and goes out as its 32 bytes.
			outBuf.put(Arrays.copyOf(Base64.decodeBase64(Src_Terminal_Id), 32));
		} else {
			str2bytebuffer(outBuf, Src_Terminal_Id, 32);
		}
		outBuf.put((byte) src_terminal_type);
		outBuf.put((byte) Registered_Delivery);
		// The cast keeps the low 8 bits: 200 goes out as 0xC8, which readPackage turns back into
		// 200, while 300 would go out as 44.
		outBuf.put((byte) MessageLength);

		writeMessageConTent2buf(outBuf);
		str2bytebuffer(outBuf, linkId, 20);
		return 0;
	}

	private void writeMessageConTent2buf(ByteBuffer outBuf) {
		if (Registered_Delivery == 1) { // 如果是状态报告，则写入状态报告内容
			outBuf.put(this.submitMsgByte);
			str2bytebuffer(outBuf, Stat, 7);
			str2bytebuffer(outBuf, Submit_time, 10);
			str2bytebuffer(outBuf, Done_time, 10);
			if (src_terminal_type == 1) {
				// copyOf pads a short decoded id with zeros, or cuts a long one, so exactly 32
				// bytes go out.
				outBuf.put(Arrays.copyOf(Base64.decodeBase64(Dest_terminal_Id), 32));
			} else {
				str2bytebuffer(outBuf, Dest_terminal_Id, 32);
			}
			outBuf.putInt(SMSC_sequence);
		} else {
			// Only this branch uses MessageLength; the report branch always writes 73 bytes.
			str2bytebuffer(outBuf, MessageContent, MessageLength);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Empp_Deliver deliver = (Empp_Deliver) o;

		if (MessageLength != deliver.MessageLength) return false;
		if (Msg_Fmt != deliver.Msg_Fmt) return false;
		if (Registered_Delivery != deliver.Registered_Delivery) return false;
		if (SMSC_sequence != deliver.SMSC_sequence) return false;
		if (TP_pid != deliver.TP_pid) return false;
		if (TP_udhi != deliver.TP_udhi) return false;
		if (src_terminal_type != deliver.src_terminal_type) return false;
		if (Dest_Id != null ? !Dest_Id.equals(deliver.Dest_Id) : deliver.Dest_Id != null) return false;
		if (Dest_terminal_Id != null ? !Dest_terminal_Id.equals(deliver.Dest_terminal_Id) : deliver.Dest_terminal_Id != null)
			return false;
		if (Done_time != null ? !Done_time.equals(deliver.Done_time) : deliver.Done_time != null) return false;
		if (MessageContent != null ? !MessageContent.equals(deliver.MessageContent) : deliver.MessageContent != null)
			return false;
		if (MsgId != null ? !MsgId.equals(deliver.MsgId) : deliver.MsgId != null) return false;
		if (Reserve != null ? !Reserve.equals(deliver.Reserve) : deliver.Reserve != null) return false;
		if (Service_Id != null ? !Service_Id.equals(deliver.Service_Id) : deliver.Service_Id != null) return false;
		if (SourceMsgId != null ? !SourceMsgId.equals(deliver.SourceMsgId) : deliver.SourceMsgId != null) return false;
		if (Src_Terminal_Id != null ? !Src_Terminal_Id.equals(deliver.Src_Terminal_Id) : deliver.Src_Terminal_Id != null)
			return false;
		if (Stat != null ? !Stat.equals(deliver.Stat) : deliver.Stat != null) return false;
		if (Submit_time != null ? !Submit_time.equals(deliver.Submit_time) : deliver.Submit_time != null) return false;
		if (linkId != null ?  !linkId.equals(deliver.linkId) : deliver.linkId != null ) return false;
		if (!Arrays.equals(messageContentBytes, deliver.messageContentBytes)) return false;
		return Arrays.equals(msgByte, deliver.msgByte);
	}

	@Override
	public int hashCode() {
		// Chains over exactly the fields equals compares, with a multiplier of 31, so objects that
		// are equal hash alike.
		int result = MsgId != null ? MsgId.hashCode() : 0;
		result = 31 * result + (Dest_Id != null ? Dest_Id.hashCode() : 0);
		result = 31 * result + (Service_Id != null ? Service_Id.hashCode() : 0);
		result = 31 * result + TP_pid;
		result = 31 * result + TP_udhi;
		result = 31 * result + Msg_Fmt;
		result = 31 * result + (Src_Terminal_Id != null ? Src_Terminal_Id.hashCode() : 0);
		result = 31 * result + src_terminal_type;
		result = 31 * result + Registered_Delivery;
		result = 31 * result + MessageLength;
		result = 31 * result + (MessageContent != null ? MessageContent.hashCode() : 0);
		result = 31 * result + (linkId != null ? linkId.hashCode() : 0);
		result = 31 * result + (SourceMsgId != null ? SourceMsgId.hashCode() : 0);
		result = 31 * result + (Stat != null ? Stat.hashCode() : 0);
		result = 31 * result + (Submit_time != null ? Submit_time.hashCode() : 0);
		result = 31 * result + (Done_time != null ? Done_time.hashCode() : 0);
		result = 31 * result + (Dest_terminal_Id != null ? Dest_terminal_Id.hashCode() : 0);
		result = 31 * result + SMSC_sequence;
		result = 31 * result + (Reserve != null ? Reserve.hashCode() : 0);
		result = 31 * result + (msgByte != null ? Arrays.hashCode(msgByte) : 0);
		result = 31 * result + (messageContentBytes != null ? Arrays.hashCode(messageContentBytes) : 0);
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append("Empp_Deliver");
		sb.append("{MsgId='").append(MsgId).append('\'');
		sb.append(", Dest_Id='").append(Dest_Id).append('\'');
		sb.append(", Service_Id='").append(Service_Id).append('\'');
		sb.append(", TP_pid=").append(TP_pid);
		sb.append(", TP_udhi=").append(TP_udhi);
		sb.append(", Msg_Fmt=").append(Msg_Fmt);
		sb.append(", Src_Terminal_Id='").append(Src_Terminal_Id).append('\'');
		sb.append(", src_terminal_type=").append(src_terminal_type);
		sb.append(", Registered_Delivery=").append(Registered_Delivery);
		sb.append(", MessageLength=").append(MessageLength);
		sb.append(", MessageContent='").append(MessageContent).append('\'');
		sb.append(", linkId='").append(linkId).append('\'');
		sb.append(", SourceMsgId='").append(SourceMsgId).append('\'');
		sb.append(", Stat='").append(Stat).append('\'');
		sb.append(", Submit_time='").append(Submit_time).append('\'');
		sb.append(", Done_time='").append(Done_time).append('\'');
		sb.append(", Dest_terminal_Id='").append(Dest_terminal_Id).append('\'');
		sb.append(", SMSC_sequence=").append(SMSC_sequence);
		sb.append(", Reserve='").append(Reserve).append('\'');
		// msgByte is printed as signed decimals joined by ", ".
		sb.append(", msgByte=").append(msgByte == null ? "null" : "");
		for (int i = 0; msgByte != null && i < msgByte.length; i++)
			sb.append(i == 0 ? "" : ", ").append(msgByte[i]);
		sb.append('}');
		return sb.toString();
	}

	public String getDest_Id() {
		// These getters store "" in place of null. After the first call, equals and hashCode see
		// "" rather than null.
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

	/**
	 * 获得消息ID的Byte形式
	 *
	 * @return
	 */
	public byte[] getMsgByte() {
		// Returns the live array, so changes made through it reach writePackage.
		return msgByte;
	}

	public void setMsgByte(byte[] msgByte) {
		this.msgByte = msgByte;
	}

	public int getSrc_terminal_type() {
		return this.src_terminal_type;
	}

	public void setSrc_terminal_type(int src_terminal_type) {
		this.src_terminal_type = src_terminal_type;
	}

	public String getLinkId() {
		if (linkId == null) {
			linkId = "";
		}
		return linkId;
	}

	public void setSubmitMsgByte(byte[] submitMsgByte) {
		// Must be 10 bytes, because writeMessageConTent2buf puts the whole array and the report
		// size counts 10 for it.
		this.submitMsgByte = submitMsgByte;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
}
