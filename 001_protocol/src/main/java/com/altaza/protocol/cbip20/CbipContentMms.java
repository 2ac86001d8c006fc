/*
 * Builds and parses the MMS content packet: a header, a 2-byte keep time, a 2-byte resource count,
 * a 4-byte total content length, each resource in turn, then a 30-byte resource ID.
 * addMessageContent keeps the count and the summed length in step with the list.
 * addMessageContentID instead replaces the list with a single ID-only entry. getPackageLength adds
 * each resource's length to the fixed 58 and also stores the result as the header total, which
 * writePackage then uses.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmit;
import com.altaza.protocol.common.PropertiesConstant;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/** 
 * 彩信内容下发包 
 */
public class CbipContentMms extends Standard_Head implements IApiSubmit {
	private static final long serialVersionUID = 1L;

	/** 自身的Package的长度 */
	public static final int PackageLength = 58;
	/** 彩信的最大长度 */
	public static final int maxLength = 100 * 1024;
	/** 彩信保存时间 */
	private short messageKeepDate;
	/** 彩信中包含的资源文件数量 */
	private short messageFileSize;
	/** 彩信的总长度（包含所有的资源文件） */
	private int messageLength;
	/** 彩信资源文件 */
	private List<CbipResourceContent> messageContent = new LinkedList<CbipResourceContent>();
	/** 彩信资源的UUID */
	private String resourceID;

	public CbipContentMms() {
		super(PackageLength, 264, Standard_SeqNum.computeTransactionID());
	}

	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);
		this.setMessageKeepDate(inBuf.getShort());
		this.setMessageFileSize(inBuf.getShort());
		// setMessageLength throws when the declared length is over
		// PropertiesConstant.MMSResoureceSize, so an oversize packet fails here before any
		// resource is parsed.
		this.setMessageLength(inBuf.getInt());

		// Resources are appended to the existing list, so an instance that is read twice keeps its
		// earlier entries.
		for (int i = 0; i < this.getMessageFileSize(); i++) {
			CbipResourceContent mr = new CbipResourceContent(inBuf);
			messageContent.add(mr);
		}
		// The resource ID is the last 30 bytes, after all resources.
		this.setResourceID(ByteBuffer2str(inBuf, 30));
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.setTotalLength(this.getPackageLength());
		super.writePackage(outBuf);
		outBuf.putShort(this.getMessageKeepDate());
		// The count written comes from the list size, not from the messageFileSize field.
		short fileSize = (short) this.getMessageContent().size();
		outBuf.putShort(fileSize);
		outBuf.putInt(getMessageLength());
		for (int i = 0; i < fileSize; i++) {
			CbipResourceContent mr = this.getMessageContent().get(i);
			mr.writePackage(outBuf);
		}

		str2ByteBuffer(outBuf, this.getResourceID(), 30);

		return 0;
	}

	public int getPackageLength() {
		// Example: two resources whose getLength values are 40 and 50 give 58 + 40 + 50 = 148.
		short fileSize = (short) this.getMessageContent().size();
		int tlength = PackageLength;
		for (int i = 0; i < fileSize; i++) {
			CbipResourceContent mr = this.getMessageContent().get(i);
			tlength += mr.getLength();
		}
		// Side effect: the header total length is updated every time this is called.
		super.setTotalLength(tlength);
		return tlength;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());

		sf.append("MessageKeepDate = ").append(this.getMessageKeepDate()).append(" ");
		sf.append("MessageLength = ").append(this.getMessageLength()).append(" ");
		sf.append("MessageFileSize = ").append(this.getMessageFileSize()).append(" ");
		for (int i = 0; i < getMessageFileSize(); i++) {
			sf.append("MessageContent = ").append(this.getMessageContent().get(i).toString());
			sf.append(" ");
		}
		return sf.toString();
	}

	public int getHeaderLength() {
		return 20;
	}

	public short getMessageFileSize() {
		return messageFileSize;
	}

	public short getMessageKeepDate() {
		return messageKeepDate;
	}

	public void setMessageKeepDate(short MessageKeepTime) {
		this.messageKeepDate = MessageKeepTime;
	}

	public void setMessageFileSize(short messageFileSize) {
		this.messageFileSize = messageFileSize;
	}

	public int getMessageLength() {
		return messageLength;
	}

	public void setMessageLength(int messageLength) throws Exception {
		if (messageLength > PropertiesConstant.MMSResoureceSize) {
			throw new Exception("彩信资源超过最大限制:" + PropertiesConstant.MMSResoureceSize);
		}
		this.messageLength = messageLength;
	}

	public List<CbipResourceContent> getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(List<CbipResourceContent> messageContent) {
		this.messageContent = messageContent;
	}

	public String getResourceID() {
		if ( resourceID == null){
			resourceID = "";
		}
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public void addMessageContent(String fileName, byte[] fileContent) throws Exception {
		CbipResourceContent mr = new CbipResourceContent(fileName, fileContent);
		this.getMessageContent().add(mr);
		// The count and summed length are updated before the limit check, so when the exception is
		// thrown the new resource is already in the list.
		this.setMessageFileSize((short) this.getMessageContent().size());
		this.setMessageLength(this.getMessageLength() + mr.getFileContentLength());
		if (this.getMessageLength() > CbipContentMms.maxLength) {
			throw new Exception("length error, > " + CbipContentMms.maxLength);
		}
	}
	
	/**
	 * 如果是传 资源ID，则调用此方法
	 * @param fileName
	 * @throws Exception
	 */
	public void addMessageContentID(String fileName) throws Exception {
		// The name itself is used as the content bytes, and the list is cleared first so the
		// packet carries only this one entry.
		CbipResourceContent mr = new CbipResourceContent(fileName, fileName.getBytes());
		this.getMessageContent().clear();
		this.getMessageContent().add(mr);
		this.setMessageFileSize((short) 1);
		this.setMessageLength(mr.getFileContentLength());
		if (this.getMessageLength() > CbipContentMms.maxLength) {
			throw new Exception("length error, > " + CbipContentMms.maxLength);
		}
	}
	
	public static void main(String[] args) throws Exception {
		CbipContentMms ssm = new CbipContentMms();
		ssm.setMessageKeepDate((short) 10);
		ssm.addMessageContent("smil.smil", 
				"<smil><head><tittle>测试－GIF89</tittle></head><body><par dur=\"15s\"><text src=\"a.txt\" /></par></body></smil>".getBytes());
		ssm.addMessageContent("a.txt", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes());
		System.out.println(ssm.toString());
		
		// Demo round trip: write into a buffer of exactly the computed size, flip it, and parse it
		// back into a new instance.
		int length = ssm.getPackageLength();
		ByteBuffer buf = ByteBuffer.allocate(length);
		try {
			ssm.writePackage(buf);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		buf.flip();
		CbipContentMms ssm2 = new CbipContentMms();
		ssm2.readPackage(buf);
		System.out.println(ssm2.toString());
	}

	@Override
	public long getTransactionID() {
		return 0;
	}

	@Override
	public short getDestMobileCount() {
		return 0;
	}
}
