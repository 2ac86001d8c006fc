/*
 * Decodes a command whose type equals 0x106: cmdMatch tests the type, and getPackage creates a
 * CbipSubmitMms and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipSubmitMms;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipSubmitMmsDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x106 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipSubmitMms pkg = new CbipSubmitMms();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
