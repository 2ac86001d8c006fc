/*
 * Header-only reply of 20 bytes with command id 0x80000014. Built from a request, it copies only
 * the request's sequence id so the two can be matched.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

/**
 * 设置、读取应答(Standard_Config_Resp)　－－　CMD_ID=0x80000014，仅包含包头
 */
public class Standard_Config_Resp extends Standard_Head {
	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 20;

	public Standard_Config_Resp() {
		super(0x80000014);
	}

	public Standard_Config_Resp(Standard_Config request) {
		super(PackageLength, 0x80000014, request.getSequenceId());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
