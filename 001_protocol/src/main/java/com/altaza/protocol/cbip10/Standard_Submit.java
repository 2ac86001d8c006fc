/*
 * Keeps the packet layout of CbipSubmit and only sets command id 5 after the parent constructor.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.cbip20.CbipSubmit;

/**
 * 短信提交(Standard_Submit)　－－　CMD_ID=5，消息体同 CbipSubmit
 */
public class Standard_Submit extends CbipSubmit {
	private static final long serialVersionUID = 1L;

	public Standard_Submit() {
		super();
		setCmdId(5);
	}
}
