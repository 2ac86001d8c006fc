/*
 * Holds one MMS recipient's individual data: a mobile number in a fixed 21-byte field and an
 * optional content string with its byte length. An object is built either from values or by
 * reading the same layout from a ByteBuffer. writePackage emits the mobile, a 4-byte length and
 * the content bytes, and getLength reports that size.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.common.Standard_Head;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * 彩信个体信息描述。
 */
public class MMS_Individual implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 收件人手机号码，定长21字节。
	 */
	private String mobile;
	/**
	 * 个体信息内容长度。
	 */
	private int IndividualLength;
	/**
	 * 个体信息内容，可以没有内容，此时长度为0。
	 */
	private String individualContents;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getIndividualLength() {
		return IndividualLength;
	}
	public void setIndividualLength(int individualLength) {
		IndividualLength = individualLength;
	}
	public String getIndividualContents() {
		return individualContents;
	}
	public void setIndividualContents(String individualContents) {
		this.individualContents = individualContents;
	}
	/**
	 * Rejects a null or empty mobile; null or empty content becomes an empty string with length
	 * zero, otherwise the length is the byte count in the platform default charset.
	 */
	public MMS_Individual(String mobile, String individualContents) throws Exception {
		if (mobile == null || mobile.equals("")) {
			throw new Exception("mobile error");
		}
		this.mobile = mobile;
		
		if (individualContents==null || individualContents.equals(""))
		{
			this.IndividualLength = 0;
			this.individualContents = "";
		}
		else
		{
			this.IndividualLength = individualContents.getBytes().length;
			this.individualContents = individualContents;
		}
	}
	/**
	 * Reads the 21-byte mobile and a 4-byte length, throwing BufferUnderflowException before
	 * allocating if the length exceeds the bytes left; a zero or negative length gives empty
	 * content and consumes nothing more.
	 */
	public MMS_Individual(ByteBuffer inBuf) {
		setMobile(Standard_Head.ByteBuffer2str(inBuf, 21));
		setIndividualLength(inBuf.getInt());
		if (getIndividualLength() >0 ) {
			if (getIndividualLength() > inBuf.remaining()) {
				throw new BufferUnderflowException();
			}
			byte[] m = new byte[getIndividualLength()];
			inBuf.get(m);
			setIndividualContents(new String(m));
		}else{
			setIndividualContents("");
		}
	}
	public void writePackage(ByteBuffer outBuf){
		Standard_Head.str2ByteBuffer(outBuf, getMobile(), 21);
		// The length written comes from the current content bytes, not from the IndividualLength
		// field.
		outBuf.putInt(getIndividualContents().getBytes().length) ; //写入长度
		if (getIndividualContents()!=null && !getIndividualContents().equals(""))
			outBuf.put(getIndividualContents().getBytes()) ;
	}
	/**
	 * For example, content "abc" in a single-byte charset gives 25 + 3 = 28 bytes.
	 */
	public int getLength()
	{
		// 21字节号码 + 4字节长度
		int temp=25;
		if (getIndividualContents()!=null && !getIndividualContents().equals(""))
			temp+=getIndividualContents().getBytes().length;
		   
		return temp;
	}
	@Override
	public String toString() {
		return this.getMobile() + " " + this.getIndividualContents();
	}
	
}
