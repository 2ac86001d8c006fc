/*
 * Decodes one command type: cmdMatch accepts only the single constant in its comparison, and
 * getPackage builds a CbipLoginResp and fills it through readPackage from the IoBuffer's backing
 * ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipLoginResp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class CbipLoginRespDecoder extends AbstractDecoder {

	public boolean cmdMatch(long cmdType) {
		return 0x80000101 == cmdType;
	}

	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipLoginResp pkg = new CbipLoginResp();
		pkg.readPackage(in.buf());
		return pkg;
	}
	
}
