/*
 * Builds and parses the EMPP connect request: the head, then a 21-byte account id, a 16-byte MD5
 * authenticator, a version byte and a 4-byte timestamp. On sending, writePackage calls MD5(),
 * which stamps a fresh MMddHHmmss timestamp and hashes it with the account id and password. The
 * timestamp written after it is therefore the same one that went into the hash. On receiving,
 * readPackage keeps the account id, version and timestamp but steps over the authenticator.
 */
package com.altaza.protocol.empp;

import com.techcenter.util.MD5;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Empp_Connect extends Empp_MsgHead {

	private String accountId;

	private String authenticatorSource;

	private int version;

	private String timetamp;
	/**
	 * 54 = 12-byte head + 21 account id + 16 authenticator + 1 version + 4 timestamp.
	 */
	private static int PackageLength = 54;
	@Override
	public int getPackageLength() {

		return PackageLength;
	}

	public Empp_Connect() {
		super(PackageLength, EMPP_CONNECT);

	}

	public Empp_Connect(int SeqNum) {
		super(PackageLength, EMPP_CONNECT, SeqNum);
	}

	/**
	 * Starts empty, so hashing still works when no password is set; the password goes into the
	 * digest, never onto the wire.
	 */
	private String password = "";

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
		accountId = bytebuffer2str(inBuf, 21);
		// The 16 authenticator bytes are skipped, not stored, so authenticatorSource keeps
		// whatever a caller set.
		inBuf.position(inBuf.position() + 16);
		version = inBuf.get();
		// Padded back to ten digits: 102030405 on the wire becomes "0102030405".
		timetamp = String.format("%010d", inBuf.getInt());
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
		str2bytebuffer(outBuf, getAccountId(), 21);
		// Must run before the timestamp is written: MD5() overwrites timetamp with the current
		// time, and the next lines send that new value.
		outBuf.put(this.MD5());
		outBuf.put((byte) version);
		// An MMddHHmmss value fits in an int: the largest, "1231235959", is below 2147483647.
		outBuf.putInt(Integer.parseInt(timetamp));
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());

		sf.append("[SpID = ").append(accountId).append("]");

		sf.append("[Ver = ").append(version).append("]");

		sf.append("[Key = ").append("******").append("]");

		sf.append("[timetamp = ").append(timetamp).append("]");

		sf.append(">>>>");

		return sf.toString();
	}

	/**
	 * Builds the same input as MD5() in one array: accountId through str2byte into bytes 0-20,
	 * zeros in 21-29, the password from 30, then 10 timestamp bytes. A 6-character password gives
	 * a 46-byte array. It uses the current timetamp and does not refresh it.
	 */
	public byte[] md5() {
		byte[] srcMsg = null;
		srcMsg = new byte[40 + password.length()];
		str2byte(srcMsg, accountId, 0, 21);
		for (int i = 0; i < 9; i++) {
			srcMsg[21 + i] = 0;
		}
		str2byte(srcMsg, password, 30, password.length());
		str2byte(srcMsg, timetamp, 30 + password.length(), 10);

		MD5 md5 = new MD5();
		byte k[] = md5.getMD5ofBytes(srcMsg, 40 + password.length());
		return k;
	}

	/**
	 * Returns null only when the platform has no MD5 digest.
	 */
	public byte[] MD5() {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
        // The current local time replaces any timestamp set earlier or read from the wire.
        timetamp = dateFormat.format(calendar.getTime());

		md.update(accountId.getBytes());
		// Nine zero bytes separate the account id from the password in the hashed input.
		md.update(new byte[9]);
		md.update(password.getBytes());
		md.update(timetamp.getBytes());

		return md.digest();
	}

	public String getAuthenticatorSource() {
		return authenticatorSource;
	}

	public void setAuthenticatorSource(String authenticatorSource) {
		this.authenticatorSource = authenticatorSource;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 如果时间未满两位数前面补0
	 * @return
	 */
	public static String getSysDate(){
		// Builds MMddHHmmss by hand, padding each part to two digits: March 5 at 09:07:03 gives
		// "0305090703".
		GregorianCalendar cal = new GregorianCalendar();
		String Month = "";
		String Day = "";
		String Hour = "";
		String Minute = "";
		String Seconds = "";
		Month = String.valueOf(cal.get(Calendar.MONTH) +1) ;
		Day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		Hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		Minute = String.valueOf(cal.get(Calendar.MINUTE));
		Seconds= String.valueOf(cal.get(Calendar.SECOND));
		if (Month.length() < 2){
			Month = "0" + Month;
		}
		if (Day.length() < 2){
			Day = "0" + Day;
		}
		if (Hour.length() < 2){
			Hour = "0" + Hour;
		}
		if (Minute.length() < 2){
			Minute = "0" + Minute;
		}
		if (Seconds.length() < 2){
			Seconds = "0" + Seconds;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(Month)
				.append(Day)
				.append(Hour)
				.append(Minute)
                .append(Seconds);
		return sb.toString();
	}
}
