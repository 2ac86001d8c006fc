/*
 * Submit response that adds one 8-byte srcSequenceId after the 20-byte header, giving 28 bytes in
 * all. readPackage and writePackage handle the header and then that long in the same order.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.IApiSubmitResp;
import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

public class Standard_Submit_Response extends Standard_Head implements
		IApiSubmitResp {

	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 28;

	private long srcSequenceId;

	public Standard_Submit_Response() {
		super(PackageLength, -2147483563);
	}

	/**
	 * The sequence ID is taken from the given package so the response pairs with it, and
	 * getTransactionID then returns that same value.
	 */
	public Standard_Submit_Response(Standard_Head ss) {
		super(PackageLength, -2147483563, ss
				.getSequenceId());
	}

	public long getTransactionID() {
		return this.getSequenceId();
	}

	/**
	 * The buffer must hold all 28 bytes from the header onward, since the long is read straight
	 * after the header.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		setSrcSequenceId(inBuf.getLong());
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		outBuf.putLong(getSrcSequenceId());
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("srcSequenceId = ").append(this.srcSequenceId);
		return sf.toString();
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}

	public long getSrcSequenceId() {
		return srcSequenceId;
	}

	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}

}
