/*
 * Accepts any IDataPackage on a session and does nothing with it, so the package is ignored.
 */
package com.altaza.protocol.codec.common;

import com.altaza.protocol.IDataPackage;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.handler.demux.MessageHandler;

public class CommonHandler implements MessageHandler<IDataPackage> {

	@Override
	public void handleMessage(IoSession session, IDataPackage pkg) throws Exception {
		// 不做处理
	}
}
