/*
 * Decodes command type 4. cmdMatch accepts only 4, and getPackage returns a Standard_Deliver that
 * parses itself from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Deliver;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardDeliverDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 4L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Deliver sa = new Standard_Deliver();
        // Reading begins at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
