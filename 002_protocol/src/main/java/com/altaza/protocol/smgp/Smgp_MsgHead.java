/*
 * Defines the 12-byte header shared by SMGP packets (total length, command ID, sequence number)
 * and the static codecs that subclasses use for their bodies. A subclass calls readPackage or
 * writePackage here first, so the header sits ahead of its own fields in the buffer. Because the
 * header carries TotalLen, a subclass must set it before writing. The static helpers move
 * fixed-width, zero-padded single-byte strings between strings and ByteBuffers or byte arrays,
 * turn a 10-byte BCD message ID into decimal digits, and build timestamps from the current clock.
 */
package com.altaza.protocol.smgp;

import com.altaza.protocol.IDataPackage;
import com.techcenter.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class Smgp_MsgHead implements IDataPackage {

	private static final long serialVersionUID = -4777646502718334322L;
	/**
	 * Header size in bytes: three 4-byte ints.
	 */
	public static final int HeaderLength = 12; // === head ===
	/**
	 * Starts at the header size, so a bare header reports its own size until a subclass sets the
	 * full packet length.
	 */
	private int TotalLen = HeaderLength;// 4
	private int CmdID;
	private int SeqNum;

	/**
	 * Each response ID is its request ID with the top bit 0x80000000 set, e.g. SUBMIT 0x00000002
	 * is answered by SIBMITRESP 0x80000002.
	 */
	public static final int LOGIN = 0x00000001;
	public static final int LOGINRESP = 0x80000001;
	public static final int SUBMIT = 0x00000002;
	public static final int SIBMITRESP = 0x80000002;
	public static final int DELIVER = 0x00000003;
	public static final int DELIVERRESP = 0x80000003;
	public static final int ACTIVETEST = 0x00000004;
	public static final int ACTIVETESTRESP = 0x80000004;
	public static final int FORWARD = 0x00000005;
	public static final int FORWARDRESP = 0x80000005;

	public static final int EXIT = 0x00000006;
	public static final int EXITRESP = 0x80000006;

	public static final int maxLen = 3523;
	public static final int minLen = HeaderLength;

	@Override
	public int getHeaderLength() {
		return HeaderLength;
	}

	/**
	 * Returns the header size only; subclasses with a body override it to add their own bytes.
	 */
	@Override
	public int getPackageLength() {
		return HeaderLength;
	}

	/**
	 * 构建一个Smgp消息头
	 * 
	 * @param CmdID
	 *            命令标识
	 */
	public Smgp_MsgHead(int CmdID) {
		this.CmdID = CmdID;
	}

	public Smgp_MsgHead(int TotalLen, int CmdID) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
	}

	public Smgp_MsgHead(int TotalLen, int CmdID, int SeqNum) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
		this.SeqNum = SeqNum;
	}

	/**
	 * Reads the three ints in the order TotalLen, CmdID, SeqNum using the buffer's byte order,
	 * which advances it by 12; always returns 0.
	 */
	@Override
	public int readPackage(ByteBuffer inBuf) {
		this.TotalLen = inBuf.getInt();
		this.CmdID = inBuf.getInt();
		this.SeqNum = inBuf.getInt();
		return 0;
	}

	/**
	 * Same decode from a byte array at fixed offsets 0, 4 and 8, so the array must hold at least
	 * 12 bytes.
	 */
	public int readPackage(byte[] inBuf) {
		this.TotalLen = ByteUtils.getInt(inBuf, 0);
		this.CmdID = ByteUtils.getInt(inBuf, 4);
		this.SeqNum = ByteUtils.getInt(inBuf, 8);
		return 0;
	}

	/**
	 * Writes in the order readPackage expects; TotalLen goes out as stored, so callers set it to
	 * the full packet size beforehand.
	 */
	@Override
	public int writePackage(ByteBuffer outBuf) {
		outBuf.putInt(this.TotalLen);
		outBuf.putInt(this.CmdID);
		outBuf.putInt(this.SeqNum);
		return 0;
	}

	@Override
	public int getSeqNum() {
		return SeqNum;
	}

	public void setSeqNum(int seqNum) {
		SeqNum = seqNum;
	}

	public int getTotalLen() {
		return TotalLen;
	}

	public void setTotalLen(int totalLen) {
		TotalLen = totalLen;
	}

	public int getCmdID() {
		return CmdID;
	}

	public void setCmdID(int cmdID) {
		CmdID = cmdID;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		// The command ID is printed in hex, e.g. SUBMIT shows as 2 and SIBMITRESP as 80000002.
		sf.append("[Head = ").append((Integer.toHexString(this.CmdID))).append(",");
		sf.append(this.TotalLen).append(",");
		sf.append(this.SeqNum).append("]");
		return sf.toString();
	}
	/**
	 * 解析SMGP短消息ID(10字节BCD)到20位字符串
	 * @param buf
	 * @return
	 */
	public static String getSmgpMsgId(ByteBuffer buf) {
		// Reads 10 bytes from the buffer's position: 3 for the gateway part, 4 for the time part
		// and 3 for the sequence part, with each byte giving two digits, high nibble first. The >>
		// 4 & 15 mask strips sign extension, so byte 0x92 yields "9" then "2". A nibble of 10 to
		// 15 appends two characters, so only true BCD input yields exactly 20 digits.
		String gatewayNo = "";
		String timeNo = "";
		String sequenceNo = "";
		int s = 0;
		// Gateway
		// ID============================================================================
		s |= ((((int) buf.get()) >> 4) & 15);
		gatewayNo += String.valueOf(s);
		// Steps back one byte so the next get() rereads the same byte for its low nibble; that
		// second get() then moves past it.
		buf.position(buf.position() - 1);
		s = 0;

		s |= (((int) buf.get()) & 15);
		gatewayNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		gatewayNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		gatewayNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		gatewayNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		gatewayNo += String.valueOf(s);
		// 时间
		// ===========================================================================
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		timeNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;

		s |= (((int) buf.get()) & 15);
		timeNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		timeNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		timeNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		timeNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		timeNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		timeNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		timeNo += String.valueOf(s);
		// 序列号
		// ===========================================================================

		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		sequenceNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;

		s |= (((int) buf.get()) & 15);
		sequenceNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		sequenceNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		sequenceNo += String.valueOf(s);
		s = 0;
		s |= ((((int) buf.get()) >> 4) & 15);
		sequenceNo += String.valueOf(s);
		buf.position(buf.position() - 1);
		s = 0;
		s |= (((int) buf.get()) & 15);
		sequenceNo += String.valueOf(s);

		// Gateway (6 digits) + time (8) + sequence (6) gives 20 characters for BCD input.
		return gatewayNo + timeNo + sequenceNo;
	}

	/**
	 * 将一个定长字串放入ByteBuffer,字串的右边填充0x00
	 * 
	 * @param buf
	 * @param s
	 * @param len
	 *            不包括結束符的长度
	 */
	protected static void str2bytebuffer(ByteBuffer buf, String s, int len) {
		// When fewer than len bytes remain, nothing is written and the position does not move.
		if (buf.remaining() <= (len - 1))
			return;
		// A null field is written as len zero bytes.
		if (s == null)
			s = "";
		// Each char is cast to byte, keeping its low 8 bits. Shorter strings are padded, e.g.
		// "abc" with len 6 gives 61 62 63 00 00 00, and longer ones are cut to len.
		if (s.length() < len) {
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
	 * Two uppercase hex digits per byte, zero-padded, e.g. {0x0A, (byte) 0xFF} gives "0AFF"; the
	 * 0xFF mask drops sign extension.
	 */
	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * 在字串中去除定长字串中右边第一个为0的字符
	 * 
	 * @param buf
	 * @param len
	 *            不包括結束符的长度
	 * @return
	 */
	protected static String bytebuffer2str(ByteBuffer buf, int len) {
		// Needs at least len bytes remaining, otherwise returns null without moving the buffer.
		if (buf.remaining() <= (len - 1)) {
			return null;
		}
		String r = new String();
		byte temp;
		boolean flag = true;
		// Always consumes exactly len bytes so the next field starts at the right offset, while
		// flag stops collecting at the first zero byte, e.g. 41 42 00 43 gives "AB".
		for (int i = 0; i < len; i++) {
			if (((temp = buf.get()) != 0) && flag) {
				r += (char) temp;
			} else {
				flag = false;
			}
		}
		return r;
	}

	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		// Returns null when fewer than len bytes remain; len 0 gives an empty array.
		if (buf.remaining() <= (len - 1))
			return null;
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = buf.get();
		}
		return temp;
	}

	/**
	 * 将一个定长字串放入byte数组，字串的右边填充0x00
	 * 
	 * @param ba
	 * @param s
	 * @param start
	 *            字串要放入byte数组中的起始点
	 * @param len
	 *            不包括結束符的长度
	 */
	public static void str2byte(byte[] ba, String s, int start, int len) {
		// Requires start + len <= ba.length, otherwise the array is left untouched; padding and
		// truncation work as in str2bytebuffer.
		if (ba.length <= (start + len - 1))
			return;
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
	 * 在字串中去除定长字串中右边第一个为0的字符
	 * 
	 * @param ba
	 * @param start
	 *            从byte数组中把字串取出的起始点
	 * @param len
	 *            不包括結束符的长度
	 * @return
	 */
	public static String byte2str(byte[] ba, int start, int len) {
		// Returns null when start..start+len-1 runs past the array's end; otherwise reading stops
		// at the first zero byte.
		if (ba.length <= (start + len - 1))
			return null;
		String r = new String();
		for (int i = 0; i < len; i++) {
			if (ba[start + i] == 0)
				break;
			r += (char) ba[start + i];
		}
		return r;
	}

	protected static byte[] byte2byte(byte[] ba, int start, int len) {
		// Copies ba[start..start+len-1], or returns null when that range passes the end of the
		// array.
		if (ba.length <= (start + len - 1))
			return null;

		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = ba[start + i];
		}
		return temp;
	}

	/**
	 * 日期
	 * 
	 * @param field
	 *            1 年, 2 月, 3 日, 4 时, 5 分, 6 秒, 7 毫秒, 其他按小时处理
	 * @param amount
	 *            正数表示增加 负数表示减少
	 * @return yyMMddHHmmss + 两位毫秒 + "00+"
	 */
	public synchronized static String getTime(int field, int amount) {
		// Shifts the current time by amount in the chosen unit, then formats it as 17 characters:
		// two digits each for year, month, day, hour, minute, second and millisecond, followed by
		// "00" and "+".
		StringBuffer cTime = new StringBuffer(10);
		Calendar time = Calendar.getInstance();
		if (field == 1) {
			time.add(Calendar.YEAR, amount);
		} else if (field == 2) {
			time.add(Calendar.MONTH, amount);
		} else if (field == 3) {
			time.add(Calendar.DAY_OF_MONTH, amount);
		} else if (field == 4) {
			time.add(Calendar.HOUR_OF_DAY, amount);
		} else if (field == 5) {
			time.add(Calendar.MINUTE, amount);
		} else if (field == 6) {
			time.add(Calendar.SECOND, amount);
		} else if (field == 7) {
			time.add(Calendar.MILLISECOND, amount);
		} else {
			// Any other field code falls back to hours, the same as field 4.
			time.add(Calendar.HOUR_OF_DAY, amount);
		}
		int miltime = time.get(Calendar.MILLISECOND);
		int second = time.get(Calendar.SECOND);
		int minute = time.get(Calendar.MINUTE);
		int hour = time.get(Calendar.HOUR_OF_DAY);
		int day = time.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from 0, hence the +1.
		int month = time.get(Calendar.MONTH) + 1;
		int year = time.get(Calendar.YEAR);

		// Cuts the year to its offset within the century; getFormatTime then zero-pads it to two
		// digits.
		if (year >= 2000)
			year -= 2000;
		else
			year -= 1900;
		cTime.append(getFormatTime(year, 2));
		cTime.append(getFormatTime(month, 2));
		cTime.append(getFormatTime(day, 2));
		cTime.append(getFormatTime(hour, 2));
		cTime.append(getFormatTime(minute, 2));
		cTime.append(getFormatTime(second, 2));
		// Milliseconds can have three digits and getFormatTime keeps only the last two, e.g. 345
		// becomes "45" and 7 becomes "07".
		cTime.append(getFormatTime(miltime, 2));
		cTime.append("00");// 时区
		cTime.append("+");
		return cTime.toString();
	}

	/**
	 * 补足format位，超长时取末尾format位
	 * 
	 * @param time
	 * @param format
	 * @return
	 */
	private synchronized static String getFormatTime(int time, int format) {
		// Left-pads with zeros up to format digits, or keeps only the last format digits when the
		// number is longer, e.g. (5, 2) gives "05" and (123, 2) gives "23".
		StringBuffer numm = new StringBuffer();
		int length = String.valueOf(time).length();
		if (format < length) {
			return String.valueOf(time).substring(length - format);
		} else {
			for (int i = 0; i < format - length; i++) {
				numm.append("0");
			}
			numm.append(time);
			return numm.toString().trim();
		}
	}

	/**
	 * Builds MMddHHmmss from the current local time, 10 characters with each part zero-padded to
	 * two digits.
	 */
	public static String getSysDate() {
		GregorianCalendar cal = new GregorianCalendar();
		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		// cal.MONTH is the static Calendar constant reached through the instance; months count
		// from 0, hence the +1.
		month = String.valueOf(cal.get(cal.MONTH) + 1);
		day = String.valueOf(cal.get(cal.DAY_OF_MONTH));
		hour = String.valueOf(cal.get(cal.HOUR_OF_DAY));
		minute = String.valueOf(cal.get(cal.MINUTE));
		second = String.valueOf(cal.get(cal.SECOND));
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
		return month + day + hour + minute + second;
	}

	/**
	 * No text form is supported at this level; always returns null.
	 */
	@Override
	public IDataPackage fromDataStr(String s) {
		return null;
	}

	/**
	 * Reads the same field as getCmdID; this pair fulfils the IDataPackage interface.
	 */
	@Override
	public int getCmdId() {
		return this.CmdID;
	}

	@Override
	public void setCmdId(int commandId) {
		this.CmdID = commandId;

	}

	@Override
	public String toDataString() {
		return null;
	}

}
