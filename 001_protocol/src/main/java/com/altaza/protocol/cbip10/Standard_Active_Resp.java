/*
 * Reply to the link check with command id 0x80000003, which is the check's id 3 with the top bit
 * set. It has no body, so both lengths are 20. Reading and writing delegate to Standard_Head and
 * return 0.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/**
 * 通道检测响应（Standard_Active_Resp）－－CMD_ID=-2147483645<br />
 * 本命令是对通道检测的回应，不包括消息体。<br />
 */
public class Standard_Active_Resp extends Standard_Head {
	private static final long serialVersionUID = -3412151112126547785L;

	public static final int PackageLength = 20;

	/**
	 * Unlike the other constructors, this one passes only the command id, leaving length and
	 * sequence id to Standard_Head.
	 */
	public Standard_Active_Resp() {
		super(0x80000003);
	}
	
	public Standard_Active_Resp(long sequenceId) {
		super(Standard_Active_Resp.PackageLength, 0x80000003, sequenceId);
	}
	
	/**
	 * Copies the sequence id from the received check so the reply carries the same one.
	 */
	public Standard_Active_Resp(Standard_Active sa) {
		super(Standard_Active_Resp.PackageLength, 0x80000003, sa.getSequenceId());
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
		return Standard_Active_Resp.PackageLength;
	}

	@Override
	public int getPackageLength() {
		return Standard_Active_Resp.PackageLength;
	}
}
