/*
 * Holds one MMS file part: a file name and its raw content, each prefixed by its length on the
 * wire. The value constructor computes both lengths and stores a copy of the content. The
 * ByteBuffer constructor reads a 2-byte name length, the name, a 4-byte content length and the
 * content, checking each length against the bytes that remain. writePackage writes that layout
 * again and getLength gives its size.
 */
package com.altaza.protocol.cbip10;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * 彩信内容描述
 */
public class MMS_ResourceContent implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 文件名长度(Short)，必须字段。
	 */
	private short fileNameLength ;
	/**
	 * 文件名。必须字段
	 */
	private String fileName ;
	/**
	 * 文件内容长度(int)，必须字段，如果没有内容，内容长度为 0。
	 */
	private int fileContentLength ;
	/**
	 * 文件内容。必须字段
	 */
	private byte[] fileContent ;
	public short getFileNameLength() {
		return fileNameLength;
	}
	public void setFileNameLength(short fileNameLength) {
		this.fileNameLength = fileNameLength;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getFileContentLength() {
		return fileContentLength;
	}
	public void setFileContentLength(int fileContentLength) {
		this.fileContentLength = fileContentLength;
	}
	public byte[] getFileContent() {
		return fileContent;
	}
	public void setFileContent(byte[] fileContent) {
		this.fileContent = fileContent;
	}
	/**
	 * Rejects a null or empty name; null or empty content becomes an empty array, and the name
	 * length counts bytes in the default charset.
	 */
	public MMS_ResourceContent(String fileName, byte[] fileContent) throws Exception {
		if (fileName == null || fileName.equals("")) {
			throw new Exception("fileName error");
		}
		if (fileContent == null || fileContent.length==0)
		{
			fileContent = new byte[0]; 
		}
		this.fileNameLength = (short) fileName.getBytes().length;
		this.fileName = fileName;
		this.fileContentLength = fileContent.length;
		this.fileContent = fileContent.clone();
		
	}
	
	public MMS_ResourceContent(ByteBuffer inBuf) {
		setFileNameLength(inBuf.getShort());
		checkLength(inBuf, getFileNameLength());
		byte[] m = new byte[getFileNameLength()];
		inBuf.get(m);
		setFileName(new String(m));
		setFileContentLength(inBuf.getInt());
		checkLength(inBuf, getFileContentLength());
		m = new byte[getFileContentLength()];
		inBuf.get(m);
		setFileContent(m.clone());
	}
	/**
	 * Rejects a negative or oversized length, so a negative name length or a corrupt content
	 * length fails before the array is allocated.
	 */
	private static void checkLength(ByteBuffer inBuf, int length) {
		if (length < 0 || length > inBuf.remaining()) {
			throw new BufferUnderflowException();
		}
	}
	public void writePackage(ByteBuffer outBuf){
		// The lengths written are recomputed from the current name and content rather than taken
		// from the stored length fields.
		outBuf.putShort( (short)getFileName().getBytes().length) ;
		outBuf.put(getFileName().getBytes()) ;
		outBuf.putInt(getFileContent().length);
		outBuf.put(getFileContent());
	}
	/**
	 * For example, the 5-byte name "a.gif" with 100 bytes of content gives 6 + 5 + 100 = 111.
	 */
	public int getLength()
	{
		// 2字节文件名长度 + 4字节内容长度
		int temp=6;
		temp	+=	getFileName().getBytes().length; 
		temp	+=	getFileContent().length; 
		return temp;
	}

	@Override
	public String toString() {
		return this.getFileName() + " " + this.getFileContent().length;
	}

	
	
}
