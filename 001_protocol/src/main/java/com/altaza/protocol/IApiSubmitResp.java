/*
 * Serializable API protocol type for a response to a submit, exposing a transaction number.
 */
package com.altaza.protocol;

public interface IApiSubmitResp extends IApiProtocol {
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();
}
