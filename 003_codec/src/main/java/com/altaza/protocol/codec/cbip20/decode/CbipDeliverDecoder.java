/*
 * Decodes a command whose type equals 0x104: cmdMatch tests the type, and getPackage creates a
 * CbipDeliver and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipDeliver;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipDeliverDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x104 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipDeliver pkg = new CbipDeliver();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
