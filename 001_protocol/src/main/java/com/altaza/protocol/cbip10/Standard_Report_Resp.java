/*
 * Acknowledges a report with a header-only 20-byte message. Its command id 0x80000007 is the
 * report's id 7 with the high bit set. The constructors that take a report, a header or a raw
 * number copy that sequence id so the reply matches the request. readPackage and writePackage only
 * move the header.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.IApiReportResp;
import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

public class Standard_Report_Resp extends Standard_Head implements IApiReportResp {
	private static final long serialVersionUID = 2108391175757942675L;

	public static final int PackageLength = 20;

	public Standard_Report_Resp() {
		super(0x80000007);
	}

	public Standard_Report_Resp(Standard_Report sr) {
		super(PackageLength, 0x80000007, sr.getSequenceId());
	}
	

	public Standard_Report_Resp(long sequenceId) {
		super(PackageLength, 0x80000007, sequenceId);
	}

	/**
	 * Takes any header, so Standard_Report_Old and Standard_Report can both be acknowledged
	 * through this constructor.
	 */
	public Standard_Report_Resp(Standard_Head sr) {
		super(PackageLength, 0x80000007, sr.getSequenceId());
	}

	@Override
	public long getTransactionID() {
		return getSequenceId();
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
