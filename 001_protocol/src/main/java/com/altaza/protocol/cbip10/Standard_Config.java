/*
 * Holds a configuration request whose body is opaque: the parent handles the 20-byte header, and
 * every byte after it is kept and written back unchanged.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/**
 * 设置、读取请求(Standard_Config)　－－　CMD_ID=20<br />
 * 包头之后的消息体（包总长度减20字节）原样保存，写出时原样写回。<br />
 */
public class Standard_Config extends Standard_Head {
	private static final long serialVersionUID = 1L;

	private byte[] body = new byte[0];

	public Standard_Config() {
		super(20);
	}

	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		// The body size comes from the header just read: a total length of 26 gives a 6-byte body,
		// and a value below 20 makes the array size negative, which throws.
		body = new byte[getTotalLength() - 20];
		inBuf.get(body);
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The total is recomputed from the current body before the header goes out, so a body
		// swapped in through setBody is reflected in the header.
		super.setTotalLength(getPackageLength());
		super.writePackage(outBuf);
		outBuf.put(body);
		return 0;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	@Override
	public int getHeaderLength() {
		return 20;
	}

	@Override
	public int getPackageLength() {
		return 20 + body.length;
	}
}
