/*
 * Holds an uplink message and maps it to and from the wire: header, 8-byte system sequence, two
 * 21-byte number fields, a 1-byte format, a 20-byte link ID, operator and gateway bytes, a 2-byte
 * content length and the content itself. setMessageContent and setContentString keep the length
 * field in step, and both the header total and getPackageLength are 95 plus that length. The
 * format byte also drives text conversion through ProtocolUtil, so it must be set before
 * setContentString or getContentString is used.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiDeliver;
import com.altaza.protocol.common.ProtocolUtil;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.ByteBuffer;

/**
 * MO 上行包
 */
public class CbipDeliver extends Standard_Head implements IApiDeliver {

	private static final long serialVersionUID = 8055611421102198994L;

	/** 自身Package的长度 */
	public static final int PackageLength = 95;

	/** 手机号码的长度 */
	public static final int MobileLength = 21;

	/** 系统流水号 */
	private long sysSeq;

	/** 上行手机号码 */
	private String srcMobile;

	/** 接入号 */
	private String destNumber;
	/** 上行内容的格式 */
	private byte messageFormat;

	/** 信息ID */
	private String linkID;

	/** 运营商ID */
	private byte operatorID;

	/** 网关ID */
	private byte gatewayID;
	/** 上行信息的长度 */
	private short messageLength;

	/** 上行信息 */
	private byte[] messageContent = new byte[0];
	
	/** 客户端收到数据的时间 */
	private long clientReceiveTime;

	public CbipDeliver() {
		super(PackageLength, 260, Standard_SeqNum.computeTransactionID());
	}

	public long getTransactionID() {
		return this.getSequenceId();
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setSysSeq(inBuf.getLong());
		this.setSrcMobile(ByteBuffer2str(inBuf, MobileLength));
		this.setDestNumber(ByteBuffer2str(inBuf, MobileLength));
		this.setMessageFormat(inBuf.get());
		this.setLinkID(ByteBuffer2str(inBuf, 20));
		this.setOperatorID(inBuf.get());
		this.setGatewayID(inBuf.get());
		this.setMessageLength(inBuf.getShort());
		// The array is sized from the declared length: if that exceeds the remaining bytes, get
		// throws BufferUnderflowException, and a negative value makes the allocation throw.
		byte m[] = new byte[this.getMessageLength()];
		inBuf.get(m);
		// setMessageContent recomputes messageLength from the copied array, which matches the
		// value just read.
		this.setMessageContent(m.clone());
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		// The total length is set before the header is written; for example, 5 content bytes give
		// 95 + 5 = 100.
		super.setTotalLength(PackageLength + this.getMessageLength());
		super.writePackage(outBuf);
		outBuf.putLong(this.getSysSeq());
		str2ByteBuffer(outBuf, this.getSrcMobile(), MobileLength);
		str2ByteBuffer(outBuf, this.getDestNumber(), MobileLength);
		outBuf.put(this.getMessageFormat());
		str2ByteBuffer(outBuf, this.getLinkID(), 20);
		outBuf.put(this.getOperatorID());
		outBuf.put(this.getGatewayID());
		outBuf.putShort(this.getMessageLength());
		// Writes the array as it is. The length written above matches it when the content came
		// from setMessageContent or setContentString.
		outBuf.put(this.getMessageContent());
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SysSeq = ").append(this.getSysSeq()).append(" ");
		sf.append("SourceMobile = ").append(this.getSrcMobile()).append(" ");
		sf.append("DestNumber = ").append(this.getDestNumber()).append(" ");
		sf.append("MessageFormat = ").append(this.getMessageFormat()).append(
				" ");
		sf.append("LinkId = ").append(this.getLinkID()).append(" ");
		sf.append("OperatorID = ").append(this.getOperatorID()).append(" ");
		sf.append("GatewayID = ").append(this.getGatewayID()).append(" ");
		sf.append("MessageLength = ").append(this.getMessageLength()).append(
				" ");
		sf.append("MessageContent = ").append(this.getContentString());
		return sf.toString();
	}

	/**
	 * Builds a tab-separated line in which newlines and single quotes in the content become
	 * spaces, so each record stays on one line with no quotes.
	 */
	public String toDataString() {
		StringBuffer sf = new StringBuffer();
		sf.append("\t\t");
		sf.append(super.getSequenceId()).append("\t");
		sf.append(this.getSysSeq()).append("\t");
		sf.append(this.getSrcMobile()).append("\t");
		sf.append(this.getDestNumber()).append("\t");
		sf.append(this.getMessageFormat()).append("\t");
		sf.append(this.getLinkID()).append("\t");
		sf.append(this.getOperatorID()).append("\t");
		sf.append(this.getGatewayID()).append("\t");
		sf.append(this.getMessageLength()).append("\t");
		String temp = Standard_Head.replaceString(this.getContentString(), "\n",
				" ");
		temp = Standard_Head.replaceString(temp, "'", " ");
		sf.append(temp);
		return sf.toString();
	}

	public int getHeaderLength() {
		return 20;
	}

	public int getPackageLength() {
		return PackageLength + this.getMessageLength();
	}

	public void setTotalLength() {
		super.setTotalLength(PackageLength + this.getMessageLength());
	}

	public String getDestNumber() {
		if (destNumber == null) {
			destNumber = "";
		}
		return destNumber;
	}

	public byte[] getMessageContent() {
		return messageContent;
	}

	public byte getMessageFormat() {
		return messageFormat;
	}

	public short getMessageLength() {
		return messageLength;
	}

	public String getSrcMobile() {
		if (srcMobile == null) {
			srcMobile = "";
		}
		return srcMobile;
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

	public void setDestNumber(String destNumber) {
		this.destNumber = destNumber;
	}

	public void setMessageContent(byte[] messageContent) {
		this.messageContent = messageContent;
		// The cast to short wraps for content longer than 32767 bytes.
		this.setMessageLength((short) this.messageContent.length);
	}

	public void setMessageFormat(byte messageFormat) {
		this.messageFormat = messageFormat;
	}

	public void setMessageLength(short messageLength) {
		this.messageLength = messageLength;
	}

	public void setContentString(String messageContent) {
		if (messageContent != null) {
			// Encoding uses the current messageFormat; null input leaves both the content and the
			// length unchanged.
			this.messageContent = ProtocolUtil.str2Bytes(messageContent,
					messageFormat);
			this.messageLength = (short) this.messageContent.length;
		}
	}

	public String getContentString() {
		// Decodes with messageFormat, so changing the format after setting content changes the
		// text returned.
		return ProtocolUtil.bytes2Str(messageContent, messageFormat);
	}

	public void setSrcMobile(String sourceMobile) {
		this.srcMobile = sourceMobile;
	}

	public String getLinkID() {
		if (linkID == null) {
			linkID = "";
		}
		return linkID;
	}

	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}

	@Override
	public long getSequenceId() {
		return super.getSequenceId();
	}

	@Override
	public void setSequenceId(long sequenceId) {
		super.setSequenceId(sequenceId);
	}

	/**
	 * A local receive timestamp that is neither read from nor written to the buffer.
	 */
	public long getClientReceiveTime() {
		return clientReceiveTime;
	}

	public void setClientReceiveTime(long clientReceiveTime) {
		this.clientReceiveTime = clientReceiveTime;
	}

}
