/*
 * Extends IPackage for packets that carry a length field. It adds conversion to and from a data
 * string and a packet sequence number. readPackage, writePackage, getHeaderLength and
 * getPackageLength repeat the IPackage signatures unchanged, so implementers satisfy both
 * interfaces with one method each.
 */
package com.altaza.protocol;

import java.nio.ByteBuffer;

/**
 * 扩展包数据结构接口，处理包含长度数据的数据包。
 */
public interface IDataPackage extends IPackage {
	public abstract int readPackage(ByteBuffer inBuf) throws Exception;
	public abstract int writePackage(ByteBuffer outBuf) throws Exception;
	/*
	 * 获取消息包的包头长度。
	 */
	public int getHeaderLength();
	
	/*
	 * 获取消息包的包总长度。
	 */
	public int getPackageLength();
	
	/*
	 * 将数据字符串解析为消息体。
	 */
	public IDataPackage fromDataStr(String dataStr);
	
	/*
	 * 将消息体对象输出为数据字符串。
	 */
	public String toDataString();
	
	/**
	 * 获取包顺序号
	 * @return
	 */
	public int getSeqNum();
}
