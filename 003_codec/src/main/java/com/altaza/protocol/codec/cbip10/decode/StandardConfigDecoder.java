/*
 * Decodes command type 20. cmdMatch accepts only 20, and getPackage returns a new Standard_Config
 * filled by its own readPackage from the underlying ByteBuffer.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Config;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 接收到的设置、读取请求包的解析类
 * 
 *
 */
public class StandardConfigDecoder  extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 20L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in) throws Exception {
		Standard_Config sa = new Standard_Config();
        // The parsed object, not the raw buffer, is what callers receive.
        sa.readPackage(in.buf());
        return sa;
	}

}
