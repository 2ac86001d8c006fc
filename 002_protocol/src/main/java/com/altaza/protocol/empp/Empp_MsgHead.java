/*
 * Models the fixed 12-byte message header: total length, command id and sequence number, each a
 * 4-byte int, read from and written to a ByteBuffer in that order. readPackage and writePackage
 * expect the buffer positioned at the header start. Static helpers copy fixed-width, zero-padded
 * single-byte character fields between strings, byte arrays and buffers, and render bytes as hex.
 */
package com.altaza.protocol.empp;

import com.altaza.protocol.IDataPackage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;

public class Empp_MsgHead implements IDataPackage {
	public static final int HeaderLength = 12;
	/**
	 * Defaults to HeaderLength, so a header built with only a command id describes a 12-byte
	 * message with no body.
	 */
	private int TotalLen = HeaderLength;
	private int CmdID;
	private int SeqNum;

	public static final int EMPP_CONNECT = 0x00000001;
	/**
	 * Each response id is its request id with the high bit set, e.g. 0x00000001 becomes
	 * 0x80000001.
	 */
	public static final int EMPP_CONNECT_RESP = 0x80000001;
	public static final int EMPP_TERMINATE = 0x00000002;
	public static final int EMPP_TERMINATE_RESP = 0x80000002;
	public static final int EMPP_SUBMIT = 0x00000004;
	public static final int EMPP_SUBMIT_RESP = 0x80000004;
	public static final int EMPP_DELIVER = 0x00000005;
	public static final int EMPP_DELIVER_RESP = 0x80000005;
	public static final int EMPP_ACTIVE_TEST = 0x00000008;
	public static final int EMPP_ACTIVE_TEST_RESP = 0x80000008;
	public static final int EMPP_INTRINTSEARCHMSG_RESP= 0x80000010; 
	public static final int EMPP_INTRINTSEARCHMSG= 0x00000010;
	public static final int EMPP_SYNCADDRBOOK= 0x00000011;
	public static final int EMPP_SYNCADDRBOOK_RESP= 0x80000011;
	public static final int EMPP_CHANGEPASS= 0x00000012;
	public static final int EMPP_CHANGEPASS_RESP= 0x80000012;
	public static final int EMPP_QUESTION= 0x00000013;
	public static final int EMPP_QUESTION_RESP= 0x80000013;
	public static final int EMPP_ANSWER= 0x00000014;
	public static final int EMPP_ANSWER_RESP= 0x80000014;
	public static final int EMPP_REQNOTICE= 0x00000015;
	public static final int EMPP_REQNOTICE_RESP= 0x80000015;
	public static final int EMPP_SUBMIT2= 0x00000016;
	public static final int EMPP_UNAUTHORIZATION= 0x80000017;
	public static final int EMPP_INTRINTMSGSTATE= 0x00000018;
	public static final int EMPP_INTRINTMSGSTATE_RESP= 0x80000018;
	public static final int maxLen = 3553;
	/**
	 * The smallest legal total length is a bare header.
	 */
	public static final int minLen = HeaderLength;

	@Override
	public int getHeaderLength() {
		return HeaderLength;
	}

	@Override
	public int getPackageLength() {
		// Reports the fixed 12 bytes of the header itself, not TotalLen.
		return HeaderLength;
	}

	public Empp_MsgHead(int CmdID) {
		this.CmdID = CmdID;
	}

	public Empp_MsgHead(int TotalLen, int CmdID) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
	}

	public Empp_MsgHead(int TotalLen, int CmdID, int SeqNum) {
		this.TotalLen = TotalLen;
		this.CmdID = CmdID;
		this.SeqNum = SeqNum;
	}

	/**
	 * Reads three ints in the buffer's byte order and always returns 0; a buffer with fewer than
	 * 12 bytes remaining throws BufferUnderflowException.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		setTotalLen(inBuf.getInt());
		setCmdId(inBuf.getInt());
		setSeqNum(inBuf.getInt());
		return 0;
	}

	/**
	 * Writes the same three fields in the same order as readPackage reads them, so the two
	 * round-trip; it throws BufferOverflowException with under 12 bytes of space.
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		outBuf.putInt(getTotalLen());
		outBuf.putInt(getCmdId());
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

	public int getCmdId() {
		return CmdID;
	}

	public void setCmdId(int CmdID) {
		this.CmdID = CmdID;
	}

	public String toString() {

		StringBuffer sf = new StringBuffer();
		// The command id is printed in hex and the others in decimal, e.g. "[Head =
		// 80000001,12,7]".
		sf.append("[Head = ").append(Integer.toHexString(CmdID)).append(",");
		sf.append(TotalLen).append(",");
		sf.append(SeqNum).append("]");

		return sf.toString();
	}
	
	/**
	 * Consumes 10 bytes but reads only the first 8 as an unsigned big-endian number, e.g. seven
	 * zero bytes then 01 give "1".
	 */
	public static String getEmppMsgId(ByteBuffer buf){
		byte[] temp =new byte[10];
		buf.get(temp);
		byte[] msgid = new byte[8];
		System.arraycopy(temp,0,msgid,0,msgid.length);
		return new BigInteger(1,msgid).toString();
	}
	/**
	 * Writes exactly len bytes, keeping only the low byte of each char and zero-padding short
	 * strings; e.g. "ab" with len 4 gives 61 62 00 00. When fewer than len bytes remain, nothing
	 * is written.
	 */
	protected static void str2bytebuffer(ByteBuffer buf, String s, int len) {
		if (buf.remaining() <= len - 1)
			return;

		if (s == null)
			s ="";
		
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
	 * Always consumes len bytes but keeps only those before the first zero; returns null without
	 * consuming if fewer than len remain.
	 */
	protected static String bytebuffer2str(ByteBuffer buf, int len) {

		if (buf.remaining() <= len - 1)
			return null;

		byte temp;
		String r = new String();
		boolean flag = true;
		for (int i = 0; i < len; i++) {
			if ((temp = buf.get()) == 0 || !flag)
				flag = false;
			else
				r += (char) temp;
		}
		return r;
	}

	/**
	 * Returns null without consuming when fewer than len bytes remain.
	 */
	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		if (buf.remaining() <= len - 1)
			return null;
		byte[] temp = new byte[len];

		for (int i = 0; i < len; i++) {
			temp[i] = buf.get();
		}

		return temp;
	}

	/**
	 * The same padding and truncation as str2bytebuffer, written at start in the array; s must not
	 * be null here because there is no empty-string substitution.
	 */
	public static void str2byte(byte[] ba, String s, int start, int len) {
		if (ba.length <= start + len - 1){
			return;
		}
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
	 * Stops at the first zero byte or after len bytes, whichever comes first.
	 */
	public static String byte2str(byte[] ba, int start, int len) {
		if (ba.length <= start + len - 1)
			return null;

		String r = new String();
		for (int i = 0; i < len && ba[start + i] != 0; i++) {
			r += (char) ba[start + i];
		}
		return r;
	}

	protected static byte[] byte2byte(byte[] ba, int start, int len) {
		if (ba.length <= start + len - 1)
			return null;
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++) {
			temp[i] = ba[start + i];
		}
		return temp;
	}

	/**
	 * Emits two lowercase hex digits per byte; any read exception is ignored, and the digits built
	 * so far are returned.
	 */
	static String rhex(byte[] in) {
		DataInputStream data = new DataInputStream(new ByteArrayInputStream(in));
		String str = "";
		try {
			for (int j = 0; j < in.length; j++) {
				String tmp = Integer.toHexString(data.readUnsignedByte());
				if (tmp.length() == 1) {
					tmp = "0" + tmp;
				}
				str = str + tmp;
			}
		} catch (Exception ex) {
		}
		return str;
	}

	/**
	 * Emits two uppercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
	 */
	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;

		for (byte b : bArray) {
			sTemp = Integer.toHexString(0xff & b);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	public IDataPackage fromDataStr(String s) {
		return null;
	}

	public String toDataString() {
		return null;
	}
}
