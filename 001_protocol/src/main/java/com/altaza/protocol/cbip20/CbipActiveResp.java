/*
 * Heartbeat reply, also header-only at 20 bytes; the second constructor copies the request's
 * sequence ID so the reply can be matched to its heartbeat.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/**
 * 链接心跳应答包
 */
public class CbipActiveResp extends Standard_Head {
	private static final long serialVersionUID = -3412151112126547785L;
	
	public final static int PackageLength = 20;

	public CbipActiveResp() {
		// Unlike the copying constructor, no length or sequence ID is passed here.
		super(-2147483389);
	}

	public CbipActiveResp(CbipActive sa) {
		super(PackageLength, -2147483389, sa.getSequenceId());
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		return 0;
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
