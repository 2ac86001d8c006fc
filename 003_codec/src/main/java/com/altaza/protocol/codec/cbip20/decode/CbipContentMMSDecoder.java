/*
 * Decodes a command whose type equals 0x108: cmdMatch tests the type, and getPackage creates a
 * CbipContentMms and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipContentMms;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipContentMMSDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x108 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipContentMms pkg = new CbipContentMms();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
