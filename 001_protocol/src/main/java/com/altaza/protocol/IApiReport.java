/*
 * Serializable API protocol type for a report message, exposing its transaction number.
 */
package com.altaza.protocol;

public interface IApiReport extends IApiProtocol{
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();
}
