/*
 * Holds one recipient number and its own text, encoded as a 21-byte number field, a 4-byte byte
 * count and the text bytes. It can be built from strings, which checks the number and measures the
 * text, or parsed straight from a buffer; getLength gives the encoded size.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.common.Standard_Head;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * 下发的单条信息的号码与内容
 */
public class CbipIndividual implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 消息内容的字段是变长的，不算在这个常量表示的长度内 */
	public final static int MobileLength = 21;

	private String mobile;

	private int individualLength;

	private String individualContents;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getIndividualLength() {
		return individualLength;
	}

	public void setIndividualLength(int individualLength) {
		this.individualLength = individualLength;
	}

	public String getIndividualContents() {
		return individualContents;
	}

	public void setIndividualContents(String individualContents) {
		this.individualContents = individualContents;
	}

	/**
	 * CbipIndividual构造函数
	 */
	public CbipIndividual(String inMobile, String inIndividualContents)
			throws Exception {
		if (inMobile == null || inMobile.equals("")) {
			throw new Exception("mobile error");
		}

		this.mobile = inMobile;
		if (inIndividualContents == null || inIndividualContents.equals("")) {
			this.individualLength = 0;
			this.individualContents = "";
		} else {
			// The length is the default-charset byte count, not the character count.
			this.individualLength = inIndividualContents.getBytes().length;
			this.individualContents = inIndividualContents;
		}
	}

	public CbipIndividual(ByteBuffer inBuf) {
		this.setMobile(Standard_Head.ByteBuffer2str(inBuf, MobileLength));
		this.setIndividualLength(inBuf.getInt());
		if (this.getIndividualLength() > 0) {
			// Rejects a declared length larger than the bytes left, before allocating the array.
			if (this.getIndividualLength() > inBuf.remaining()) {
				throw new BufferUnderflowException();
			}
			byte[] m = new byte[this.getIndividualLength()];
			inBuf.get(m);
			this.setIndividualContents(new String(m));
		} else {
			this.setIndividualContents("");
		}
	}

	public void writePackage(ByteBuffer outBuf) {
		Standard_Head.str2ByteBuffer(outBuf, this.getMobile(), MobileLength);
		if (this.getIndividualContents() == null
				|| this.getIndividualContents().equals("")) {
			outBuf.putInt(0);
		} else {
			// The count is recomputed from the text, not taken from individualLength.
			outBuf.putInt(this.getIndividualContents().getBytes().length);
			outBuf.put(this.getIndividualContents().getBytes());
		}

	}

	public int getLength() {
		// For example, text "abc" of 3 bytes gives 21 + 4 + 3 = 28.
		return MobileLength + 4 + this.getIndividualLength();
	}
	
	public String toString() {
		return getMobile() + " " + getIndividualContents();
	}
}
