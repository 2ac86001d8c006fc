/*
 * Reuses the whole packet layout of CbipContentMms and only sets command id 18 once the parent
 * constructor has run.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.cbip20.CbipContentMms;

/**
 * 彩信内容下发(Standard_Content_MMS)　－－　CMD_ID=18，消息体同 CbipContentMms
 */
public class Standard_Content_MMS extends CbipContentMms {
	private static final long serialVersionUID = 1L;

	public Standard_Content_MMS() {
		super();
		setCmdId(18);
	}
}
