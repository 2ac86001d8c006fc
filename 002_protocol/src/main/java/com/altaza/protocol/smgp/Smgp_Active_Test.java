/*
 * Link test request with no body: both constructors hand the fixed 12-byte length and the
 * ACTIVETEST command to the header, which handles all reading, writing and printing.
 */
package com.altaza.protocol.smgp;

/**
 * 链路测试报文
 * 
 */
public class Smgp_Active_Test extends Smgp_MsgHead {
	private static final long	serialVersionUID	= 2092059954428331749L;
	private static int PackageLength = 12;
	public int getPackageLength()
	{
		return PackageLength;
	} 
	public Smgp_Active_Test()
	{
		super(PackageLength,ACTIVETEST);
	} 
	public Smgp_Active_Test(int SeqNum) {
		super(PackageLength,ACTIVETEST,SeqNum);
	} 
	

	
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		return sf.toString();
	}
}
