package com.techcenter.util;

/**
 * Stand-in for the outside com.techcenter.util.ByteUtils, which can't be had: the big-endian int
 * at an offset of an array.
 */
public class ByteUtils {

	public static int getInt(byte[] bytes, int offset) {
		return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
				| ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
	}
}
