/*
 * Header-only 20-byte reply with command id 0x80000002. Built from a request, it carries only that
 * request's sequence id, and the header's other sequence field stays zero.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

/**
 * 注销应答(Standard_Logout_Resp)　－－　CMD_ID=0x80000002，仅包含包头
 */
public class Standard_Logout_Resp extends Standard_Head {
	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 20;

	public Standard_Logout_Resp() {
		super(0x80000002);
	}

	public Standard_Logout_Resp(Standard_Logout request) {
		super(PackageLength, 0x80000002, request.getSequenceId());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
