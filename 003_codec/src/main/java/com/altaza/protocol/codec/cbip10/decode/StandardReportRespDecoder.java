/*
 * Decodes the reply to type 7 into a Standard_Report_Resp parsed from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Report_Resp;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardReportRespDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		// -2147483641 is 7 minus 2^31: the request type 7 with the top bit set, read as a signed
		// 32-bit int.
		return -2147483641L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Report_Resp  idp = new Standard_Report_Resp();
        idp.readPackage(in.buf());
		return idp;
	}

}
