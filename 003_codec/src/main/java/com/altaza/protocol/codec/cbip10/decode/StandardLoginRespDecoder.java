/*
 * Decodes the reply to type 1 by filling a Standard_Login_Resp from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Login_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：接收到的登陆应答的解析
 * 
 *
 */
public class StandardLoginRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483647 is 1 minus 2^31: the request type 1 with the top bit set, read as a signed
		// 32-bit int.
		return -2147483647L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Login_Resp sa = new Standard_Login_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
