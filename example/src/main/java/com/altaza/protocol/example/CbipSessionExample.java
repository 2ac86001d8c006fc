/*
 * Runs a CBIP 2.0 server and client over loopback in one process and prints every packet each side
 * receives. Both ends get an IoHandlerAdapter from adapter() with the same ten decoders and
 * encoders; only the received-message handler differs. main builds the submit from the arguments,
 * binds, connects and writes the login. Every later packet is sent from a handleMessage reply, in
 * the order login response, link check, submit, reports, logout, close. Server keeps sysSeq and
 * Client keeps reports, each changed only inside its own handler.
 */
package com.altaza.protocol.example;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.LoginRespStatus;
import com.altaza.protocol.cbip20.*;
import com.altaza.protocol.codec.cbip20.decode.*;
import com.altaza.protocol.codec.cbip20.encode.*;
import com.altaza.protocol.codec.common.CommonHandler;
import com.altaza.protocol.codec.common.DecodeExceptionHandler;
import com.altaza.protocol.codec.common.IoHandlerAdapter;
import com.altaza.protocol.common.ProtocolConstants;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.apache.mina.handler.demux.ExceptionHandler;
import org.apache.mina.handler.demux.MessageHandler;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * CBIP 2.0 会话示例：在 127.0.0.1 上起一个服务端和一个客户端，两端都用 IoHandlerAdapter 与 cbip20 编解码器。
 * 客户端登录、链路检测、提交一条短信、应答每个状态报告、注销；两端打印收到的每个包。
 * <p>
 * 用法：CbipSessionExample 手机号[,手机号...] 短信内容
 */
public class CbipSessionExample {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: CbipSessionExample <mobile[,mobile...]> <text>");
			System.exit(2);
		}
		// Arguments from index 1 on are joined with single spaces, so {"13800000000", "hi",
		// "there"} gives the content "hi there".
		StringBuilder text = new StringBuilder(args[1]);
		for (int i = 2; i < args.length; i++) {
			text.append(' ').append(args[i]);
		}
		CbipSubmit submit = new CbipSubmit();
		// The setters can throw on input they reject; the message is printed and exit status 1
		// keeps this apart from the usage error's status 2.
		try {
			submit.setMessageFormat((byte) ProtocolConstants.MESSAGEFORMAT_GBK);
			submit.setDestMobiles(args[0]);
			submit.setContentString(text.toString());
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}

		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		acceptor.setHandler(adapter(new Server()));
		// Port 0 lets the OS pick a free port, and getLocalAddress then reports the port actually
		// bound, which the connector uses.
		acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
		NioSocketConnector connector = new NioSocketConnector();
		connector.setHandler(adapter(new Client(submit)));
		IoSession session = connector.connect(acceptor.getLocalAddress()).awaitUninterruptibly().getSession();

		CbipLogin login = new CbipLogin();
		login.setClientID(1001);
		login.setUserName("demo");
		login.setPassword("demo");
		// Only the login is sent from main; without a successful login response the client never
		// sends anything else.
		session.write(login);
		// The wait returns false after 10 seconds if the session is still open, and closeNow then
		// drops it without flushing pending writes.
		if (!session.getCloseFuture().awaitUninterruptibly(10000)) {
			System.err.println("session did not end in time");
			session.closeNow();
		}
		connector.dispose();
		acceptor.dispose();
	}

	/** 服务端：应答每个请求，短信提交后为每个号码发一个状态报告。 */
	static class Server implements MessageHandler<IDataPackage> {
		/**
		 * Pre-incremented, so the first submit gets 1; every report for that submit carries the
		 * same value as its submit response.
		 */
		private long sysSeq;

		public void handleMessage(IoSession session, IDataPackage pkg) throws Exception {
			System.out.println("server received " + pkg.getClass().getSimpleName() + ": " + pkg);
			if (pkg instanceof CbipLogin) {
				CbipLoginResp resp = new CbipLoginResp((CbipLogin) pkg);
				resp.setStatus(LoginRespStatus.LOGIN_RIGHT.getStatusCode());
				session.write(resp);
			} else if (pkg instanceof CbipActive) {
				session.write(new CbipActiveResp((CbipActive) pkg));
			} else if (pkg instanceof CbipSubmit) {
				CbipSubmit submit = (CbipSubmit) pkg;
				CbipSubmitResp resp = new CbipSubmitResp(submit);
				resp.setSysSeq(++sysSeq);
				session.write(resp);
				// One report per destination mobile, so the client's report count can reach
				// getDestMobileCount and trigger logout.
				for (int i = 0; i < submit.getDestMobileCount(); i++) {
					CbipReport report = new CbipReport();
					report.setClientSeq(submit.getClientSeq());
					report.setSysSeq(sysSeq);
					report.setDestMobile(submit.getDestMobile()[i]);
					report.setStatus(ProtocolConstants.RPT_STATUS_RIGHT);
					report.setErrorCode("DELIVRD");
					session.write(report);
				}
			} else if (pkg instanceof CbipLogout) {
				session.write(new CbipLogoutResp((CbipLogout) pkg));
			}
		}
	}

	/** 客户端：登录成功后链路检测，再提交短信，收齐状态报告后注销。 */
	static class Client implements MessageHandler<IDataPackage> {
		private final CbipSubmit submit;
		/**
		 * Counts reports across the whole session; logout is sent when it equals the submit's
		 * destination count.
		 */
		private int reports;

		Client(CbipSubmit submit) {
			this.submit = submit;
		}

		public void handleMessage(IoSession session, IDataPackage pkg) throws Exception {
			System.out.println("client received " + pkg.getClass().getSimpleName() + ": " + pkg);
			if (pkg instanceof CbipLoginResp) {
				// Any status other than LOGIN_RIGHT closes the session at once, with no submit and
				// no logout.
				if (((CbipLoginResp) pkg).getStatus() == LoginRespStatus.LOGIN_RIGHT.getStatusCode()) {
					session.write(new CbipActive());
				} else {
					session.closeNow();
				}
			} else if (pkg instanceof CbipActiveResp) {
				session.write(submit);
			} else if (pkg instanceof CbipReport) {
				session.write(new CbipReportResp((CbipReport) pkg));
				// Each report is acknowledged before it is counted; with three mobiles, logout
				// follows the third acknowledgement, and because the test is equality, further
				// reports do not send it again.
				if (++reports == submit.getDestMobileCount()) {
					session.write(new CbipLogout());
				}
			} else if (pkg instanceof CbipLogoutResp) {
				// closeOnFlush lets queued writes go out first; the close completes the close
				// future main is waiting on.
				session.closeOnFlush();
			}
		}
	}

	/**
	 * Raw Class arrays are put into typed collections, hence the suppressed warnings. Decoders are
	 * a list and encoders a map from package class to encoder class. Sent packets go to
	 * CommonHandler and every Throwable goes to DecodeExceptionHandler.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static IoHandlerAdapter adapter(MessageHandler<IDataPackage> received) {
		List<Class<MessageDecoder>> decoders = new ArrayList<Class<MessageDecoder>>();
		for (Class c : new Class[] { CbipLoginDecoder.class, CbipLoginRespDecoder.class, CbipLogoutDecoder.class,
				CbipLogoutRespDecoder.class, CbipActiveDecoder.class, CbipActiveRespDecoder.class,
				CbipSubmitDecoder.class, CbipSubmitRespDecoder.class, CbipReportDecoder.class,
				CbipReportRespDecoder.class }) {
			decoders.add(c);
		}
		HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>> encoders = new HashMap<Class<IDataPackage>, Class<MessageEncoder<?>>>();
		Class[][] pairs = { { CbipLogin.class, CbipLoginEncoder.class }, { CbipLoginResp.class, CbipLoginRespEncoder.class },
				{ CbipLogout.class, CbipLogoutEncoder.class }, { CbipLogoutResp.class, CbipLogoutRespEncoder.class },
				{ CbipActive.class, CbipActiveEncoder.class }, { CbipActiveResp.class, CbipActiveRespEncoder.class },
				{ CbipSubmit.class, CbipSubmitEncoder.class }, { CbipSubmitResp.class, CbipSubmitRespEncoder.class },
				{ CbipReport.class, CbipReportEncoder.class }, { CbipReportResp.class, CbipReportRespEncoder.class } };
		for (Class[] pair : pairs) {
			encoders.put(pair[0], pair[1]);
		}
		HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> receivedHandlers = new HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>>();
		// Only the IDataPackage interface is registered, not each packet type; the handler itself
		// branches with instanceof.
		receivedHandlers.put(IDataPackage.class, received);
		HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>> sentHandlers = new HashMap<Class<IDataPackage>, MessageHandler<IDataPackage>>();
		sentHandlers.put(IDataPackage.class, new CommonHandler());
		HashMap<Class<Throwable>, ExceptionHandler<Throwable>> exceptionHandlers = new HashMap<Class<Throwable>, ExceptionHandler<Throwable>>();
		exceptionHandlers.put(Throwable.class, new DecodeExceptionHandler());

		IoHandlerAdapter adapter = new IoHandlerAdapter();
		adapter.setDecoderList(decoders);
		adapter.setEncoderMap(encoders);
		adapter.setReceivedHandlerList(receivedHandlers);
		adapter.setSentHandlerList(sentHandlers);
		adapter.setExceptionHandlerList(exceptionHandlers);
		return adapter;
	}
}
