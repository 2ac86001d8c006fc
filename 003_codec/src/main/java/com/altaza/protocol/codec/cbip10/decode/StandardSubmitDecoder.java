/*
 * Decodes command type 5. cmdMatch accepts only 5, and getPackage returns a Standard_Submit parsed
 * from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Submit;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardSubmitDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 5L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Submit sa = new Standard_Submit();
        // Parsing starts at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
