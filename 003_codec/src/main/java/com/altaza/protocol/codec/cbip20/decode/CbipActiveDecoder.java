/*
 * Decodes a command whose type equals 0x103: cmdMatch tests the type, and getPackage creates a
 * CbipActive and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipActive;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipActiveDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x103 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipActive pkg = new CbipActive();
		pkg.readPackage(in.buf());
		return pkg;
	}
	
}
