/*
 * Converts message text to and from bytes according to a msgFmt code from ProtocolConstants.
 * Encoding goes through the private str2Bytes(String, String). For most formats, decoding goes
 * straight through bytes2Str(byte[], String). For wap push and long formats, the public decoders
 * first turn the bytes into uppercase hex, and startsWith looks for a header prefix in that text,
 * strips it and decodes the rest. Failed decodes fall back to the hex string, and both public
 * decoders trim their result.
 */
package com.altaza.protocol.common;

import java.io.UnsupportedEncodingException;

public class ProtocolUtil {
	/**
	 * Digits sit at indexes 0-9, lowercase a-f at 10-15 and uppercase A-F at 26-31, so masking an
	 * index with 0xf gives the digit value for either case: 'B' is at 27, and 27 & 0xf = 11.
	 */
	private static final String HEXINDEX="0123456789abcdef          ABCDEF";
	/**
	 * 所有格式均按GBK编码
	 */
	public static byte[] str2BytesGBK(String content, byte msgFmt) {
		byte[] b=null;
		
		// Every branch, default included, encodes with GBK, so the result does not depend on
		// msgFmt.
		switch(msgFmt){
		case ProtocolConstants.MESSAGEFORMAT_UCS2 :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_GBK :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_MMS :
			b = str2Bytes(content, "GBK");
			break;
		
		case ProtocolConstants.MESSAGEFORMAT_WAPPUSH :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_LONGSMS : //长短信
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL : //个性化彩信
			b = str2Bytes(content, "GBK");
			break;
			
		case ProtocolConstants.MESSAGEFORMAT_DES_SMS : //DES加密短信
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS : //DES加密长短信
			b = str2Bytes(content, "GBK");
			break;
			
		default :
			b = str2Bytes(content, "GBK");
			break;	
		}
		return b;
	}
	
	/**
	 * UCS2、长短信和DES加密长短信按UCS2编码，其余按GBK编码
	 */
	public static byte[] str2Bytes(String content, byte msgFmt) {
		byte[] b=null;
		
		// A code with no case here, such as ASCII 0, falls to the GBK default.
		switch(msgFmt){
		case ProtocolConstants.MESSAGEFORMAT_UCS2 :
			b = str2Bytes(content, "iso-10646-ucs-2");
			break;
		case ProtocolConstants.MESSAGEFORMAT_GBK :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_MMS :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_WAPPUSH :
			b = str2Bytes(content, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_LONGSMS : //长短信
			b = str2Bytes(content, "iso-10646-ucs-2");
			break;
	    case ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL : //WEB端彩信
			b = str2Bytes(content, "GBK");
			break;
	    case ProtocolConstants.MESSAGEFORMAT_DES_SMS : //DES加密短信
			b = str2Bytes(content, "GBK");
			break;
	    case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS : //DES加密长短信
			b = str2Bytes(content, "iso-10646-ucs-2");
			break;
	    	
		default :
			b = str2Bytes(content, "GBK");
			break;	
		}
		return b;
	}
	
	/**
	 * 空内容或不支持的编码返回空数组
	 */
	private static byte[] str2Bytes(String content, String encode) {
		byte[] b = null;
		try {
			// content must be non-null, as its length is read before any encoding.
			if(content.length() == 0) {
				b = new byte[0];
			} else {
				b = content.getBytes(encode);
			}
		} catch(UnsupportedEncodingException usex) {
			b = new byte[0];
		}
		return b;
	}
	
	/**
	 * 除0x80外均按GBK解码，结果去掉首尾空白
	 */
	public static String bytes2StrGBK(byte byteArr[], byte msgFmt) {
		String str = null;
		switch(msgFmt){
		case ProtocolConstants.MESSAGEFORMAT_ASCII :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_BINARY :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_UCS2 :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_GBK :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_MMS :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_WAPPUSH :
			//WAPPUSH统一用gbk解码
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_LONGSMS :
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "GBK");
			break;
	    // (byte)0x80 is -128; this case decodes with the platform default charset, not GBK.
	    case (byte)0x80 :
			str = new String(byteArr);
			break;
	    case ProtocolConstants.MESSAGEFORMAT_DES_SMS :
			str = bytes2Str(byteArr, "GBK");
			break;
	    case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS :
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "GBK");
			break;
		default :
			str = bytes2Str(byteArr, "GBK");
			break;	
		}
		return str.trim();
	}
	
	/**
	 * 按消息格式解码，结果去掉首尾空白
	 */
	public static String bytes2Str(byte byteArr[], byte msgFmt) {
		String str=null;
		switch(msgFmt){
		case ProtocolConstants.MESSAGEFORMAT_ASCII :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_BINARY :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_UCS2 :
			str = bytes2Str(byteArr, "iso-10646-ucs-2");
			break;
		case ProtocolConstants.MESSAGEFORMAT_GBK :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_MMS :
			str = bytes2Str(byteArr, "GBK");
			break;
		case ProtocolConstants.MESSAGEFORMAT_WAPPUSH :
			//WAPPUSH短信按照UTF8进行处理
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "UTF8");
			break;
			
		case ProtocolConstants.MESSAGEFORMAT_LONGSMS : //长短信
			// A leading 050003 or 060804 header is stripped before UCS-2 decoding; content with
			// neither header is decoded whole as UCS-2.
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "iso-10646-ucs-2");
			break;
			
	    case (byte)0x80 :
			str = new String(byteArr);
			break;
			
	    case ProtocolConstants.MESSAGEFORMAT_DES_SMS : 
			str = bytes2Str(byteArr, "GBK");
			break;
	    case ProtocolConstants.MESSAGEFORMAT_DES_LONGSMS : 
			str = bytesToHexString(byteArr);
			str = startsWith(str, byteArr, "iso-10646-ucs-2");
			break;
		default :
			str = bytes2Str(byteArr, "GBK");
			break;	
		}
		return str.trim();
	}
	
	/**
	 * 解码失败时返回16进制字符串
	 */
	private static String bytes2Str(byte[] byteArr, String encode) {
		String str;
		try {
			str = new String(byteArr, encode);
		} catch(Exception ex) {
			// Any failure, including an unknown charset name, yields the input as uppercase hex,
			// so callers get text back instead of an exception.
			str = bytesToHexString(byteArr);
		}
		return str;
	}
	
	private static String bytesToHexString(byte byteArr[]) {
		StringBuffer sb = new StringBuffer(byteArr.length);
		String sTemp;
		for(int i = 0; i < byteArr.length; i++) {
			// Masking with 0xFF turns the signed byte into 0-255, and a single digit gets a
			// leading zero: -1 gives "FF" and 5 gives "05". Uppercase matters because startsWith
			// compares against uppercase prefixes such as "0B8423F0".
			sTemp = Integer.toHexString(0xFF & byteArr[i]);
			if(sTemp.length() < 2) {
				sb.append(0);
			}
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}
	
	/**
	 * Decodes the content, using its hexadecimal form to strip long SMS, wap push
	 * or MMS notification headers where present.
	 */
	private static String startsWith(String str, byte byteArr[], String code) {
		// The MMS branch removes every occurrence of its header, 000103 and 000101 anywhere in the
		// hex text, not only a prefix, before hexToByte converts back; the 060804 branch drops 14
		// hex digits, which is 7 bytes.
		try {
			// A 050003 header is taken as 6 bytes, so substring(12) drops 12 hex digits. Shorter
			// input, such as the 3 bytes 05 00 03, throws and is caught below, returning "050003".
			if((str.startsWith("050003")) && code.equals("iso-10646-ucs-2")) {
				//如果该流以"050003"开始，表示是长短信，需要特殊处理
				String content = str.substring(12);
				str = new String(hexToByte(content), code);
			} else if((str.startsWith("060804")) && code.equals("iso-10646-ucs-2")) {
				//如果该流以"060804"开始，表示是wappus短信，需要特殊处理
				String content = str.substring(14);
				//得到真正的16进制编码后再用hexToByte方法进行具体转换
				str = new String(hexToByte(content), code);
			} else if((str.startsWith("0605040B8423F0DC0601AE02056A0045C60C03")) && code.equals("UTF8")) {
				//如果该流以"0605040B8423F0DC0601AE02056A0045C60C03"开始，表示是彩信通知短信，需要特殊处理
				String content = str.replaceAll("0605040B8423F0DC0601AE02056A0045C60C03", "")
												.replaceAll("000103", "")
												.replaceAll("000101", "");
				//得到真正的16进制编码后再用hexToByte方法进行具体转换
				str = new String(hexToByte(content), code);
			} else if((!str.startsWith("050003") && !str.startsWith("060804")) && code.equals("iso-10646-ucs-2")) {
				//没有长短信或wap push头的UCS2内容直接解码
				str = new String(byteArr, code);
			} else {
				//其余情况按GBK解码
				str = new String(byteArr,  "GBK");
			}
		} catch(Exception ex) {
			// Any exception here, from string indexing or decoding, returns the whole original
			// input as hex, header included.
			str = bytesToHexString(byteArr);
		}
		return str;
	}
	
	/**
	 * 16进制字符串转字节数组
	 */
	private static byte[] hexToByte(String s) {
		// An odd-length string loses its last digit: "ABC" gives l = 1, and only "AB" is decoded,
		// to 0xAB.
		int l = s.length() / 2;
		byte[] data = new byte[l];
		int j = 0;
		for(int i = 0; i < l; i++) {
			char c = s.charAt(j++);
			int n, b;
			n = HEXINDEX.indexOf(c);
			b = (n & 0xf) << 4;
			c = s.charAt(j++);
			n = HEXINDEX.indexOf(c);
			b += (n & 0xf);
			data[i] = (byte)b;
		}
		return data;
	}
	
	public static boolean isMms(short msgfmt) {
		// True only for format codes 30 and 33, MESSAGEFORMAT_MMS and MESSAGEFORMAT_INDIVIDUAL.
		return (msgfmt == ProtocolConstants.MESSAGEFORMAT_MMS) || (msgfmt == ProtocolConstants.MESSAGEFORMAT_INDIVIDUAL);
	}
	
}
