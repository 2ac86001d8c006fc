/*
 * Decodes a command whose type equals 0x102: cmdMatch tests the type, and getPackage creates a
 * CbipLogout and fills it through readPackage from the IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipLogout;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipLogoutDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x102 == cmdType;
	}
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipLogout pkg = new CbipLogout();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
