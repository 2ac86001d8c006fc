/*
 * Decodes the reply to type 4 into a Standard_Deliver_Resp parsed from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Deliver_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardDeliverRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483644 is 4 minus 2^31: type 4 with the top bit of a signed 32-bit value set.
		return -2147483644L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Deliver_Resp sa = new Standard_Deliver_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
