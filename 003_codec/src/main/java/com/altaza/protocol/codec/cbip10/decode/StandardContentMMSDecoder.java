/*
 * Decodes command type 18. cmdMatch accepts only 18, and getPackage returns a Standard_Content_MMS
 * whose readPackage parses the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Content_MMS;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 接收到的多媒体信息的解析类
 * 
 *
 */
public class StandardContentMMSDecoder  extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 18L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Content_MMS sa = new Standard_Content_MMS();
        // Parsing starts at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
