/*
 * Header-only 20-byte reply with command id 0x80000012. The request-based constructor takes just
 * the request's sequence id and leaves the header's other sequence field at zero.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

/**
 * 彩信内容下发应答(Standard_Content_MMS_Resp)　－－　CMD_ID=0x80000012，仅包含包头
 */
public class Standard_Content_MMS_Resp extends Standard_Head {
	private static final long serialVersionUID = 1L;

	public final static int PackageLength = 20;

	public Standard_Content_MMS_Resp() {
		super(0x80000012);
	}

	public Standard_Content_MMS_Resp(Standard_Content_MMS request) {
		super(PackageLength, 0x80000012, request.getSequenceId());
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}
}
