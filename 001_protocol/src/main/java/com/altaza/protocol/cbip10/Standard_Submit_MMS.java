/*
 * Builds and parses the MMS submit package. Its layout is a fixed block of source, priority,
 * report, format, link, sequence, channel, group, product, type and reserve fields, then a
 * length-prefixed subject, a counted list of recipients and a counted list of content resources.
 * readPackage fills the fields from a buffer in wire order and writePackage emits them in the same
 * order, so the two must change together. getPackageLength sizes the package from the fixed part
 * plus subject, recipients and resources, and a buffer of that size is what writePackage fills.
 * When messageContentType is 0, the content is a gateway-stored ID held in resourcesId: reading
 * turns the first resource into that ID, and writing turns it back into one resource.
 */
package com.altaza.protocol.cbip10;

import com.altaza.protocol.IApiSubmit;
import com.altaza.protocol.common.Standard_Head;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * 彩信提交包
 */
public class Standard_Submit_MMS extends Standard_Head implements IApiSubmit {

	private static final long serialVersionUID = 1L;

	/**
	 * The fixed fields after the header add up to 101 bytes: 21 source, 20 link, 20 reserve, 8
	 * sequence, three 4-byte ints, the 4-byte messageLength and eight 2-byte shorts. With the 20
	 * bytes getHeaderLength reports, that gives 121.
	 */
	public final static int PackageLength = 121; // 彩信固定包的长度

	/**
	 * This is a cap of 102400 bytes on the running messageLength total, and each of the three
	 * content add methods throws once it is passed.
	 */
	public final static int maxLength = 100 * 1024; // 彩信文件内容大小

	// 消息的来源号码
	private String srcNumber;

	// 消息优先级
	private short messagePriority;

	// 0 无报告
	// 1 有报告
	private short reportType;

	// 消息格式
	// 1 文本
	// 2 语音
	// 3 邮件
	// 4 传真
	// 5 普通短信
	// 16 WAP推送短消息
	// 18 WAP推送消息体通知
	// 32多媒体短信（mms）
	private short messageFormat;

	// 业务代码
	private String linkID;

	/**
	 * This field is carried as 8 bytes, and main fills it with the current time in milliseconds.
	 */
	private long srcSequenceId;

	// 信道标识
	private int channelID;

	// 短信发送群组ID
	private int sendGroupID;

	// 实际经营的产品
	private int productID;

	// 信息类型
	// 0-免费广告消息：用于广告用途或其它免费消息（使用方批量发送的短期广告信息，如彩信垃圾或甩单，应使用95013）
	// 1-一次付费：用于彩信铃声、彩信图片和彩信视频
	// 2－正常消息：用于正常业务或会员制定购消息，不在该分类中添加“客户订购”
	// 3－包月订购使用
	// 4－取消包月使用
	// 5-免费广告消息：用于各运营商信息通知用途或SP免费消息（使用移动提供的包月和通知等业务，不包含互动接口）
	private short messageType;

	// 保留，扩展用
	private String reserve;

	// 彩信主题
	private short subjectLength = 0;
	/**
	 * These are GBK bytes, and subjectLength must equal their count, since getPackageLength adds
	 * subjectLength while writePackage writes subjectContent.length. setSubjectContent and
	 * readPackage keep the two in step, but setSubjectLength alone does not.
	 */
	private byte[] subjectContent = new byte[0];

	// 接收彩信业务的用户数量
	private short destMobileCount;

	// 接收短信的MSISDN号码
	private List<MMS_Individual> destMobile = new LinkedList<MMS_Individual>();

	// 消息内容类型
	// 0-使用网关预存的内容ID(resourcesId)
	// 1-在submit中直接携带资源内容
	private short messageContentType;

	// 消息内容的个数
	private short messageFileSize;

	// 信息内容总长度
	private int messageLength;

	/**
	 * The resources are kept in wire order, and the add methods keep messageFileSize and
	 * messageLength in step with this list.
	 */
	private List<MMS_ResourceContent> messageContent = new LinkedList<MMS_ResourceContent>();

	// 消息内容Id
	private String resourcesId;

	/**
	 * Description 免费广告消息：用于广告用途或其它免费消息(使用方批量发送的短期广告信息，如彩信垃圾或甩单，应使用95013)
	 */
	public final static short MessageType_Free = 0;

	/**
	 * Description 一次付费：用于彩信铃声、彩信图片和彩信视频
	 */
	public final static short MessageType_Once = 1;

	/**
	 * Description 正常消息：用于正常业务或会员制定购消息，不在该分类中添加“客户订购
	 */
	public final static short MessageType_Normal = 2;

	/**
	 * Description 包月订购使用
	 */
	public final static short MessageType_Order = 3;

	/**
	 * Description 取消包月使用
	 */
	public final static short MessageType_Cancel = 4;

	/**
	 * Description 免费广告消息：用于各运营商信息通知用途或SP免费消息(使用移动提供的包月和通知等业务,不包含互动接口)
	 */
	public final static short MessageType_charge = 5;

	/*************************** 定义短信收费类型 ****************************************/
	public final static short FeeType_Free = 0; // 免费 根据与运营商之间是否有免费数据服务并且是否协商商定空

	public final static short FeeType_Once = 1; // 固定手机付费 用于彩信铃声、彩信图片和彩信视频。

	public final static short FeeType_Normal = 2; // 固定信息费 用于SP正常的付费业务

	public final static short FeeType_Over = 3; // 包月在自定义服务领域SP可自主下发月租清求 需商定非零的MoValue参数来判定

	public Standard_Submit_MMS() {
		// The total length starts as the fixed size only, and getPackageLength recomputes it
		// before each write.
		super(PackageLength, 17);
	}

	@Override
	public long getTransactionID() {
		// The transaction ID is simply the header's sequence number.
		return this.getSequenceId();
	}

	/**
	 * 读数据包
	 * 
	 * @param inBuf
	 * @return
	 * @throws Exception
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {

		// The header is consumed first, so inBuf must be positioned at the very start of the
		// package.
		super.readPackage(inBuf);
		// 源号码，固定21字节
		setSrcNumber(ByteBuffer2str(inBuf, 21));
		setMessagePriority(inBuf.getShort());
		setReportType(inBuf.getShort());
		setMessageFormat(inBuf.getShort());
		// linkID，固定20字节
		setLinkID(ByteBuffer2str(inBuf, 20));
		setSrcSequenceId(inBuf.getLong());
		setChannelID(inBuf.getInt());
		setSendGroupID(inBuf.getInt());
		setProductID(inBuf.getInt());
		setMessageType(inBuf.getShort());
		setReserve(ByteBuffer2str(inBuf, 20));
		// 获取主题长度
		setSubjectLength(inBuf.getShort());
		// A negative length, or one longer than the bytes left, is rejected before allocating, so
		// a corrupt length fails with this message rather than with an array or buffer underflow
		// error.
		if (getSubjectLength() < 0 || getSubjectLength() > inBuf.remaining()) {
			throw new Exception("subject length error, " + getSubjectLength());
		}
		byte[] subjectBytes = new byte[getSubjectLength()];
		inBuf.get(subjectBytes);
		subjectContent = subjectBytes;
		setDestMobileCount(inBuf.getShort());
		// The loop runs on the count read from the wire, and each MMS_Individual consumes its own
		// bytes from inBuf.
		for (int i = 0; i < getDestMobileCount(); i++) {
			MMS_Individual mi = new MMS_Individual(inBuf);
			destMobile.add(mi);
		}
		// 彩信内容
		setMessageContentType(inBuf.getShort());
		setMessageFileSize(inBuf.getShort());
		setMessageLength(inBuf.getInt());
		// Each MMS_ResourceContent reads its own bytes, so the resources must follow one another
		// with nothing in between.
		for (int i = 0; i < getMessageFileSize(); i++) {
			MMS_ResourceContent mr = new MMS_ResourceContent(inBuf);
			messageContent.add(mr);
		}
		/*
		 * 内容类型为0时，第一个资源的文件名即为内容ID
		 */
		if (messageContentType == 0) {
			// With no resource there is no ID to recover, so the package is rejected.
			if (messageContent.isEmpty()) {
				throw new Exception("resources id missing");
			}
			// A messageFileSize of 0 with type 0 marks an ID not yet turned back into a resource,
			// and writePackage and getPackageLength both test for it. messageLength keeps the
			// value read from the wire.
			setMessageFileSize((short) 0);
			resourcesId = messageContent.get(0).getFileName();
			messageContent.clear();
		}
		return 0;
	}

	/**
	 * 写数据包
	 * 
	 * @param outBuf
	 * @return
	 * @throws Exception
	 */
	public int writePackage(ByteBuffer outBuf) throws Exception {
		/*
		 * 内容类型为0时，将内容ID转为资源内容（只转一次，再次写出时字节相同）
		 */
		if (this.messageContentType == 0 && this.messageFileSize == 0) {
			// The conversion runs before getPackageLength, so the new resource is counted from the
			// list and not through the resourcesId estimate.
			this.addMessageContentID(this.resourcesId);
		}
		// The header carries the whole package length, so the length must be computed before
		// super.writePackage writes it.
		super.setTotalLength(getPackageLength());
		super.writePackage(outBuf);
		// Strings go into fixed-width fields of 21, 20 and 20 bytes, the same widths readPackage
		// reads.
		str2ByteBuffer(outBuf, getSrcNumber(), 21);
		outBuf.putShort(getMessagePriority());
		outBuf.putShort(getReportType());
		outBuf.putShort(getMessageFormat());
		str2ByteBuffer(outBuf, getLinkID(), 20);
		outBuf.putLong(getSrcSequenceId());
		outBuf.putInt(getChannelID());
		outBuf.putInt(getSendGroupID());
		outBuf.putInt(getProductID());
		outBuf.putShort(getMessageType());
		str2ByteBuffer(outBuf, getReserve(), 20);
		// The check decodes the subject as GBK, and an empty subject writes length 0 with no bytes
		// after it.
		if (getSubjectContent() == null || getSubjectContent().length() == 0) {
			outBuf.putShort((short) 0);
		} else {
			outBuf.putShort((short) subjectContent.length);
			outBuf.put(subjectContent);
		}

		// The recipient count on the wire comes from the list size, not from destMobileCount.
		short mobileSize = (short) getDestMobile().size();
		outBuf.putShort(mobileSize);
		for (int i = 0; i < mobileSize; i++) {
			MMS_Individual mi = getDestMobile().get(i);
			mi.writePackage(outBuf);
		}

		// 彩信内容
		short fileSize = (short) getMessageContent().size();
		// 向信息写入CONTENTTYPE和CONTENTSIZE
		outBuf.putShort(getMessageContentType());
		// The resource count is the list size, while messageLength is the stored running total.
		outBuf.putShort(fileSize);
		outBuf.putInt(getMessageLength());
		for (int i = 0; i < fileSize; i++) {
			MMS_ResourceContent mr = getMessageContent().get(i);
			mr.writePackage(outBuf);
		}
		return 0;
	}

	/**
	 * Recipients and resources are printed using the stored counts destMobileCount and
	 * messageFileSize, so after reading a type-0 package no resource is listed.
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();
		sf.append(super.toString());
		sf.append("SourceNumber = ").append(getSrcNumber()).append(" ");
		sf.append("MessagePriority = ").append(getMessagePriority()).append(" ");
		sf.append("ReportType = ").append(getReportType()).append(" ");
		sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
		sf.append("LinkID = ").append(getLinkID()).append(" ");
		sf.append("SrcSequenceId = ").append(getSrcSequenceId()).append(" ");
		sf.append("ChinannelID = ").append(getChannelID()).append(" ");
		sf.append("SendGroupID = ").append(getSendGroupID()).append(" ");
		sf.append("PorductID = ").append(getProductID()).append(" ");
		sf.append("MessageType = ").append(getMessageType()).append(" ");
		sf.append("Reserve = ").append(getReserve()).append(" ");
		sf.append("Subject = ").append(getSubjectContent()).append(" ");
		sf.append("DestmobileCount = ").append(getDestMobileCount()).append(" ");
		for (int i = 0; i < getDestMobileCount(); i++) {
			sf.append("DestMobile = ").append(getDestMobile().get(i).toString()).append(" ");
		}
		sf.append("MessageLength = ").append(getMessageLength()).append(" ");
		sf.append("MessageFileSize = ").append(getMessageFileSize()).append(" ");
		for (int i = 0; i < getMessageFileSize(); i++) {
			sf.append("MessageContent = ").append(getMessageContent().get(i).toString())
					.append(" ");
		}
		return sf.toString();
	}

	/**
	 * The header takes 20 bytes, and PackageLength already includes them.
	 */
	public int getHeaderLength() {
		return 20;
	}

	/**
	 * 动态计算此包的总长度
	 * 
	 * @return
	 */
	public int getPackageLength() {
		short mobileSize = (short) getDestMobile().size();
		short fileSize = (short) getMessageContent().size();
		// For example, a 4-byte subject with type 1, no recipients and no resources gives 121 + 4
		// = 125. Each recipient and resource adds its own getLength.
		int tlength = PackageLength;
		tlength += subjectLength;
		for (int i = 0; i < mobileSize; i++) {
			tlength += getDestMobile().get(i).getLength();
		}
		for (int i = 0; i < fileSize; i++) {
			tlength += getMessageContent().get(i).getLength();
		}
		// 内容ID尚未转为资源时，计入写出时的资源：2+4字节长度，文件名与内容均为ID
		if (messageContentType == 0 && messageFileSize == 0 && resourcesId != null) {
			// An ID of 10 bytes adds 6 + 20 = 26 here, matching the resource writePackage builds
			// through addMessageContentID.
			tlength += 6 + 2 * resourcesId.getBytes().length;
		}
		// The total is also stored on the header, so calling this method alone prepares the header
		// length.
		super.setTotalLength(tlength);
		return tlength;
	}

	public short getMessageFormat() {
		return messageFormat;
	}

	public int getMessageLength() {
		return messageLength;
	}

	public short getMessagePriority() {
		return messagePriority;
	}

	public short getMessageType() {
		return messageType;
	}

	public short getReportType() {
		return reportType;
	}

	/**
	 * A null source, link ID or reserve reads as an empty string, so the fixed-width writes in
	 * writePackage always have a value.
	 */
	public String getSrcNumber() {
		if (srcNumber == null)
			srcNumber = "";
		return srcNumber;
	}

	public void setMessageFormat(short messageFormat) {
		this.messageFormat = messageFormat;
	}

	public void setMessageLength(int messageLength) {
		this.messageLength = messageLength;
	}

	public void setMessagePriority(short messagePriority) {
		this.messagePriority = messagePriority;
	}

	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}

	public void setReportType(short reportType) {
		this.reportType = reportType;
	}

	public void setSrcNumber(String sourceNumber) {
		this.srcNumber = sourceNumber;
	}

	public int getChannelID() {
		return channelID;
	}

	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}

	public short getDestMobileCount() {
		return destMobileCount;
	}

	public void setDestMobileCount(short destMobileCount) {
		this.destMobileCount = destMobileCount;
	}

	public String getLinkID() {
		if (linkID == null)
			linkID = "";
		return linkID;
	}

	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public String getReserve() {
		if (reserve == null)
			reserve = "";
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public int getSendGroupID() {
		return sendGroupID;
	}

	public void setSendGroupID(int sendGroupID) {
		this.sendGroupID = sendGroupID;
	}

	public long getSrcSequenceId() {
		return srcSequenceId;
	}

	public void setSrcSequenceId(long srcSequenceId) {
		this.srcSequenceId = srcSequenceId;
	}

	public short getSubjectLength() {
		return subjectLength;
	}

	public void setSubjectLength(short subjectLength) {
		this.subjectLength = subjectLength;
	}

	/**
	 * <b>函数说明：</b>获得主题内容，默认编码GBK 需要其他的编码DEMO 例如 new String(subjectContent,"utf-8"); <br>
	 */
	public String getSubjectContent() {
		try {
			// GBK matches the encoding setSubjectContent uses, and the platform default charset is
			// the fallback when GBK is unavailable.
			return new String(subjectContent, "GBK");
		} catch (UnsupportedEncodingException e) {
			return new String(subjectContent);
		}
	}

	/**
	 * <b>函数说明：</b> 此处将进行自动化转成字节 主题内容有长度限制 最长为 32767 字节 <br>
	 */
	public void setSubjectContent(String subjectContent) throws Exception {
		// A null subject clears both the bytes and the length.
		if (subjectContent == null) {
			this.subjectContent = new byte[0];
			this.subjectLength = 0;
			return;
		}
		this.subjectContent = subjectContent.getBytes("GBK");
		// The limit is Short.MAX_VALUE because the length goes on the wire as a short.
		if (32767 < this.subjectContent.length) {
			throw new Exception("length error, > 32767");
		}
		this.subjectLength = (short) this.subjectContent.length;
	}

	public short getMessageContentType() {
		return messageContentType;
	}

	public void setMessageContentType(short messageContentType) {
		this.messageContentType = messageContentType;
	}

	public short getMessageFileSize() {
		return messageFileSize;
	}

	public void setMessageFileSize(short messageFileSize) {
		this.messageFileSize = messageFileSize;
	}

	/**
	 * 获取接收彩信的用户列表 MMS_Individual为每一个用户的信息，其中包括了号码与个性内容
	 */
	public List<MMS_Individual> getDestMobile() {
		return destMobile;
	}

	/**
	 * <b>函数说明：</b> 将目标用户转为数组<br>
	 */
	public String[] getDestMobiles() {
		// Only the numbers are returned, in list order, in a new array, so edits to the array do
		// not touch the recipients.
		List<String> destMobile = new ArrayList<String>(0);
		for (MMS_Individual mms_indiv : this.destMobile) {
			destMobile.add(mms_indiv.getMobile());
		}
		return destMobile.toArray(new String[destMobile.size()]);
	}

	public void setDestMobile(List<MMS_Individual> destMobile) {
		// The given list is kept by reference, so adding to it later bypasses destMobileCount; the
		// count is resynced only here and in addDestMobile.
		this.destMobile = destMobile;
		this.setDestMobileCount((short) this.getDestMobile().size());
	}

	/**
	 * 添加目标用户 及其个性内容
	 * 
	 * @param mobile
	 */
	public void addDestMobile(String mobile, String individualContents) throws Exception {
		// destMobileCount is resynced from the list size after each add.
		MMS_Individual mi = new MMS_Individual(mobile, individualContents);
		this.getDestMobile().add(mi);
		this.setDestMobileCount((short) this.getDestMobile().size());
	}

	/**
	 * 添加目标用户 个性内容为空
	 * 
	 * @param mobile
	 */
	public void addDestMobile(String mobile) throws Exception {
		MMS_Individual mi = new MMS_Individual(mobile, "");
		this.getDestMobile().add(mi);
		this.setDestMobileCount((short) this.getDestMobile().size());
	}

	public List<MMS_ResourceContent> getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(List<MMS_ResourceContent> messageContent) {
		// Unlike the add methods, this leaves messageFileSize and messageLength unchanged.
		this.messageContent = messageContent;
	}

	/**
	 * 给彩信的内容添加资源文件
	 * 
	 * @param fileName
	 * @param fileContent
	 */
	public void addMessageContent(String fileName, byte[] fileContent) throws Exception {
		// The total is checked after the resource is added, so when this throws, the resource and
		// the larger messageLength remain.
		MMS_ResourceContent mr = new MMS_ResourceContent(fileName, fileContent);
		this.getMessageContent().add(mr);
		this.setMessageFileSize((short) this.getMessageContent().size());
		this.setMessageLength(this.getMessageLength() + mr.getFileContentLength());
		if (this.getMessageLength() > maxLength) {
			throw new Exception("length error, > " + maxLength);
		}
	}

	/**
	 * 给彩信的内容添加资源文件
	 * 
	 * @param filepath
	 */
	public void addMessageContentFile(String filepath) throws Exception {
		// The name sent is the last path element, and Files.readAllBytes throws IOException when
		// the path cannot be read.
		File file = new File(filepath);
		// The file's bytes are taken as they are, so a binary resource such as an image stays whole.
		MMS_ResourceContent mr = new MMS_ResourceContent(file.getName(), Files.readAllBytes(file.toPath()));
		this.getMessageContent().add(mr);
		this.setMessageFileSize((short) this.getMessageContent().size());
		this.setMessageLength(this.getMessageLength() + mr.getFileContentLength());
		if (this.getMessageLength() > maxLength) {
			throw new Exception("length error, > " + maxLength);
		}
	}

	/**
	 * 设置彩信内容Id
	 * 
	 * @param fileName
	 */
	public void addMessageContentID(String fileName) throws Exception {
		// The content ID is sent as a resource whose name and content are both the ID. Any
		// resources added before are dropped, and messageLength is that of the ID alone.
		MMS_ResourceContent mr = new MMS_ResourceContent(fileName, fileName.getBytes());
		this.getMessageContent().clear();
		this.getMessageContent().add(mr);
		this.setMessageFileSize((short) 1);
		this.setMessageLength(mr.getFileContentLength());
		if (this.getMessageLength() > maxLength) {
			throw new Exception("length error, > " + maxLength);
		}
	}

	/**
	 * 设置提前在网关存放的彩信内容ID
	 * 
	 * @param resourcesId
	 */
	public void setResourcesId(String resourcesId) {
		// A messageFileSize of 0 marks the ID as not yet converted, and writePackage sends it only
		// when messageContentType is also 0.
		this.resourcesId = resourcesId;
		this.setMessageFileSize((short) 0);
	}

	/**
	 * 获取提前在网关存放的彩信内容ID
	 */
	public String getResourcesId() {
		return this.resourcesId;
	}

	/**
	 * 测试彩信包的写入与读取
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		// This is a round trip: it builds a package with two recipients and two resources, writes
		// it into a buffer sized by getPackageLength, then parses it into a second instance so the
		// two toString outputs can be compared.
		Standard_Submit_MMS ssm = new Standard_Submit_MMS();
		ssm.setSrcNumber("100");
		ssm.setMessagePriority((short) 2);
		ssm.setReportType((short) 1);
		ssm.setMessageFormat((short) 33);
		ssm.setSrcSequenceId(System.currentTimeMillis());
		ssm.setSubjectContent("测试彩信");
		ssm.addDestMobile("13800000001", "挺好|很累|太累了");
		ssm.addDestMobile("13800000002", "挺好|很累|太累了");
		ssm.setMessageContentType((short) 1);
		ssm.addMessageContent("smil.smil",
				("<smil><head><tittle>测试－GIF89</tittle></head>"
						+ "<body><par dur=\"15s\"><text src=\"a.txt\" /></par></body></smil>")
								.getBytes());
		ssm.addMessageContent("a.txt", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa".getBytes());

		int length = ssm.getPackageLength();
		// The buffer is allocated to exactly the computed length, so any mismatch with what
		// writePackage writes overflows it.
		ByteBuffer buf = ByteBuffer.allocate(length);

		try {
			ssm.writePackage(buf);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.out.println(ssm.toString());
		// flip limits the buffer to the written bytes and rewinds it, so readPackage starts at the
		// header.
		buf.flip();
		Standard_Submit_MMS ssm2 = new Standard_Submit_MMS();
		ssm2.readPackage(buf);

		System.out.println(ssm2.toString());
	}

	/**
	 * This returns the internal array itself, so changing it alters what writePackage sends
	 * without updating subjectLength.
	 */
	public byte[] getSubjectContentArray() {
		return this.subjectContent;
	}

}
