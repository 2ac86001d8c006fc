/*
 * Models the 12-byte CMPP message header (total length, command id, sequence number) that concrete
 * packet classes extend, and holds static byte and string helpers for their fields. readPackage
 * and writePackage move the three header ints through a ByteBuffer in the same fixed order, so a
 * written header reads back unchanged. The remaining statics convert between fixed-width
 * zero-padded byte fields and strings, copy byte ranges, and render an 8-byte message id as
 * decimal digits or hex. The three header fields are the only instance state.
 */
package com.altaza.protocol.cmpp30;

import com.altaza.protocol.IDataPackage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;

public abstract class Cmpp_MsgHead implements IDataPackage {
	private static final long serialVersionUID = 1022960519123926953L;
	public static final int HeaderLength = 12;

	@Override
	public int getHeaderLength() {
		return Cmpp_MsgHead.HeaderLength;
	}

	@Override
	public int getPackageLength() {
		return Cmpp_MsgHead.HeaderLength;
	}

	// /////////////////////////////////////////
	// PDU type code
	// 连接请求->服务器首先接收，返回ConnectResp，当客户端获得正确的ConnectResp才可以进行其他操作
	public static final int CONNECT = 0x01;
	// 连接请求应答
	public static final int CONNECTRESP = 0x80000001;
	// 终止连接请求->双方都可以向对方发起，对方接收后需要回复应答TerminateResp
	public static final int TERMNATE = 0x02;
	// 终止连接响应->接收到对方的TerminateResp或超时间后，通信双方均可断开连接
	public static final int TERMNATERESP = 0x80000002;
	// 提交短信请求->客户端发起，服务器应答SubmitResp
	public static final int SUBMIT = 0x04;
	// 提交短信应答->SeqId为下发请求中的值，如果结果中有相同含义的错误码，优先以应答中错误码为准
	public static final int SUBMITRESP = 0x80000004;
	// 下发短信请求->服务器主动发起，客户端应答DeliverResp。
	public static final int DELIVER = 0x05;
	// 下发短信应答
	public static final int DELIVERRESP = 0x80000005;
	// 激活测试请求->双方都可发起，对方必须回复应答ActiveTestResp，（如果超时未收到，需要断开连接）。
	public static final int ACTIVETEST = 0x08;
	// 激活测试应答
	public static final int ACTIVETESTRESP = 0x80000008;

	public static final int maxLen = 3523;
	public static final int minLen = Cmpp_MsgHead.HeaderLength;

	/**
	 * Starts at HeaderLength, so an object built with the one-argument constructor reports a
	 * header-only length of 12 until setTotalLen changes it.
	 */
	private int TotalLen = HeaderLength;
	private int CmdID;
	private int SeqNum;

	public Cmpp_MsgHead(int CmdID) {
		this.CmdID = CmdID;
	}

	public Cmpp_MsgHead(int TotalLen, int CmdID) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
	}

	public Cmpp_MsgHead(int TotalLen, int CmdID, int SeqNum) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
		this.SeqNum = SeqNum;
	}

	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		// Each field is a 4-byte int in the buffer's byte order, consumed as length, command,
		// sequence; the return value is 0 in every case.
		setTotalLen(inBuf.getInt());
		setCmdID(inBuf.getInt());
		setSeqNum(inBuf.getInt());
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The write order matches readPackage, which keeps the 12 header bytes symmetric for both
		// directions.
		outBuf.putInt(getTotalLen());
		outBuf.putInt(getCmdID());
		outBuf.putInt(getSeqNum());
		return 0;
	}

	@Override
	public int getSeqNum() {
		return SeqNum;
	}

	public void setSeqNum(int SeqNum) {
		this.SeqNum = SeqNum;
	}

	public int getTotalLen() {
		return TotalLen;
	}

	public void setTotalLen(int TotalLen) {
		this.TotalLen = TotalLen;
	}

	public int getCmdID() {
		return CmdID;
	}

	public void setCmdID(int CmdID) {
		this.CmdID = CmdID;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		// The command id is printed in hex so request and response codes stay recognisable, e.g.
		// "[Head = 80000004,12,7]".
		sf.append("[Head = ").append(Integer.toHexString(CmdID)).append(",");
		sf.append(TotalLen).append(",");
		sf.append(SeqNum).append("]");
		return sf.toString();
	}

	/**
	 * 将 CMPP 规范中的消息ID转换为能看的数字
	 */
	public static String getCmppMsgId(ByteBuffer buf) {
		// 各种变量、常量的初始化
		String sequenceNo = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		String gatewayNo = "";
		int s = 0;
		// 先解析月
		s = 0;
		// The 8-byte id packs its fields across byte boundaries: month is the high nibble of byte
		// 0, day is the low nibble of byte 0 plus the top bit of byte 1, and later fields follow
		// the same way. The method consumes exactly 8 bytes from the current position.
		s |= 0xF0 & buf.get();
		s >>= 4;
		month = String.valueOf(s);
		// Byte 0 also holds day bits, so the position steps back one byte for the next field to
		// re-read it; every shared byte below is handled the same way.
		buf.position(buf.position() - 1); // 节点回退一位
		// 解析日
		s = 0;
		s |= 0xF & buf.get();
		s <<= 1;
		// Example: byte 0 = 0x35 and byte 1 = 0x80 give month 3 and day (5 << 1) | 1 = 11.
		s |= (0x80 & buf.get()) >> 7;
		day = String.valueOf(s);
		buf.position(buf.position() - 1); // 节点回退一位
		// 解析小时
		s = 0;
		s |= 0x7C & buf.get();
		s >>= 2;
		hour = String.valueOf(s);
		buf.position(buf.position() - 1); // 节点回退一位
		// 解析分钟
		s = 0;
		s |= 0x03 & buf.get();
		s <<= 4;
		s |= (0xF0 & buf.get()) >> 4;
		minute = String.valueOf(s);
		buf.position(buf.position() - 1); // 节点回退一位
		// 解析秒
		s = 0;
		s |= 0x0F & buf.get();
		s <<= 2;
		s |= (0xC0 & buf.get()) >> 6;
		second = String.valueOf(s);
		buf.position(buf.position() - 1); // 节点回退一位
		// 解析网关代码
		s = 0;
		// The gateway code is 22 bits: the low 6 bits of byte 3 followed by all of bytes 4 and 5.
		s |= 0x3F & buf.get();
		s <<= 8;
		s |= 0xFF & buf.get();
		s <<= 8;
		s |= 0xFF & buf.get();
		gatewayNo = String.valueOf(s);
		// Codes shorter than 5 digits are left-padded to 5; longer values, up to 4194303, are kept
		// at their full width.
		if (gatewayNo.length() == 4) {
			gatewayNo = "0" + gatewayNo;
		} else if (gatewayNo.length() == 3) {
			gatewayNo = "00" + gatewayNo;
		} else if (gatewayNo.length() == 2) {
			gatewayNo = "000" + gatewayNo;
		} else if (gatewayNo.length() == 1) {
			gatewayNo = "0000" + gatewayNo;
		}
		// 解析流水号
		s = 0;
		// Bytes 6 and 7 form an unsigned 16-bit sequence (0 to 65535), so padding to 5 digits
		// always gives a fixed width.
		s |= 0xFF & buf.get();
		s <<= 8;
		s |= 0xFF & buf.get();
		sequenceNo = String.valueOf(s);
		if (sequenceNo.length() == 4) {
			sequenceNo = "0" + sequenceNo;
		} else if (sequenceNo.length() == 3) {
			sequenceNo = "00" + sequenceNo;
		} else if (sequenceNo.length() == 2) {
			sequenceNo = "000" + sequenceNo;
		} else if (sequenceNo.length() == 1) {
			sequenceNo = "0000" + sequenceNo;
		}
		// 处理月、日、小时、分钟、秒的正确位数的数字
		if (month.length() < 2)
			month = "0" + month;
		if (day.length() < 2)
			day = "0" + day;
		if (hour.length() < 2)
			hour = "0" + hour;
		if (minute.length() < 2)
			minute = "0" + minute;
		if (second.length() < 2)
			second = "0" + second;
		// 复合各种解析好的变量为一个字符串，返回给调用者
		StringBuffer sb = new StringBuffer();
		// Two-digit month, day, hour, minute and second come first, so month 3 and day 11 start
		// the result with "0311".
		sb.append(month);
		sb.append(day);
		sb.append(hour);
		sb.append(minute);
		sb.append(second);
		sb.append(gatewayNo);
		sb.append(sequenceNo);
		return sb.toString();
	}
	
	/**
	 * 将 CMPP 规范中的消息ID转换为十六进制串
	 */
	public static String getCmppMsgId2(byte[] msg) {
		return rhex(msg);
	}
	

	/**
	 * 将 CMPP 规范中的消息ID转换为能看的数字（网关代码不补位）
	 */
	public static String getCmppMsgId(byte[] msg) {
		// 各种变量、常量的初始化
		String sequenceNo = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		String gatewayNo = "";

		int s = 0;
		// 解析流水号
		s |= 0xFF & msg[6];
		s <<= 8;
		s |= 0xFF & msg[7];
		sequenceNo = String.valueOf(s);
		if (sequenceNo.length() == 4) {
			sequenceNo = "0" + sequenceNo;
		} else if (sequenceNo.length() == 3) {
			sequenceNo = "00" + sequenceNo;
		} else if (sequenceNo.length() == 2) {
			sequenceNo = "000" + sequenceNo;
		} else if (sequenceNo.length() == 1) {
			sequenceNo = "0000" + sequenceNo;
		}
		// 解析网关代码
		s = 0;
		s |= 0x3F & msg[3];
		s <<= 8;
		s |= 0xFF & msg[4];
		s <<= 8;
		s |= 0xFF & msg[5];

		gatewayNo = String.valueOf(s);

		// 解析秒
		s = 0;
		s |= 0x0F & msg[2];
		s <<= 2;
		s |= (0xC0 & msg[3]) >> 6;
		second = String.valueOf(s);
		// 解析分钟
		s = 0;
		s |= 0x03 & msg[1];
		s <<= 4;
		s |= (0xF0 & msg[2]) >> 4;
		minute = String.valueOf(s);
		// 解析小时
		s = 0;
		s |= 0x7C & msg[1];
		s >>= 2;
		hour = String.valueOf(s);
		// 解析日
		s = 0;
		s |= 0xF & msg[0];
		s <<= 1;
		s |= (0x80 & msg[1]) >> 7;
		day = String.valueOf(s);
		// 解析月
		s = 0;
		s |= 0xF0 & msg[0];
		s >>= 4;
		month = String.valueOf(s);

		// 处理月、日、小时、分钟、秒的正确位数的数字
		if (month.length() < 2)
			month = "0" + month;
		if (day.length() < 2)
			day = "0" + day;
		if (hour.length() < 2)
			hour = "0" + hour;
		if (minute.length() < 2)
			minute = "0" + minute;
		if (second.length() < 2)
			second = "0" + second;
		// 复合各种解析好的变量为一个字符串，返回给调用者
		StringBuffer sb = new StringBuffer();
		sb.append(month);
		sb.append(day);
		sb.append(hour);
		sb.append(minute);
		sb.append(second);
		sb.append(gatewayNo);
		sb.append(sequenceNo);
		return sb.toString();
	}

	/**
	 * 字符串短整形写入 ByteBuffer，不足补 NULL(0) ，( 但不包含 NULL(0) 位)
	 * 
	 * @param buf
	 * @param s
	 * @param len
	 */
	protected static void str2bytebuffer(ByteBuffer buf, String s, int len) {
		// 如果错误
		if (buf.remaining() <= len - 1) {
			// Returns without writing when fewer than len bytes remain, so a field is never
			// written partially.
			return;
		}
		if (s == null) {
			// A null string is written as len zero bytes.
			s = "";
		}
		// 如果字符串长度小于要求长度，补NULL(0)
		if (s.length() < len) {
			// Each char keeps only its low 8 bits. Shorter strings are zero-filled to exactly len
			// bytes, and longer ones are cut at len.
			for (int i = 0; i < s.length(); i++) {
				buf.put((byte) s.charAt(i));
			}
			for (int i = s.length(); i < len; i++) {
				buf.put((byte) 0);
			}
		} else {
			for (int i = 0; i < len; i++) {
				buf.put((byte) s.charAt(i));
			}
		}
	}

	/**
	 * 短整形解析字符串 bytebuffer -> string
	 * 
	 * @param buf
	 * @param len
	 * @return
	 */
	protected static String bytebuffer2str(ByteBuffer buf, int len) {
		// 如果错误
		if (buf.remaining() <= len - 1) {
			// Null signals that fewer than len bytes remain, and in that case nothing is consumed.
			return null;
		}
		String r = new String();
		boolean flag = true; // 读取过程中的状误标志位，读到１个NULL为false
		// Exactly len bytes are always consumed, even after a zero byte, so the buffer stays
		// aligned with the next field. For example, bytes 'a','b',0,'c' with len 4 give "ab" and
		// advance the position by 4.
		for (int i = 0; i < len; i++) {
			byte temp;
			if ((temp = buf.get()) != 0) {
				if (flag == true) {
					r += (char) temp;
				}
			} else {
				flag = false;
			}
		}
		return r;
	}

	/**
	 * bytebuffer -> byte[]
	 * 
	 * @param buf
	 * @param len
	 * @return
	 */
	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		// 如果错误
		if (buf.remaining() <= len - 1) {
			// Null when fewer than len bytes remain; otherwise exactly len bytes are copied and
			// consumed.
			return null;
		}
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = buf.get();
		}
		return temp;
	}

	/**
	 * 字符串写入字节数组，不足补 NULL(0) ，( 但不包含 NULL(0) 位) str2byte
	 * 
	 * @param ba
	 * @param s
	 * @param start
	 * @param len
	 */
	public static void str2byte(byte[] ba, String s, int start, int len) {
		// 如果错误
		if (ba.length <= start + len - 1) {
			// Silently does nothing when start + len runs past the end of the array.
			return;
		}
		// 如果字符串长度小于要求长度，补NULL(0)
		if (s.length() < len) {
			for (int i = 0; i < s.length(); i++) {
				ba[start + i] = (byte) s.charAt(i);
			}
			for (int i = s.length(); i < len; i++) {
				ba[start + i] = 0;
			}
		} else {
			for (int i = 0; i < len; i++) {
				ba[start + i] = (byte) s.charAt(i);
			}
		}
	}

	/**
	 * byte[] -> string
	 * 
	 * @param ba
	 * @param start
	 * @param len
	 */
	public static String byte2str(byte[] ba, int start, int len) {
		// 如果错误
		if (ba.length <= start + len - 1) {
			// Null when the range runs past the array. Reading stops at the first zero byte, and
			// no position is tracked.
			return null;
		}
		String r = new String();
		for (int i = 0; i < len; i++) {
			if (ba[start + i] != 0) {
				r += (char) ba[start + i];
			} else
				break;
		}
		return r;
	}

	/**
	 * 取得 byteArray
	 * 
	 * @param ba
	 * @param start
	 * @param len
	 * @return
	 */
	protected static byte[] byte2byte(byte[] ba, int start, int len) {
		// 如果错误
		if (ba.length <= start + len - 1) {
			// Null when the range runs past the array; otherwise a new array of len bytes is
			// returned.
			return null;
		}
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = ba[start + i];
		}
		return temp;
	}

	/**
	 * byte[] to hex string 只是将 byte[] 转换成 Hex 串，不改变进制　非 2^8
	 * 进制所得串一般没什么用
	 * 
	 * @param in
	 * @return
	 */
	static String rhex(byte[] in) {
		// Each byte is read unsigned and emitted as two lowercase hex digits. Any exception is
		// swallowed, and the digits built so far are returned.
		DataInputStream data = new DataInputStream(new ByteArrayInputStream(in));
		String str = "";
		try {
			for (int j = 0; j < in.length; j++) {
				String tmp = Integer.toHexString(data.readUnsignedByte());
				if (tmp.length() == 1) {
					tmp = "0" + tmp;
				}
				str += tmp;
			}
		} catch (Exception ex) {

		}
		return str;

	}

	/**
	 * byte2hex
	 * 
	 * @param bArray
	 * @return
	 */
	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (byte b : bArray) {
			// Masking with 0xFF avoids sign extension, so byte -1 becomes "FF". Single digits get
			// a leading 0, and the output is uppercase.
			sTemp = Integer.toHexString(0xFF & b);

			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	@Override
	public IDataPackage fromDataStr(String s) {
		// This header class has no text form, so both text conversions return null.
		return null;
	}

	@Override
	public String toDataString() {
		return null;
	}

	@Override
	public int getCmdId() {
		// Reads and writes the same CmdID field as getCmdID and setCmdID.
		return this.CmdID;
	}

	@Override
	public void setCmdId(int cmdId) {
		this.CmdID = cmdId;
	}

}
