package com.techcenter.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the outside com.techcenter.util.MD5, which can't be had: the MD5 digest of the
 * first len bytes of an array, handed on to java.security.MessageDigest.
 */
public class MD5 {

	public byte[] getMD5ofBytes(byte[] bytes, int len) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes, 0, len);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
