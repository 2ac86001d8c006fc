/*
 * Round-trips the cmpp30 packet classes the same way as the cmpp20 tests, through helpers that
 * first check the written size against getPackageLength and the header's leading int. It adds
 * cases for a pseudo source id held as Base64, GBK text in a deliver, and a report whose
 * destination id loses a leading 86.
 */
package com.altaza.protocol.cmpp30;

import static com.altaza.protocol.Packages.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class Cmpp30PacketsTest {

	@Test
	public void connectWritesItsAuthenticator() throws Exception {
		Cmpp_Connect connect = new Cmpp_Connect(7);
		connect.setSource_Addr("901234");
		connect.setShareKey("secret");
		connect.setTimetamp("0217160509");
		connect.setVersion(0x30);
		// Same 39-byte connect layout as the cmpp20 test, here with version byte 0x30.
		assertCmppConnect(written(connect), 7, 0x30);
	}

	@Test
	public void submitInEachFormat() throws Exception {
		String[] mobiles = { "13800000001", "13800000002", "13800000003" };
		short[] formats = { 8, 15, 0 };
		String[] texts = { "你好，UCS-2", "你好，GBK", "hello ascii" };
		for (int i = 0; i < formats.length; i++) {
			Cmpp_Submit submit = new Cmpp_Submit(11);
			submit.setPk_total((short) 1);
			submit.setPk_number((short) 1);
			submit.setMsg_src("901234");
			submit.setService_Id("HELP");
			submit.setFee_terminate_Id("13912345678");
			submit.setFeeType("02");
			submit.setFeeCode("000010");
			submit.setSrc_Id("10661234");
			submit.setDestUsr_tl((short) mobiles.length);
			submit.setDest_terminal_Id(mobiles);
			submit.setMsg_Fmt(formats[i]);
			submit.setContentString(texts[i]);
			submit.setLinkId("link0001");

			Cmpp_Submit read = readBack(submit, new Cmpp_Submit());
			assertEquals(submit.getPackageLength(), read.getTotalLen());
			assertEquals(11, read.getSeqNum());
			assertArrayEquals(mobiles, read.getDest_terminal_Id());
			assertEquals(formats[i], read.getMsg_Fmt());
			// Raw bytes and decoded text are both compared for each of the formats 8, 15 and 0.
			assertArrayEquals(submit.getSMsgContent(), read.getSMsgContent());
			assertEquals(texts[i], read.getContentString());
			assertEquals("901234", read.getMsg_src());
			assertEquals("HELP", read.getService_Id());
			assertEquals("13912345678", read.getFee_terminate_Id());
			assertEquals("000010", read.getFeeCode());
			assertEquals("10661234", read.getSrc_Id());
			assertEquals("link0001", read.getLinkId());
		}
	}

	@Test
	public void submitRespDecodesItsMsgId() throws Exception {
		Cmpp_Submit_Resp resp = new Cmpp_Submit_Resp();
		resp.setbMsgId(cmppMsgId(2, 17, 16, 5, 9, 12345, 7));
		resp.setResult(3);
		Cmpp_Submit_Resp read = readBack(resp, new Cmpp_Submit_Resp());
		assertEquals("02171605091234500007", read.getMsgId());
		assertEquals(3, read.getResult());
	}

	@Test
	public void deliverCarryingText() throws Exception {
		Cmpp_Deliver deliver = new Cmpp_Deliver();
		deliver.setMsgByte(cmppMsgId(12, 1, 8, 30, 0, 1, 2));
		deliver.setDest_Id("10661234");
		deliver.setService_Id("HELP");
		deliver.setSrc_Terminal_Id("13800000001");
		deliver.setMsg_Fmt(0);
		deliver.setMessageLength(19);
		deliver.setMessageContent("hello cmpp3 deliver");
		deliver.setLinkId("link0001");
		Cmpp_Deliver read = readBack(deliver, new Cmpp_Deliver());
		// The same 19-byte text gives 128 here, against 104 in the cmpp20 deliver test.
		assertEquals(128, read.getTotalLen());
		assertEquals("12010830000000100002", read.getMsgId());
		assertEquals("13800000001", read.getSrc_Terminal_Id());
		assertEquals("hello cmpp3 deliver", read.getMessageContent());
		assertEquals("link0001", read.getLinkId());

		// A pseudo source id (type 1) is held as Base64 of its 32 bytes; GBK text stays GBK.
		String pseudo = Base64.encodeBase64String(Arrays.copyOf(new byte[] { 1, -100, 64, 0, 7 }, 32));
		// Arrays.copyOf zero-pads the five given bytes to 32, so the Base64 string covers a full
		// 32-byte field.
		read.setSrc_terminal_type(1);
		read.setSrc_Terminal_Id(pseudo);
		read.setMsg_Fmt(15);
		// Length 8 matches four GBK Chinese characters at two bytes each.
		read.setMessageLength(8);
		read.setMessageContent("上行短信");
		Cmpp_Deliver again = readBack(read, new Cmpp_Deliver());
		assertEquals(pseudo, again.getSrc_Terminal_Id());
		assertEquals("上行短信", again.getMessageContent());
	}

	@Test
	public void deliverCarryingStatusReport() throws Exception {
		Cmpp_Deliver report = new Cmpp_Deliver();
		report.setMsgByte(cmppMsgId(12, 1, 8, 30, 0, 1, 2));
		report.setSubmitMsgByte(cmppMsgId(12, 1, 8, 29, 0, 1, 1));
		report.setSrc_Terminal_Id("13800000001");
		report.setRegistered_Delivery(1);
		// Message length 71 is set explicitly for the report here, unlike the cmpp20 test, where
		// 60 came back without being set.
		report.setMessageLength(71);
		report.setStat("DELIVRD");
		report.setSubmit_time("2612010830");
		report.setDone_time("2612010831");
		report.setDest_terminal_Id("8613800000002");
		report.setSMSC_sequence(99);
		Cmpp_Deliver read = readBack(report, new Cmpp_Deliver());
		assertEquals("12010829000000100001", read.getSourceMsgId());
		assertEquals("DELIVRD", read.getStat());
		assertEquals("2612010831", read.getDone_time());
		// Written with a leading 86, the destination id reads back without it.
		assertEquals("13800000002", read.getDest_terminal_Id());
		assertEquals(99, read.getSMSC_sequence());
	}

	@Test
	public void activeTestAndTerminate() throws Exception {
		assertEquals(Cmpp_MsgHead.ACTIVETEST, readBack(new Cmpp_Active_Test(5), new Cmpp_Active_Test()).getCmdID());
		Cmpp_Active_Test_Resp activeResp = readBack(new Cmpp_Active_Test_Resp(5), new Cmpp_Active_Test_Resp());
		// The active-test response is checked against the literal 0x80000008 rather than a
		// constant.
		assertEquals(0x80000008, activeResp.getCmdID());
		assertEquals(5, activeResp.getSeqNum());
		assertEquals(Cmpp_MsgHead.TERMNATE, readBack(new Cmpp_Terminate(6), new Cmpp_Terminate()).getCmdID());
		Cmpp_Terminate_Resp terminateResp = readBack(new Cmpp_Terminate_Resp(6), new Cmpp_Terminate_Resp());
		assertEquals(Cmpp_MsgHead.TERMNATERESP, terminateResp.getCmdID());
		assertEquals(6, terminateResp.getSeqNum());
	}
}
