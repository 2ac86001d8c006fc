/*
 * Base class for the message classes in this package. It holds the 20-byte header of total length,
 * command id and three sequence numbers, and its readPackage and writePackage move those five ints
 * in that order. Subclasses call the super methods first and then handle their own body, using the
 * static helpers here to turn strings into fixed-width, zero-padded byte fields and back. Each
 * reply code is its request code with the top bit set, for example BIND 0x1 and BINDRESP
 * 0x80000001; formatCmd and msgType turn codes into names.
 */
package com.altaza.protocol.sgip;

import com.altaza.protocol.IDataPackage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * <p>短信消息头</p>
 *
 */

public abstract class Sgip_MsgHead extends Sgip_Seq implements IDataPackage {
	private static final long serialVersionUID = 4439984484474286092L;

	public static final int HeaderLength = 20;

	/**
	 * Stays at HeaderLength unless a subclass constructor passes its own size or setTotalLen or
	 * readPackage replaces it.
	 */
	private int TotalLen = HeaderLength;
	private int CmdID;
    private int SeqNum1;
    private int SeqNum2;
    private int SeqNum3;

    /**
     * 类型
     */
	public static final int BIND = 0x1; // Bind传送
	public static final int BINDRESP = 0x80000001; // BindResp响应
	public static final int UNBIND = 0x2; // Unbind传送
	public static final int UNBINDRESP = 0x80000002; // UnbindResp响应
	public static final int SIBMIT = 0x3; // 短信发送
	public static final int SIBMITRESP = 0x80000003; // 短信发送响应
	public static final int DELIVER = 0x4; // 短信上传
	public static final int DELIVERRESP = 0x80000004; // 短信上传响应
	public static final int REPORT = 0x5; // 状态报告
	public static final int REPORTRESP = 0x80000005; // 状态报告响应
    public static final int TRACE = 0x1000;
	public static final int TRACERESP = 0x80001000;

    public static final int maxLen = 2403;//最大长度
	public static final int minLen = HeaderLength;//最小长度


    public int getHeaderLength() {
        return HeaderLength;
    }
    public int getPackageLength() {
        return HeaderLength;
    }
    public Sgip_MsgHead(int CmdID) {
        this.CmdID = CmdID;
    }

    public Sgip_MsgHead(int TotalLen, int CmdID) {
        this.TotalLen = TotalLen;
        this.CmdID = CmdID;
    }

    public int readPackage(ByteBuffer inBuf) throws Exception {
        // Reads five ints in the buffer's byte order, so the buffer must sit at the start of a
        // message with at least 20 bytes left.
        TotalLen = inBuf.getInt();
        CmdID = inBuf.getInt();
        SeqNum1 = inBuf.getInt();
        SeqNum2 = inBuf.getInt();
        SeqNum3 = inBuf.getInt();

        return 0;
    }

    public int writePackage(ByteBuffer outBuf) throws Exception {
        outBuf.putInt(TotalLen);
        outBuf.putInt(CmdID);
        outBuf.putInt(SeqNum1);
        outBuf.putInt(SeqNum2);
        outBuf.putInt(SeqNum3);
         return 0;
    }

    public static Charset charset = Charset.defaultCharset();

    public int getSeqNum1() {
        return SeqNum1;
    }

    public void setSeqNum1(int SeqNum1) {
        this.SeqNum1 = SeqNum1;
    }

    public int getSeqNum2() {
        return SeqNum2;
    }


    public String getSeqNum2Str() {
        String strSeqNum2 = String.valueOf(SeqNum2);
        // Pads a nine-digit value to ten digits; for example, 123456789 becomes "0123456789". Any
        // other length is returned unchanged.
        if (strSeqNum2.length() == 9) {
            return "0" + strSeqNum2;
        }
        return strSeqNum2;
    }

    public void setSeqNum2(int SeqNum2) {
        this.SeqNum2 = SeqNum2;
    }

    public int getSeqNum3() {
        return SeqNum3;
    }

    public void setSeqNum3(int SeqNum3) {
        this.SeqNum3 = SeqNum3;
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

    /**
	 * 转换为易读的字符串
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append("[Head ").append(formatCmd(CmdID))
				.append(" ,");
		sf.append("TotalLen = ").append(TotalLen).append(",");
		sf.append("SeqNum1 = ").append(SeqNum1).append(",");
        sf.append("SeqNum2 = ").append(SeqNum2).append(",");
        sf.append("SeqNum3 = ").append(SeqNum3).append("]");
		return sf.toString();
	}

	/**
	 * Covers the ten bind, unbind, submit, deliver and report codes; any other code, TRACE
	 * included, prints as ERROR followed by the decimal value.
	 */
	private String formatCmd(int cmd) {
		if (cmd == Sgip_MsgHead.DELIVER) {
			return "= DELIVER";
		} else if (cmd == Sgip_MsgHead.DELIVERRESP) {
			return "= DELIVERRES";
		} else if (cmd == Sgip_MsgHead.SIBMIT) {
			return "= SUBMIT";
		} else if (cmd == Sgip_MsgHead.SIBMITRESP) {
			return "= SUBMITRESP";
		} else if (cmd == Sgip_MsgHead.REPORT) {
			return "= REPORT";
		} else if (cmd == Sgip_MsgHead.REPORTRESP) {
			return "= REPORTRESP";
		} else if (cmd == Sgip_MsgHead.BIND) {
			return "= BIND";
		} else if (cmd == Sgip_MsgHead.BINDRESP) {
			return "= BINDRESP";
		} else if (cmd == Sgip_MsgHead.UNBIND) {
			return "= UNBIND";
		} else if (cmd == Sgip_MsgHead.UNBINDRESP) {
			return "= UNBINDRESP";
		} else {
			return "ERROR" + cmd;
		}

	}

	/**
	 * 由byte获取十六进制字符Msgid
	 */
	public static String smgpGetMsgID(byte[] in) {
		// Renders each byte as two lowercase hex digits; for example, {0x0A, 0xFF} gives "0aff". A
		// read error ends the loop and returns the digits built so far.
		DataInputStream data = new DataInputStream(
				new ByteArrayInputStream(in));
		String tmp;
		String str = "";
		try {

			for (int j = 0; j < in.length; j++) {
				tmp = Integer.toHexString(data.readUnsignedByte());
				if (tmp.length() == 1)
					tmp = "0" + tmp;
				str += tmp;
			}

		} catch (Exception ex) {

		}
		return str;
	}

    /**
	 * 将字符串存入缓存区 字符长度不足,则补0. 字符大于长度,则截取字符
	 */

    protected static void str2bytebuffer(ByteBuffer buf, String s, int len) {
        // Writes nothing when fewer than len bytes remain; otherwise exactly len bytes go out.
        // Null counts as empty, short strings are padded with zeros and long ones are cut; for
        // example, "abc" with len 5 gives 61 62 63 00 00. Each char keeps only its low 8 bits.
        if (buf.remaining() <= len - 1)
            return;


        if (s == null)
            s = "";

        if (s.length() < len) {
            for (int i = 0; i < s.length(); i++)
                buf.put((byte) s.charAt(i));
            for (int i = s.length(); i < len; i++)
                buf.put((byte) 0x00);
        } else {
            for (int i = 0; i < len; i++)
                buf.put((byte) s.charAt(i));
        }
    }

	protected static String bytebuffer2str(ByteBuffer buf, int len) {
		// Returns null and consumes nothing when the field does not fit. Otherwise it always
		// consumes all len bytes, which keeps the position on the next field, but it keeps only
		// the characters before the first zero byte; for example, 61 62 00 63 reads as "ab".
		if (buf.remaining() <= len - 1)// 由于包过短,没有该字段
			return null;
		String r = new String();
		byte temp;
		boolean flag = true;
		for (int i = 0; i < len; i++) {

			if ((temp = buf.get()) != 0) {
				if (flag)
					r = r + (char) temp;
			} else
				flag = false;
		}
		return r;
	}

	protected static byte[] bytebuffer2byte(ByteBuffer buf, int len) {
		// Returns null without consuming anything when len is negative or exceeds the bytes left.
		if (len < 0 || buf.remaining() < len)
			return null;
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++)
			temp[i] = buf.get();
		return temp;
	}

	public static void str2byte(byte[] ba, String s, int start, int len) {
		// Writes nothing unless start + len fits in ba, then pads or cuts the same way
		// str2bytebuffer does.
		if (ba.length <= start + len - 1)
			return;
		if (s.length() < len) {
			for (int i = 0; i < s.length(); i++)
				ba[start + i] = (byte) s.charAt(i);
			for (int i = s.length(); i < len; i++)
				ba[start + i] = 0x00;
		} else {
			for (int i = 0; i < len; i++)
				ba[start + i] = (byte) s.charAt(i);
		}
	}

	public static String byte2str(byte[] ba, int start, int len) {
		if (ba.length <= start + len - 1)
			return null;
		String r = new String();
		// Stops at the first zero byte; with no buffer position to keep, it can break early.
		for (int i = 0; i < len; i++) {
			if (ba[start + i] != 0)
				r = r + (char) ba[start + i];
			else
				break;
		}
		return r;
	}

	protected static byte[] byte2byte(byte[] ba, int start, int len) {
		// Returns null when start or len is negative or the range runs past the array end.
		if (start < 0 || len < 0 || ba.length - start < len)
			return null;
		byte[] temp = new byte[len];
		for (int i = 0; i < len; i++)
			temp[i] = ba[start + i];
		return temp;
	}

	public static int str2int(String sour) {
		// Parses the text as a long and keeps the low 32 bits, so values past the int range wrap;
		// for example, "4294967295" gives -1. Text that is not a number throws
		// NumberFormatException.
		long setwo = Long.parseLong(sour);
		java.lang.Long ll = new java.lang.Long(setwo);
		return ll.intValue();
	}

	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF turns negative bytes positive, and each byte gives two uppercase
			// digits; for example, {0x0A, 0xFF} gives "0AFF".
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	public IDataPackage fromDataStr(String s) {
		return null;
	}

	/**
	 * Always 0, not any of the three header sequence numbers.
	 */
	public int getSeqNum() {
		return 0;
	}

	/**
	 * Reads the same field as getCmdID and setCmdID.
	 */
	public int getCmdId() {
		return CmdID;
	}

	public void setCmdId(int cmdId) {
		CmdID = cmdId;
	}

	public String toDataString() {
		return null;
	}

    public static String msgType(int cmd) {
        // Unlike formatCmd, this also names TRACE and TRACERESP and returns an empty string for
        // unknown codes.
        switch (cmd) {
            case BIND:
                return "BIND";
            case BINDRESP:
                return "BINDRESP";
            case UNBIND:
                return "UNBIND";
            case UNBINDRESP:
                return "UNBINDRESP";
            case SIBMIT:
                return "SIBMIT";
            case SIBMITRESP:
                return "SIBMITRESP";
            case DELIVER:
                return "DELIVER";
            case DELIVERRESP:
                return "DELIVERRESP";
            case REPORT:
                return "REPORT";
            case REPORTRESP:
                return "REPORTRESP";
            case TRACE:
                return "TRACE";
            case TRACERESP:
                return "TRACERESP";
            default:
                return "";
        }
    }
}
