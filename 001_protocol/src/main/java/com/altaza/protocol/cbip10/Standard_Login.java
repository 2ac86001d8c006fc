/*
 * Keeps the packet layout of CbipLogin and only sets command id 1 after the parent constructor.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.cbip20.CbipLogin;

/**
 * 登录请求(Standard_Login)　－－　CMD_ID=1，消息体同 CbipLogin
 */
public class Standard_Login extends CbipLogin {
	private static final long serialVersionUID = 1L;

	public Standard_Login() {
		super();
		setCmdId(1);
	}
}
