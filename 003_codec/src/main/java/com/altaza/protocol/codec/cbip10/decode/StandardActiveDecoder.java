/*
 * Decodes command type 3. cmdMatch accepts only that value, and getPackage builds a
 * Standard_Active that reads its fields from the ByteBuffer behind the MINA IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Active;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：对端发送过来链路建立的请求协议解析器
 * 
 *
 */
public class StandardActiveDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 3L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Active sa = new Standard_Active();
        // Reading starts wherever the buffer's position currently is.
        sa.readPackage(in.buf());
        return sa;
	}

}
