/*
 * Login reply using the base 24-byte header-plus-status layout; the second constructor copies the
 * login's sequence ID to tie the reply to its request.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiLoginResp;

/**
 * 登陆应答包，本包的格式与 AbstractCbipResp 保持一致
 */
public class CbipLoginResp extends AbstractCbipResp implements IApiLoginResp {
	private static final long serialVersionUID = -8390642673897796567L;

	public CbipLoginResp() {
		super(PackageLength, -2147483391);
	}

	public CbipLoginResp(CbipLogin sl) {
		super(AbstractCbipResp.PackageLength, -2147483391, sl.getSequenceId());
	}

}
