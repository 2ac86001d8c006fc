/*
 * Decodes command type 17. cmdMatch accepts only 17, and getPackage returns a Standard_Submit_MMS
 * whose readPackage parses the ByteBuffer behind the IoBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Submit_MMS;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 功能描述：接收到的彩信提交请求命令的解析
 * 
 *
 */
public class StandardSubmitMMSDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 17L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Submit_MMS sa = new Standard_Submit_MMS();
        // Reading begins at the buffer's current position.
        sa.readPackage(in.buf());
        return sa;
	}

}
