/*
 * Login request: a header, then a 4-byte client ID, a 16-byte user name, a 16-byte password, and
 * login type and version bytes, 58 bytes in all. The same three credentials also feed getDesKey,
 * which joins them into a key string. toString masks the password so it is not printed.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiLogin;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.ByteBuffer;

/**
 * 登陆请求包的POJO
 */
public class CbipLogin extends Standard_Head implements IApiLogin {
	private static final long serialVersionUID = 1L;
	
	/** 登陆包的自身长度 */
	public static final int PackageLength = 58;

	/** 客户端ID */
	private int clientID;
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;
	/** 登陆类型 */
	private byte loginType;
	/** 协议版本 */
	private byte version;

	public CbipLogin() {
		super(PackageLength, 257, Standard_SeqNum.computeTransactionID());
	}

	/**
	 * 由客户端ID、用户名和密码拼出DES密钥，不足8位补0
	 */
	public String getDesKey() {
		StringBuffer sb = new StringBuffer();
		// Reads the fields directly rather than through the getters. Example: client 7, user "ab"
		// and password "c" give "7abc", padded to "7abc0000"; results of 8 or more characters are
		// returned uncut.
		sb.append(String.valueOf(clientID)).append(this.userName).append(this.password);
		int keyLength = 8;
		if (sb.length() < keyLength) {
			int length = keyLength - sb.length();
			for (int i = 0; i < length; i++) {
				sb.append("0");
			}
		}
		return sb.toString();
	}

	public void setClientID(int clientID) {
		this.clientID = clientID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getClientID() {
		return this.clientID;
	}

	public String getUserName() {
		// Null becomes an empty string, which is stored back into the field.
		if (userName == null) {
			userName = "";
		}
		return userName;
	}

	public String getPassword() {
		if (password == null) {
			password = "";
		}
		return password;
	}

	public byte getLoginType() {
		return loginType;
	}

	public void setLoginType(byte loginType) {
		this.loginType = loginType;
	}

	public byte getVersion() {
		return version;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	/**
	 * 从解析 ByteBuffer 到 POJO类
	 * @return 错误，0的话表示是正常的
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setClientID(inBuf.getInt());
		this.setUserName(ByteBuffer2str(inBuf, 16));
		this.setPassword(ByteBuffer2str(inBuf, 16));
		this.setLoginType(inBuf.get());
		this.setVersion(inBuf.get());
		return 0;
	}

	/**
	 * 把 本POJO类写到 ByteBuffer中去
	 * @return 错误，0的话表示是正常的
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The login length is fixed, so the header total is always 58.
		super.setTotalLength(PackageLength);
		super.writePackage(outBuf);
		outBuf.putInt(getClientID());
		str2ByteBuffer(outBuf, getUserName(), 16);
		str2ByteBuffer(outBuf, getPassword(), 16);
		outBuf.put(getLoginType());
		outBuf.put(getVersion());
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("ClientID = ").append(this.getClientID()).append(" ");
		sf.append("UserName = ").append(this.getUserName()).append(" ");
		// The password is printed masked.
		sf.append("PassWard = ").append("******").append(" ");
		sf.append("LoginType = ").append(this.getLoginType()).append(" ");
		sf.append("Version = ").append(this.getVersion()).append(" ");

		return sf.toString();
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return CbipLogin.PackageLength;
	}

}
