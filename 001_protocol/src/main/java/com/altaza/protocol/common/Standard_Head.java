/*
 * Shared header logic for the packet classes. readPackage and writePackage handle the fixed
 * 20-byte prefix in one field order, and a subclass calls them before reading or writing its own
 * body. writePackage emits whatever total length is stored, so a subclass must set that length
 * first, as Standard_Config does from getPackageLength. The static helpers convert strings to
 * zero-padded fixed-width fields and back.
 */
package com.altaza.protocol.common;

import com.altaza.protocol.IDataPackage;

import java.nio.ByteBuffer;

/**
 * CBIP 消息头，共20字节：包总长度(4)、命令编号(4)、流水号(8)、包顺序号(4)。
 */
public abstract class Standard_Head implements IDataPackage {
	private static final long serialVersionUID = 1L;

	/** 包头长度 */
	private static final int HeaderLength = 20;

	/**
	 * Starts at the header size, so a packet with no body, such as the reply classes, is correct
	 * without setting it.
	 */
	private int totalLength = HeaderLength;
	private int cmdId;
	private long sequenceId;
	/**
	 * Has no setter and is only filled by readPackage, so a newly built packet writes zero here.
	 */
	private int seqNum;

	public Standard_Head(int commandID) {
		this.cmdId = commandID;
	}

	public Standard_Head(int totalLength, int commandID) {
		this.totalLength = totalLength;
		this.cmdId = commandID;
	}

	public Standard_Head(int totalLength, int commandID, long sequenceId) {
		this.totalLength = totalLength;
		this.cmdId = commandID;
		this.sequenceId = sequenceId;
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		// The order must match writePackage exactly. Each get advances the buffer, and if fewer
		// than 20 bytes remain a BufferUnderflowException is thrown.
		setTotalLength(inBuf.getInt());
		setCmdId(inBuf.getInt());
		setSequenceId(inBuf.getLong());
		seqNum = inBuf.getInt();
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		outBuf.putInt(getTotalLength());
		outBuf.putInt(getCmdId());
		outBuf.putLong(getSequenceId());
		outBuf.putInt(getSeqNum());
		return 0;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}

	public long getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(long sequenceId) {
		this.sequenceId = sequenceId;
	}

	public int getCmdId() {
		return cmdId;
	}

	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}

	public int getSeqNum() {
		return seqNum;
	}

	/**
	 * 读取定长len字节，返回第一个0字节之前的文本
	 */
	public static String ByteBuffer2str(ByteBuffer inBuf, int len) {
		// Always consumes len bytes even when the text ends early, so the next field starts at the
		// right offset. For bytes a, b, 0, c with len 4 it returns "ab" and still advances the
		// position by 4.
		byte[] b = new byte[len];
		inBuf.get(b);
		int end = 0;
		// If there is no zero byte, the loop stops at len and the whole field becomes text.
		while (end < len && b[end] != 0) {
			end++;
		}
		// Decodes with the platform default charset, the same one getBytes uses in str2ByteBuffer.
		return new String(b, 0, end);
	}

	/**
	 * 写入定长len字节，超长截断，不足补0，null按空串处理
	 */
	public static void str2ByteBuffer(ByteBuffer outBuf, String str, int len) {
		// Uses the platform default charset, and the limit counts bytes, not characters. "abcdef"
		// with len 4 writes abcd, and "abc" with len 5 writes three bytes followed by two zeros.
		byte[] b = str == null ? new byte[0] : str.getBytes();
		int n = Math.min(b.length, len);
		outBuf.put(b, 0, n);
		for (int i = n; i < len; i++) {
			outBuf.put((byte) 0);
		}
	}

	public static String replaceString(String src, String from, String to) {
		// String.replace swaps every literal occurrence without regular expressions; a null src
		// throws NullPointerException.
		return src.replace(from, to);
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append("TotalLength = ").append(getTotalLength()).append(" ");
		sf.append("CommandID = ").append(getCmdId()).append(" ");
		sf.append("SequenceId = ").append(getSequenceId()).append(" ");
		sf.append("SeqNum = ").append(getSeqNum()).append(" ");
		return sf.toString();
	}

	public IDataPackage fromDataStr(String dataStr) {
		return null;
	}

	public String toDataString() {
		return null;
	}
}
