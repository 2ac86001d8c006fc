package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.ProtocolConstants;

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
		// The DES formats count as SMS and also as DES, so these checks are not mutually exclusive.
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_GBK || msgfmt == ProtocolConstants.MESSAGEFORMAT_LONGSMS
				|| msgfmt == ProtocolConstants.MESSAGEFORMAT_DES_SMS
				|| msgfmt == ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS)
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
		// MESSAGEFORMAT_INDIVIDUAL is also an individual MMS, per isInvidualMms.
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_MMS || msgfmt == ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL)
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
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL)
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
		// Any format other than MESSAGEFORMAT_INDIVIDUAL maps to MESSAGEFORMAT_MMS, even one that isMms
		// rejects.
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL)
			return ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL;
		else
			return ProtocolConstants.MESSAGEFORMAT_MMS;
	}
	
	/**
	 * 是否wappush。
	 * 
	 * @param msgfmt
	 *            short 无符号
	 * @return
	 */
	public static boolean isWappush(short msgfmt) {
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_WAPPUSH )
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
		if (msgfmt == ProtocolConstants.MESSAGEFORMAT_DES_SMS || msgfmt == ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS)
			return true;
		else
			return false;
	}
}
