/*
 * Header-only 20-byte reply with command id 0x80000001. The request-based constructor copies only
 * the sequence id, which lets the reply be matched to its login.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

/**
 * 登录应答(Standard_Login_Resp)　－－　CMD_ID=0x80000001，仅包含包头
 */
public class Standard_Login_Resp extends Standard_Head {
	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 20;

	public Standard_Login_Resp() {
		super(0x80000001);
	}

	public Standard_Login_Resp(Standard_Login request) {
		super(PackageLength, 0x80000001, request.getSequenceId());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
