/*
 * Builds and parses the CBIP submit-MMS packet: a standard header, then fixed-width fields, a
 * counted list of destination entries, a length-prefixed subject, either a list of resource
 * entries or one resource-ID string, and a length-prefixed custom field. readPackage fills the
 * fields from a buffer in wire order, and writePackage emits the same order after getPackageLength
 * has set the header's total length. The add and set*String methods keep counts and lengths in
 * step with their lists and byte arrays, and setDestMobileCount and setMessageLength enforce the
 * limits from PropertiesConstant. Attached resources and a resource ID are alternatives, chosen on
 * both read and write by whether messageFileSize is zero.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmit;
import com.altaza.protocol.common.PropertiesConstant;
import com.altaza.protocol.common.ProtocolUtil;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;
import com.altaza.protocol.common.Timestamp;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 提交彩信组包.
 * 
 */
public class CbipSubmitMms extends Standard_Head implements IApiSubmit{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 总长度
     */
    public static final int PackageLength = 108;
    /**
     * 手机号码长度
     */
    public static final int MobileLength = 21;
    
    /**
     * First body field on the wire, 8 bytes right after the header.
     */
    private long clientSeq;                 /*本地操作用的流水号*/
    private String clientSrcSeq;                 /*客户端传入的序列号*/
    /**
     * Sent as a fixed field of MobileLength bytes; the getter turns null into "".
     */
    private String srcNumber;               /*源终端号码*/
    private byte messagePriority;           /*短消息优先级*/
    private byte reportType;                /*短消息回执类型*/
    private byte messageFormat;             /*短消息格式*/
    private long overTime;                  /*短消息寿命*/
    private long sendTime;                  /*短消息定时*/
    /**
     * Sent as a fixed 20-byte field; the getter turns null into "".
     */
    private String linkID;                  /*点播业务使用的LinkID*/
    private int sendGroupID;                /*相同内容分组发送参数*/
    private int productID;                  /*计费用途标识*/
    private byte messageType;               /*小区广播标志*/
    /**
     * Kept equal to destMobile.size() by setDestMobile and addDestMobile, and capped at
     * PropertiesConstant.MaxGroupSize.
     */
    private short destMobileCount;          /*目的终端个数*/
    private List<CbipIndividual> destMobile = new LinkedList<CbipIndividual>(); /*目的终端*/
    /**
     * getPackageLength adds this field, while writePackage writes the array's real length, so it
     * must equal subjectContent.length; setSubjectContentString keeps them equal,
     * setSubjectContent does not.
     */
    private short subjectLength;            /*主题长度*/
    private byte[] subjectContent = new byte[0];            /*主题内容*/
    /**
     * Number of resource entries; zero selects the resource-ID form instead of entries.
     */
    private byte messageFileSize;           /*消息资源个数*/
    /**
     * Total bytes of attached resources, or the byte width of the resource ID when messageFileSize
     * is zero.
     */
    private int messageLength;              /*消息资源长度*/
    private List<CbipResourceContent> messageContent = new ArrayList<CbipResourceContent>(); /*彩信内容*/
    private String resourcesId;
    /**
     * Must equal custom.length for the total length to match the bytes written; setCustomString
     * keeps them equal, setCustom does not.
     */
    private short customLen;                /*用户自定义字段长度*/
    private byte[] custom = new byte[0];                    /*用户自定义字段内容*/
    
    /**
     * Not part of the wire format; only kept on the object.
     */
    private long clientSubmitTime;          //记录Client接收到客户短信提交的时间
    
    public CbipSubmitMms(){
        // Starts with the fixed base length and a new transaction ID; getPackageLength later
        // raises the total length to include the variable parts.
        super(PackageLength,262,Standard_SeqNum.computeTransactionID());
    }
    
    /**
     * Reads the body after the header in exactly the order writePackage writes it and returns 0.
     * Destinations and resources are appended to the existing lists, so it expects a fresh
     * instance.
     */
    public int readPackage(ByteBuffer inBuf) throws Exception{
        super.readPackage(inBuf);
        
        this.setClientSeq(inBuf.getLong());
        this.setSrcNumber(this.ByteBuffer2str(inBuf,MobileLength));
        this.setMessagePriority(inBuf.get());
        this.setReportType(inBuf.get());
        this.setMessageFormat(inBuf.get());
        this.setOverTime(inBuf.getLong());
        this.setSendTime(inBuf.getLong());
        this.setLinkID(this.ByteBuffer2str(inBuf,20));
        this.setSendGroupID(inBuf.getInt());
        this.setProductID(inBuf.getInt());
        this.setMessageType(inBuf.get());
        this.setDestMobileCount(inBuf.getShort());
        
        // Each CbipIndividual consumes its own bytes from the buffer, so the count read just
        // before decides how far parsing goes.
        for(int i=0;i<this.getDestMobileCount();i++){
            CbipIndividual mi = new CbipIndividual(inBuf);
            destMobile.add(mi);
        }
        
        this.setSubjectLength(inBuf.getShort());
        
        // readBytes checks the length against the remaining bytes, so a corrupt length throws
        // instead of reading past the packet.
        byte[] subjectBytes = readBytes(inBuf, this.getSubjectLength());
        this.setSubjectContent(subjectBytes.clone());
        this.setMessageFileSize(inBuf.get());
        // setMessageLength throws when the value exceeds PropertiesConstant.MMSResoureceSize, so
        // an oversized packet is rejected while parsing.
        this.setMessageLength(inBuf.getInt());
        
        // With a non-zero count the resources follow as entries; with zero, a resource-ID string
        // of messageLength bytes follows instead.
        if(this.getMessageFileSize() != 0){
            for(int i=0;i<this.getMessageFileSize();i++){
                CbipResourceContent mr = new CbipResourceContent(inBuf);
                messageContent.add(mr);
            }
        }else{
            this.setResourcesId(this.ByteBuffer2str(inBuf,this.getMessageLength()));
        }
        
        this.setCustomLen(inBuf.getShort());
        byte[] customBytes = readBytes(inBuf, this.getCustomLen());
        this.setCustom(customBytes.clone());
        
        return 0;
    }
    
    /**
     * Returns exactly length bytes, or throws "length error" when length is negative or more than
     * remains; for example, length 5 with 3 bytes left throws.
     */
    private static byte[] readBytes(ByteBuffer inBuf, int length) throws Exception{
        if(length < 0 || length > inBuf.remaining()){
            throw new Exception("length error, " + length);
        }
        byte[] bytes = new byte[length];
        inBuf.get(bytes);
        return bytes;
    }
    
    /**
     * Returns 0; getPackageLength must run before the header is written so the header carries the
     * full size.
     */
    public int writePackage(ByteBuffer outBuf) throws Exception{
    	//计算总长度
        super.setTotalLength(this.getPackageLength());

        super.writePackage(outBuf);
        outBuf.putLong(this.getClientSeq());
        this.str2ByteBuffer(outBuf,this.getSrcNumber(),MobileLength);
        outBuf.put(this.getMessagePriority());
        outBuf.put(this.getReportType());
        outBuf.put(this.getMessageFormat());
        outBuf.putLong(this.getOverTime());
        outBuf.putLong(this.getSendTime());
        this.str2ByteBuffer(outBuf,this.getLinkID(), 20);
        outBuf.putInt(this.getSendGroupID());
        outBuf.putInt(this.getProductID());
        outBuf.put(this.getMessageType());
        
        // The count written is the list size, not the destMobileCount field.
        short mobileSize = (short)this.getDestMobile().size();
        outBuf.putShort(mobileSize);
        for(int i=0;i<mobileSize;i++){
            CbipIndividual mi = this.getDestMobile().get(i);
            mi.writePackage(outBuf);
        }
                
        // A null or empty subject is written as a zero length with no bytes following.
        if(this.getSubjectContent() == null || this.getSubjectContent().length == 0){
            outBuf.putShort((short)0x00);
        }else{
        	 outBuf.putShort((short)subjectContent.length);
             outBuf.put(subjectContent);
        }
        
        // The count on the wire comes from the list, but the branch below tests the
        // messageFileSize field, so the two need to agree.
        byte fileSize = (byte)this.getMessageContent().size();
        outBuf.put(fileSize);
        outBuf.putInt(this.getMessageLength());
        
        if(this.getMessageFileSize() != 0){
            for(int i=0;i<fileSize;i++){
                CbipResourceContent mr = this.getMessageContent().get(i);
                mr.writePackage(outBuf);
            }
        }else{
            // Resource-ID form: the ID fills a field of messageLength bytes.
            this.str2ByteBuffer(outBuf, this.getResourcesId(),this.getMessageLength());
        }
        
        // The custom length comes from customLen, while the bytes come from the custom array.
        outBuf.putShort(this.getCustomLen());
        outBuf.put(this.getCustom());
        
        return 0;
    }
    
    /**
     * Times above zero are shown as formatted dates and others as the raw number; subject bytes
     * are listed as comma-separated signed values, and custom is decoded with the current
     * messageFormat.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("CbipSubmitMms");
        sb.append("{clientSeq=").append(clientSeq);
        sb.append(", srcNumber='").append(srcNumber).append('\'');
        sb.append(", messagePriority=").append(messagePriority);
        sb.append(", reportType=").append(reportType);
        sb.append(", messageFormat=").append(messageFormat);
        sb.append(", overTime=").append(overTime > 0 ?  Timestamp.getTime(overTime) : overTime);
        sb.append(", sendTime=").append(sendTime > 0 ? Timestamp.getTime(sendTime) : sendTime);
        sb.append(", linkID='").append(linkID).append('\'');
        sb.append(", sendGroupID=").append(sendGroupID);
        sb.append(", productID=").append(productID);
        sb.append(", messageType=").append(messageType);
        sb.append(", destMobileCount=").append(destMobileCount);
        sb.append(", destMobile=").append(destMobile);
        sb.append(", subjectLength=").append(subjectLength);
        sb.append(", subjectContent=").append(subjectContent == null ? "null" : "");
        for(int i=0 ; subjectContent != null && i<subjectContent.length ; i++){
        	sb.append((i==0 ? "" : ", ") + subjectContent[i]);
        }
        sb.append(", messageFileSize=").append(messageFileSize);
        sb.append(", messageLength=").append(messageLength);
        sb.append(", messageContent=").append(messageContent);
        sb.append(", resourcesId='").append(resourcesId).append('\'');
        sb.append(", customLen=").append(customLen);
        sb.append(", custom = ").append(getCustomString()).append(" ");
        return sb.toString();
    }
    
    public String toDataString(){
    	StringBuffer sf = new StringBuffer();
    	return sf.toString();
    }
    
    public int getHeaderLength(){
        return 20;
    }
    
    /**
     * Sums the base length, subject and custom lengths, each destination's length, and either each
     * resource's length or messageLength, then stores the result as the header total. Example: two
     * destinations of 30 each, a 10-byte subject, no custom and a 12-byte resource ID give
     * 108+10+0+60+12 = 190.
     */
    public int getPackageLength(){
        int tlength = PackageLength + this.subjectLength + this.customLen;
        for(CbipIndividual cbipIndividual : this.destMobile){
        	tlength += cbipIndividual.getLength();
        }
        
        if(this.messageFileSize > 0){
        	for(CbipResourceContent content : this.messageContent){
        		tlength += content.getLength();
        	}
        }else{
        	tlength += this.messageLength;
        }
        super.setTotalLength(tlength);
        return tlength;
    }
    
    public long getClientSeq() {
        return clientSeq;
    }
    
    public void setClientSeq(long clientSeq) {
        this.clientSeq = clientSeq;
    }
    
    public String getSrcNumber() {
    	// Replacing null here means writePackage always has a string to write.
    	if(srcNumber == null){
    		srcNumber = "";
    	}
        return srcNumber;
    }
    
    public void setSrcNumber(String srcNumber) {
        this.srcNumber = srcNumber;
    }
    
    public byte getMessagePriority() {
        return messagePriority;
    }
    
    public void setMessagePriority(byte messagePriority) {
        this.messagePriority = messagePriority;
    }
    
    public byte getReportType() {
        return reportType;
    }
    
    public void setReportType(byte reportType) {
        this.reportType = reportType;
    }
    
    public byte getMessageFormat() {
        return messageFormat;
    }
    
    public void setMessageFormat(byte messageFormat) {
        this.messageFormat = messageFormat;
    }
    
    public long getOverTime() {
        return overTime;
    }
    
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }
    
    public long getSendTime() {
        return sendTime;
    }
    
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
    
    public String getLinkID() {
    	if(linkID == null){
    		linkID = "";
    	}
        return linkID;
    }
    
    public void setLinkID(String linkID) {
        this.linkID = linkID;
    }
    
    public int getSendGroupID() {
        return sendGroupID;
    }
    
    public void setSendGroupID(int sendGroupID) {
        this.sendGroupID = sendGroupID;
    }
    
    public int getProductID() {
        return productID;
    }
    
    public void setProductID(int productID) {
        this.productID = productID;
    }
    
    public byte getMessageType() {
        return messageType;
    }
    
    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }
    
    public List<CbipIndividual> getDestMobile() {
        return destMobile;
    }
    
    /**
     * The list is kept by reference, not copied, and its size becomes the count; the new list is
     * already assigned before any limit check can throw.
     */
    public void setDestMobile(List<CbipIndividual> destMobile) throws Exception{
        this.destMobile = destMobile;
        this.setDestMobileCount((short)this.getDestMobile().size());
    }
    
    /**
     * Returns the destination numbers in list order; an empty list gives an empty array.
     */
    public String[] getDestMobiles(){
        List<String> destMobile = new ArrayList<String>(0);
        for(CbipIndividual mms_indiv:this.destMobile){
            destMobile.add(mms_indiv.getMobile());
        }
        return destMobile.toArray(new String[destMobile.size()]);
    }
    
    /**
     * The entry is appended before the count is checked, so going over MaxGroupSize throws with
     * the entry still in the list.
     */
    public void addDestMobile(String mobile,String individualContents) throws Exception{
        CbipIndividual mi = new CbipIndividual(mobile,individualContents);
        this.getDestMobile().add(mi);
        this.setDestMobileCount((short)this.getDestMobile().size());
    }
    
    public void addDestMobile(String mobile) throws Exception{
        // A destination added this way carries an empty individual content string.
        CbipIndividual mi = new CbipIndividual(mobile,"");
        this.getDestMobile().add(mi);
        this.setDestMobileCount((short)this.getDestMobile().size());
    }
    
    public short getSubjectLength() {
        return subjectLength;
    }
    
    public void setSubjectLength(short subjectLength) {
        this.subjectLength = subjectLength;
    }
    
    public byte[] getSubjectContent() {
        return subjectContent;
    }
    
    public void setSubjectContent(byte[] subjectContent) {
        this.subjectContent = subjectContent;
    }
    
    /**
     * Null clears the subject to zero bytes. Otherwise the text is encoded with messageFormat, so
     * set the format first; an encoding longer than Short.MAX_VALUE, such as 40000 bytes, throws
     * after the array is already stored.
     */
    public void setSubjectContentString(String subjectContent) throws Exception{
    	if(subjectContent == null){
    		this.subjectContent = new byte[0];
    		this.subjectLength = 0;
    		return;
    	}
        this.subjectContent = ProtocolUtil.str2BytesGBK(subjectContent,this.messageFormat);
        
        if(Short.MAX_VALUE<this.subjectContent.length){
            throw new Exception("length error, > "+Short.MAX_VALUE);
        }
        
        this.subjectLength = (short)this.getSubjectContent().length;
    }
    
    /**
     * Decodes with the current messageFormat, which should match the one used to encode.
     */
    public String getSubjectContentString(){
        return ProtocolUtil.bytes2StrGBK(this.subjectContent, this.messageFormat);
    }
    
    public byte getMessageFileSize() {
        return messageFileSize;
    }
    
    private void setMessageFileSize(byte messageFileSize) {
        this.messageFileSize = messageFileSize;
    }
    
    public int getMessageLength() {
        return messageLength;
    }
    
    /**
     * Rejects any total above PropertiesConstant.MMSResoureceSize and leaves the old value in
     * place.
     */
    private void setMessageLength(int messageLength) throws Exception {
        
        if(messageLength > PropertiesConstant.MMSResoureceSize){
            throw new Exception("彩信资源超过最大限制:"+PropertiesConstant.MMSResoureceSize);
        }
        this.messageLength = messageLength;
    }
    
    public List<CbipResourceContent> getMessageContent() {
        return messageContent;
    }
    
    /**
     * Appends a resource, sets the count to the list size, and adds its content length to the
     * running total; the append happens before the size check, so a throw leaves the entry in the
     * list.
     */
    public void addMessageContent(String fileName,byte[] fileContent) throws Exception{
        CbipResourceContent mr = new CbipResourceContent(fileName,fileContent);
        this.getMessageContent().add(mr);
        this.setMessageFileSize((byte)this.getMessageContent().size());
        this.setMessageLength(this.messageLength+mr.getFileContentLength());
    }
    
    /**
     * The file's bytes are taken as they are, so a binary resource such as an image stays whole.
     */
    public void addMessageContentFile(String filepath) throws Exception{
        File file = new File(filepath);
        // Only the file name without its directory is kept, and the whole file is read into
        // memory.
        CbipResourceContent mr = new CbipResourceContent(file.getName(),Files.readAllBytes(file.toPath()));
        this.getMessageContent().add(mr);
        this.setMessageFileSize((byte)this.getMessageContent().size());
        this.setMessageLength(this.messageLength+mr.getFileContentLength());
    }
    
    /**
     * setResourcesId has already zeroed the file count, so messageLength becomes the ID's
     * character count; for example, "abc123" gives 6.
     */
    public void addMessageContentID(String rID) throws Exception{
        this.setResourcesId(rID);
        if(this.getMessageFileSize() < 1){
            this.setMessageFileSize((byte)0);
            this.setMessageLength(rID.length());
        }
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
     * Null leaves the current value and length unchanged; the text is encoded with messageFormat.
     */
    public void setCustomString(String custom) {
    	if(custom != null){
    		this.custom = ProtocolUtil.str2BytesGBK(custom,this.messageFormat);
    		this.customLen = (short)this.getCustom().length;
    	}
    }
    
    public String getCustomString(){
        return ProtocolUtil.bytes2StrGBK(this.custom, this.messageFormat);
    }
    
    /**
     * Does not change customLen; callers that use it set customLen to the array's length
     * themselves.
     */
    public void setCustom(byte[] custom) {
        this.custom = custom;
    }
    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    public static int getPackagelength() {
        return PackageLength ;
    }
    
    public static int getMobilelength() {
        return MobileLength;
    }
    
    public static int getMaxlength() {
        return PropertiesConstant.MMSResoureceSize;
    }
    
    /**
     * Throws when the value exceeds PropertiesConstant.MaxGroupSize, and leaves the stored count
     * unchanged.
     */
    public void setDestMobileCount(short destMobileCount) throws Exception{
        if(destMobileCount > PropertiesConstant.MaxGroupSize){
            throw new Exception("组包发送超过最大数量限制:"+PropertiesConstant.MaxGroupSize);
        }
        this.destMobileCount = destMobileCount;
    }
    
    public String getResourcesId() {
        return resourcesId;
    }
    
    /**
     * Switches to the resource-ID form by zeroing the file count; any entries already in
     * messageContent are kept.
     */
    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
        this.setMessageFileSize((byte)0);
    }
    
    /**
     * This is the header's sequence ID, assigned in the constructor.
     */
    public long getTransactionID(){
    	return this.getSequenceId();
    }
    
    public short getDestMobileCount() {
		return destMobileCount;
	}

	public long getClientSubmitTime() {
		return clientSubmitTime;
	}

	public void setClientSubmitTime(long clientSubmitTime) {
		this.clientSubmitTime = clientSubmitTime;
	}

	@Deprecated
	public String getClientSrcSeq() {
		return clientSrcSeq;
	}

	@Deprecated
	public void setClientSrcSeq(String clientSrcSeq) {
		this.clientSrcSeq = clientSrcSeq;
	}
}
