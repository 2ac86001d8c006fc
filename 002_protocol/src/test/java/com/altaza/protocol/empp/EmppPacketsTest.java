/*
 * Round-trips the empp packet classes through the shared helpers and checks the connect packet
 * byte by byte, including its MD5 authenticator and integer timestamp. MSG_ID and PSEUDO_ID are
 * fixtures shared by the deliver and submit tests.
 */
package com.altaza.protocol.empp;

import static com.altaza.protocol.Packages.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;

import org.junit.Test;

public class EmppPacketsTest {
	/**
	 * Ten bytes that the deliver test expects to read back as the message id "256".
	 */
	static final byte[] MSG_ID = { 0, 0, 0, 0, 0, 0, 1, 0, 9, 9 };
	/**
	 * Arrays.copyOf pads the five bytes with zeros to 32 before encoding.
	 */
	static final String PSEUDO_ID = Base64.encodeBase64String(Arrays.copyOf(new byte[] { 1, -100, 64, 0, 7 }, 32));

	@Test
	public void connectWritesItsAuthenticatorAndReadsBack() throws Exception {
		Empp_Connect connect = new Empp_Connect(2);
		connect.setAccountId("10657000123456");
		connect.setPassword("secret");
		connect.setVersion(0x10);
		ByteBuffer buf = written(connect);
		// 54 bytes: a 12-byte header, a 21-byte account field from offset 12, the 16-byte
		// authenticator, one version byte, and the 4-byte timestamp at offset 50.
		assertEquals(54, buf.limit());
		assertEquals(Empp_MsgHead.EMPP_CONNECT, buf.getInt(4));
		buf.position(12);
		assertEquals("10657000123456", Empp_MsgHead.bytebuffer2str(buf, 21));
		byte[] authenticator = new byte[16];
		buf.get(authenticator);
		// The test never sets a timestamp, so the expected digest and integer are built from
		// whatever getTimetamp reports.
		String timestamp = connect.getTimetamp();
		assertArrayEquals(md5("10657000123456".getBytes(), new byte[9], "secret".getBytes(), timestamp.getBytes()),
				authenticator);
		assertEquals(0x10, buf.get());
		assertEquals(Integer.parseInt(timestamp), buf.getInt());

		// Overwrites the timestamp int at offset 50 (12 + 21 + 16 + 1) with 102030405; reading
		// must zero-pad it to the ten digits 0102030405.
		buf.putInt(50, 102030405);
		buf.rewind();
		Empp_Connect read = new Empp_Connect();
		read.readPackage(buf);
		assertEquals("10657000123456", read.getAccountId());
		assertEquals(0x10, read.getVersion());
		assertEquals("0102030405", read.getTimetamp());
	}

	@Test
	public void md5PutsNineZeroBytesAfterTheAccountId() throws Exception {
		Empp_Connect connect = new Empp_Connect();
		connect.setAccountId("10657000123456");
		connect.setPassword("secret");
		connect.setTimetamp("0102030405");
		// Here the account id is padded to its 21-byte field before the nine zero bytes; this is
		// the input connect.md5() is expected to hash.
		assertArrayEquals(md5(padded("10657000123456", 21), new byte[9], "secret".getBytes(), "0102030405".getBytes()),
				connect.md5());
	}

	@Test
	public void submitInEachFormat() throws Exception {
		short[] formats = { 8, 15, 0 };
		String[] texts = { "你好，UCS-2", "你好，GBK", "hello ascii" };
		for (int i = 0; i < formats.length; i++) {
			Empp_Submit submit = new Empp_Submit(12);
			submit.setMSG_Id("0");
			submit.setRegistered_Delivery((short) 1);
			submit.setService_Id("HELP");
			submit.setFee_terminate_Id("13800000000");
			submit.setMsg_src("901234");
			submit.setFeeType("02");
			submit.setFeeCode("000010");
			submit.setSrc_Id("10657000123456");
			submit.setDestUsr_tl((short) 2);
			submit.setDest_terminal_Id(new String[] { "13800000001", "13800000002" });
			submit.setLinkId("link");
			submit.setMsg_Fmt(formats[i]);
			submit.setContentString(texts[i]);
			Empp_Submit read = readBack(submit, new Empp_Submit());
			// Relies on Empp_Submit's equals to compare all the written fields at once.
			assertEquals(submit, read);
			assertEquals(12, read.getSeqNum());
			assertEquals(texts[i], read.getContentString());
		}

		// A pseudo fee number (type 1) is held as Base64 of its 32 bytes, written and read back whole.
		Empp_Submit pseudo = new Empp_Submit(13);
		// The packet is kept minimal, with no destinations, empty content, and only the fee type
		// and fee id set.
		pseudo.setDest_terminal_Id(new String[0]);
		pseudo.setDestUsr_tl((short) 0);
		pseudo.setSMsgContent(new byte[0]);
		pseudo.setFee_terminal_type((short) 1);
		pseudo.setFee_terminate_Id(PSEUDO_ID);
		assertEquals(PSEUDO_ID, readBack(pseudo, new Empp_Submit()).getFee_terminate_Id());

		Empp_Submit_Resp resp = new Empp_Submit_Resp();
		resp.setMsgId("1234567890");
		resp.setResult(5);
		assertEquals(5, readBack(resp, new Empp_Submit_Resp()).getResult());
	}

	@Test
	public void deliverCarryingText() throws Exception {
		Empp_Deliver deliver = new Empp_Deliver();
		deliver.setMsgByte(MSG_ID);
		deliver.setDest_Id("10657000123456");
		deliver.setService_Id("HELP");
		deliver.setSrc_Terminal_Id("13800000001");
		deliver.setMessageLength(8);
		deliver.setMessageContent("mo text");
		deliver.setLinkId("link");
		Empp_Deliver read = readBack(deliver, new Empp_Deliver());
		// The ten MSG_ID bytes come back as the text 256.
		assertEquals("256", read.getMsgId());
		assertEquals("10657000123456", read.getDest_Id());
		assertEquals("13800000001", read.getSrc_Terminal_Id());
		assertEquals("mo text", read.getMessageContent());
		assertEquals("link", read.getLinkId());

		// Type 1 with PSEUDO_ID checks that a Base64 source id survives a second round trip
		// unchanged.
		read.setSrc_terminal_type(1);
		read.setSrc_Terminal_Id(PSEUDO_ID);
		assertEquals(PSEUDO_ID, readBack(read, new Empp_Deliver()).getSrc_Terminal_Id());
	}

	@Test
	public void deliverCarryingStatusReport() throws Exception {
		Empp_Deliver report = new Empp_Deliver();
		report.setMsgByte(MSG_ID);
		report.setRegistered_Delivery(1);
		report.setSubmitMsgByte(new byte[] { 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 });
		report.setStat("DELIVRD");
		report.setSubmit_time("2612171605");
		report.setDone_time("2612171606");
		report.setDest_terminal_Id("8613800000001");
		report.setSMSC_sequence(31);
		Empp_Deliver read = readBack(report, new Empp_Deliver());
		// The expected total is spelled out as 12 plus 99 plus 73, which is 184.
		assertEquals(12 + 99 + 73, read.getTotalLen());
		assertEquals("7", read.getSourceMsgId());
		assertEquals("DELIVRD", read.getStat());
		assertEquals("2612171606", read.getDone_time());
		// The leading 86 of the written destination id is gone when it is read back.
		assertEquals("13800000001", read.getDest_terminal_Id());
		assertEquals(31, read.getSMSC_sequence());
	}

	@Test
	public void activeTestAndTerminate() throws Exception {
		// Link-control packets keep their command constants, and the active-test response also
		// keeps sequence 3.
		assertEquals(Empp_MsgHead.EMPP_ACTIVE_TEST, readBack(new Empp_Active_Test(3), new Empp_Active_Test()).getCmdId());
		Empp_Active_Test_Resp activeResp = readBack(new Empp_Active_Test_Resp(3), new Empp_Active_Test_Resp());
		assertEquals(Empp_MsgHead.EMPP_ACTIVE_TEST_RESP, activeResp.getCmdId());
		assertEquals(3, activeResp.getSeqNum());
		assertEquals(Empp_MsgHead.EMPP_TERMINATE, readBack(new Empp_Terminate(4), new Empp_Terminate()).getCmdId());
		assertEquals(Empp_MsgHead.EMPP_TERMINATE_RESP,
				readBack(new Empp_Terminate_Resp(4), new Empp_Terminate_Resp()).getCmdId());
	}
}
