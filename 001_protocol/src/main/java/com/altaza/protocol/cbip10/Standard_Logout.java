/*
 * Keeps the packet layout of CbipLogout and only sets command id 2 after the parent constructor.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.cbip20.CbipLogout;

/**
 * 注销请求(Standard_Logout)　－－　CMD_ID=2，消息体同 CbipLogout
 */
public class Standard_Logout extends CbipLogout {
	private static final long serialVersionUID = 1L;

	public Standard_Logout() {
		super();
		setCmdId(2);
	}
}
