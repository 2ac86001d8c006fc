/*
 * Serializable API protocol type for a response to a delivered message, exposing a transaction
 * number.
 */
package com.altaza.protocol;

public interface IApiDeliverResp extends IApiProtocol {
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();
}
