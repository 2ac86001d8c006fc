/*
 * Reply to a submit that carries only the header: reading and writing delegate to Standard_Head,
 * and the reported package length is always the 20 header bytes.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.nio.ByteBuffer;

/*
 * 提交应答包，仅包含包头
 */
public class Standard_Submit_Resp extends Standard_Head {

	private static final long serialVersionUID = 8491818113699366182L;

	public final static int PackageLength = 20;

	public Standard_Submit_Resp() {
		super(-2147483643);
	}

	/**
	 * The request's sequence ID is copied so the reply can be matched to its submit, whereas the
	 * no-argument form passes no length or sequence.
	 */
	public Standard_Submit_Resp(Standard_Head ss) {
		super(PackageLength, -2147483643, ss.getSequenceId());
	}

	/**
	 * 读数据包
	 * 
	 * @param inBuf
	 * @return
	 * @throws Exception
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		return 0;
	}

	/**
	 * 写数据包
	 * 
	 * @param outBuf
	 * @return
	 * @throws Exception
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);
		return 0;
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength;
	}

}
