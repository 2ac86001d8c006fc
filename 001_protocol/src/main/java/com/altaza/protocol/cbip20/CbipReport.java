/*
 * Models a status report package: a 20-byte header, a fixed 58-byte body, then variable content
 * and custom data, each preceded by a 2-byte length. readPackage and writePackage walk the fields
 * in the same order. The header's total length and getPackageLength both come from contentLen and
 * customLen, which the array and string setters keep equal to the array sizes. The string setters
 * encode with the current messageFormat, so that field should be set first.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiReport;
import com.altaza.protocol.common.ProtocolUtil;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class CbipReport extends Standard_Head implements IApiReport {

	private static final long serialVersionUID = 2736943449070994666L;
	/**
	 * Size with empty content and custom data: 20 header bytes plus 8+8+21+1+1+4+8+1+1+1+2+2 = 58
	 * body bytes.
	 */
	private static final int PackageLength = 78;
	public static final int MobileLength = 21;
	
	private long clientSeq;//客户信息流水号
	private long sysSeq;//全网短信网关系统流水号
	private String destMobile;//短信账单该条短信相对应的目标手机号
	private byte operatorID;
	private byte gatewayID;
	private int status;//SMS短信状态
	private String errorCode;//SMS接收短信失败的错误代码
	private byte pkTotal;
	private byte pkNumber;
	private byte messageFormat;
	private short contentLen;
	/**
	 * Starts empty rather than null, so writePackage can put it before any content is set.
	 */
	private byte[] content = new byte[0];
	private short customLen;
	private byte[] custom = new byte[0];
	private long clientReceiveTime;//接收时间
	
	public CbipReport(){
		super(PackageLength, 263, Standard_SeqNum.computeTransactionID());
	}
	
	/*
	 * 获得IApiReport接口的transactionID
	 */
	@Override
	public long getTransactionID(){
		// The report's transaction ID is the header sequence ID.
		return super.getSequenceId();
	}
	
	@Override
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);		
		setClientSeq(inBuf.getLong());		
		setSysSeq(inBuf.getLong());
		// Fixed-width strings use the same widths writePackage writes: 21 bytes here, 8 for the
		// error code.
		setDestMobile(ByteBuffer2str(inBuf, MobileLength));					
		setOperatorID(inBuf.get());		
		setGatewayID(inBuf.get());	
		setStatus(inBuf.getInt());
		setErrorCode(ByteBuffer2str(inBuf, 8));
		setPkTotal(inBuf.get());
		setPkNumber(inBuf.get());
		setMessageFormat(inBuf.get());
		setContentLen(inBuf.getShort());
		
		// The signed 2-byte length is checked against the bytes left before allocating, so a
		// negative or oversized value throws BufferUnderflowException.
		byte[] c = new byte[checkedLength(getContentLen(), inBuf)];
		inBuf.get(c);
		// setContent also resets contentLen to the array length, which here equals the value just
		// read.
		setContent(c.clone());
		
		setCustomLen(inBuf.getShort());
		byte[] cus = new byte[checkedLength(getCustomLen(), inBuf)];
		inBuf.get(cus);		
		setCustom(cus.clone());
		
		return 0;
	}

	/**
	 * Accepts 0 through inBuf.remaining(); a length of 10 with 6 bytes left throws.
	 */
	private static int checkedLength(int length, ByteBuffer inBuf) {
		if (length < 0 || length > inBuf.remaining()) {
			throw new BufferUnderflowException();
		}
		return length;
	}

	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		// Must be set before the header is written; 10 content bytes and no custom data give 78 +
		// 10 + 0 = 88.
		super.setTotalLength(PackageLength + this.getContentLen() + this.getCustomLen());		
		super.writePackage(outBuf);
		
		outBuf.putLong(getClientSeq());
		outBuf.putLong(getSysSeq());
		str2ByteBuffer(outBuf, getDestMobile(), MobileLength);		
		outBuf.put(getOperatorID());
		outBuf.put(getGatewayID());
		outBuf.putInt(getStatus());
		str2ByteBuffer(outBuf, getErrorCode(), 8);	
		outBuf.put(getPkTotal());
		outBuf.put(getPkNumber());
		outBuf.put(getMessageFormat());
		// Writes contentLen and customLen, not the array sizes; the setters keep them equal, but
		// calling setContentLen or setCustomLen alone lets them differ.
		outBuf.putShort(getContentLen());		
		outBuf.put(getContent());
		outBuf.putShort(getCustomLen());
		outBuf.put(getCustom());
		
		return 0;
	}

	public long getClientSeq() {
		return clientSeq;
	}

	public void setClientSeq(long clientSeq) {
		this.clientSeq = clientSeq;
	}

	public long getSysSeq() {
		return sysSeq;
	}

	public void setSysSeq(long sysSeq) {
		this.sysSeq = sysSeq;
	}

	public byte getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(byte operatorID) {
		this.operatorID = operatorID;
	}

	public byte getGatewayID() {
		return gatewayID;
	}

	public void setGatewayID(byte gatewayID) {
		this.gatewayID = gatewayID;
	}

	public byte getPkTotal() {
		return pkTotal;
	}

	public void setPkTotal(byte pkTotal) {
		this.pkTotal = pkTotal;
	}

	public byte getPkNumber() {
		return pkNumber;
	}

	public void setPkNumber(byte pkNumber) {
		this.pkNumber = pkNumber;
	}

	public byte getMessageFormat() {
		return messageFormat;
	}

	public void setMessageFormat(byte messageFormat) {
		this.messageFormat = messageFormat;
	}

	public short getContentLen() {
		return contentLen;
	}

	public void setContentLen(short contentLen) {
		this.contentLen = contentLen;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		// A null array leaves contentLen unchanged; otherwise the length follows the new array.
		this.content = content;
		if (content != null)
			contentLen = (short) this.content.length;
	}
	
	/**
	 * 设置短信内容
	 * 
	 * @param content
	 */
	public void setContentString(String content) {
		if (content != null) {
			// Encoding uses messageFormat as it is at this call; a null string leaves content and
			// contentLen unchanged.
			this.content = ProtocolUtil.str2BytesGBK(content, messageFormat);
			contentLen = (short) this.content.length;
		}
	}

	public String getContentString() {
		return ProtocolUtil.bytes2StrGBK(content, messageFormat);
	}

	public short getCustomLen() {
		return customLen;
	}

	public void setCustomLen(short customLen) {
		this.customLen = customLen;
	}

	public byte[] getCustom() {
		return custom;
	}
	
	/**
	 * 设置客户自定义二进制数据
	 * 
	 * @param custom
	 */
	public void setCustom(byte[] custom) {
		this.custom = custom;
		if (custom != null)
			customLen = (short) this.custom.length;
	}

	
	/**
	 * 设置客户自定义字符串数据
	 * 
	 * @param custom
	 */
	public void setCustomString(String custom) {
		if (custom != null) {
			// Same rule as setContentString: encoded with the current messageFormat, null ignored.
			this.custom = ProtocolUtil.str2BytesGBK(custom, messageFormat);
			customLen = (short) this.custom.length;
		}
	}

	public String getCustomString() {
		return ProtocolUtil.bytes2StrGBK(custom, messageFormat);
	}

	@Override
	public int getHeaderLength() {		
		return 20;
	}

	@Override
	public int getPackageLength() {		
		// Matches the total length writePackage puts in the header.
		return PackageLength + this.getContentLen() + this.getCustomLen();
	}
	
	public String getErrorCode(){
		// Null becomes an empty string so the 8-byte field can still be written.
		if(errorCode==null){
			errorCode="";
		}
		return errorCode;
	}
	
	public String getDestMobile(){
		// Null becomes an empty string before the 21-byte field is written.
		if(destMobile==null){
			destMobile="";
		}
		return destMobile;
	}
	
	/**
	 * 设置SMS接受短信失败的错误代码
	 *
	 * @param errorCode
	 */
	public void setErrorCode(String errorCode){
		this.errorCode=errorCode;
	}

	public void setDestMobile(String destMobile){
		this.destMobile=destMobile;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("clientSeq = ").append(getClientSeq()).append(" ");
		sf.append("sysSeq = ").append(getSysSeq()).append(" ");
		sf.append("destmobile = ").append(getDestMobile()).append(" ");
		sf.append("operatorID = ").append(getOperatorID()).append(" ");
		sf.append("gatewayID = ").append(getGatewayID()).append(" ");
		sf.append("status = ").append(getStatus()).append(" ");
		sf.append("errorCode = ").append(getErrorCode()).append(" ");
		sf.append("pkTotal = ").append(getPkTotal()).append(" ");
		sf.append("PkNumber = ").append(getPkNumber()).append(" ");
		sf.append("messageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("contentLen = ").append(getContentLen()).append(" ");
		sf.append("content = ").append(getContentString()).append(" ");
		sf.append("customLen = ").append(getCustomLen()).append(" ");
		sf.append("custom = ").append(getCustomString()).append(" ");		
		return sf.toString();
	}

	/*
	 * 获得传送相关业务数据的String对象
	 */
	@Override
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		// Tab-separated line: two leading tabs, then sequence ID, mobile, status, error code and
		// segment number.
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(this.getDestMobile()).append("\t");
		sf.append( this.getStatus()).append("\t");
		sf.append(this.getErrorCode()).append("\t");
		sf.append(this.getPkNumber());
		return sf.toString();
	}

	/*
	 * 客户端接收时间
	 */
	public long getClientReceiveTime() {
		// Not part of the wire layout: readPackage and writePackage leave it alone, so it holds
		// only what setClientReceiveTime stored.
		return clientReceiveTime;
	}

	public void setClientReceiveTime(long clientReceiveTime) {
		this.clientReceiveTime = clientReceiveTime;
	}	
}
