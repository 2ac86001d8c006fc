/*
 * Checks each CBIP 1.0 decoder against the bytes that the matching packet's writePackage produces.
 * decode writes the packet into a buffer of exactly its declared length, asks the decoder whether
 * the buffer is decodable, then decodes it through a collecting output and requires every byte to
 * be used. assertDecodesWhole then compares class and toString, so any field lost or changed shows
 * up as a failure. The remaining tests cover packets with bodies, MMS file content, a config body
 * kept as raw bytes, and the old sequence-number checks.
 */
package com.altaza.protocol.codec.cbip10.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.*;
import com.altaza.protocol.codec.common.AbstractDecoder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter.NextFilter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.junit.Test;

public class Cbip10DecodersTest {

	/** Writes the packet with writePackage and runs the decoder over the bytes as MINA does. */
	static IDataPackage decode(AbstractDecoder decoder, IDataPackage pkg) throws Exception {
		// The buffer is sized from getPackageLength and must end up full, so a packet that writes
		// more bytes than it declares overflows here, and one that writes fewer fails the next
		// line.
		ByteBuffer buf = ByteBuffer.allocate(pkg.getPackageLength());
		pkg.writePackage(buf);
		assertEquals(0, buf.remaining());
		buf.flip();
		IoBuffer in = IoBuffer.wrap(buf);
		// No session is passed, so the decoders must not need one to check the command id and
		// length.
		assertEquals(MessageDecoderResult.OK, decoder.decodable(null, in));
		// decodable may move the position while it peeks, so it is rewound before decode reads the
		// packet from its start.
		in.position(0);
		final List<Object> out = new ArrayList<Object>();
		assertEquals(MessageDecoderResult.OK, decoder.decode(null, in, new ProtocolDecoderOutput() {
			public void write(Object message) {
				out.add(message);
			}

			public void flush(NextFilter nextFilter, IoSession session) {
			}
		}));
		// Nothing may be left over; a decoder that stops short would leave bytes for the next
		// packet to misread.
		assertFalse(in.hasRemaining());
		// Only the first message is returned; a decoder writing nothing would fail here with an
		// index error.
		return (IDataPackage) out.get(0);
	}

	static IDataPackage assertDecodesWhole(AbstractDecoder decoder, IDataPackage pkg) throws Exception {
		IDataPackage read = decode(decoder, pkg);
		// Matching class plus matching toString is used as whole-packet equality, so the check is
		// only as complete as each class's toString.
		assertEquals(pkg.getClass(), read.getClass());
		assertEquals(pkg.toString(), read.toString());
		return read;
	}

	@Test
	public void headerOnlyPackets() throws Exception {
		// Each response is built from its request, which gives it the request's sequence number
		// before it is written.
		Standard_Active active = new Standard_Active(1234567L);
		assertDecodesWhole(new StandardActiveDecoder(), active);
		assertDecodesWhole(new StandardActiveRespDecoder(), new Standard_Active_Resp(active));
		Standard_Login login = new Standard_Login();
		assertDecodesWhole(new StandardLoginRespDecoder(), new Standard_Login_Resp(login));
		assertDecodesWhole(new StandardLogoutRespDecoder(), new Standard_Logout_Resp(new Standard_Logout()));
		assertDecodesWhole(new StandardSubmitRespDecoder(), new Standard_Submit_Resp(login));
		assertDecodesWhole(new StandardContentMMSRespDecoder(),
				new Standard_Content_MMS_Resp(new Standard_Content_MMS()));
		assertDecodesWhole(new StandardDeliverRespDecoder(), new Standard_Deliver_Resp(new Standard_Deliver()));
		assertDecodesWhole(new StandardResponseRespDecoder(), new Standard_Response_Resp(new Standard_Response()));
		assertDecodesWhole(new StandardReportRespDecoder(), new Standard_Report_Resp(new Standard_Report()));
		IDataPackage configResp = assertDecodesWhole(new StandardConfigRespDecoder(),
				new Standard_Config_Resp(new Standard_Config()));
		// The config response's command id is the config request's 0x14 with the top bit set.
		assertEquals(0x80000014, configResp.getCmdId());
	}

	@Test
	public void requestsWithCbip20Bodies() throws Exception {
		Standard_Login login = new Standard_Login();
		login.setClientID(1001);
		login.setUserName("user");
		login.setPassword("secret");
		login.setVersion((byte) 1);
		Standard_Login readLogin = (Standard_Login) assertDecodesWhole(new StandardLoginDecoder(), login);
		// The decoded packets carry command ids 1 for login, 2 for logout, 5 for submit, 4 for
		// deliver and 18 for MMS content upload.
		assertEquals(1, readLogin.getCmdId());
		assertEquals("secret", readLogin.getPassword());

		Standard_Logout logout = new Standard_Logout();
		logout.setClientID(1001);
		logout.setUserName("user");
		assertEquals(2, assertDecodesWhole(new StandardLogoutDecoder(), logout).getCmdId());

		Standard_Submit submit = new Standard_Submit();
		submit.setSrcNumber("1066");
		submit.setMessageFormat((byte) 15);
		submit.setDestMobiles("13800000001,13800000002");
		submit.setContentString("短信内容");
		submit.setSignString("签名");
		submit.setCustomString("c1");
		assertEquals(5, assertDecodesWhole(new StandardSubmitDecoder(), submit).getCmdId());

		Standard_Deliver deliver = new Standard_Deliver();
		deliver.setSrcMobile("13800000001");
		deliver.setContentString("up");
		assertEquals(4, assertDecodesWhole(new StandardDeliverDecoder(), deliver).getCmdId());

		Standard_Content_MMS content = new Standard_Content_MMS();
		content.setMessageKeepDate((short) 3);
		content.addMessageContent("a.txt", "hello".getBytes());
		content.setResourceID("res-1");
		Standard_Content_MMS readContent = (Standard_Content_MMS) assertDecodesWhole(
				new StandardContentMMSDecoder(), content);
		assertEquals(18, readContent.getCmdId());
		assertEquals("res-1", readContent.getResourceID());
		// A file's bytes must survive alongside its name; the resource id is checked separately
		// because toString is only as complete as it is.
		assertArrayEquals("hello".getBytes(), readContent.getMessageContent().get(0).getFileContent());
	}

	@Test
	public void responsesAndReports() throws Exception {
		Standard_Response response = new Standard_Response();
		response.setState(2);
		assertDecodesWhole(new StandardResponseDecoder(), response);
		Standard_Inner_Response inner = new Standard_Inner_Response();
		inner.setState(3);
		assertEquals(10, assertDecodesWhole(new StandardInnerResponseDecoder(), inner).getCmdId());
		// The response takes its sequence from an active packet built with sequence 77 and carries
		// a separate source sequence id.
		Standard_Submit_Response submitResponse = new Standard_Submit_Response(new Standard_Active(77L));
		submitResponse.setSrcSequenceId(88L);
		assertDecodesWhole(new StandardSubmitResponseDecoder(), submitResponse);

		Standard_Report report = new Standard_Report();
		report.setDestMobile("13800000001");
		report.setState(1);
		report.setErrorCode("DELIVRD");
		report.setSrcSequenceId(99L);
		report.setPkNumber((short) 2);
		assertDecodesWhole(new StandardReportDecoder(), report);
		Standard_Report_Old old = new Standard_Report_Old();
		old.setDestMobile("13800000002");
		old.setErrorCode("UNDELIV");
		// An old-style report decodes to the same class through the general report decoder and
		// through its own decoder.
		assertDecodesWhole(new StandardReportDecoder(), old);
		assertDecodesWhole(new StandardReportOldDecoder(), old);
		Standard_Inner_Report innerReport = new Standard_Inner_Report();
		innerReport.setDestMobile("13800000003");
		innerReport.setSrcSequenceId(5L);
		assertEquals(11, assertDecodesWhole(new StandardInnerReportDecoder(), innerReport).getCmdId());
	}

	@Test
	public void configKeepsItsBodyAsItCame() throws Exception {
		Standard_Config config = new Standard_Config();
		config.setBody(new byte[] { 1, 2, 3, 0, 5 });
		Standard_Config read = (Standard_Config) assertDecodesWhole(new StandardConfigDecoder(), config);
		// A 5-byte body and a total length of 25 leave 20 bytes of header; the body, zero byte
		// included, comes back unchanged.
		assertEquals(25, read.getTotalLength());
		assertArrayEquals(new byte[] { 1, 2, 3, 0, 5 }, read.getBody());
	}

	@Test
	public void submitMmsWithFiles() throws Exception {
		Standard_Submit_MMS mms = new Standard_Submit_MMS();
		mms.setSrcNumber("100");
		mms.setSubjectContent("主题");
		mms.addDestMobile("13800000001", "个性内容");
		mms.addDestMobile("13800000002");
		mms.setMessageContentType((short) 1);
		mms.addMessageContent("a.txt", "aaa".getBytes());
		mms.addMessageContent("b.gif", new byte[] { 7, 8 });
		File image = File.createTempFile("image", ".gif");
		image.deleteOnExit();
		// The file holds CR, LF and negative byte values, so reading it from disk and decoding it
		// must not change any byte.
		Files.write(image.toPath(), new byte[] { 71, 10, 13, 10, -1, -40 });
		mms.addMessageContentFile(image.getPath());
		Standard_Submit_MMS read = (Standard_Submit_MMS) assertDecodesWhole(new StandardSubmitMMSDecoder(), mms);
		// Per-recipient content stays attached to the first recipient; the second was added
		// without any.
		assertEquals("个性内容", read.getDestMobile().get(0).getIndividualContents());
		assertArrayEquals(new byte[] { 7, 8 }, read.getMessageContent().get(1).getFileContent());
		assertArrayEquals(new byte[] { 71, 10, 13, 10, -1, -40 }, read.getMessageContent().get(2).getFileContent());
	}

	@Test
	public void submitMmsWithStoredContentId() throws Exception {
		Standard_Submit_MMS mms = new Standard_Submit_MMS();
		mms.addDestMobile("13800000001");
		mms.setMessageContentType((short) 0);
		mms.setResourcesId("stored-content-7");
		int length = mms.getPackageLength();
		ByteBuffer first = ByteBuffer.allocate(length);
		mms.writePackage(first);
		ByteBuffer second = ByteBuffer.allocate(length);
		mms.writePackage(second);
		// Writing the same packet twice must give identical bytes, so writePackage must not change
		// the packet's own state.
		assertArrayEquals(first.array(), second.array());

		Standard_Submit_MMS read = (Standard_Submit_MMS) decode(new StandardSubmitMMSDecoder(), mms);
		assertEquals(length, read.getTotalLength());
		assertEquals("stored-content-7", read.getResourcesId());
		// Content type 0 with a resource id means no files are carried, so the decoded list is
		// empty.
		assertEquals(0, read.getMessageContent().size());
		ByteBuffer again = ByteBuffer.allocate(length);
		read.writePackage(again);
		// Writing the decoded copy again must give the original bytes, so nothing is lost or added
		// in decode.
		assertArrayEquals(first.array(), again.array());
	}

	@Test
	public void seqNumOldChecksHeadAndAge() throws Exception {
		// A sequence computed just now for head 1234 passes both checks for 1234 and fails both
		// for a different head.
		long now = Standard_SeqNum_Old.computeSequence(1234);
		assertTrue(Standard_SeqNum_Old.checkSequence(1234, now));
		assertTrue(Standard_SeqNum_Old.checkHead(1234, now));
		long otherHead = Standard_SeqNum_Old.computeSequence(4321);
		assertFalse(Standard_SeqNum_Old.checkSequence(1234, otherHead));
		assertFalse(Standard_SeqNum_Old.checkHead(1234, otherHead));
		try {
			// computeSequence is expected to throw for head 9220, so reaching the next line is a
			// failure.
			Standard_SeqNum_Old.computeSequence(9220);
			fail("headID 9220 gives ids that checkSequence refuses");
		} catch (Exception expected) {
		}

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -2);
		// Builds an id by the same layout, reading digits from the left: the head, the last digit
		// of the year, two for month, two for day, two for hour, then eight digits ending in 1,
		// dated two days back.
		long twoDaysOld = 1234 * 1000000000000000L + (cal.get(Calendar.YEAR) % 10) * 100000000000000L
				+ (cal.get(Calendar.MONTH) + 1) * 1000000000000L + cal.get(Calendar.DAY_OF_MONTH) * 10000000000L
				+ cal.get(Calendar.HOUR_OF_DAY) * 100000000L + 1;
		// Both checks must refuse an id whose date is two days old, even though its head is
		// correct.
		assertFalse(Standard_SeqNum_Old.checkSequence(1234, twoDaysOld));
		assertFalse(Standard_SeqNum_Old.checkHead(1234, twoDaysOld));
	}
}
