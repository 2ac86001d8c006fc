/*
 * Decodes the reply to type 2 into a Standard_Logout_Resp read from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Logout_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardLogoutRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483646 is 2 minus 2^31: type 2 with the top bit of a signed 32-bit value set.
		return -2147483646L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Logout_Resp sa = new Standard_Logout_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
