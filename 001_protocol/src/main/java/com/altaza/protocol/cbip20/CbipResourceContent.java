/*
 * Holds one named file and encodes it as a 2-byte name length, the name bytes, a 4-byte content
 * length and the content bytes. One constructor builds it from values, the other parses that
 * layout from a buffer; writePackage writes it back and getLength gives its encoded size.
 */
package com.altaza.protocol.cbip20;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * 资源信息实体
 * 
 */
public class CbipResourceContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private short fileNameLength;
	private String fileName;
	private int fileContentLength;
	private byte[] fileContent;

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

	public CbipResourceContent(String fileName, byte[] fileContent)
			throws Exception {
		// A null or empty name is rejected, while null or empty content becomes an empty array.
		if (fileName == null || fileName.equals("")) {
			throw new Exception("fileName error");
		}

		if (fileContent == null || fileContent.length == 0) {
			fileContent = new byte[0];
		}

		// Counts bytes in the platform default charset, which writePackage and the parsing
		// constructor also use.
		this.fileNameLength = (short) fileName.getBytes().length;
		this.fileName = fileName;
		this.fileContentLength = fileContent.length;
		this.fileContent = fileContent.clone();

	}

	public CbipResourceContent(ByteBuffer inBuf) {
		this.setFileNameLength(inBuf.getShort());
		// Both lengths are checked against the remaining bytes before allocating; a negative or
		// oversized value throws BufferUnderflowException.
		byte[] m = new byte[checkedLength(this.getFileNameLength(), inBuf)];
		inBuf.get(m);
		this.setFileName(new String(m));
		this.setFileContentLength(inBuf.getInt());
		m = new byte[checkedLength(this.getFileContentLength(), inBuf)];
		inBuf.get(m);
		this.setFileContent(m.clone());
	}

	private static int checkedLength(int length, ByteBuffer inBuf) {
		if (length < 0 || length > inBuf.remaining()) {
			throw new BufferUnderflowException();
		}
		return length;
	}

	public void writePackage(ByteBuffer outBuf) {
		// Lengths come from the current name and content, not from the stored length fields.
		outBuf.putShort((short) this.getFileName().getBytes().length);
		outBuf.put(this.getFileName().getBytes());
		outBuf.putInt(this.getFileContent().length);
		outBuf.put(this.getFileContent());
	}

	public int getLength() {
		// 6 covers the 2-byte and 4-byte length fields; name "a.txt" with 100 content bytes gives
		// 6 + 5 + 100 = 111.
		int temp = 6;
		temp += this.getFileName().getBytes().length;
		temp += this.getFileContent().length;
		return temp;
	}

	@Override
	public String toString() {
		return this.getFileName() + " " + this.getFileContent().length;
	}
}
