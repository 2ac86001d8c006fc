/*
 * Serializable API protocol type for a login request, exposing the login key returned by
 * getDesKey.
 */
package com.altaza.protocol;

public interface IApiLogin extends IApiProtocol {

	/**
	 * 获取登录密钥。
	 * @return
	 */
	public abstract String getDesKey();
}
