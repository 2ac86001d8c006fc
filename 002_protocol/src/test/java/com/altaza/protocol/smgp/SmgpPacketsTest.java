/*
 * Checks the byte layout of the SMGP packets, comparing written buffers against hand-placed
 * offsets or a buffer built by hand and read back. Login and deliver response are checked byte by
 * byte after the 12-byte header of total length, command id and sequence number. Submit and the
 * deliver variants are checked through their getters after a write and read, and a private
 * report-text parser is reached by reflection. MSG_ID is the shared 10-byte id that every message
 * id string is compared against.
 */
package com.altaza.protocol.smgp;

import static com.altaza.protocol.Packages.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.Test;

public class SmgpPacketsTest {
	/** BCD message id: gateway 123456, time 12171605, sequence 000007. */
	static final byte[] MSG_ID = { 0x12, 0x34, 0x56, 0x12, 0x17, 0x16, 0x05, 0x00, 0x00, 0x07 };

	@Test
	public void loginWritesItsAuthenticator() throws Exception {
		Smgp_Login login = new Smgp_Login(9);
		login.setClientID("client1");
		login.setShareKey("secret");
		login.setTimeStamp("0217160509");
		login.setLoginMode(2);
		login.setVersion(0x30);
		ByteBuffer buf = written(login);
		// 12 header bytes, 8 for client id, 16 for the authenticator, 1 for login mode, 4 for the
		// timestamp and 1 for version give 42.
		assertEquals(42, buf.limit());
		// The header puts the command id at offset 4 and the sequence number given to the
		// constructor at offset 8.
		assertEquals(Smgp_MsgHead.LOGIN, buf.getInt(4));
		assertEquals(9, buf.getInt(8));
		buf.position(12);
		byte[] clientId = new byte[8];
		buf.get(clientId);
		assertArrayEquals(padded("client1", 8), clientId);
		byte[] authenticator = new byte[16];
		buf.get(authenticator);
		// The authenticator is the MD5 of the client id, seven zero bytes, the share key and the
		// timestamp text, in that order.
		assertArrayEquals(md5("client1".getBytes(), new byte[7], "secret".getBytes(), "0217160509".getBytes()),
				authenticator);
		assertEquals(2, buf.get());
		// The ten-digit timestamp string goes on the wire as a 4-byte integer, so its leading zero
		// is dropped.
		assertEquals(217160509, buf.getInt());
		assertEquals(0x30, buf.get());

		Smgp_Login_Resp resp = new Smgp_Login_Resp();
		resp.setStatus(4);
		resp.setAuthenticatorServer("server-auth-0001");
		resp.setVersion(0x30);
		Smgp_Login_Resp readResp = new Smgp_Login_Resp();
		// readPackage's return value here equals the status that was set, 4.
		assertEquals(4, readResp.readPackage(written(resp)));
		assertEquals("server-auth-0001", readResp.getAuthenticatorServer());
		assertEquals(0x30, readResp.getVersion());
	}

	@Test
	public void submitWithSeveralRecipients() throws Exception {
		Smgp_Submit submit = new Smgp_Submit(10);
		submit.setMsgType(6);
		submit.setNeedReport(1);
		submit.setPriority(3);
		submit.setServiceID("HELP");
		submit.setFeeType("02");
		submit.setFeeCode("000010");
		submit.setFixedFee("000005");
		submit.setMsgFormat(15);
		submit.setValidTime("261218160509032+");
		submit.setSrcTermID("10661234");
		submit.setChargeTermID("13800000000");
		submit.setDestTermIDCount(2);
		submit.setDestTermID(new String[] { "13800000001", "13800000002" });
		submit.setMsgContent("你好 SMGP");
		submit.setReserve("r");
		// The length is taken before any write so that the check below shows writing does not
		// change what getPackageLength reports.
		int length = submit.getPackageLength();
		// The packet is written twice and read from the second write, so a second write must give
		// a buffer that still reads back correctly.
		written(submit);
		Smgp_Submit read = new Smgp_Submit();
		read.readPackage(written(submit));
		assertEquals(length, submit.getPackageLength());
		assertEquals(length, read.getTotalLen());
		assertEquals(10, read.getSeqNum());
		assertEquals("000010", read.getFeeCode());
		assertEquals("000005", read.getFixedFee());
		assertEquals("HELP", read.getServiceID());
		assertEquals("261218160509032+", read.getValidTime());
		// AtTime is never set, so it must read back as an empty string, not as padding or null.
		assertEquals("", read.getAtTime());
		assertEquals(1, read.getNeedReport());
		assertEquals("13800000000", read.getChargeTermID());
		assertArrayEquals(submit.getDestTermID(), read.getDestTermID());
		assertEquals("你好 SMGP", read.getMsgContent());
		assertEquals("r", read.getReserve());

		Smgp_Submit_Resp resp = new Smgp_Submit_Resp();
		resp.setbMsgID(MSG_ID);
		resp.setStatus(2);
		Smgp_Submit_Resp readResp = readBack(resp, new Smgp_Submit_Resp());
		// Each of the 10 bytes becomes two digits, so MSG_ID turns into a 20-character id string.
		assertEquals("12345612171605000007", readResp.getMsgID());
		assertEquals(2, readResp.getStatus());
	}

	@Test
	public void deliverCarryingText() throws Exception {
		byte[] content = "上行 text".getBytes("GBK");
		// The fixed part is 89 bytes: 12 header, 10 message id, 1 report flag, 1 format, 14
		// receive time, 21 and 21 for the two terminal ids, 1 length and 8 reserved. The 13 extra
		// bytes hold two tag-length-value fields of 8 and 5 bytes.
		ByteBuffer buf = ByteBuffer.allocate(89 + content.length + 13);
		buf.putInt(buf.capacity()).putInt(Smgp_MsgHead.DELIVER).putInt(5);
		buf.put(MSG_ID).put((byte) 0).put((byte) 15);
		buf.put(padded("20261217160509", 14)).put(padded("8613800000001", 21)).put(padded("10661234", 21));
		buf.put((byte) content.length).put(content).put(new byte[8]);
		// Tag 0x0003 carries the 4-byte link id and tag 0x0002 the 1-byte TP_udhi flag, appended
		// after the reserved field.
		buf.putShort((short) 0x0003).putShort((short) 4).put("L001".getBytes());
		buf.putShort((short) 0x0002).putShort((short) 1).put((byte) 1);
		buf.flip();

		Smgp_Deliver read = new Smgp_Deliver();
		read.readPackage(buf);
		assertEquals("12345612171605000007", read.getMsgID());
		// The source id is written with an 86 prefix and comes back without it.
		assertEquals("13800000001", read.getSrcTermID());
		assertEquals("10661234", read.getDestTermID());
		assertEquals("上行 text", read.getMsgContent());
		assertEquals("L001", read.getLinkID());
		assertEquals(1, read.getTP_udhi());
	}

	@Test
	public void deliverCarryingStatusReport() throws Exception {
		Smgp_Deliver report = new Smgp_Deliver();
		report.setbMsgID(MSG_ID);
		report.setIsReport(1);
		report.setRecvTime("20261217160509");
		report.setSrcTermID("13800000001");
		report.setDestTermID("10661234");
		report.setSMsgID(new byte[] { 0x65, 0x43, 0x21, 0x12, 0x17, 0x16, 0x04, 0x00, 0x00, 0x09 });
		Smgp_Deliver read = readBack(report, new Smgp_Deliver());
		// Only ids and times are set, yet the read copy carries stat DELIVER and err 000, so the
		// writer fills those itself.
		assertEquals(211, read.getTotalLen());
		assertEquals("12345612171605000007", read.getMsgID());
		assertEquals("65432112171604000009", read.getSourceMsgID());
		assertEquals("DELIVER", read.getStat());
		assertEquals("000", read.getErr());
	}

	@Test
	public void reportStringIsParsed() throws Exception {
		// The parser is a private overload of getMsgContent taking the report text, so it is
		// reached through reflection.
		Method parse = Smgp_Deliver.class.getDeclaredMethod("getMsgContent", String.class);
		parse.setAccessible(true);
		Smgp_Deliver deliver = new Smgp_Deliver();
		parse.invoke(deliver, "id:0123456789 sub:001 dlvrd:001 submit_date:0610081432 done_date:0610081433 "
				+ "stat:UNDELIV err:008 Text:尊敬的客户");
		assertEquals("0123456789", deliver.getSourceMsgID());
		assertEquals("0610081432", deliver.getSubmitTime());
		assertEquals("0610081433", deliver.getDoneTime());
		// getStat joins the stat word and the err code with a colon, while getErr returns the code
		// alone.
		assertEquals("UNDELIV:008", deliver.getStat());
		assertEquals("008", deliver.getErr());
		assertEquals("尊敬的客户", deliver.getText());
	}

	@Test
	public void deliverRespWritesMsgIdAndStatus() throws Exception {
		Smgp_Deliver_Resp resp = new Smgp_Deliver_Resp(5);
		resp.setMsgID("12345612171605000007");
		resp.setStatus(0);
		ByteBuffer buf = written(resp);
		// 12 header bytes, 10 for the message id and 4 for the status give 26.
		assertEquals(26, buf.limit());
		assertEquals(Smgp_MsgHead.DELIVERRESP, buf.getInt(4));
		assertEquals(5, buf.getInt(8));
		buf.position(12);
		byte[] msgId = new byte[10];
		buf.get(msgId);
		// The 20-digit id string set above is packed back into the same 10 bytes as MSG_ID.
		assertArrayEquals(MSG_ID, msgId);
		assertEquals(0, buf.getInt());
	}

	@Test
	public void activeTestAndExit() throws Exception {
		assertEquals(Smgp_MsgHead.ACTIVETEST, readBack(new Smgp_Active_Test(3), new Smgp_Active_Test()).getCmdID());
		assertEquals(Smgp_MsgHead.ACTIVETESTRESP,
				readBack(new Smgp_Active_Test_Resp(3), new Smgp_Active_Test_Resp()).getCmdID());
		Smgp_Exit exit = readBack(new Smgp_Exit(4), new Smgp_Exit());
		assertEquals(0x00000006, exit.getCmdID());
		assertNotEquals(Smgp_MsgHead.SUBMIT, exit.getCmdID());
		assertEquals(4, exit.getSeqNum());
		// The exit response's command id is the request's 0x00000006 with the top bit set.
		assertEquals(0x80000006, readBack(new Smgp_Exit_Resp(4), new Smgp_Exit_Resp()).getCmdID());
	}
}
