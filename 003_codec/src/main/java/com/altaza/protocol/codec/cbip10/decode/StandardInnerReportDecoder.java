/*
 * Decodes command type 11. cmdMatch accepts only 11, and getPackage returns a
 * Standard_Inner_Report whose readPackage parses the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Inner_Report;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 状态报告的发送请求协议解析器
 * 
 *
 */
public class StandardInnerReportDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 11L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Inner_Report sa = new Standard_Inner_Report();
        // Parsing starts at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
