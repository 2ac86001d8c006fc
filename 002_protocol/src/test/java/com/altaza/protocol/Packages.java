package com.altaza.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Test helpers shared by the packet tests of every protocol. */
public class Packages {

	/**
	 * Writes the packet into a buffer of its own length, checks that it filled it and that the
	 * header's total length (the first int) says so, and returns the buffer ready to read.
	 */
	public static ByteBuffer written(IDataPackage pkg) throws Exception {
		ByteBuffer buf = ByteBuffer.allocate(pkg.getPackageLength());
		pkg.writePackage(buf);
		assertEquals("bytes written", 0, buf.remaining());
		buf.flip();
		assertEquals("header total length", buf.limit(), buf.getInt(0));
		return buf;
	}

	public static <T extends IDataPackage> T readBack(IDataPackage pkg, T into) throws Exception {
		ByteBuffer buf = written(pkg);
		into.readPackage(buf);
		return into;
	}

	/**
	 * Checks a CMPP Connect as written: Source_Addr "901234", an authenticator of MD5 over
	 * Source_Addr, 9 zero bytes, the shared key "secret" and the timestamp "0217160509", the
	 * version and the timestamp as an int.
	 */
	public static void assertCmppConnect(ByteBuffer buf, int seq, int version) throws Exception {
		assertEquals(39, buf.limit());
		assertEquals(1, buf.getInt(4));
		assertEquals(seq, buf.getInt(8));
		buf.position(12);
		byte[] sourceAddr = new byte[6];
		buf.get(sourceAddr);
		assertArrayEquals("901234".getBytes(), sourceAddr);
		byte[] authenticator = new byte[16];
		buf.get(authenticator);
		assertArrayEquals(md5("901234".getBytes(), new byte[9], "secret".getBytes(), "0217160509".getBytes()),
				authenticator);
		assertEquals(version, buf.get());
		assertEquals(217160509, buf.getInt());
	}

	public static byte[] md5(byte[]... parts) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		for (byte[] part : parts) {
			md.update(part);
		}
		return md.digest();
	}

	/** A CMPP Msg_Id: month(4) day(5) hour(5) minute(6) second(6) gateway(22) sequence(16). */
	public static byte[] cmppMsgId(int month, int day, int hour, int minute, int second, int gateway, int seq) {
		long id = ((((((long) month << 5 | day) << 5 | hour) << 6 | minute) << 6 | second) << 22 | gateway) << 16 | seq;
		return ByteBuffer.allocate(8).putLong(id).array();
	}

	public static byte[] padded(String text, int len) {
		byte[] b = new byte[len];
		System.arraycopy(text.getBytes(), 0, b, 0, text.length());
		return b;
	}
}
