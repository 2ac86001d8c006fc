/*
 * Decodes the reply to type 3. cmdMatch accepts one value, and getPackage fills a
 * Standard_Active_Resp from the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Active_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：对端发送过来链路建立的应答协议解析器
 * 
 *
 */
public class StandardActiveRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483645 is 3 minus 2^31: the request type 3 with the top bit set, read as a signed
		// 32-bit int.
		return -2147483645L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Active_Resp sa = new Standard_Active_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
