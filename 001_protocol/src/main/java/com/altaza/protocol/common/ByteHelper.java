/*
 * Converts a resource id to and from a fixed 30-byte field through Standard_Head's string helpers.
 * Outgoing text is cut or zero-padded to fit, and incoming text stops at the first zero byte.
 */
package com.altaza.protocol.common;

import java.nio.ByteBuffer;

public class ByteHelper {
	/** 资源ID的定长字节数 */
	private static final int UUIDLength = 30;

	/**
	 * 资源ID转为定长30字节，超长截断，不足补0
	 */
	public static byte[] getByteOfUUID(String uuid) {
		ByteBuffer buf = ByteBuffer.allocate(UUIDLength);
		Standard_Head.str2ByteBuffer(buf, uuid, UUIDLength);
		// The buffer is exactly 30 bytes and fully written, so its backing array is the field
		// itself.
		return buf.array();
	}

	/**
	 * 取第一个0字节之前的文本
	 */
	public static String getUUIDOfByte(byte[] uuid) {
		return Standard_Head.ByteBuffer2str(ByteBuffer.wrap(uuid), uuid.length);
	}
}
