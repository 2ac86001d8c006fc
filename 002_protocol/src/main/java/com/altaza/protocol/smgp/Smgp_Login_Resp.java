/*
 * Reads the login response, which follows the header with a 4-byte status, a 16-byte server
 * authenticator and a one-byte version, 33 bytes in all, and can write the same layout back.
 */
package com.altaza.protocol.smgp;

import java.nio.ByteBuffer;

public class Smgp_Login_Resp extends Smgp_MsgHead {

	private static final long	serialVersionUID	= 6759473706224573896L;

	private int					Status;
	
	private String				AuthenticatorServer;
	
	private int					Version;

	/**
	 * readPackage returns the raw status, so a caller can compare its result with this 0.
	 */
	public static final int		SUCCEED				= 0;
	private static int PackageLength = 33;
	public int getPackageLength()
	{
		return PackageLength;
	}
	public Smgp_Login_Resp()
	{
		super(PackageLength,LOGINRESP);
	}

	/**
	 * Returns the status rather than 0, so the result can be tested against SUCCEED directly.
	 */
	public int readPackage(ByteBuffer inBuf) {
		super.readPackage(inBuf);
		
		Status = inBuf.getInt();
		AuthenticatorServer = bytebuffer2str(inBuf, 16);
		int version = 0x00;
		// Masked so the version stays in 0 to 255 rather than becoming negative.
		version |= inBuf.get() & 0xFF;
		Version = version;
		return Status;
	}

	public int writePackage(ByteBuffer outBuf) {
		super.writePackage(outBuf);
		outBuf.putInt(Status);
		str2bytebuffer(outBuf, AuthenticatorServer, 16);
		outBuf.put((byte) Version);
		return 0;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public String getAuthenticatorServer() {
		return AuthenticatorServer;
	}

	public void setAuthenticatorServer(String AuthenticatorServer) {
		this.AuthenticatorServer = AuthenticatorServer;
	}

	public int getVersion() {
		return Version;
	}

	public void setVersion(int Version) {
		this.Version = Version;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("[Status = " + Status + "]");
		sf.append("[Version = " + Version + "]<<<<");
		return sf.toString();
	}
}
