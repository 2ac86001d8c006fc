/*
 * Heartbeat request for EMPP. Only the message head goes on the wire, carrying the active-test
 * command and, optionally, a sequence number.
 */
package com.altaza.protocol.empp;

/**
 * 链路检测请求包<br>
 * 无消息体
 */
public class Empp_Active_Test extends Empp_MsgHead {
	/**
	 * 12 bytes: the head alone, because this message has no body.
	 */
	private static int PackageLength = 12;

	public int getPackageLength() {

		return PackageLength;
	}

	public Empp_Active_Test() {
		super(PackageLength, EMPP_ACTIVE_TEST);

	}

	public Empp_Active_Test(int SeqNum) {
		super(PackageLength, EMPP_ACTIVE_TEST, SeqNum);
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());

		sf.append(">>>>");

		return sf.toString();
	}
}
