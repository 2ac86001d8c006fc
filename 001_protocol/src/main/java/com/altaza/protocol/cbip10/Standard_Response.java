/*
 * Models a response message with command id 6, laid out as the 20-byte header followed by one
 * 4-byte int state. readPackage decodes the header and then the state. writePackage first stamps
 * the total length into the header and then writes both. Standard_Response_Resp answers it by
 * echoing its sequence id.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/***************************************************************************/
/*                                                                         */
/*                           响应内容                                      */
/*                                                                         */
/***************************************************************************/
public class Standard_Response extends Standard_Head {
	private static final long serialVersionUID = 8456682210160861726L;
	/**
	 * 20-byte header + 4-byte state = 24.
	 */
	public static final int PackageLength = 24;
	private int state;

	public Standard_Response() {
		super(PackageLength, 6);
	}

	public void setState(int stat) {
		state = stat;
	}

	public int getState() {
		return state;
	}

	/**
	 * 从流中读取数据包
	 * 
	 * @param inBuf
	 * @return
	 * @throws Exception
	 */
	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		// The header must be read first so the getInt that follows lands on the state field.
		super.readPackage(inBuf);
		setState(inBuf.getInt()); // 4
		return 0;
	}

	/**
	 * 写出数据包
	 * 
	 * @param outBuf
	 *            写出的流
	 * @return 0
	 * @throws Exception
	 */
	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Resets the header length to 24 so it matches the bytes actually written after it.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		outBuf.putInt(getState());
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("State = ").append(getState()).append(" ");
		return sf.toString();
	}

	@Override
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		// Row format: two leading tabs, the sequence id, a tab, then the state.
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(getState());
		return sf.toString();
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
