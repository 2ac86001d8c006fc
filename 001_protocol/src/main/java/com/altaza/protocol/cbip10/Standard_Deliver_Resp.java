/*
 * Header-only 20-byte reply with command id 0x80000004. Built from a request, it carries that
 * request's sequence id back so the reply can be matched to it.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

/**
 * 上行信息应答(Standard_Deliver_Resp)　－－　CMD_ID=0x80000004，仅包含包头
 */
public class Standard_Deliver_Resp extends Standard_Head {
	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 20;

	public Standard_Deliver_Resp() {
		super(0x80000004);
	}

	public Standard_Deliver_Resp(Standard_Deliver request) {
		super(PackageLength, 0x80000004, request.getSequenceId());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
