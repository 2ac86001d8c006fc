/*
 * Decodes command type 2. cmdMatch accepts only 2, and getPackage returns a Standard_Logout parsed
 * from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Logout;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardLogoutDecoder  extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 2L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Logout sa = new Standard_Logout();
        // Reading begins at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
