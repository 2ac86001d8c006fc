/*
 * Builds the login request: writePackage appends the client ID, an MD5 authenticator, the login
 * mode, the timestamp and the version to the header. The authenticator hashes the client ID, seven
 * zero bytes, the shared key and the timestamp text, so ClientID, shareKey and TimeStamp must be
 * set before writing. readPackage reads nothing and returns 0.
 */
package com.altaza.protocol.smgp;

import com.techcenter.util.MD5;

import java.nio.ByteBuffer;

/**
 * 登陆包Smgp_Login
 * 
 */
public class Smgp_Login extends Smgp_MsgHead {

	private static final long	serialVersionUID	= -5706901814807455687L;

	private String	ClientID;

	
	private String	AuthenticatorClient;

	
	private int		LoginMode;

	
	private String	TimeStamp;

	
	private int		Version;
	
	private String shareKey="";
	
	/**
	 * 12 header + 8 client ID + 16 digest + 1 mode + 4 timestamp + 1 version = 42.
	 */
	private static int PackageLength = 42;	
	public int getPackageLength(){return PackageLength;}

	public Smgp_Login() {
		super(PackageLength,LOGIN);
		
	}

	public Smgp_Login(int SeqNum) {
		super(PackageLength,LOGIN,SeqNum);
	}

	public int readPackage(ByteBuffer inBuf) {
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) {
		super.writePackage(outBuf);
		str2bytebuffer(outBuf, ClientID, 8);
		outBuf.put(md52());
		outBuf.put((byte) LoginMode);
		// TimeStamp must be decimal text that fits an int, or parseInt throws; the same text is
		// hashed as a 10-byte field.
		outBuf.putInt(Integer.parseInt(TimeStamp));
		outBuf.put((byte) Version);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[ClientID = " + ClientID + "]");
		sf.append("[ShareKey = ******]");
		sf.append("[LMode = " + LoginMode + "]");
		sf.append("[Time = " + TimeStamp + "]");
		sf.append("[Ver = " + Version + "]>>>>");
		return sf.toString();
	}
	
	/**
	 * Variant that pads the client ID to 8 bytes; writePackage calls md52, not this method.
	 */
	public byte[] md5()
    {
		byte[] srcMsg = new byte[15+shareKey.length()+10];
		str2byte(srcMsg,ClientID, 0, 8);
		for (int i = 0; i < 7; i++)
        {
			srcMsg[8+i] = 0;
        }
		str2byte(srcMsg,shareKey, 15, shareKey.length());
		str2byte(srcMsg,TimeStamp, 15+shareKey.length(), 10);

        MD5 md5 = new MD5();
        return md5.getMD5ofBytes(srcMsg, 25+shareKey.length());
    } 
	
	/**
	 * Hashes the client ID at its real byte length. Example: a 6-byte ID and a 4-character key
	 * hash 6 + 7 + 4 + 10 = 27 bytes.
	 */
	public byte[] md52()
    {
		int length = this.ClientID.getBytes().length;
		byte[] srcMsg = new byte[length+7+shareKey.length()+10];
		str2byte(srcMsg,ClientID, 0, length);
		for (int i = 0; i < 7; i++)
        {
			srcMsg[length+i] = 0;
        }
		str2byte(srcMsg,shareKey, length+7, shareKey.length());
		str2byte(srcMsg,TimeStamp, length+7+shareKey.length(), 10);

        MD5 md5 = new MD5();
        return md5.getMD5ofBytes(srcMsg, length+7+10+shareKey.length());
    } 

	public String getClientID() {
		return ClientID;
	}

	public void setClientID(String ClientID) {
		this.ClientID = ClientID;
	}

	public String getAuthenticatorClient() {
		return AuthenticatorClient;
	}

	public void setAuthenticatorClient(String AuthenticatorClient) {
		this.AuthenticatorClient = AuthenticatorClient;
	}

	public int getLoginMode() {
		return LoginMode;
	}

	public void setLoginMode(int LoginMode) {
		this.LoginMode = LoginMode;
	}

	public String getTimeStamp() {
		return TimeStamp;
	}

	public void setTimeStamp(String TimeStamp) {
		this.TimeStamp = TimeStamp;
	}

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public String getShareKey() {
		return shareKey;
	}

	public void setShareKey(String shareKey) {
		this.shareKey = shareKey;
	}
}
