/*
 * Heartbeat request: a header-only 20-byte packet with command ID 259 and a freshly computed
 * sequence ID, so reading and writing touch only the header.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.ByteBuffer;

/**
 * 链接心跳包
 */
public class CbipActive extends Standard_Head {
	private static final long serialVersionUID = 6443613203761457157L;
	
	/** 心跳包的长度 */
	public final static int PackageLength = 20;

	public CbipActive() {
		// Each new instance takes a new sequence ID from Standard_SeqNum.
		super(PackageLength, 259, Standard_SeqNum
				.computeTransactionID());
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
