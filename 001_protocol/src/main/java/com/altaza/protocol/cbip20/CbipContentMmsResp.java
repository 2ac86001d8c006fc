/*
 * MMS content reply: after the header it carries a 30-byte system resource ID and then the status,
 * so both body methods are overridden and the length is 54.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmitResp;
import com.altaza.protocol.common.ByteHelper;

import java.nio.ByteBuffer;

/** 
 * 彩信内容下发应答包
 */
public class CbipContentMmsResp extends AbstractCbipResp implements
		IApiSubmitResp {
	private static final long serialVersionUID = -4020630858094177903L;
	/**
	 * 20 header + 30 resource ID + 4 status.
	 */
	private static final int PackageLength = 54;

	private String sysResourceID;

	public CbipContentMmsResp() {
		super(PackageLength, -2147483384);
	}

	public CbipContentMmsResp(CbipContentMms sl) {
		// Copies the request's sequence ID, which getTransactionID then returns.
		super(PackageLength, -2147483384, sl.getSequenceId());
	}

	public long getTransactionID() {
		return getSequenceId();
	}

	public String getSysResourceID() {
		return sysResourceID;
	}

	public void setSysResourceID(String sysResourceID) {
		this.sysResourceID = sysResourceID;
	}

	public void writeRespPackage(ByteBuffer outBuf) {
		// The order must match readRespPackage: ID bytes first, then the status int.
		outBuf.put(ByteHelper.getByteOfUUID(this.getSysResourceID()));
		outBuf.putInt(this.getStatus());
	}

	public void readRespPackage(ByteBuffer inBuf) {
		byte dst[] = new byte[30];
		inBuf.get(dst);
		this.setSysResourceID(ByteHelper.getUUIDOfByte(dst));
		this.setStatus(inBuf.getInt());
	}

	public int getPackageLength() {
		return PackageLength;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("sysResourceID = ").append(this.getSysResourceID()).append(
				" ");
		sf.append("Status = ").append(this.getStatus()).append(" ");
		return sf.toString();
	}

}
