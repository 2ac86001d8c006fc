/*
 * Formats epoch milliseconds in the default time zone, building a new formatter on each call so no
 * threads share one.
 */
package com.altaza.protocol.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timestamp {
	/**
	 * 将毫秒时间格式化为 yyyy-MM-dd HH:mm:ss
	 */
	public static String getTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
