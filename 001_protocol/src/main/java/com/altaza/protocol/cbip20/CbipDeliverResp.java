/*
 * Reply to an uplink message: the plain 24-byte header-plus-status response, whose second
 * constructor copies the uplink's sequence ID, returned as the transaction ID.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiDeliverResp;

/**
 * 上行MO应答包
 */
public class CbipDeliverResp extends AbstractCbipResp implements
		IApiDeliverResp {
	private static final long serialVersionUID = -4020630858094177903L;

	public CbipDeliverResp() {
		super(PackageLength, -2147483388);
	}

	public CbipDeliverResp(CbipDeliver sl) {
		super(PackageLength, -2147483388, sl.getSequenceId());
	}

	public long getTransactionID() {
		return getSequenceId();
	}

}
