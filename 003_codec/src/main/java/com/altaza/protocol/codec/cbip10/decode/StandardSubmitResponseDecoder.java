/*
 * Decodes one command value into a Standard_Submit_Response filled from the ByteBuffer behind the
 * IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Submit_Response;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardSubmitResponseDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483563 is 85 minus 2^31: type 85 with the top bit of a signed 32-bit value set, a
		// different value from the 5 used for submit replies.
		return -2147483563L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Submit_Response sa = new Standard_Submit_Response();
        sa.readPackage(in.buf());
        return sa;
	}

}
