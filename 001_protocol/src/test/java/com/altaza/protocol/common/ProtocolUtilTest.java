/*
 * Checks the shared protocol helpers: the message id layout, text encoding and decoding per
 * message format, header stripping on incoming bytes, and the lookups for formats, protocol types
 * and login statuses.
 */
package com.altaza.protocol.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altaza.protocol.LoginRespStatus;
import com.altaza.protocol.ProtocolType;
import com.altaza.protocol.cbip10.MsgFmtUtil;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ProtocolUtilTest {

	@Test
	public void messageIdIsTimeThenClientIdThenSequence() {
		// The time is taken once before the first call and again after each call, so an id stamped
		// just as the second changes still matches one of the two.
		String before = new SimpleDateFormat("MMddHHmmss").format(new Date());
		String[] clientIds = { "12", "12345", "1234567", null };
		// Shorter client ids are left-padded with zeros, longer ones keep their first five
		// characters, and null becomes five zeros.
		String[] expected = { "00012", "12345", "12345", "00000" };
		for (int i = 0; i < clientIds.length; i++) {
			String id = MessageIDUtil.getMessageID(clientIds[i]);
			String after = new SimpleDateFormat("MMddHHmmss").format(new Date());
			// Characters 0 to 9 hold the MMddHHmmss time, 10 to 14 the client part, and the last
			// five must be digits.
			assertEquals(20, id.length());
			assertTrue(id, id.substring(0, 10).equals(before) || id.substring(0, 10).equals(after));
			assertEquals(expected[i], id.substring(10, 15));
			assertTrue(id, id.substring(15).matches("\\d{5}"));
		}
	}

	@Test
	public void textToBytesAndBackInEachFormat() throws Exception {
		// Format 8 must encode as UTF-16BE, while formats 15 and 0 both encode as GBK, which the
		// charset decoding below confirms.
		byte[] formats = { 8, 15, 0 };
		String[] charsets = { "UTF-16BE", "GBK", "GBK" };
		String[] texts = { "你好 UCS-2", "你好 GBK", "hello" };
		for (int i = 0; i < formats.length; i++) {
			byte[] bytes = ProtocolUtil.str2Bytes(texts[i], formats[i]);
			assertEquals(new String(bytes, charsets[i]), texts[i]);
			assertEquals(texts[i], ProtocolUtil.bytes2Str(bytes, formats[i]));
			// The GBK-named variants must round-trip the same text in every format as well.
			assertEquals(texts[i], ProtocolUtil.bytes2StrGBK(ProtocolUtil.str2BytesGBK(texts[i], formats[i]), formats[i]));
		}
		// An empty string gives no bytes at all in format 8.
		assertEquals(0, ProtocolUtil.str2Bytes("", (byte) 8).length);
	}

	@Test
	public void longSmsAndWapPushHeadersAreStripped() throws Exception {
		byte[] text = "第二段".getBytes("UTF-16BE");
		// The same UCS-2 text must come back from format 32 whether it is preceded by either of
		// the two leading headers or by none.
		assertEquals("第二段", ProtocolUtil.bytes2Str(concat(new byte[] { 5, 0, 3, 10, 2, 2 }, text), (byte) 32));
		assertEquals("第二段", ProtocolUtil.bytes2Str(concat(new byte[] { 6, 8, 4, 0, 10, 2, 2 }, text), (byte) 32));
		assertEquals("第二段", ProtocolUtil.bytes2Str(text, (byte) 32));
	}

	@Test
	public void mmsNotificationIsDecoded() throws Exception {
		byte[] header = { 0x06, 0x05, 0x04, 0x0B, (byte) 0x84, 0x23, (byte) 0xF0, (byte) 0xDC, 0x06, 0x01,
				(byte) 0xAE, 0x02, 0x05, 0x6A, 0x00, 0x45, (byte) 0xC6, 0x0C, 0x03 };
		// The pushed bytes are a fixed header, the URL in UTF-8 and three trailing bytes; decoding
		// in format 31 must return only the URL.
		byte[] pushed = concat(concat(header, "mms.example/a".getBytes("UTF-8")), new byte[] { 0, 1, 1 });
		assertEquals("mms.example/a", ProtocolUtil.bytes2Str(pushed, (byte) 31));
	}

	@Test
	public void formatsTypesAndStatuses() {
		// Sample values for the format predicates: 0x0f counts as SMS but 0x1e does not, 0x21 is
		// an individual MMS, and getMmsMsgFormat maps 0x0f to 0x1e while keeping 0x21 as it is.
		assertTrue(MsgFmtUtil.isSms((short) 0x0f));
		assertFalse(MsgFmtUtil.isSms((short) 0x1e));
		assertTrue(MsgFmtUtil.isMms((short) 0x21));
		assertTrue(MsgFmtUtil.isInvidualMms((short) 0x21));
		assertFalse(MsgFmtUtil.isInvidualMms((short) 0x1e));
		assertEquals(0x21, MsgFmtUtil.getMmsMsgFormat((short) 0x21));
		assertEquals(0x1e, MsgFmtUtil.getMmsMsgFormat((short) 0x0f));
		assertTrue(MsgFmtUtil.isWappush((short) 0x1f));
		assertTrue(MsgFmtUtil.isDes((short) 0x2a));
		assertFalse(MsgFmtUtil.isDes((short) 0x0f));
		assertTrue(ProtocolUtil.isMms((short) 30));

		assertEquals(ProtocolType.CBIP20, ProtocolType.getByTypeId(2));
		// An unknown type id yields null rather than an exception.
		assertNull(ProtocolType.getByTypeId(9));
		assertEquals(3, LoginRespStatus.LOGIN_ERR_AUTHENTICATION.getStatusCode());
	}

	static byte[] concat(byte[] a, byte[] b) {
		// ByteArrayOutputStream.write with an offset and length declares no IOException, so the
		// helper needs no try block.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(a, 0, a.length);
		out.write(b, 0, b.length);
		return out.toByteArray();
	}
}
