/*
 * Deprecated decoder that builds a CbipSubmitResp, the same type CbipSubmitRespDecoder yields, yet
 * accepts a different constant in cmdMatch; getPackage fills it through readPackage from the
 * IoBuffer's backing ByteBuffer.
 */
package com.altaza.protocol.codec.cbip20.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipSubmitResp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

@SuppressWarnings("dep-ann")
@Deprecated
public class CbipSubmitMmsRespDecoder extends AbstractDecoder {
	public boolean cmdMatch(long cmdType) {
		return 0x80000106 == cmdType;
	}
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		CbipSubmitResp pkg = new CbipSubmitResp();
		pkg.readPackage(in.buf());
		return pkg;
	}
}
