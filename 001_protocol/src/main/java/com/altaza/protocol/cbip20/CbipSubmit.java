/*
 * Encodes and decodes a variable-length SMS submit message on a ByteBuffer: the Standard_Head
 * header, then fixed fields, a list of 21-byte destination numbers, and three length-prefixed byte
 * blocks (content, sign, custom). readPackage fills the fields through the setters in wire order,
 * then checks the header's total length against the size computed from the fixed size plus the
 * variable parts. writePackage sets that total length first, writes the header, then writes the
 * fields in the same order. The array setters keep each length field in step with its bytes. Text
 * goes through ProtocolUtil's GBK helpers using messageFormat, so the format must be set before
 * any text field.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiSubmit;
import com.altaza.protocol.common.PropertiesConstant;
import com.altaza.protocol.common.ProtocolUtil;
import com.altaza.protocol.common.Standard_Head;
import com.altaza.protocol.common.Standard_SeqNum;
import com.altaza.protocol.common.Timestamp;

import java.nio.ByteBuffer;

public class CbipSubmit extends Standard_Head implements IApiSubmit
{
    private static final long      serialVersionUID = 1L;

    /**
     * Fixed part of the message: a 20-byte header (see getHeaderLength) plus
     * 8+21+1+2+1+8+8+20+4+4+1+2, plus the three 2-byte length prefixes, which adds up to 106.
     */
    public static final int        PackageLength    = 106;

    /**
     * Width of every phone-number slot on the wire, both source and each destination.
     */
    public static final int        MobileLength     = 21;

    private long                   clientSeq;           // 8字节,客户序列号

    //非标准
    private String                 clientSrcSeq;  

    
    private String                 srcNumber;           // 21字节,源手机号码

    private byte                   messagePriority;     // 1字节,消息优先级

    private short                  reportType;          // 2字节,短信报告类型

    private byte                   messageFormat;       // 1字节,短信格式

    private long                   overTime;            // 8字节,消息失效时间

    private long                   sendTime;            // 8字节,消息定时发送时间

    private String                 linkID;              // 20字节,点播业务使用的LinkID

    /**
     * Written as a 4-byte int right after the 20-byte LinkID.
     */
    private int                    sendGroupID;

    private int                    productID;

    private byte                   messageType;         // 1字节,信息类别 

    private short                  destMobileCount;     // 2字节,目标手机号码个数

    /**
     * One entry per destination; readPackage and writePackage loop over destMobileCount, not over
     * this array's length.
     */
    private String[]               destMobile;

    private short                  messageLength;       // 2字节

    private byte[]                 messageContent       = new byte[0];        // messageLength字节

    private short                  signLen;             // 2字节

    private byte[]                 sign                 = new byte[0];        // SignLen字节

    private short                  customLen;           // 2字节

    private byte[]                 custom               = new byte[0];        // CustomLen字节

    /**
     * Not part of the wire format; neither readPackage nor writePackage touches it.
     */
    private long                   clientSubmitTime;

    public CbipSubmit()
    {
        // Total length starts at the fixed size; the sequence id from Standard_SeqNum is also what
        // getTransactionID returns.
        super(PackageLength, 261, Standard_SeqNum
                .computeTransactionID());
    }

    @Override
    public long getTransactionID()
    {
        return getSequenceId();
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception
    {
        super.readPackage(inBuf);
       
        setClientSeq(inBuf.getLong());
        // ByteBuffer2str always consumes exactly MobileLength bytes, so later fields stay aligned
        // whatever the number's text length.
        setSrcNumber(ByteBuffer2str(inBuf, MobileLength));
        setMessagePriority(inBuf.get());
        setReportType(inBuf.getShort());
        setMessageFormat(inBuf.get());
        setOverTime(inBuf.getLong());
        setSendTime(inBuf.getLong());
        setLinkID(ByteBuffer2str(inBuf, 20));
        setSendGroupID(inBuf.getInt());
        setProductID(inBuf.getInt());
        setMessageType(inBuf.get());
        // setDestMobileCount throws if the count read exceeds PropertiesConstant.MaxGroupSize,
        // before any number is read.
        setDestMobileCount(inBuf.getShort());
        String[] tempMobile = new String[getDestMobileCount()];
        for (int i = 0; i < getDestMobileCount(); i ++)
        {
            tempMobile[i] = ByteBuffer2str(inBuf, MobileLength);
        }
        // setDestMobile sets the count again from the array length, which equals the value just
        // read.
        setDestMobile(tempMobile);
        // setMessageLength throws for lengths below 0 or above SmsMessageLength, so the allocation
        // below never sees an out-of-range size.
        setMessageLength(inBuf.getShort());
        
        byte[] m = new byte[getMessageLength()];
        inBuf.get(m,0,m.length);
        // setMessageContent sets messageLength again from the array length, which matches the
        // prefix just read.
        setMessageContent(m.clone());
        
        // Sign and custom lengths get no range check; a negative value read here makes the
        // following array allocation fail.
        setSignLen(inBuf.getShort());
        byte[] s = new byte[getSignLen()];
        inBuf.get(s);
        setSign(s.clone());
        setCustomLen(inBuf.getShort());
        byte[] c = new byte[getCustomLen()];
        inBuf.get(c);
        setCustom(c.clone());

        // Example: one destination, a 10-byte message, no sign and no custom gives 106 + 10 + 1*21
        // + 0 + 0 = 137, which must equal the header's total length or decoding fails.
        int realLen = PackageLength + getMessageLength() + getDestMobileCount()
                * MobileLength + getSignLen() + getCustomLen();
        if (super.getTotalLength() != realLen)
        {
            System.out.println("realLen=" + super.getTotalLength());
            System.out.println("realLen=" + realLen);
            throw new Exception("ERR_MESSAGE_STRUCTURE");
        }
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception
    {
        // Length must be set before super.writePackage writes the header. The prefixes written
        // below come from the length fields while the bytes come from the arrays, so both must
        // agree; the array setters keep them in step.
        super.setTotalLength(PackageLength + getMessageLength() + getDestMobileCount()
                * MobileLength + getSignLen() + getCustomLen());
        super.writePackage(outBuf);
        outBuf.putLong(getClientSeq());
        str2ByteBuffer(outBuf, getSrcNumber(), MobileLength);
        outBuf.put(getMessagePriority());
        outBuf.putShort(getReportType());
        outBuf.put(getMessageFormat());
        outBuf.putLong(getOverTime());
        outBuf.putLong(getSendTime());
        str2ByteBuffer(outBuf, getLinkID(), 20);
        outBuf.putInt(getSendGroupID());
        outBuf.putInt(getProductID());
        outBuf.put(getMessageType());
        outBuf.putShort(getDestMobileCount());
        // Loops over destMobileCount, so the destMobile array must hold at least that many
        // entries.
        for (int i = 0; i < getDestMobileCount(); i ++)
        {
            str2ByteBuffer(outBuf, getDestMobile()[i], MobileLength);
        }
        int length = getMessageContent().length;
        outBuf.putShort(getMessageLength());
        outBuf.put(getMessageContent());
        outBuf.putShort(getSignLen());
        outBuf.put(getSign());
        outBuf.putShort(getCustomLen());
        outBuf.put(getCustom());        
        return 0;
    }

    @Override
    public String toString()
    {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        
        sf.append("ClientSeq = ").append(getClientSeq()).append(" ");
        sf.append("SrcNumber = ").append(getSrcNumber()).append(" ");
        sf.append("MessagePriority = ").append(getMessagePriority())
                .append(" ");
        sf.append("ReportType = ").append(getReportType()).append(" ");
        sf.append("MessageFormat = ").append(getMessageFormat()).append(" ");
        // Only positive times go through Timestamp.getTime; zero or negative values are printed as
        // raw numbers.
        sf.append("OverTime = ").append(
                getOverTime() > 0 ? Timestamp.getTime(getOverTime())
                        : Long.valueOf(getOverTime())).append(" ");
        sf.append("sendTime = ").append(
                getSendTime() > 0 ? Timestamp.getTime(getSendTime())
                        : Long.valueOf(getSendTime())).append(" ");
        sf.append("LinkID = ").append(getLinkID()).append(" ");
        sf.append("SendGroupID = ").append(getSendGroupID()).append(" ");
        sf.append("PorductID = ").append(getProductID()).append(" ");
        sf.append("MessageType = ").append(getMessageType()).append(" ");
        sf.append("DestmobileCount = ").append(getDestMobileCount())
                .append(" ");
        for (int i = 0; i < getDestMobileCount(); i ++)
        {
            sf.append("DestMobile = ").append(getDestMobile()[i]).append(" ");
        }
        sf.append("MessageLength = ").append(getMessageLength()).append(" ");
        sf.append("MessageContent = ").append(getContentString()).append(" ");
        sf.append("SignLen = ").append(getSignLen()).append(" ");
        sf.append("Sign = ").append(getSignString()).append(" ");
        sf.append("CustomLen = ").append(getCustomLen()).append(" ");
        sf.append("Custom = ").append(getCustomString()).append(" ");
        
        return sf.toString();
    }

    @Override
    public String toDataString()
    {
        StringBuffer sf = new StringBuffer();
        // Builds a tab-separated row that begins with two empty columns.
        sf.append("\t\t");           
        sf.append(super.getSequenceId()).append("\t");
        sf.append(getSrcNumber()).append("\t");
        sf.append(getLinkID()).append("\t");
        sf.append(getReportType()).append("\t");
        sf.append(getMessageType()).append("\t");
        sf.append(getMessagePriority()).append("\t");
        sf.append(getMessageFormat()).append("\t");
        sf.append(getMessageLength()).append("\t");
        // Newlines and single quotes in the content become spaces so the content column stays on
        // one line with no quote characters.
        String temp = replaceString(getContentString(), "\n", " ");
        temp = replaceString(temp, "'", " ");
        sf.append(temp).append("\t");
        return sf.toString();
    }

    @Override
    public int getHeaderLength()
    {
        return 20;
    }

    @Override
    public int getPackageLength()
    {
        // Same formula as writePackage, computed from the current length fields rather than from
        // the arrays.
        return PackageLength + getMessageLength() + getDestMobileCount()
        * MobileLength + getSignLen() + getCustomLen();
        
    }

    public void setTotalLength()
    {
        super.setTotalLength(PackageLength + getMessageLength() + getDestMobileCount()
                * MobileLength + getSignLen() + getCustomLen());
    }
    
    public byte[] getMessageContent()
    {
        return messageContent;
    }

    public short getMessageLength()
    {
        return messageLength;
    }

    public void setContentString(String messageContent) throws Exception
    {
        // Null leaves the existing content and length untouched.
        if (messageContent == null) return;
        byte[] content = ProtocolUtil.str2BytesGBK(messageContent, this.messageFormat);
        // An encoding longer than 32767 bytes wraps to a negative short when cast, and
        // setMessageLength rejects it just as it rejects lengths above the limit.
        this.setMessageLength((short) content.length);
        this.messageContent = content;
    }

    public String getContentString()
    {
        return ProtocolUtil.bytes2StrGBK(this.messageContent, this.messageFormat);
    }

    public short getReportType()
    {
        return reportType;
    }

    public String getSrcNumber()
    {
        // Null becomes "" here and is kept, so writePackage, toString and toDataString never
        // receive null.
        if (srcNumber == null)
        {
            srcNumber = "";
        }
        return srcNumber;
    }

    public void setMessageContent(byte[] messageContent) throws Exception
    {
        // The array must not be null; the length check runs before the content is replaced, so a
        // rejected array leaves the old content in place.
        this.setMessageLength((short) messageContent.length);
        this.messageContent = messageContent;
    }

    private void setMessageLength(short messageLength) throws Exception
    {
        // Valid range is 0 to PropertiesConstant.SmsMessageLength inclusive.
        if (messageLength > PropertiesConstant.SmsMessageLength
                || messageLength < 0)
            throw new Exception("消息长度超过最大限制:"
                    + PropertiesConstant.SmsMessageLength);
        this.messageLength = messageLength;
    }

    public void setReportType(short reportType)
    {
        this.reportType = reportType;
    }

    public void setSrcNumber(String sourceNumber)
    {
        this.srcNumber = sourceNumber;
    }

    public String[] getDestMobile()
    {
        // A null array is replaced by a one-element array whose entry is null.
        if (destMobile == null)
        {
            destMobile = new String[1];
        }
        return destMobile;
    }

    @Override
    public short getDestMobileCount()
    {
        return destMobileCount;
    }

    public void setDestMobileCount(short destMobileCount) throws Exception
    {
        // Only the upper bound is checked; zero and negative counts are accepted.
        if (destMobileCount > PropertiesConstant.MaxGroupSize)
        {
            throw new Exception("组包发送超过最大数量限制:"
                    + PropertiesConstant.MaxGroupSize);
        }
        this.destMobileCount = destMobileCount;
    }

    public String getLinkID()
    {
        if (linkID == null)
        {
            linkID = "";
        }
        return linkID;
    }

    public void setLinkID(String linkID)
    {
        this.linkID = linkID;
    }

    public int getProductID()
    {
        return productID;
    }

    public void setProductID(int productID)
    {
        this.productID = productID;
    }

    public int getSendGroupID()
    {
        return sendGroupID;
    }

    public void setSendGroupID(int sendGroupID)
    {
        this.sendGroupID = sendGroupID;
    }

    public void setDestMobileOne(String mobile)
    {
        // Sets the count directly; a count of 1 is accepted since the limit check is bypassed.
        this.destMobile = new String[1];
        this.destMobile[0] = mobile;
        this.destMobileCount = 1;
    }

    public String getDestMobileAll()
    {
        // Joins every array entry with commas regardless of destMobileCount, e.g. {"a","b"} gives
        // "a,b".
        if (this.destMobile != null)
        {
            String temp = "";
            temp = this.destMobile[0];
            for (int i = 1; i < destMobile.length; i ++)
            {
                temp = temp + "," + this.destMobile[i];
            }
            return temp;
        }
        return "";
    }

    public String getDestMobileOne()
    {
        if (this.destMobile != null)
        {
            return this.destMobile[0];
        }
        return "";
    }

    public void setDestMobile(String[] mobile) throws Exception
    {
        // A null array leaves destMobileCount unchanged while the array becomes null.
        if (mobile != null)
        {
            this.setDestMobileCount((short) mobile.length);
        }
        this.destMobile = mobile;

    }

    public void setDestMobiles(String mobile) throws Exception
    {
        // For example, "a,b" becomes two destinations and the count is set to 2; the input must
        // not be null.
        this.setDestMobile(mobile.split(","));
    }

    public void setDestMobile(String mobile, String regex) throws Exception
    {
        // The separator is treated as a regular expression by String.split, so characters such as
        // "|" or "." need escaping.
        this.setDestMobile(mobile.split(regex));
    }

    public long getClientSeq()
    {
        return clientSeq;
    }

    public void setClientSeq(long clientSeq)
    {
        this.clientSeq = clientSeq;
    }

    public byte getMessagePriority()
    {
        return messagePriority;
    }

    public void setMessagePriority(byte messagePriority)
    {
        this.messagePriority = messagePriority;
    }

    public byte getMessageFormat()
    {
        return messageFormat;
    }

    public void setMessageFormat(byte messageFormat)
    {
        this.messageFormat = messageFormat;
    }

    public long getOverTime()
    {
        return overTime;
    }

    public void setOverTime(long overTime)
    {
        this.overTime = overTime;
    }

    public long getSendTime()
    {
        return sendTime;
    }

    public void setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
    }

    public byte getMessageType()
    {
        return messageType;
    }

    public void setMessageType(byte messageType)
    {
        this.messageType = messageType;
    }

    public short getSignLen()
    {
        return signLen;
    }

    public void setSignLen(short signLen)
    {
        // Sets only the length; readPackage calls this to size the array read next, and setSign
        // later makes both agree.
        this.signLen = signLen;
    }

    public byte[] getSign()
    {
        return sign;
    }

    public void setSign(byte[] sign)
    {
        this.sign = sign;
        // Sets the length from the array so writePackage writes a prefix matching the bytes; the
        // array must not be null.
        this.signLen = (short) sign.length;
    }

    public void setSignString(String sign)
    {
        // Null is ignored; otherwise the text is encoded using the current messageFormat.
        if (sign == null) return;
        this.sign = ProtocolUtil.str2BytesGBK(sign, this.messageFormat);
        this.signLen = (short) this.sign.length;
    }

    public String getSignString()
    {
        return ProtocolUtil.bytes2StrGBK(this.sign, this.messageFormat);
    }

    public short getCustomLen()
    {
        return customLen;
    }

    public void setCustomLen(short customLen)
    {
        this.customLen = customLen;
    }

    public byte[] getCustom()
    {
        return custom;
    }

    public void setCustom(byte[] custom)
    {
        this.custom = custom;
        // Sets the length from the array so it matches the bytes written; the array must not be
        // null.
        this.customLen = (short) custom.length;
    }

    public void setCustomString(String custom)
    {
        if (custom == null) return;
        // Encoded with the current messageFormat, so changing the format afterwards changes how
        // getCustomString decodes these bytes.
        this.custom = ProtocolUtil.str2BytesGBK(custom, this.messageFormat);
        this.customLen = (short) this.custom.length;
    }

    public String getCustomString()
    {
        return ProtocolUtil.bytes2StrGBK(this.custom, this.messageFormat);
    }

    public long getClientSubmitTime() {
        return clientSubmitTime;
    }

    public void setClientSubmitTime(long clientSubmitTime) {
        this.clientSubmitTime = clientSubmitTime;
    }

    /**
     * Kept only in memory; readPackage and writePackage neither read nor write it.
     */
    @Deprecated
	public String getClientSrcSeq() {
		return clientSrcSeq;
	}
    @Deprecated
	public void setClientSrcSeq(String clientSrcSeq) {
		this.clientSrcSeq = clientSrcSeq;
	}
}
