/*
 * Starts a real MINA server and client on the loopback address, each handled by an
 * IoHandlerAdapter set up with the full CBIP 2.0 decoder list and encoder map. Whatever either
 * side decodes is put on its own queue, and errors on the server go to a separate queue. toServer
 * and toClient write a packet from one side and wait for it to come out at the other equal in
 * class and toString. connect must send one packet first so that the server's session is captured
 * before any test writes from the server. The last tests write raw bytes to check split packets,
 * packets sharing one write, an unknown command id and a body that fails to decode.
 */
package com.altaza.protocol.codec.cbip20;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.LoginRespStatus;
import com.altaza.protocol.cbip20.*;
import com.altaza.protocol.codec.cbip20.decode.*;
import com.altaza.protocol.codec.cbip20.encode.*;
import com.altaza.protocol.codec.common.CommonHandler;
import com.altaza.protocol.codec.common.DecodeExceptionHandler;
import com.altaza.protocol.codec.common.IoHandlerAdapter;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.apache.mina.handler.demux.ExceptionHandler;
import org.apache.mina.handler.demux.MessageHandler;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A CBIP 2.0 server and client over 127.0.0.1, each an IoHandlerAdapter with the real codec.
 * The two differ in one entry: the client writes CbipSubmitResp through CbipSubmitMmsRespEncoder.
 */
public class CbipSessionTest {
	/**
	 * The queues are static and shared by every test, so each test must take exactly the packets
	 * it causes or later tests read the wrong ones.
	 */
	private static final BlockingQueue<IDataPackage> serverReceived = new LinkedBlockingQueue<IDataPackage>();
	private static final BlockingQueue<IDataPackage> clientReceived = new LinkedBlockingQueue<IDataPackage>();
	private static final BlockingQueue<Throwable> serverErrors = new LinkedBlockingQueue<Throwable>();
	/**
	 * Set on the server's I/O thread when its first packet arrives and read by the test thread, so
	 * it is volatile.
	 */
	private static volatile IoSession server;
	private static NioSocketAcceptor acceptor;
	private static NioSocketConnector connector;
	private static IoSession client;

	/**
	 * Both sides share this setup; only the encoder used for CbipSubmitResp and the exception
	 * handler differ between them.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static IoHandlerAdapter adapter(final BlockingQueue<IDataPackage> received, Class submitRespEncoder,
			ExceptionHandler<Throwable> exceptionHandler) {
		List<Class<MessageDecoder>> decoders = new ArrayList<Class<MessageDecoder>>();
		for (Class c : new Class[] { CbipLoginDecoder.class, CbipLoginRespDecoder.class, CbipLogoutDecoder.class,
				CbipLogoutRespDecoder.class, CbipActiveDecoder.class, CbipActiveRespDecoder.class,
				CbipSubmitDecoder.class, CbipSubmitRespDecoder.class, CbipSubmitMmsDecoder.class,
				CbipSubmitMmsRespDecoder.class, CbipContentMMSDecoder.class, CbipContentMmsRespDecoder.class,
				CbipDeliverDecoder.class, CbipDeliverRespDecoder.class, CbipReportDecoder.class,
				CbipReportRespDecoder.class }) {
			decoders.add(c);
		}
		HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>> encoders = new HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>>();
		Class[][] pairs = { { CbipLogin.class, CbipLoginEncoder.class }, { CbipLoginResp.class, CbipLoginRespEncoder.class },
				{ CbipLogout.class, CbipLogoutEncoder.class }, { CbipLogoutResp.class, CbipLogoutRespEncoder.class },
				{ CbipActive.class, CbipActiveEncoder.class }, { CbipActiveResp.class, CbipActiveRespEncoder.class },
				{ CbipSubmit.class, CbipSubmitEncoder.class }, { CbipSubmitResp.class, submitRespEncoder },
				{ CbipSubmitMms.class, CbipSubmitMmsEncoder.class }, { CbipContentMms.class, CbipContentMmsEncoder.class },
				{ CbipContentMmsResp.class, CbipContentMmsRespEncoder.class }, { CbipDeliver.class, CbipDeliverEncoder.class },
				{ CbipDeliverResp.class, CbipDeliverRespEncoder.class }, { CbipReport.class, CbipReportEncoder.class },
				{ CbipReportResp.class, CbipReportRespEncoder.class } };
		for (Class[] pair : pairs) {
			encoders.put(pair[0], pair[1]);
		}
		HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> receivedHandlers = new HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>>();
		receivedHandlers.put(IDataPackage.class, new MessageHandler<IDataPackage>() {
			public void handleMessage(IoSession session, IDataPackage pkg) {
				// The first session to deliver a packet on the server side is kept as the session
				// for server-to-client writes.
				if (received == serverReceived && server == null) {
					server = session;
				}
				received.add(pkg);
			}
		});
		HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> sentHandlers = new HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>>();
		// CommonHandler is used for every sent package.
		sentHandlers.put(IDataPackage.class, new CommonHandler());
		HashMap<Class<Throwable>, ExceptionHandler<Throwable>> exceptionHandlers = new HashMap<Class<Throwable>, ExceptionHandler<Throwable>>();
		// Registered for Throwable, so this one handler receives every exception that reaches the
		// adapter.
		exceptionHandlers.put(Throwable.class, exceptionHandler);

		IoHandlerAdapter adapter = new IoHandlerAdapter();
		adapter.setDecoderList(decoders);
		adapter.setEncoderMap(encoders);
		adapter.setReceivedHandlerList(receivedHandlers);
		adapter.setSentHandlerList(sentHandlers);
		adapter.setExceptionHandlerList(exceptionHandlers);
		return adapter;
	}

	@BeforeClass
	public static void connect() throws Exception {
		acceptor = new NioSocketAcceptor();
		acceptor.setHandler(adapter(serverReceived, CbipSubmitRespEncoder.class, new ExceptionHandler<Throwable>() {
			public void exceptionCaught(IoSession session, Throwable cause) {
				serverErrors.add(cause);
			}
		}));
		// Port 0 lets the system pick a free port; connect reads the real one back from the
		// acceptor.
		acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
		connector = new NioSocketConnector();
		connector.setHandler(adapter(clientReceived, CbipSubmitMmsRespEncoder.class, new DecodeExceptionHandler()));
		client = connect(connector);
		// toClient needs the server session, which is only known after the server has received
		// something, so this active is sent and waited for before any test runs.
		client.write(new CbipActive());
		take(serverReceived);
	}

	static IoSession connect(NioSocketConnector connector) {
		// Blocks until the connection is made, so the returned session can be written to at once.
		return connector.connect(acceptor.getLocalAddress()).awaitUninterruptibly().getSession();
	}

	@AfterClass
	public static void close() {
		connector.dispose();
		acceptor.dispose();
	}

	@SuppressWarnings("unchecked")
	static <T> T take(BlockingQueue<IDataPackage> queue) throws InterruptedException {
		// Waits at most 5 seconds so a lost packet fails the test instead of hanging it.
		IDataPackage pkg = queue.poll(5, TimeUnit.SECONDS);
		assertTrue("nothing arrived", pkg != null);
		return (T) pkg;
	}

	/** The client sends the package; the server's copy must be equal, header and body. */
	static <T> T toServer(IDataPackage pkg) throws Exception {
		client.write(pkg);
		return arrivesWhole(pkg, serverReceived);
	}

	static <T> T toClient(IDataPackage pkg) throws Exception {
		server.write(pkg);
		return arrivesWhole(pkg, clientReceived);
	}

	@SuppressWarnings("unchecked")
	static <T> T arrivesWhole(IDataPackage sent, BlockingQueue<IDataPackage> queue) throws Exception {
		IDataPackage read = take(queue);
		assertEquals(sent.getClass(), read.getClass());
		assertEquals(sent.toString(), read.toString());
		return (T) read;
	}

	@Test
	public void login() throws Exception {
		CbipLogin login = new CbipLogin();
		login.setClientID(1001);
		login.setUserName("user");
		login.setPassword("secret");
		login.setLoginType((byte) 1);
		login.setVersion((byte) 2);
		CbipLogin read = toServer(login);
		// The decoded login reports a total length of 58 bytes.
		assertEquals(58, read.getTotalLength());
		assertEquals("secret", read.getPassword());
		CbipLoginResp resp = new CbipLoginResp(read);
		resp.setStatus(LoginRespStatus.LOGIN_ERR_AUTHENTICATION.getStatusCode());
		CbipLoginResp readResp = toClient(resp);
		// LOGIN_ERR_AUTHENTICATION goes on the wire as status code 3.
		assertEquals(3, readResp.getStatus());
		// The response built from the decoded login carries its sequence id, so it matches the
		// client's original.
		assertEquals(login.getSequenceId(), readResp.getSequenceId());
	}

	@Test
	public void logout() throws Exception {
		CbipLogout logout = new CbipLogout();
		logout.setClientID(1001);
		logout.setUserName("user");
		logout.setPassWord("secret");
		CbipLogout read = toServer(logout);
		assertEquals("secret", read.getPassWord());
		// The password crosses the wire but must not appear in toString.
		assertFalse(read.toString().contains("secret"));
		CbipLogoutResp resp = new CbipLogoutResp(read);
		assertEquals(logout.getSequenceId(), ((CbipLogoutResp) toClient(resp)).getSequenceId());
	}

	@Test
	public void linkTest() throws Exception {
		CbipActive read = toServer(new CbipActive());
		toClient(new CbipActiveResp(read));
	}

	@Test
	public void smsSubmit() throws Exception {
		CbipSubmit submit = new CbipSubmit();
		submit.setClientSeq(42L);
		submit.setSrcNumber("10661234");
		submit.setMessageFormat((byte) 15);
		submit.setOverTime(System.currentTimeMillis() + 3600000L);
		submit.setLinkID("link-1");
		submit.setDestMobiles("13800000001,13800000002,13800000003");
		submit.setContentString("短信内容 text");
		submit.setSignString("【签名】");
		submit.setCustomString("custom-9");
		CbipSubmit read = toServer(submit);
		// The length the server decodes from the header must equal what the client computed before
		// writing.
		assertEquals(submit.getPackageLength(), read.getTotalLength());
		CbipSubmitResp resp = new CbipSubmitResp(read);
		resp.setSysSeq(777L);
		CbipSubmitResp readResp = toClient(resp);
		assertEquals(777L, readResp.getSysSeq());
		// Written by the server's CbipSubmitRespEncoder, the response carries command id
		// 0x80000105.
		assertEquals(0x80000105, readResp.getCmdId());
	}

	@Test
	public void mmsSubmit() throws Exception {
		CbipSubmitMms mms = new CbipSubmitMms();
		mms.setClientSeq(43L);
		mms.setSrcNumber("10661234");
		mms.setMessageFormat((byte) 33);
		mms.addDestMobile("13800000001", "张三|100");
		mms.addDestMobile("13800000002");
		mms.setSubjectContentString("彩信主题");
		mms.addMessageContent("smil.smil", "<smil/>".getBytes());
		mms.addMessageContent("a.gif", new byte[] { 71, 73, 70, 0, -1 });
		File image = File.createTempFile("image", ".gif");
		image.deleteOnExit();
		Files.write(image.toPath(), new byte[] { 71, 10, 13, 10, -1, -40 });
		mms.addMessageContentFile(image.getPath());
		mms.setCustomString("c");
		// This MMS goes server to client, so the client's decoder handles the file bytes,
		// including zero and negative values.
		CbipSubmitMms read = toClient(mms);
		assertArrayEquals(new byte[] { 71, 73, 70, 0, -1 }, read.getMessageContent().get(1).getFileContent());
		assertArrayEquals(new byte[] { 71, 10, 13, 10, -1, -40 }, read.getMessageContent().get(2).getFileContent());
		assertEquals("彩信主题", read.getSubjectContentString());

		CbipSubmitResp resp = new CbipSubmitResp();
		// The client writes this response through CbipSubmitMmsRespEncoder, so the command id is
		// set to 0x80000106 to match what the server decodes.
		resp.setCmdId(0x80000106);
		resp.setSequenceId(read.getSequenceId());
		resp.setSysSeq(778L);
		client.write(resp);
		CbipSubmitResp readResp = arrivesWhole(resp, serverReceived);
		assertEquals(0x80000106, readResp.getCmdId());
		// The sequence id was copied from the decoded MMS, so it must equal the one the server
		// originally sent.
		assertEquals(mms.getSequenceId(), readResp.getSequenceId());
	}

	@Test
	public void mmsContentUpload() throws Exception {
		CbipContentMms content = new CbipContentMms();
		content.setMessageKeepDate((short) 7);
		content.addMessageContent("a.txt", "正文".getBytes("GBK"));
		content.addMessageContent("b.jpg", new byte[] { 1, 2, 3 });
		CbipContentMms read = toServer(content);
		assertArrayEquals("正文".getBytes("GBK"), read.getMessageContent().get(0).getFileContent());
		CbipContentMmsResp resp = new CbipContentMmsResp(read);
		resp.setSysResourceID("RES-0123456789-0123456789-0123");
		CbipContentMmsResp readResp = toClient(resp);
		assertEquals("RES-0123456789-0123456789-0123", readResp.getSysResourceID());
	}

	@Test
	public void deliver() throws Exception {
		CbipDeliver deliver = new CbipDeliver();
		deliver.setSysSeq(9L);
		deliver.setSrcMobile("13800000001");
		deliver.setDestNumber("10661234");
		deliver.setMessageFormat((byte) 8);
		deliver.setContentString("上行 reply");
		deliver.setLinkID("link-2");
		CbipDeliver read = toClient(deliver);
		assertEquals("上行 reply", read.getContentString());
		toServer(new CbipDeliverResp(read));
	}

	@Test
	public void report() throws Exception {
		CbipReport report = new CbipReport();
		report.setClientSeq(42L);
		report.setSysSeq(777L);
		report.setDestMobile("13800000002");
		report.setStatus(2);
		report.setErrorCode("UNDELIV");
		report.setMessageFormat((byte) 15);
		report.setContentString("原文");
		report.setCustomString("custom-9");
		CbipReport read = toClient(report);
		toServer(new CbipReportResp(read));
	}

	static byte[] bytesOf(IDataPackage pkg) throws Exception {
		ByteBuffer buf = ByteBuffer.allocate(pkg.getPackageLength());
		pkg.writePackage(buf);
		return buf.array();
	}

	@Test
	public void framing() throws Exception {
		// A second session from the same connector is used to write raw bytes, and it is closed at
		// the end so the shared client session stays as it was.
		IoSession raw = connect(connector);
		CbipLogin login = new CbipLogin();
		login.setUserName("split");
		byte[] bytes = bytesOf(login);
		// Seven bytes are sent, then a 200 ms wait, and the server must not have decoded anything
		// from that partial packet.
		raw.write(IoBuffer.wrap(bytes, 0, 7)).awaitUninterruptibly();
		Thread.sleep(200);
		assertNull(serverReceived.poll());
		// Once the rest arrives the decoder must join both pieces into one whole login.
		raw.write(IoBuffer.wrap(bytes, 7, bytes.length - 7));
		arrivesWhole(login, serverReceived);

		CbipActive active = new CbipActive();
		CbipLogout logout = new CbipLogout();
		IoBuffer both = IoBuffer.allocate(active.getPackageLength() + logout.getPackageLength());
		// Two packets in one buffer must come out as two packets, in order.
		both.put(bytesOf(active)).put(bytesOf(logout)).flip();
		raw.write(both);
		arrivesWhole(active, serverReceived);
		arrivesWhole(logout, serverReceived);
		raw.closeNow().awaitUninterruptibly();
	}

	@Test
	public void unknownCommandIdReachesTheExceptionHandler() throws Exception {
		IoSession raw = connect(connector);
		IoBuffer unknown = IoBuffer.allocate(20);
		// A 20-byte packet: length 20, command id 0x999, an 8-byte sequence and a 4-byte zero.
		unknown.putInt(20).putInt(0x999).putLong(1L).putInt(0).flip();
		raw.write(unknown);
		Throwable cause = serverErrors.poll(5, TimeUnit.SECONDS);
		// The unknown command id must reach the server's exception handler as a
		// ProtocolDecoderException.
		assertTrue(String.valueOf(cause), cause instanceof ProtocolDecoderException);
		raw.closeNow().awaitUninterruptibly();
	}

	@Test
	public void aPackageWhoseBodyFailsIsSkippedAndReported() throws Exception {
		IoSession raw = connect(connector);
		CbipSubmit submit = new CbipSubmit();
		submit.setDestMobiles("13800000001");
		submit.setContentString("x");
		byte[] bad = bytesOf(submit);
		ByteBuffer.wrap(bad).putShort(98, (short) 201); // a recipient count over MaxGroupSize
		// An active is written straight after the bad submit in the same write, to show what
		// happens to the next packet.
		CbipActive active = new CbipActive();
		IoBuffer both = IoBuffer.allocate(bad.length + active.getPackageLength());
		both.put(bad).put(bytesOf(active)).flip();
		raw.write(both);
		Throwable cause = serverErrors.poll(5, TimeUnit.SECONDS);
		assertTrue(String.valueOf(cause), cause instanceof ProtocolDecoderException);
		// After reporting the bad body, the decoder must skip that whole package so the active
		// behind it still decodes.
		arrivesWhole(active, serverReceived);
		raw.closeNow().awaitUninterruptibly();
	}
}
