/*
 * Decodes command type 6. cmdMatch accepts only 6, and getPackage returns a Standard_Response
 * filled from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Response;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardResponseDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 6L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Response  idp = new Standard_Response();
        // Reading begins at the buffer's current position.
        idp.readPackage(in.buf());
		return idp;
	}

}
