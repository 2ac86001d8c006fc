/*
 * Decodes a command whose type equals 0x105: cmdMatch tests the type, and getPackage creates a
 * CbipSubmit and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipSubmit;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipSubmitDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x105 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipSubmit pkg = new CbipSubmit();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
