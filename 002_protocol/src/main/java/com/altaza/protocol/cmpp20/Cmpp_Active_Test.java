/*
 * Builds the CMPP link-check request, which is only the 12-byte header carrying the ACTIVETEST
 * command and, when given, a sequence number; its text form ends in >>>>.
 */
package com.altaza.protocol.cmpp20;

public class Cmpp_Active_Test extends Cmpp_MsgHead {

	private static final long serialVersionUID = 1L;
	private static int PackageLength = Cmpp_MsgHead.HeaderLength;

	public int getPackageLength() {
		return PackageLength;
	}

	public Cmpp_Active_Test() {
		super(PackageLength, ACTIVETEST);
	}

	public Cmpp_Active_Test(int SeqNum) {
		super(PackageLength, ACTIVETEST, SeqNum);
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());

		sf.append(">>>>");
		return sf.toString();
	}
}
