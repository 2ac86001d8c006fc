/*
 * Same body as Standard_Response; the constructor only switches the command id to 10.
 */
package com.altaza.protocol.cbip10;

/**
 * 内部响应(Standard_Inner_Response)　－－　CMD_ID=10，消息体同 Standard_Response
 */
public class Standard_Inner_Response extends Standard_Response {
	private static final long serialVersionUID = 1L;

	public Standard_Inner_Response() {
		super();
		setCmdId(10);
	}
}
