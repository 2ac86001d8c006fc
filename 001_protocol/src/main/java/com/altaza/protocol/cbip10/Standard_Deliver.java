/*
 * Keeps the packet layout of CbipDeliver and only changes the command id to 4 after the parent is
 * built.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.cbip20.CbipDeliver;

/**
 * 上行信息(Standard_Deliver)　－－　CMD_ID=4，消息体同 CbipDeliver
 */
public class Standard_Deliver extends CbipDeliver {
	private static final long serialVersionUID = 1L;

	public Standard_Deliver() {
		super();
		setCmdId(4);
	}
}
