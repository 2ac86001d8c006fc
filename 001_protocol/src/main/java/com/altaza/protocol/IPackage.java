package com.altaza.protocol;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * 协议包数据结构接口。
 */
public interface IPackage extends Serializable{
	/**
	 * Width in bytes of a length field, the size of one Java int; keep it in step with any code
	 * that reads or writes lengths as int.
	 */
	static final int LenLength = 4;
	
	/**
	 * 获取消息包的包头长度。
	 * @return
	 */
	public int getHeaderLength();
	
	/**
	 * 获取消息包的包总长度。
	 * @return
	 */
	public int getPackageLength();
	
	/**
	 * 解析数据包。
	 * @param inBuf
	 * @return 异常代码。
	 * @throws Exception
	 */
	public abstract int readPackage(ByteBuffer inBuf) throws Exception;
	
	/**
	 * 以指定格式输出数据包。
	 * @param outBuf
	 * @return 异常代码。
	 * @throws Exception
	 */
	public abstract int writePackage(ByteBuffer outBuf) throws Exception;
	
	/**
	 * 获取命令编号。
	 * @return 命令编号。
	 */
	public abstract int getCmdId();
	
	/**
	 * 设置命令编号。
	 * @param cmdId
	 */
	public abstract void setCmdId(int cmdId);
}
