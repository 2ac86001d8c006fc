/*
 * Decodes command type 1. cmdMatch accepts only 1, and getPackage returns a Standard_Login that
 * reads its fields from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Login;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：接收到的登陆请求的解析
 * 
 *
 */
public class StandardLoginDecoder  extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 1L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Login sa = new Standard_Login();
        // Parsing starts at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
