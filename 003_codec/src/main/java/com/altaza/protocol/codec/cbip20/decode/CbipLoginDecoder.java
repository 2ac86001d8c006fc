/*
 * Decodes a command whose type equals 0x101: cmdMatch tests the type, and getPackage creates a
 * CbipLogin and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipLogin;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipLoginDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x101 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipLogin pkg = new CbipLogin();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
