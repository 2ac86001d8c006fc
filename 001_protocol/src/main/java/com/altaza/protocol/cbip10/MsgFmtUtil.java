package com.altaza.protocol.cbip10;

/**
 * 信息格式(MsgFmt)判断工具。
 */
public class MsgFmtUtil {
	/**
	 * 是否短消息。
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isSms(short msgfmt) {
		// 0x29 and 0x2A count as SMS and also as DES, so these checks are not mutually exclusive.
		if (msgfmt == 0x0f || msgfmt == 0x20 || msgfmt == 0x29
				|| msgfmt == 0x2A)
			return true;
		else
			return false;
	}
	
	/**
	 * 是否彩信。
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isMms(short msgfmt) {
		// 0x21 is also an individual MMS, per isInvidualMms.
		if (msgfmt == 0x1e || msgfmt == 0x21)
			return true;
		else
			return false;
	}
	/**
	 * 是否彩信个体
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isInvidualMms(short msgfmt) {
		if (msgfmt == 0x21)
			return true;
		else
			return false;
	}

	/**
	 * 根据短信息格式，得到彩信类型.
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static short getMmsMsgFormat(short msgfmt) {
		// Any format other than 0x21 maps to 0x1e, even one that isMms rejects.
		if (msgfmt == 0x21)
			return 0x21;
		else
			return 0x1e;
	}
	
	/**
	 * 是否wappush。
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isWappush(short msgfmt) {
		if (msgfmt == 0x1f )
			return true;
		else
			return false;
	}
	
	/**
	 * 是否DES短信。
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isDes(short msgfmt) {
		if (msgfmt == 0x29 || msgfmt == 0x2a)
			return true;
		else
			return false;
	}
}
