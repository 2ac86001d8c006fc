/*
 * Builds the CMPP login request a client writes to open a session. The caller sets the source
 * address, shared key, version and an mmddhhmmss timestamp, usually from getSysDate, before
 * calling writePackage. writePackage emits the header, then the address, then a 16-byte MD5 digest
 * from md5() over address, zero padding, key and timestamp, then the version and the timestamp as
 * an int. Address and timestamp therefore feed both the plain fields and the digest and must be
 * set before writing. Reading is not done here: readPackage consumes no bytes.
 */
package com.altaza.protocol.cmpp20;

import com.techcenter.util.MD5;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Cmpp_Connect extends Cmpp_MsgHead {

	private static final long serialVersionUID = -5500539096062439747L;
	private String source_Addr;
	private String authenticatorSource;
	private int version;
	private String timetamp;
	private String shareKey = "";
	/**
	 * Body is 6 address + 16 digest + 1 version + 4 timestamp = 27 bytes, so the whole package is
	 * 39.
	 */
	private static int PackageLength = Cmpp_MsgHead.HeaderLength + 27;

	public int getPackageLength() {
		return PackageLength;
	}

	public Cmpp_Connect() {
		super(PackageLength, CONNECT);
	}

	public Cmpp_Connect(int SeqNum) {
		super(PackageLength, CONNECT, SeqNum);
	}

	/**
	 * Reads nothing and leaves the buffer position unchanged.
	 */
	public int readPackage(ByteBuffer inBuf) {
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		str2bytebuffer(outBuf, getSource_Addr(), 6);
		outBuf.put(md5());
		outBuf.put((byte) version);
		// The timestamp is parsed as a decimal int, so it must be digits only; e.g. "0305140709"
		// is sent as 305140709, and the largest value, 1231235959, still fits an int.
		outBuf.putInt(Integer.parseInt(timetamp));
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[SpID = ").append(source_Addr).append("]");
		sf.append("[Ver = ").append(version).append("]");
		// The shared key is masked so that logging this object does not print it.
		sf.append("[Key = ").append("******").append("]");
		sf.append("[timetamp = ").append(timetamp).append("]>>>>");

		return sf.toString();
	}

	public byte[] md5() {
		// Layout: address padded to 6 bytes at 0, zeros at 6–14, key from 15, then a 10-byte
		// timestamp; a 3-byte key gives 28 bytes, all of which are hashed.
		byte[] srcMsg = new byte[9 + 16 + shareKey.length()];
		str2byte(srcMsg, source_Addr, 0, 6);
		for (int i = 0; i < 9; i++) {
			srcMsg[9 + i] = (byte) 0;
		}
		// The key is copied after the zero loop, which also writes bytes 15–17, so the key
		// overwrites those zeros rather than being cleared by them.
		str2byte(srcMsg, shareKey, 15, shareKey.length());
		str2byte(srcMsg, timetamp, 15 + shareKey.length(), 10);

		MD5 md5 = new MD5();
		return md5.getMD5ofBytes(srcMsg, 25 + shareKey.length());
	}

	public String getAuthenticatorSource() {
		return authenticatorSource;
	}

	public void setAuthenticatorSource(String authenticatorSource) {
		this.authenticatorSource = authenticatorSource;
	}

	public String getSource_Addr() {
		return source_Addr;
	}

	public void setSource_Addr(String Source_Addr) {
		this.source_Addr = Source_Addr;
	}

	public String getTimetamp() {
		return timetamp;
	}

	public void setTimetamp(String Timetamp) {
		this.timetamp = Timetamp;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int Version) {
		this.version = Version;
	}

	/**
	 * @return the shareKey
	 */
	public String getShareKey() {
		return shareKey;
	}

	/**
	 * @param shareKey
	 *            the shareKey to set
	 */
	public void setShareKey(String shareKey) {
		this.shareKey = shareKey;
	}

	/**
	 * @return mmddhhmmss
	 */
	public static String getSysDate() {
		java.util.GregorianCalendar cal = new java.util.GregorianCalendar();

		String month = "";
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		// Calendar.MONTH counts from 0, hence the +1; each field is then padded to two digits,
		// e.g. March 5, 14:07:09 gives "0305140709".
		month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		minute = String.valueOf(cal.get(Calendar.MINUTE));
		second = String.valueOf(cal.get(Calendar.SECOND));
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
		sb.append(month).append(day).append(hour).append(minute).append(second);
		return sb.toString();

	}

}
