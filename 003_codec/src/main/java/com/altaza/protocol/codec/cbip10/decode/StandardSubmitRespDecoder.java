/*
 * Decodes the reply to type 5 into a Standard_Submit_Resp read from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Submit_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardSubmitRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483643 is 5 minus 2^31: the request type 5 with the top bit set, read as a signed
		// 32-bit int.
		return -2147483643L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Submit_Resp sa = new Standard_Submit_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
