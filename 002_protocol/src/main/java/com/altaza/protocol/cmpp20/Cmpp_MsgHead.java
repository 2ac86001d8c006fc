/*
 * Provides the 12-byte CMPP header shared by every package type, three ints in the buffer's byte
 * order: TotalLen, CmdID and SeqNum. Subclasses call readPackage and writePackage here first and
 * then handle their own body, overriding getPackageLength to add their body size. The class also
 * holds the command ID constants, where each response ID is its request ID with the top bit set,
 * and static helpers that copy fixed-width, zero-padded text fields between strings and buffers or
 * arrays. getCmppMsgId turns the packed 8-byte message identifier into a 20-digit string, and the
 * hex helpers render raw bytes.
 */
package com.altaza.protocol.cmpp20;

import com.altaza.protocol.IDataPackage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;

public abstract class Cmpp_MsgHead implements IDataPackage {

	private static final long serialVersionUID = 1L;
	// all cmpp package has a header
	public final static int HeaderLength = 12;

	public int getHeaderLength() {
		return HeaderLength;
	}

	public int getPackageLength() {
		return HeaderLength;
	}

	/**
	 * Starts at the header length, so a package built with only a command ID reports 12 until its
	 * length is set.
	 */
	private int TotalLen = HeaderLength;
	private int CmdID;
	private int SeqNum;

	public final static int CONNECT = 0x00000001;
	/**
	 * Each response is its request ID with 0x80000000 set, e.g. CONNECT 0x00000001 and CONNECTRESP
	 * 0x80000001.
	 */
	public final static int CONNECTRESP = 0x80000001;

	public final static int TERMNATE = 0x00000002;
	public final static int TERMNATERESP = 0x80000002;

	public final static int SUBMIT = 0x00000004;
	public final static int SUBMITRESP = 0x80000004;

	public final static int DELIVER = 0x00000005;
	public final static int DELIVERRESP = 0x80000005;

	public final static int ACTIVETEST = 0x00000008;
	public final static int ACTIVETESTRESP = 0x80000008;

	public final static int maxLen = 3523;
	public final static int minLen = HeaderLength;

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

	/**
	 * Reads the three header ints in the same order writePackage writes them, leaving the buffer
	 * at the start of the body.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		setTotalLen(inBuf.getInt());
		setCmdID(inBuf.getInt());
		setSeqNum(inBuf.getInt());
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		outBuf.putInt(getTotalLen());
		outBuf.putInt(getCmdID());
		outBuf.putInt(getSeqNum());
		return 0;
	}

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

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append("[Head = ").append(Integer.toHexString(CmdID)).append(",");
		sf.append(TotalLen).append(",");
		sf.append(SeqNum).append("]");
		return sf.toString();
	}

	// Decodes the 8-byte Msg_Id bit fields: month(4) day(5) hour(5)
	// minute(6) second(6) gateway(22) sequence(16)
	public static String getCmppMsgId(ByteBuffer buf) {
		String sequenceNo = "";
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		String gatewayNo = "";
		int s = 0;

		s = 0x00;
		s |= (0xf0 & buf.get());
		s = s >> 4;
		month = String.valueOf(s);

		// Fields straddle byte boundaries, so the position steps back one byte to reread the byte
		// the previous field shared; in all, the method advances the buffer by exactly 8 bytes.
		buf.position(buf.position() - 1);
		s = 0x00;
		s |= (0x0f & buf.get());
		s = s << 1;
		s |= ((0x80 & buf.get()) >> 7);
		day = String.valueOf(s);

		buf.position(buf.position() - 1);
		s = 0x00;
		s |= (0x7c & buf.get());
		s = s >> 2;
		hour = String.valueOf(s);

		buf.position(buf.position() - 1);
		s = 0x00;
		s |= (0x03 & buf.get());
		s = s << 4;
		s |= ((0xf0 & buf.get()) >> 4);
		minute = String.valueOf(s);

		buf.position(buf.position() - 1);
		s = 0x00;
		s |= (0x0f & buf.get());
		s = s << 2;
		s |= ((0xc0 & buf.get()) >> 6);
		second = String.valueOf(s);

		buf.position(buf.position() - 1);
		s = 0x00;
		s |= (0x3f & buf.get());
		s = s << 8;
		s |= (0xff & buf.get());
		s = s << 8;
		s |= (0xff & buf.get());

		gatewayNo = "0000" + String.valueOf(s);
		// Only the last five digits are kept, so a gateway number above 99999 loses its leading
		// digits; e.g. 42 becomes "00042".
		gatewayNo = gatewayNo.substring(gatewayNo.length() - 5);

		s = 0x00;
		s |= (0xff & buf.get());
		s = s << 8;
		s |= (0xff & buf.get());

		sequenceNo = "0000" + String.valueOf(s);
		// The 16-bit sequence is at most 65535 and always fits five digits.
		sequenceNo = sequenceNo.substring(sequenceNo.length() - 5);

		if (month.length() < 2) {
			month = "0" + month;
		}
		if (day.length() < 2) {
			day = "0" + day;
		}
		if (hour.length() < 2) {
			hour = "0" + hour;
		}
		if (minute.length() < 2) {
			minute = "0" + minute;
		}
		if (second.length() < 2) {
			second = "0" + second;
		}

		StringBuffer sb = new StringBuffer();
		// Gives 2+2+2+2+2+5+5 = 20 characters.
		sb.append(month).append(day).append(hour).append(minute).append(second)
				.append(gatewayNo).append(sequenceNo);

		return sb.toString();
	}

	public static String getCmppMsgId2(byte[] msg) {
		return rhex(msg);
	}

	protected static void str2bytebuffer(ByteBuffer buf, String s, int len) {
		// If fewer than len bytes remain, nothing is written and the fields that follow shift; a
		// null string is written as len zero bytes.
		if (buf.remaining() <= len - 1) {
			return;
		}
		if (s == null) {
			s = "";
		}
		if (s.length() < len) {

			for (int i = 0; i < s.length(); i++) {
				// Each char keeps only its low 8 bits; e.g. "abc" with len 6 gives 61 62 63 00 00
				// 00.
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

	protected static String bytebuffer2str(ByteBuffer buf, int len) {
		// Returns null when fewer than len bytes remain; otherwise it always consumes exactly len
		// bytes, so the next field starts in the right place.
		if (buf.remaining() <= len - 1) {
			return null;
		}
		String r = new String();
		byte temp;
		boolean flag = true;
		for (int i = 0; i < len; i++) {
			// Once a zero byte is seen the flag stays false, so the bytes after it are read and
			// skipped, not appended.
			if (!(((temp = buf.get()) == (byte) 0) || !flag)) {
				// The cast sign-extends, so bytes 0x80–0xFF become chars U+FF80–U+FFFF rather than
				// Latin-1 characters.
				r += (char) temp;
			} else {
				flag = false;
			}
		}

		return r;
	}

	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		// Returns null without advancing the buffer when fewer than len bytes remain.
		if (buf.remaining() <= len - 1) {
			return null;
		}
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = buf.get();
		}

		return temp;
	}

	public static void str2byte(byte[] ba, String s, int start, int len) {
		// Writes nothing when the range start..start+len-1 does not fit in the array; otherwise
		// the text is copied, then zero-padded or cut to len bytes.
		if (ba.length <= start + len - 1) {
			return;
		}
		if (s.length() < len) {

			for (int i = 0; i < s.length(); i++) {
				ba[start + i] = (byte) s.charAt(i);
			}
			for (int i = s.length(); i < len; i++) {
				ba[start + i] = (byte) 0;
			}
		} else {
			for (int i = 0; i < len; i++) {
				ba[start + i] = (byte) s.charAt(i);
			}
		}
	}

	public static String byte2str(byte[] ba, int start, int len) {
		// Stops at the first zero byte, so "ab" followed by zeros in a 6-byte field yields "ab".
		if (ba.length <= start + len - 1) {
			return null;
		}
		String r = new String();
		for (int i = 0; i < len; i++) {
			if (!(ba[start + i] == (byte) 0)) {
				r += (char) ba[start + i];
			} else {
				break;
			}
		}

		return r;
	}

	protected static byte[] byte2byte(byte[] ba, int start, int len) {
		if (ba.length <= start + len - 1) {
			return null;
		}
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = ba[start + i];
		}

		return temp;
	}

	/**
	 * Produces lowercase hex, two digits per byte; e.g. {0x0A, 0xFF} gives "0aff".
	 */
	static String rhex(byte[] in) {
		DataInputStream data = new DataInputStream(
				new ByteArrayInputStream(in));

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
	 * Same two digits per byte as rhex but in uppercase, e.g. "0AFF".
	 */
	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (byte value : bArray) {
			sTemp = Integer.toHexString(0xFF & value);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	@Override
	public IDataPackage fromDataStr(String s) {
		return null;
	}

	/**
	 * These accessors read and write the same CmdID field as getCmdID and setCmdID.
	 */
	@Override
	public int getCmdId() {
		return CmdID;
	}

	@Override
	public void setCmdId(int cmdId) {
		CmdID = cmdId;
	}

	@Override
	public String toDataString() {
		return null;
	}
}
