/*
 * Link-check packet with command id 3 and no body, so its header and total lengths are both 20
 * bytes. Reading and writing delegate entirely to Standard_Head and always return 0.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/**
 * 通道检测(Standard_Active)　－－　CMD_ID=3<br />
 * 本命令用于线路状态的检测。本命令没有消息体。<br />
 */
public class Standard_Active extends Standard_Head {
	private static final long serialVersionUID = 6443613203761457157L;
	public static final int PackageLength = 20;
	
	
	/**
	 * The no-argument form uses a fixed sequence id instead of one supplied by the caller.
	 */
	public Standard_Active() {
		super(Standard_Active.PackageLength, 3,1000000000000001L);
	}
	public Standard_Active(long sequenceId){
		super(Standard_Active.PackageLength, 3, sequenceId);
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
		return Standard_Active.PackageLength;
	}
	@Override
	public int getPackageLength() {
		return Standard_Active.PackageLength;
	}
	
}
