/*
 * Holds one SMGP deliver packet, which is either an uplink message or a status report, as IsReport
 * decides. readPackage fills the fields in wire order: header, fixed body, message or report body,
 * reserve field, and then tag-length-value options that set the public fields. writePackage emits
 * the fixed body followed by a report body built from constants and the SMsgID bytes. The packet
 * size is taken as PackageMinLength plus MsgLength, both by getPackageLength and by the option
 * loop.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;
import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Base64;

/**
 * 短消息下发包
 * 
 */
public class Smgp_Deliver extends Smgp_MsgHead {
	private static final long	serialVersionUID	= 6278758081760934338L;
	/**
	 * 消息ID
	 */
	private String	MsgID					= "";
	/**
	 * Copied raw by writePackage, which needs it set first because a null array makes the put
	 * throw.
	 */
	private byte[]		bMsgID					= null;

	/**
	 * 是否为状态报告
	 */
	private int		IsReport;
	/**
	 * 短消息格式
	 */
	private int		MsgFormat;

	/**
	 * 接收时间
	 */
	private String	RecvTime;

	/**
	 * 源终端MSISDN号码
	 */
	private String	SrcTermID;

	/**
	 * 目标终端MSISDN号码
	 */
	private String	DestTermID;

	/**
	 * 消息长度
	 */
	private int		MsgLength				= 122;

	/**
	 * 消息内容
	 */
	private String	MsgContent;

	/**
	 * 保留
	 */
	private String	Reserve;

	/**
	 * 原消息ID
	 */
	private String	SourceMsgID				= "";
    /**
     * Put raw into the report body between the 3-byte and 31-byte fields; with 10 bytes the report
     * body comes to 122 bytes.
     */
    private byte[] SMsgID;
	/**
	 * 存储时间
	 */
	private String	SubmitTime;

	/**
	 * 发送时间
	 */
	private String	DoneTime;

	/**
	 * 状态
	 */
	private String	Stat;

	/**
	 * 错误码
	 */
	private String	Err;

	/**
	 * 短消息的前20个字节
	 */
	private String	Text;

	/*
	 * 可选参数项
	 */
	/**
	 * GSM协议类型
	 */
	public int		TP_pid;

	/**
	 * 用户数据头标识
	 */
	public int		TP_udhi;

	/**
	 * 点播业务使用的LinkId
	 */
	public String	LinkID;

	/**
	 * 源终端号吗类型
	 */
	public int		SrcTermType;

	/**
	 * 源终端实号码
	 */
	public String	SrcTermPseudo;

	/**
	 * 上行消息类型
	 */
	public int		SubmitMsgType;

	/**
	 * SP处理结果
	 */
	public int		SPDealResult;

	/**
	 * Bytes of a deliver packet outside its body, taking the MsgID as 10 bytes: 12 header + 10 + 1
	 * + 1 + 14 + 21 + 21 + 1 length + 8 reserve = 89.
	 */
	private int		PackageMinLength		= 89;

	/**
	 * Only the command is given here; writePackage sets the total length before it writes.
	 */
	public Smgp_Deliver() {
		super(DELIVER);
	}

	public int readPackage(ByteBuffer inBuf) {
		super.readPackage(inBuf);
		MsgID = getSmgpMsgId(inBuf);
		IsReport = inBuf.get();
		MsgFormat = inBuf.get();
		RecvTime = bytebuffer2str(inBuf, 14);
		SrcTermID = bytebuffer2str(inBuf, 21);
		DestTermID = bytebuffer2str(inBuf, 21);
		// Masked so the length is unsigned, from 0 to 255; a report body is still read at its
		// fixed widths whatever this value is.
		MsgLength = inBuf.get() & 0xFF;

		// Drops a leading 86 from the sender, so the stored number is two digits shorter; any
		// other prefix is kept.
		if (SrcTermID.startsWith("86")) SrcTermID = SrcTermID.substring(2);

		if (IsReport == 1) {
			getMsgContent(inBuf);

		} else {
			byte[] msgcontent = new byte[MsgLength];
			msgcontent = Smgp_MsgHead.bytebuffer2byte(inBuf, MsgLength);
			try {
				// Formats 15 and 3 decode as GBK, 8 as UCS-2 and 0 with the platform charset;
				// format 4 and any other value keep Base64 text of the raw bytes. If decoding
				// throws, MsgContent keeps its earlier value, which is null on a fresh object.
				if (MsgFormat == 15) {
					MsgContent = new String(msgcontent, "GBK");
				} else if (MsgFormat == 8) {
					MsgContent = new String(msgcontent, "iso-10646-ucs-2");
				} else if (MsgFormat == 4) {
					MsgContent = new String(Base64.encodeBase64String(msgcontent));
				} else if (MsgFormat == 3) {
					MsgContent = new String(msgcontent, "GBK");
				} else if (MsgFormat == 0) {
					MsgContent = new String(msgcontent);
				} else {
					MsgContent = new String(Base64.encodeBase64String(msgcontent));
				}
			} catch (Exception ex) {
			}

		}

		Reserve = bytebuffer2str(inBuf, 8);
		// 读取可选字段

		int templength = 0;

		// templength counts the option bytes consumed. Example: with MsgLength 5 and a total
		// length of 104, 10 option bytes remain; tag 0x0003 with length 6 consumes 2 + 2 + 6 = 10,
		// and the loop ends.
		while (super.getTotalLen() > PackageMinLength + MsgLength + templength
				&& inBuf.remaining() >= 2) {
			int tag;
			// A tag outside both groups below consumes only these two bytes, so the next pass
			// reads the bytes that follow as a new tag.
			tag = inBuf.getShort();
			templength += 2;
			int length = 0;
			int value_int = 0;
			String value_str = "";
			// String tags read a 2-byte unsigned length; a short buffer, or a length beyond the
			// remaining bytes, ends option parsing and keeps the options already set.
			if (tag == 0x0003 || tag == 0x000E) {
				if (inBuf.remaining() < 2) {
					break;
				}
				length = inBuf.getShort() & 0xFFFF;
				if (length > inBuf.remaining()) {
					break;
				}
				value_str = Smgp_MsgHead.bytebuffer2str(inBuf, length);
				templength += 2 + length;
				if (tag == 0x0003) {
					this.LinkID = value_str;
				} else {
					this.SrcTermPseudo = value_str;
				}
			} else if (tag == 0x0001 || tag == 0x0002 || tag == 0x0009
					|| tag == 0x000A || tag == 0x000B || tag == 0x000C
					|| tag == 0x000D) {
				// The 2-byte length is read but ignored, and the value is always taken as one
				// signed byte, so 128 to 255 come out negative; 0x0009 and 0x000A are read and
				// then discarded.
				if (inBuf.remaining() < 3) {
					break;
				}
				length = inBuf.getShort();
				value_int = inBuf.get();
				templength += 2 + 1;
				if (tag == 0x0001) {
					this.TP_pid = value_int;
				} else if (tag == 0x0002) {
					this.TP_udhi = value_int;
				} else if (tag == 0x000B) {
					this.SubmitMsgType = value_int;
				} else if (tag == 0x000C) {
					this.SPDealResult = value_int;
				} else if (tag == 0x000D) {
					this.SrcTermType = value_int;
				}
			}
		}

		return 0;
	}

	/**
	 * The body is always written in report layout whatever IsReport holds, and MsgContent is not
	 * written. The byte count equals 89 + MsgLength only when both ID arrays are 10 bytes long and
	 * MsgLength is 122.
	 */
	public int writePackage(ByteBuffer outBuf) {
		// Set before the header is written so that the header carries it.
		super.setTotalLen(PackageMinLength + MsgLength);

		super.writePackage(outBuf);
		outBuf.put(this.bMsgID);
		outBuf.put((byte) IsReport);
		outBuf.put((byte) MsgFormat);
		str2bytebuffer(outBuf, RecvTime, 14);
		str2bytebuffer(outBuf, SrcTermID, 21);
		str2bytebuffer(outBuf, DestTermID, 21);
		outBuf.put((byte) MsgLength);

		// Constant report fields whose widths match the ones getMsgContent(ByteBuffer) reads, so
		// the output parses back through the report branch when IsReport is 1.
		str2bytebuffer(outBuf,"001",3);
		outBuf.put(this.SMsgID);
		str2bytebuffer(outBuf,"001",31);
		str2bytebuffer(outBuf,"0000000000",10);
		str2bytebuffer(outBuf,"0000000000",11);
		str2bytebuffer(outBuf,"0000000000",10);
		str2bytebuffer(outBuf,"0000000000",6);
		str2bytebuffer(outBuf,"DELIVER",7);
		str2bytebuffer(outBuf,"00000",5);
		str2bytebuffer(outBuf,"000",3);
		str2bytebuffer(outBuf,"00000",6);
		str2bytebuffer(outBuf,"",20);
		
		str2bytebuffer(outBuf, Reserve, 8);
		return 0;
	}

	// 按固定长度字段读取状态报告内容
	private void getMsgContent(ByteBuffer inBuf) {
		// Every field is read at its width even when it is discarded, because skipping one would
		// shift all later reads. The widths 3 + 10 + 31 + 10 + 11 + 10 + 6 + 7 + 5 + 3 + 6 + 20
		// total 122, taking the ID as 10 bytes.
		String s = bytebuffer2str(inBuf, 3);

		s = getSmgpMsgId(inBuf);
		this.SourceMsgID = s;

		s = bytebuffer2str(inBuf, 31);
		s = bytebuffer2str(inBuf, 10);
		this.SubmitTime = s;
		s = bytebuffer2str(inBuf, 11);
		s = bytebuffer2str(inBuf, 10);
		this.DoneTime = s;
		s = bytebuffer2str(inBuf, 6);
		s = bytebuffer2str(inBuf, 7);
		this.Stat = s;
		s = bytebuffer2str(inBuf, 5);
		s = bytebuffer2str(inBuf, 3);
		this.Err = s;
		s = bytebuffer2str(inBuf, 6);
		s = bytebuffer2str(inBuf, 20);
		this.Text = s;
	}

	/**
	 * Fills the report fields from text made of space-separated key:value pairs; unknown keys are
	 * ignored, and sub and dlvrd are matched but not stored.
	 */
	private void getMsgContent(String msg) {

		/*
		 * id:IIS SUBMIT_SM ID IIS-3785201751855749359 sub:001 dlvrd:001
		 * submit date:0610081432 done date:0610081432 stat:UNDELIV err:008
		 * Text:尊敬的客户：已退款
		 */

		String key = "";
		// These persist across tokens, so a token with no colon keeps the previous value under a
		// new key.
		String value = "";

		// "submit date" and "done date" hold a space; they are joined into their keys first.
		StringTokenizer stS = new StringTokenizer(msg.replaceAll("(?i)(submit|done) date", "$1_date"), " ");
		if (stS.hasMoreTokens()) {
			while (stS.hasMoreTokens()) {
				// Splits on each colon: the second and third pieces are rejoined with a colon and
				// any later ones are dropped. Example: a:b:c:d gives key a and value b:c.
				StringTokenizer stk = new StringTokenizer(stS.nextToken(), ":");
				if (stk.hasMoreTokens()) {
					key = stk.nextToken();
				}
				if (stk.hasMoreTokens()) {
					value = stk.nextToken();
				}

				if (stk.hasMoreTokens()) {
					value += ":" + stk.nextToken();
				}

				if (key.equalsIgnoreCase("id")) {
					this.SourceMsgID = value;
				} else if (key.equalsIgnoreCase("sub")) {
				} else if (key.equalsIgnoreCase("dlvrd")) {
				} else if (key.equalsIgnoreCase("submit_date")) {
					this.SubmitTime = value;
				} else if (key.equalsIgnoreCase("done_date")) {
					this.DoneTime = value;
				} else if (key.equalsIgnoreCase("stat")) {
					this.Stat = value;
				} else if (key.equalsIgnoreCase("err")) {
					this.Err = value;
					// Stat must already be set when err arrives. Example: stat:UNDELIV followed by
					// err:008 gives UNDELIV:008, while DELIVRD stays as it is.
					if (!this.Stat.equalsIgnoreCase("DELIVRD")) {
						this.Stat = this.Stat + ":" + this.Err;
					}
				} else if (key.equalsIgnoreCase("text")) {
					// Tokens split on spaces, so only the first word of the text is kept.
					this.Text = value;
				}
			}
		}
	}

	public String toString() {

		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		if (IsReport == 1) {
			sf.append("[SrcMsgID = ").append(SourceMsgID).append("]").append(
					"[Stat = ").append(Stat).append("]").append("[Err = ")
					.append(Err).append("]").append("<<<<");

		} else {
			sf.append("[MsgID = ").append(MsgID).append("]").append(
					"[MsgFmt = ").append(MsgFormat).append("]").append(
					"[SrcTermID   = ").append(SrcTermID).append("]").append(
					"[DestTermID  = ").append(DestTermID).append("]").append(
					"[MsgLen = ").append(MsgLength).append("]").append(
					"[Msg = ").append(MsgContent).append("]").append(
					"[Reserve = ").append(Reserve).append("]").append(
					"[LinkID = ").append(LinkID).append("]").append("<<<<");
		}
		return sf.toString();
	}

	public String getMsgID() {
		return MsgID;
	}

	public void setMsgID(String MsgID) {
		this.MsgID = MsgID;
	}

	public int getIsReport() {
		return IsReport;
	}

	public void setIsReport(int IsReport) {
		this.IsReport = IsReport;
	}

	public int getMsgFormat() {
		return MsgFormat;
	}

	public void setMsgFormat(int MsgFormat) {
		this.MsgFormat = MsgFormat;
	}

	public String getRecvTime() {
		return RecvTime;
	}

	public void setRecvTime(String RecvTime) {
		this.RecvTime = RecvTime;
	}

	public String getSrcTermID() {
		return SrcTermID;
	}

	public void setSrcTermID(String SrcTermID) {
		this.SrcTermID = SrcTermID;
	}

	public String getDestTermID() {
		return DestTermID;
	}

	public void setDestTermID(String DestTermID) {
		this.DestTermID = DestTermID;
	}

	public int getMsgLength() {
		return MsgLength;
	}

	public void setMsgLength(int MsgLength) {
		this.MsgLength = MsgLength;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String MsgContent) {
		this.MsgContent = MsgContent;
	}

	public String getReserve() {
		return Reserve;
	}

	public void setReserve(String Reserve) {
		this.Reserve = Reserve;
	}

	public String getSourceMsgID() {
		return SourceMsgID;
	}

	public void setSourceMsgID(String SourceMsgID) {
		this.SourceMsgID = SourceMsgID;
	}

	public String getSubmitTime() {
		return SubmitTime;
	}

	public void setSubmitTime(String SubmitTime) {
		this.SubmitTime = SubmitTime;
	}

	public String getStat() {
		return Stat;
	}

	public void setStat(String Stat) {
		this.Stat = Stat;
	}

	public String getErr() {
		return Err;
	}

	public void setErr(String Err) {
		this.Err = Err;
	}

	public String getText() {
		return Text;
	}

	public void setText(String Text) {
		this.Text = Text;
	}

	public String getDoneTime() {
		return DoneTime;
	}

	public void setDoneTime(String DoneTime) {
		this.DoneTime = DoneTime;
	}

	/**
	 * Runs the text parser on a sample report and prints the result.
	 */
	public static void main(String[] args) {
		String str = "id:?!CqAb04P sub:000 dlvrd:000 submit date:0507171426 done date:0507171426 stat:EXPIRED err:006 Text:0983.，切记不可意气?";
		System.out.println(str);
		Smgp_Deliver sd = new Smgp_Deliver();
		sd.getMsgContent(str);
		System.out.println(sd.toString());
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

	public String getLinkID() {
		return LinkID;
	}

	public void setLinkID(String LinkID) {
		this.LinkID = LinkID;
	}

	public String getSrcTermPseudo() {
		return SrcTermPseudo;
	}

	public void setSrcTermPseudo(String SrcTermPseudo) {
		this.SrcTermPseudo = SrcTermPseudo;
	}

	public int getSrcTermType() {
		return SrcTermType;
	}

	public void setSrcTermType(int SrcTermType) {
		this.SrcTermType = SrcTermType;
	}

	public int getSubmitMsgType() {
		return SubmitMsgType;
	}

	public void setSubmitMsgType(int SubmitMsgType) {
		this.SubmitMsgType = SubmitMsgType;
	}

	public int getSPDealResult() {
		return SPDealResult;
	}

	public void setSPDealResult(int SPDealResult) {
		this.SPDealResult = SPDealResult;
	}

	public byte[] getbMsgID() {
		return bMsgID;
	}

	public void setbMsgID(byte[] bMsgID) {
		this.bMsgID = bMsgID;
	}

	/**
	 * Example: the default MsgLength of 122, the size of a report body, gives 211.
	 */
	public int getPackageLength() {
		return (PackageMinLength + MsgLength);
	}

	public void setSMsgID(byte[] sMsgID) {
		SMsgID = sMsgID;
	}

	public byte[] getSMsgID() {
		return SMsgID;
	}

}
