/*
 * Decodes a command whose type equals 0x107: cmdMatch tests the type, and getPackage creates a
 * CbipReport and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipReport;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipReportDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x107 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipReport pkg = new CbipReport();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
