/*
 * Serializable API protocol type for a delivered message, exposing its transaction number.
 */
package com.altaza.protocol;

public interface IApiDeliver extends IApiProtocol {
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();

}
