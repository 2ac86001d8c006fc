/*
 * Decodes command type 10. cmdMatch accepts only 10, and getPackage fills a new
 * Standard_Inner_Response from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Inner_Response;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardInnerResponseDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 10L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Inner_Response sa = new Standard_Inner_Response();
        // Reading begins at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
