/*
 * Serializable API protocol type for a response to a report, exposing a transaction number.
 */
package com.altaza.protocol;

public interface IApiReportResp extends IApiProtocol {
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();
}
