/*
 * Models the logout package as a fixed 56-byte frame: the standard header, then a 4-byte client ID
 * and two 16-byte string fields for user name and password. writePackage stamps the total length
 * into the header, lets the superclass write the header, then appends the body in the same order
 * readPackage consumes it, so the two methods must change together.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.ByteBuffer;

/**
 * 注销包
 */
public class CbipLogout extends Standard_Head {

	private static final long serialVersionUID = -4635757918821411700L;
	/**
	 * 20 header bytes (8 + 12) plus 4 for clientID and 16 each for userName and passWord give 56.
	 */
	public static final int PackageLength = 8 + 12 + 4 + 16 * 2;
	
	private int clientID; // 企业代码 占用4个字节
	private String userName; // 用户名 占用16个字节
	private String passWord; // 密码 占用16个字节
	
	public  CbipLogout(){
		super(PackageLength, 258, Standard_SeqNum.computeTransactionID());
	}
	
	
	public void setClientID(int clientID){
		this.clientID = clientID;		
	}
	
	public void setUserName(String userName){
		this.userName = userName;
	}
	
	public void setPassWord(String passWord){
		this.passWord = passWord;	
	}
	
	public int getClientID(){
		return this.clientID;
	}
	
	public String getUserName(){
		// Null becomes an empty string, so writePackage and toString get a value to encode even if
		// the setter was never called.
		if (userName == null){
			userName = "";
		}
		return this.userName;
	}
	
	public String getPassWord(){
		if (passWord == null){
			passWord = "";
		}
		return this.passWord;
	}


	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		
		setClientID(inBuf.getInt());
		setUserName(ByteBuffer2str(inBuf, 16));
		setPassWord(ByteBuffer2str(inBuf, 16));		
		return 0;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Set before super.writePackage so the header it writes carries 56.
		super.setTotalLength(PackageLength);		
		super.writePackage(outBuf);
		
		outBuf.putInt(getClientID());
		str2ByteBuffer(outBuf, getUserName(), 16);
		str2ByteBuffer(outBuf, getPassWord(), 16);
		return 0;
	}	
		
	@Override
	public String toString(){
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("ClientID = ").append(getClientID()).append(" ");
		sf.append("UserName = ").append(getUserName()).append(" ");
		// The password is masked in logs.
		sf.append("PassWord = ").append("******").append(" ");		
		
		return sf.toString();
	}

	@Override
	public int getHeaderLength() {		
		return 8 + 12;
	}

	@Override
	public int getPackageLength() {		
		return PackageLength;
	}

}
