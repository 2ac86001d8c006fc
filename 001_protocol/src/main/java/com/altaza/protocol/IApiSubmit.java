/*
 * Serializable API protocol type for a submit request, exposing its transaction number and the
 * count of destination mobile numbers as a short.
 */
package com.altaza.protocol;

public interface IApiSubmit extends IApiProtocol {
	
	/**
	 * 获取消息的交易编号。
	 * @return
	 */
	public abstract long getTransactionID();
	
	/**
	 * 获取目标手机号码数
	 * @return
	 */
	public abstract short getDestMobileCount();
}
