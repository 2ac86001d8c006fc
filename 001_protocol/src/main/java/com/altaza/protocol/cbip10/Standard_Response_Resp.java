/*
 * Header-only 20-byte acknowledgement for Standard_Response, with command id 0x80000006, which is
 * the response's command id 6 with the high bit set. The constructor taking a Standard_Response
 * copies its sequence id so the reply can be paired with it.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

public class Standard_Response_Resp extends Standard_Head {
	private static final long serialVersionUID = 5524508048058253497L;

	public static final int PackageLength = 20;

	public Standard_Response_Resp() {
		super(0x80000006);
	}

	public Standard_Response_Resp(Standard_Response sr) {
		super(PackageLength, 0x80000006, sr.getSequenceId());
	}

	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		return 0;
	}

	@Override
	public int getHeaderLength() {
		return 20;
	}

	@Override
	public int getPackageLength() {
		return PackageLength;
	}

}
