/*
 * Round-trips each SGIP packet type through the shared readBack helper and checks that the copy
 * matches the original field by field. Bind, unbind and their responses check the sequence parts
 * carried in the header and that the bind's toString leaves out the password. Submit and deliver
 * run once per message coding, each with text in the matching character set. The last test checks
 * the arithmetic of Sgip_Seq and its shared counter, and puts that counter back afterwards so
 * later tests start from a known state.
 */
package com.altaza.protocol.sgip;

import static com.altaza.protocol.Packages.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SgipPacketsTest {

	@Test
	public void bindAndUnbind() throws Exception {
		// The bind compares equal after readBack, so every field set here, including the password,
		// survives the write and read.
		Sgip_Bind bind = new Sgip_Bind();
		bind.setSeq1(301);
		bind.setLoginType(1);
		bind.setLoginName("sp");
		bind.setLoginPassword("secret");
		Sgip_Bind readBind = readBack(bind, new Sgip_Bind());
		assertEquals(bind, readBind);
		// The password must be readable from the packet but must never appear in its toString
		// output, which may end up in logs.
		assertFalse(readBind.toString().contains("secret"));
		assertEquals(301, readBind.getSeq1());
		// Only seq1 is set here; seq3 is whatever the constructor assigned, and the read copy must
		// carry the same value.
		assertEquals(bind.getSeq3(), readBind.getSeq3());

		Sgip_Bind_Resp bindResp = new Sgip_Bind_Resp();
		bindResp.setStatus(1);
		assertEquals(bindResp, readBack(bindResp, new Sgip_Bind_Resp()));

		Sgip_UnBind unbind = new Sgip_UnBind();
		unbind.setSeq1(302);
		Sgip_UnBind readUnbind = readBack(unbind, new Sgip_UnBind());
		// An unbind carries no body, so the command id and the three sequence parts in the header
		// are all there is to check.
		assertEquals(Sgip_MsgHead.UNBIND, readUnbind.getCmdID());
		assertEquals(302, readUnbind.getSeq1());
		assertEquals(unbind.getSeq2(), readUnbind.getSeq2());
		assertEquals(unbind.getSeq3(), readUnbind.getSeq3());
		assertEquals(Sgip_MsgHead.UNBINDRESP, readBack(new Sgip_UnBind_Resp(), new Sgip_UnBind_Resp()).getCmdID());
	}

	@Test
	public void submitInEachFormat() throws Exception {
		// Codings 8, 15 and 0 are paired by index with texts in UCS-2, GBK and ASCII, so each
		// coding is exercised with text it can encode.
		int[] codings = { 8, 15, 0 };
		String[] texts = { "你好，UCS-2", "喆你好，GBK", "hello ascii" };
		for (int i = 0; i < codings.length; i++) {
			Sgip_Submit submit = new Sgip_Submit();
			submit.setSeq1(1);
			submit.setSpNumber("10661234");
			submit.setChargeTermID("13800000000");
			submit.setUserCount(2);
			// The second number carries an 86 prefix; the read copy returns it without the prefix,
			// as the array expected below shows.
			submit.setUserNumber(new String[] { "13800000001", "8613800000002" });
			submit.setCorpId("90123");
			submit.setServiceType("HELP");
			submit.setFeeType(2);
			submit.setFeeValue(10);
			submit.setReportFlag(1);
			submit.setMessageCoding(codings[i]);
			submit.setContentString(texts[i]);
			submit.setReserve("");

			Sgip_Submit read = readBack(submit, new Sgip_Submit());
			assertEquals(texts[i], read.getContentString());
			assertArrayEquals(new String[] { "13800000001", "13800000002" }, read.getUserNumber());
			// The stripped numbers are copied back onto the original so the toString comparison
			// ignores only that known difference.
			submit.setUserNumber(read.getUserNumber());
			assertEquals(submit.toString(), read.toString());
		}

		Sgip_Submit_Resp resp = new Sgip_Submit_Resp();
		resp.setSeqNum2(217160509);
		resp.setSeqNum3(42);
		resp.setResult(1);
		resp.setReserve("");
		Sgip_Submit_Resp readResp = readBack(resp, new Sgip_Submit_Resp());
		assertEquals(resp, readResp);
		// The message id joins seqNum2, shown as 10 digits with a leading zero ("0217160509"),
		// with seqNum3 ("42").
		assertEquals("021716050942", readResp.getMsgID());
	}

	@Test
	public void deliverInEachFormat() throws Exception {
		int[] codings = { 8, 15, 0 };
		// Each charset matches the coding at the same index, because a deliver is filled with raw
		// bytes and decoded on read according to its coding.
		String[] charsets = { "UTF-16BE", "GBK", "US-ASCII" };
		String[] texts = { "上行 UCS-2", "喆上行 GBK", "mo ascii" };
		for (int i = 0; i < codings.length; i++) {
			Sgip_Deliver deliver = new Sgip_Deliver();
			deliver.setUserNumber("13800000001");
			deliver.setSpNumber("10661234");
			deliver.setMessageCoding(codings[i]);
			byte[] content = texts[i].getBytes(charsets[i]);
			deliver.setMessageContent(content);
			deliver.setMessageLength(content.length);
			Sgip_Deliver read = readBack(deliver, new Sgip_Deliver());
			assertEquals(deliver, read);
			// The content goes in as bytes but comes back from getMessageContent as a string, so
			// this checks the coding-to-charset decode.
			assertEquals(texts[i], read.getMessageContent());
		}

		Sgip_Deliver_Resp resp = new Sgip_Deliver_Resp();
		resp.setResult(8);
		resp.setReserve("");
		assertEquals(resp, readBack(resp, new Sgip_Deliver_Resp()));
	}

	@Test
	public void report() throws Exception {
		Sgip_Report report = new Sgip_Report();
		report.setSeq1(301);
		report.setSeq2(217160509);
		report.setSeq3(42);
		report.setUserNumber("13800000001");
		report.setState(2);
		report.setErrorCode(5);
		Sgip_Report read = readBack(report, new Sgip_Report());
		assertEquals(report, read);
		// A report builds its message id from seq2 and seq3 the same way a submit response does.
		assertEquals("021716050942", read.getMsgID());
		assertEquals(5, read.getErrorCode());

		Sgip_Report_Resp resp = new Sgip_Report_Resp();
		resp.setResult(1);
		assertEquals(resp, readBack(resp, new Sgip_Report_Resp()));
	}

	@Test
	public void seqSplitsAndJoinsAndWraps() throws Exception {
		// The joined value is the second part times 10^10 plus the first: 16777214 × 10^10 +
		// 131235959 = 167772140131235959; splitting it must give both parts back.
		long seq = Sgip_Seq.getSeq(131235959, 16777214);
		assertEquals(167772140131235959L, seq);
		int[] parts = Sgip_Seq.getSeq(seq);
		assertArrayEquals(new int[] { 131235959, 16777214 }, parts);
		assertEquals(seq, Sgip_Seq.getSeq(parts[0], parts[1]));

		// The constructor replaces the shared counter's settings; with 5 and 7 the next values are
		// 6 and 7, and the one after 7 wraps back to 5.
		new Sgip_Seq(5, 7);
		try {
			assertEquals(6, Sgip_Seq.getGlobalSeq_3());
			assertEquals(7, Sgip_Seq.getGlobalSeq_3());
			assertEquals(5, Sgip_Seq.getGlobalSeq_3());
		} finally {
			// The counter is static, so it is reset in finally to 2 and 2^24−1 so later tests do
			// not keep the narrow 5..7 range, even when an assertion fails.
			new Sgip_Seq(2, (1 << 24) - 1);
		}
	}
}
