/*
 * Decodes the reply to type 20 by filling a Standard_Config_Resp from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Config_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 接收到的设置、读取应答包的解析类
 * 
 *
 */
public class StandardConfigRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483628 is 20 minus 2^31: type 20 with the top bit of a signed 32-bit value set.
		return -2147483628L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Config_Resp sa = new Standard_Config_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
