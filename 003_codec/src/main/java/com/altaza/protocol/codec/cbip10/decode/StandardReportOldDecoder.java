/*
 * Decodes command type 7 always as a Standard_Report_Old, with no length check.
 * StandardReportDecoder claims the same type and instead picks the layout by length.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Report_Old;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 状态报告的发送请求协议解析器（旧格式）
 * 
 *
 */
@Deprecated
public class StandardReportOldDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 7L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Report_Old  idp = new Standard_Report_Old();
		// Parsing starts at the buffer's current position.
		idp.readPackage(in.buf());
		return idp;
	}

}
