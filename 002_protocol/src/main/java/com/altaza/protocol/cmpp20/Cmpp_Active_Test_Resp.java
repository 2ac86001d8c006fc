/*
 * Models the reply to a link check: the 12-byte header followed by one result byte, so its fixed
 * length is 13. readPackage and writePackage each handle the header first, then that single byte.
 */
package com.altaza.protocol.cmpp20;

import java.nio.ByteBuffer;

public class Cmpp_Active_Test_Resp extends Cmpp_MsgHead {

	private static final long serialVersionUID = 1L;
	private static int PackageLength = Cmpp_MsgHead.HeaderLength + 1;

	public int getPackageLength() {
		return PackageLength;
	}

	private int result = 0;

	public Cmpp_Active_Test_Resp() {
		super(PackageLength, ACTIVETESTRESP);
	}

	public Cmpp_Active_Test_Resp(int SeqNum) {
		super(PackageLength, ACTIVETESTRESP, SeqNum);
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// The byte is stored signed, so 0x80–0xFF become negative ints; writePackage's cast turns
		// them back into the same byte.
		result = inBuf.get();
		return 0;

	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		outBuf.put((byte) result);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[result = ").append(result).append("]<<<<");
		return sf.toString();
	}

}
