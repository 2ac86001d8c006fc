/*
 * Decodes the reply to type 18 into a Standard_Content_MMS_Resp read from the underlying
 * ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Content_MMS_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：接收到的多媒体信息响应的解析
 * 
 *
 */
public class StandardContentMMSRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483630 is 18 minus 2^31: the request type 18 with the top bit set when read as a
		// signed 32-bit int.
		return -2147483630L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Content_MMS_Resp sa = new Standard_Content_MMS_Resp();
        sa.readPackage(in.buf());
        return sa;
	}

}
