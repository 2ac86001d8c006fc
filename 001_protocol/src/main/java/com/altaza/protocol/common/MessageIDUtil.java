/*
 * Builds 20-character message ids from ten digits of local time in MMddHHmmss form, a
 * five-character gateway part and a five-digit random sequence. formatDate renders the time and
 * returns "No Data" for a null date.
 */
package com.altaza.protocol.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MessageIDUtil {
	/**
	 * Shared by every call and seeded once when the class is initialised, so all ids in one run
	 * draw from a single random stream.
	 */
	static Random rnd = new Random(System.currentTimeMillis());
	/**
	 * Builds a message id from the current time, the client id padded or cut to five
	 * characters and a random five-digit sequence number.
	 */
	public static String getMessageID(String clientID) {
		String sequenceNo = "";
		String gatewayNo = "";
		String time = formatDate(new Date(), "MMddHHmmss");
		gatewayNo = clientID;

		// A null or empty id becomes "00000", shorter ids get leading zeros, and ids of five or
		// more characters keep their first five: "12" gives "00012" and "ABCDEFG" gives "ABCDE".
		if (gatewayNo == null || gatewayNo.length() == 0) {
			gatewayNo = "00000";
		} else if (gatewayNo.length() == 4) {
			gatewayNo = "0" + gatewayNo;
		} else if (gatewayNo.length() == 3) {
			gatewayNo = "00" + gatewayNo;
		} else if (gatewayNo.length() == 2) {
			gatewayNo = "000" + gatewayNo;
		} else if (gatewayNo.length() == 1) {
			gatewayNo = "0000" + gatewayNo;
		} else {
			gatewayNo = gatewayNo.substring(0, 5);
		}

		// nextInt(65535) yields 0 to 65534, at most five digits; 42 is padded below to "00042".
		sequenceNo = String.valueOf(Math.abs(rnd.nextInt(65535)));

		if (sequenceNo.length() == 4) {
			sequenceNo = "0" + sequenceNo;
		} else if (sequenceNo.length() == 3) {
			sequenceNo = "00" + sequenceNo;
		} else if (sequenceNo.length() == 2) {
			sequenceNo = "000" + sequenceNo;
		} else if (sequenceNo.length() == 1) {
			sequenceNo = "0000" + sequenceNo;
		} else if (sequenceNo == null || sequenceNo.length() == 0) {
			sequenceNo = "00000";
		} else {
			sequenceNo = sequenceNo.substring(0, 5);
		}
		
		StringBuffer sb = new StringBuffer();
		return sb.append(time).append(gatewayNo).append(sequenceNo).toString();
	}

	public static String formatDate(Date date, String formatter) {
		String dateStr = "";
		if ((date == null) || (date.toString().equals(""))) {
			dateStr = "No Data";
		} else {
			// A new formatter is built per call because SimpleDateFormat keeps mutable state and
			// must not be shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat(formatter);
			dateStr = sdf.format(date).toString();
		}
		return dateStr;
	}

	public static void main(String[] args){
		System.out.println( formatDate(new Date(), "MMddHHmmss") ) ;
	}
}
