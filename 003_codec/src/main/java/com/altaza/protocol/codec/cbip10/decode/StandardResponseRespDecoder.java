/*
 * Decodes the reply to type 6 into a Standard_Response_Resp read from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Response_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardResponseRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483642 is 6 minus 2^31: type 6 with the top bit of a signed 32-bit value set.
		return -2147483642L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Response_Resp  idp = new Standard_Response_Resp();
        idp.readPackage(in.buf());
		return idp;
	}

}
