/*
 * Receives any Throwable raised on a session and ignores it, with no logging and no close.
 */
package com.altaza.protocol.codec.common;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.handler.demux.ExceptionHandler;

public class DecodeExceptionHandler implements ExceptionHandler<Throwable> {

	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
	}

}
