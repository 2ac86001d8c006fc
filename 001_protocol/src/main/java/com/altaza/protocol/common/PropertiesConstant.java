/*
 * Holds message, resource and group size limits as mutable static fields, plus the error texts for
 * exceeding them.
 */
package com.altaza.protocol.common;

public class PropertiesConstant {
	/**最大短信息长度**/
	public static int SmsMessageLength=1000;
	/**最大彩信模板信息长度**/
	public static int MmsMessageLength=6000;
	/**彩信资源最大限制**/
	public static int MMSResoureceSize=409600;
	/**单次发送允许的最大手机号码数量**/
	public static int MaxGroupSize=200;
	
	/**
	 * Each error text ends with a colon, so a value can follow it.
	 */
	public static final String ErrorSmsMessageLength="消息长度超过最大限制:";
	public static final String ErrorMMsMessageLength="消息长度超过最大限制:";
	public static final String ErrorMMSResourceSize="彩信资源超过最大限制:";
	public static final String ErrorGroupSize="组包发送超过最大数量限制:";
}
