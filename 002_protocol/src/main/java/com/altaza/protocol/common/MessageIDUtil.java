package com.altaza.protocol.common;

import com.techcenter.util.DateTimeUtil;

import java.util.Date;
import java.util.Random;

/**
 * Builds a 20-character id: a 10-character time, a 5-character client id and a 5-digit random
 * sequence.
 */
public class MessageIDUtil {


	static Random rnd = new Random(System.currentTimeMillis());

	/**
	 * 生成长度为20个字节的编号
	 *
	 * @param clientID
	 * @return
	 */
	public static String getMessageID(String clientID) {
		String sequenceNo = "";
		String gatewayNo = "";
		// "hh" is the 12-hour field, so the same id can come up at 01:00 and 13:00.
		String time = DateTimeUtil.formatDate(new Date(), "MMddhhmmss");
		gatewayNo = clientID;
		// Pads to 5 characters on the left, and longer ids keep their first 5. For example, "12"
		// becomes "00012" and "1234567" becomes "12345".
		if (gatewayNo.length() == 4) {
			gatewayNo = "0"+ gatewayNo;
		} else if (gatewayNo.length() == 3) {
			gatewayNo = "00"+ gatewayNo;
		} else if (gatewayNo.length() == 2) {
			gatewayNo = "000"+ gatewayNo;
		} else if (gatewayNo.length() == 1) {
			gatewayNo = "0000"+ gatewayNo;
		} else if (gatewayNo == null || gatewayNo.length() == 0) {
			gatewayNo = "00000";
		} else {
			gatewayNo = gatewayNo.substring(0, 5);
		}
		// nextInt(65535) gives 0..65534, at most 5 digits, so the padding below never truncates.
		// For example, 42 becomes "00042".
		sequenceNo = String.valueOf(Math.abs(rnd.nextInt(65535)));
		if (sequenceNo.length() == 4) {
			sequenceNo = "0"+ sequenceNo;
		} else if (sequenceNo.length() == 3) {
			sequenceNo = "00"+ sequenceNo;
		} else if (sequenceNo.length() == 2) {
			sequenceNo = "000"+ sequenceNo;
		} else if (sequenceNo.length() == 1) {
			sequenceNo = "0000"+ sequenceNo;
		} else if (sequenceNo == null || sequenceNo.length() == 0) {
			sequenceNo = "00000";
		} else {
			sequenceNo = sequenceNo.substring(0, 5);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(time).append(gatewayNo).append(sequenceNo);
		return sb.toString();
	}

	public static void main(String args[]) {
		System.out.println(DateTimeUtil.formatDate(new java.util.Date(), "MMddhhmmss"));
	}
}
