/*
 * Login response result codes numbered zero to five, where zero means the login was accepted and
 * each other code names what was rejected.
 */
package com.altaza.protocol;

public enum LoginRespStatus {
	LOGIN_RIGHT(0),
	LOGIN_ERR_STRUCTURE(1),
	LOGIN_ERR_IP(2),
	LOGIN_ERR_AUTHENTICATION(3),
	LOGIN_ERR_VERSION(4),
	LOGIN_ERR_PROTOCOL(5)
	;
	
	private int statusCode;
	private LoginRespStatus(int statusCode) {
		this.statusCode = statusCode;
	}
	
	public int getStatusCode() {
		return statusCode;
	}
}
