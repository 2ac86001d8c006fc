/*
 * Encodes and decodes an SGIP submit request: the header is handled by Sgip_MsgHead, and the body
 * is a run of fixed-width fields plus a variable recipient list and content. readPackage lets the
 * parent consume the header, then reads each field in the order shown in the class comment.
 * writePackage first sets the total length, lets the parent write the header, then writes the same
 * fields in the same order. Phone numbers are kept without a leading "86" after reading, and "86"
 * is added back when writing. getPackageLength depends on UserCount and MessageLength, so both
 * must match the recipient array and the content bytes before writing.
 */
package com.altaza.protocol.sgip;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 短信MT发送请求 body {
 * Sp_number SPNumber; 21 SP的接入号码
 * Charge_numt ChargeNumber 21 付费号码，手机号码前加86
 * unsigned char　UserCount 1 接收该短信的用户数量
 * Usernumber UserNumber[M] 21* M接收短信的手机号码，M由前面的UserCount指定
 * Corp_Id CorpId　5 企业代码
 * Service_Id ServiceType　10 业务代码
 * unsigned char　FeeType　1 计费类型
 * FeeCode FeeValue　6 该条短信收取的费用
 * Given_Value GivenValue 6 赠送用户的话费
 * Agent_Flag AgentFlag　1 代收费标志
 * unsigned char　MorelatetoMTFlag　1 引起MT消息的原因
 * unsigned char　Priority　1 优先级
 * Valid_Time ExpireTime　16 短消息寿命的终止时间
 * At_Time　　SchedultTime　16 短消息定时发送的时间
 * unsigned char　ReportFlag　1 状态报告标记
 * TP_pid TP_Pid　1 GSM协议类型
 * TP_udhi TP_Udhi　1 GSM协议类型
 * unsigned char　MessageCoding　1 短消息的编码格式
 * unsigned char　MessageType　1 信息类型
 * unsigned long　MessageLength　4 短消息的长度
 * MessageContent MessageContent　 Msg_length 短消息的内容
 * Reserved Reserved　8 保留
 * }
 */
public class Sgip_Submit extends Sgip_MsgHead
{
    private static final long serialVersionUID = 3649230301972993005L;
    private String  SpNumber;
    private String  ChargeTermID;
    private int     UserCount;
    private String[] UserNumber;
    private String  CorpId;
    private String  ServiceType;
    private int     FeeType;
    private int     FeeValue;
    private int     GivenValue=0;
    private int     AgentFlag=0;
    private int     MorealatetoMTFlag;
    private int     Priority;
    private String ExpireTime="";
    private String SchedultTime="";
    private int ReportFlag;
    private int TP_Pid;
    private int TP_udhi;
    private int MessageCoding;
    private int MessageType = 0;
    private int MessageLength;
    private byte[] SMsgContent;
    private String Reserve;
    /**
     * 143 is the 123 bytes of fixed-width body fields written by writePackage
     * (21+21+1+5+10+1+6+6+1+1+1+16+16+1+1+1+1+1+4+8) plus 20, the size Sgip_UnBind uses for a
     * header-only packet.
     */
    private final int PackageMinLength = 143;
    /**
     * sessionKey is never read from or written to the wire, and equals and hashCode ignore it;
     * only toString shows it.
     */
    private String sessionKey;


    @Override
    public int getPackageLength()
    {
        // Adds the fixed part, the content bytes and 21 bytes per recipient; for example, one
        // recipient and 70 content bytes give 143 + 70 + 21 = 234.
        return PackageMinLength + MessageLength +21*UserCount;
    }

    public Sgip_Submit()
    {
        // No length is passed here because it varies with the content and recipients; writePackage
        // sets it through setTotalLen.
        super(Sgip_MsgHead.SIBMIT);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception
    {
        // The header must be consumed first so that the buffer position sits at the first body
        // field.
        super.readPackage(inBuf);

        SpNumber      = bytebuffer2str(inBuf,21);
        ChargeTermID        = bytebuffer2str(inBuf,21);    
        // Only the first two characters are removed, so "8613800000000" is stored as
        // "13800000000".
        if (ChargeTermID.startsWith("86")){
            ChargeTermID = ChargeTermID.substring(2);
        }      
        // Masking with 0xff reads the count as unsigned (0 to 255); a byte above 127 would
        // otherwise be negative and make the array allocation throw.
        UserCount       = inBuf.get() & 0xff;

        UserNumber = new String[UserCount];

        for(int i=0;i<UserCount;i++)
        {
            UserNumber[i] = bytebuffer2str(inBuf, 21);
            if(UserNumber[i].startsWith("86"))
            {
                UserNumber[i]=UserNumber[i].substring(2);
            }
        }

        CorpId              = bytebuffer2str(inBuf,5);
        ServiceType         = bytebuffer2str(inBuf,10);
        // This and the other single-byte fields below are read as signed bytes with no mask, so a
        // wire value above 127 is stored as a negative int.
        FeeType             =  inBuf.get();
        // The fee is carried as decimal text; parseInt throws NumberFormatException when the text
        // from bytebuffer2str is not a plain integer, for example when it is empty.
        FeeValue            = Integer.parseInt(bytebuffer2str(inBuf,6));
        GivenValue          = Integer.parseInt(bytebuffer2str(inBuf,6));
        AgentFlag           = inBuf.get();
        MorealatetoMTFlag   = inBuf.get();
        Priority            = inBuf.get();
        ExpireTime          = bytebuffer2str(inBuf,16);
        SchedultTime        = bytebuffer2str(inBuf,16);
        ReportFlag          = inBuf.get();
        TP_Pid              = inBuf.get();
        TP_udhi             = inBuf.get();
        MessageCoding       = inBuf.get();
        MessageType         = inBuf.get();
        MessageLength       = inBuf.getInt();
        // A negative or oversized length is rejected before the array is allocated, and it is
        // reported with the same exception type that a short read would raise.
        if (MessageLength < 0 || MessageLength > inBuf.remaining())
        {
            throw new BufferUnderflowException();
        }
        SMsgContent = new byte[MessageLength];
        inBuf.get(SMsgContent);
        Reserve             = bytebuffer2str(inBuf,8);
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception
    {
        // The total length must be set before super.writePackage, because the header carries it.
        super.setTotalLen(getPackageLength());
        super.writePackage(outBuf);
        str2bytebuffer(outBuf,SpNumber,21);
        // 如果不是以86开头，而且不是全0号码，默认加86国内前缀
        if(!ChargeTermID.startsWith("86")
                && !ChargeTermID.equals("000000000000000000000"))
        {
            // For example, "13800000000" is written as "8613800000000" in the 21-byte field.
            str2bytebuffer(outBuf,"86"+ChargeTermID,21);
        }
        else
        {
            str2bytebuffer(outBuf,ChargeTermID,21);
        }
        // The count byte is taken from the array length, while the loop below and getPackageLength
        // use UserCount, so callers must keep UserCount equal to UserNumber.length.
        outBuf.put((byte) UserNumber.length);

        for(int i=0;i<UserCount;i++)
        {
            // This mirrors the stripping in readPackage, so a read followed by a write puts the
            // "86" prefix back.
            if(UserNumber[i].startsWith("86"))
            {
                str2bytebuffer(outBuf,UserNumber[i],21);
            }
            else
            {
                str2bytebuffer(outBuf,"86"+UserNumber[i],21);
            }
        }

        str2bytebuffer(outBuf,CorpId,5);
        str2bytebuffer(outBuf,ServiceType,10);
        outBuf.put((byte) FeeType);
        // The fee is written as decimal text; for example, 100 becomes "100" in the 6-byte field.
        str2bytebuffer(outBuf,""+FeeValue,6);
        str2bytebuffer(outBuf,""+this.getGivenValue(),6);
        outBuf.put((byte) this.getAgentFlag());
        outBuf.put((byte) MorealatetoMTFlag);
        outBuf.put((byte) Priority);
        str2bytebuffer(outBuf,ExpireTime,16);
        str2bytebuffer(outBuf,SchedultTime,16);
        outBuf.put((byte) ReportFlag);
        outBuf.put((byte) TP_Pid);
        outBuf.put((byte) TP_udhi);
        outBuf.put((byte) MessageCoding);
        outBuf.put((byte) MessageType);
        // The length written here must equal SMsgContent.length. setSMsgContent keeps the two
        // equal, but setMessageLength on its own changes only the number.
        outBuf.putInt(MessageLength);
        outBuf.put(SMsgContent);
        str2bytebuffer(outBuf,Reserve,8);
        // Returns the full packet length, which matches the length already placed in the header.
        return getPackageLength();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Sgip_Submit");
        sb.append("{SpNumber='").append(SpNumber).append('\'');
        sb.append(", ChargeTermID='").append(ChargeTermID).append('\'');
        sb.append(", UserCount=").append(UserCount);
        sb.append(", UserNumber=").append(UserNumber == null ? "null" : Arrays.asList(UserNumber).toString());
        sb.append(", CorpId='").append(CorpId).append('\'');
        sb.append(", ServiceType='").append(ServiceType).append('\'');
        sb.append(", FeeType=").append(FeeType);
        sb.append(", FeeValue=").append(FeeValue);
        sb.append("[Msg_Level = ").append(Priority).append("]");
        sb.append(", GivenValue=").append(GivenValue);
        sb.append(", AgentFlag=").append(AgentFlag);
        sb.append(", MorealatetoMTFlag=").append(MorealatetoMTFlag);
        sb.append(", Priority=").append(Priority);
        sb.append(", ExpireTime='").append(ExpireTime).append('\'');
        sb.append(", SchedultTime='").append(SchedultTime).append('\'');
        sb.append(", ReportFlag=").append(ReportFlag);
        sb.append(", TP_Pid=").append(TP_Pid);
        sb.append(", TP_udhi=").append(TP_udhi);
        sb.append(", MessageCoding=").append(MessageCoding);
        sb.append(", MessageType=").append(MessageType);
        sb.append(", MessageLength=").append(MessageLength);
        sb.append(", SMsgContent=").append(SMsgContent == null ? "null" : "");
        // Content bytes are printed as signed decimal values separated by commas; for example,
        // bytes 72 and 105 print as "72, 105".
        for(int i = 0;SMsgContent != null && i < SMsgContent.length;i++){
            sb.append(i==0?"":", ").append(SMsgContent[i]);
        }
        sb.append(", Reserve='").append(Reserve).append('\'');
        sb.append(", PackageMinLength=").append(PackageMinLength);
        sb.append(", sessionKey='").append(sessionKey).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * setSeq1, setSeq2 and setSeq3 only pass the value to the matching sequence field of the
     * header.
     */
    public  void    setSeq1(int sour)
    {
        super.setSeqNum1(sour);
    }

    public  void setSeq2(int sour)
    {
        super.setSeqNum2(sour);
    }

    public  void setSeq3(int sour)
    {
        super.setSeqNum3(sour);
    }
    
    /**
     * 获取SP接入号码
     * @return String
     */
    public String getSpNumber()
    {
        return SpNumber;
    }
    
    /**
     * 设置SP接入号码
     * @param Src_Id String
     */
    public void setSpNumber(String Src_Id)
    {
        this.SpNumber =Src_Id;
    }
    
    /**
     * 获取计费号码
     * @return String
     */
    public String getChargeTermID()
    {
        return ChargeTermID;
    }
    
    /**
     * 设置计费号码
     * @param Fee_terminate_Id String
     */
    public void setChargeTermID(String Fee_terminate_Id)
    {
        this.ChargeTermID = Fee_terminate_Id;
    }
    
    /**
     * 获取接受该条短信的手机数量
     * @return int
     */
    public int getUserCount()
    {
        return UserCount;
    }
    
    /**
     * 设置接受该条短信的手机数量
     * @param DestUsr_tl int
     */
    public void setUserCount(int DestUsr_tl)
    {
        this.UserCount = DestUsr_tl;
    }
    
    /**
     * 获取接收短信的用户手机号码数组
     * @return String[]
     */
    public String[] getUserNumber()
    {
        return UserNumber;
    }
    
    /**
     * 设置接收信息的用户手机号码数组
     * @param Dest_terminal_Id String[]
     */
    public void setUserNumber(String[] Dest_terminal_Id)
    {
        this.UserNumber = Dest_terminal_Id;
    }
    
    /**
     * 获取企业代码
     * @return String
     */
    public String getSpid()
    {
        // Returns CorpId, the 5-byte corporate code field; its setter is setCorpId.
        return CorpId;
    }
    
    /**
     * 设置企业代码
     * @param CorpId String
     */
    public void setCorpId(String CorpId)
    {
        this.CorpId = CorpId;
    }
    
    /**
     * 获取业务代码
     * @return String
     */
    public String getServiceType()
    {
        return ServiceType;
    }
    
    /**
     * 设置业务代码
     * @param Service_Id String
     */
    public void setServiceType(String Service_Id)
    {
        this.ServiceType = Service_Id;
    }
    
    /**
     * 取得计费类型
     * @return int
     */
    public int getFeeType()
    {
        return FeeType;
    }
    
    /**
     * 设置计费类型
     * @param FeeType int
     */
    public void setFeeType(int FeeType)
    {
        this.FeeType = FeeType;
    }
    
    /**
     * 获取该条短信收取的费用
     * @return int
     */
    public int getFeeValue()
    {
        return FeeValue;
    }
    
    /**
     *设置该条短信收取的费用
     * @param FeeCode int
     */
    public void setFeeValue(int FeeCode)
    {
        this.FeeValue = FeeCode;
    }
    
    /**
     * 引起MT消息的原因
     * @return int
     */
    public int getMorealatetoMTFlag()
    {
        return MorealatetoMTFlag;
    }
    
    /**
     * 设置引起MT消息的原因
     * @param MsgType int
     */
    public void setMorealatetoMTFlag(int MsgType)
    {
        this.MorealatetoMTFlag =  MsgType;
    }

    /**
     * 优先级
     * @return int
     */
    public int getPriority()
    {
        return Priority;
    }
    
    /**
     * 优先级
     * @param Msg_Level int
     */
    public void setPriority(int Msg_Level)
    {
        this.Priority = Msg_Level;
    }
    
    /**
     * 短消息寿命的终止时间
     * @return String
     */
    public String getExpireTime()
    {
        return ExpireTime;
    }
    
    /**
     * 短消息寿命的终止时间
     * @param At_Time String
     */
    public void setExpireTime(String At_Time)
    {
        this.ExpireTime = At_Time;
    }
    
    /**
     * 短消息定时发送的时间
     * @return String
     */
    public String getSchedultTime()
    {
        return SchedultTime;
    }
    
    /**
     * 短消息定时发送的时间
     * @param Valid_Time String
     */
    public void setSchedultTime(String Valid_Time)
    {
        this.SchedultTime = Valid_Time;
    }
    
    /**
     * 状态报告标记
     * @return int
     */
    public int getReportFlag()
    {
        return ReportFlag;
    }
    
    /**
     * 状态报告标记
     * @param Registered_Delivery int
     */
    public void setReportFlag(int Registered_Delivery)
    {
        this.ReportFlag = Registered_Delivery;
    }
    
    /**
     * GSM协议类型
     * @return int
     */
    public int getTP_Pid()
    {
        return TP_Pid;
    }

    /**
     * GSM协议类型
     * @param TP_Pid int
     */
    public void setTP_Pid(int TP_Pid)
    {
        this.TP_Pid = TP_Pid;
    }

    /**
     * GSM协议类型
     * @return int
     */
    public int getTP_udhi()
    {
        return TP_udhi;
    }

    /**
     * GSM协议类型
     * @param TP_udhi int
     */
    public void setTP_udhi(int TP_udhi)
    {
        this.TP_udhi = TP_udhi;
    }

    /**
     * 取得短信编码类型
     * @return int
     */
    public int getMessageCoding()
    {
        return MessageCoding;
    }
    
    /**
     * 设置短信编码类型
     * @param Msg_Fmt int
     */
    public void setMessageCoding(int Msg_Fmt)
    {
        this.MessageCoding = Msg_Fmt;
    }

    /**
     * 信息类型
     * @return int
     */
    public int getMessageType()
    {
        return MessageType;
    }
    
    /**
     * 信息类型
     * @param MessageType int
     */
    public void setMessageType(int MessageType)
    {
        this.MessageType = MessageType;
    }

    /**
     * 取得短信内容尺寸
     * @return int
     */
    public int getMessageLength()
    {
        return MessageLength;
    }
    
    /**
     * 设置短信内容尺寸
     * @param MessageLength int
     */
    public void setMessageLength(int MessageLength)
    {
        this.MessageLength = MessageLength;
    }
    
    /**
     * 取得保留位数
     * @return String
     */
    public String getReserve()
    {
        return Reserve;
    }
    
    /**
     * 设置保留位数
     * @param Reserve String
     */
    public void setReserve(String Reserve)
    {
        this.Reserve = Reserve;
    }
    
    /**
     * 取得消息传输序号[2字段+3字段]
     * @return int
     */
    @Override
    public int getSeqNum()
    {
        // Adds the two sequence parts as numbers, whereas getSeqNum0 joins their decimal text;
        // with seq2 = 3 and seq3 = 4, this returns 7 and getSeqNum0 returns "34".
        return getSeqNum2()+getSeqNum3();
    }
    
    /**
     * 取得消息传输序号[2字段+3字段]
     * @return String
     */
    public String getSeqNum0()
    {
        return ""+super.getSeqNum2()+super.getSeqNum3();
    }
    
    /**
     * 取得短信内容
     * @return byte[]
     */
    public byte[] getSMsgContent()
    {
        return SMsgContent;
    }
    
    /**
     * 设置短信内容
     * @param SMsgContent byte[]
     */
    public void setSMsgContent(byte[] SMsgContent)
    {
        this.SMsgContent = SMsgContent;
        // MessageLength is derived from the array, so a null array throws NullPointerException
        // here.
        this.MessageLength=this.SMsgContent.length;
    }
    
    /**
     * Lowercase digits sit at indexes 0 to 15, and 'A' to 'F' sit at 26 to 31; after masking with
     * 0xf, both cases give nibbles 10 to 15 (26 & 0xf = 10).
     */
    private static final String HEXINDEX="0123456789abcdef          ABCDEF";
    
    /**
     * 转换16进制
     * @param s String
     * @return byte[]
     */
    public static byte[] hexToByte(String s)
    {
        // Two characters make one byte, and a trailing odd character is ignored; for example, "4a"
        // gives the single byte 0x4a (74).
        int l = s.length() / 2;
        byte[] data = new byte[l];
        int i = 0;
        int j = 0;
        int n;
        int b;
        char c;
        while (i < l)
        {
            c = s.charAt(j++);
            // indexOf returns -1 for a character not in the table, and -1 & 0xf yields 15.
            n = HEXINDEX.indexOf(c);
            // The first character of each pair supplies the high nibble, and the second is added
            // as the low nibble.
            b = (n & 0xf) << 4;
            c = s.charAt(j++);
            n = HEXINDEX.indexOf(c);
            b += (n & 0xf);
            data[i] = (byte) b;
            i = i + 1;
        }
        return data;
    }
    
    /**
     * 根据编码取字符串
     * @return String
     */
    public String getContentString()
    {
        String string;
        // readPackage stores the coding as a signed byte, so a coding byte of 0x80 arrives here as
        // -128. That case is decoded with the platform default charset, 0 and 15 with GBK, 8 with
        // UTF-16, and any other value is rendered as hex.
        switch (MessageCoding)
        {
            case -128:
                string = new String(SMsgContent);
                break;
            case 0:
            case 15:
                try
                {
                    string = new String(SMsgContent, "GBK");
                }
                catch (Exception e)
                {
                    // If the charset is not available, the content is shown as hex instead of
                    // failing.
                    string = bytesToHexString(SMsgContent);
                }
                break;
            case 8:
                try
                {
                    // With no byte-order mark, Java's UTF-16 decoder reads big-endian, which
                    // matches the BOM-less bytes that setContentUnicode stores.
                    string = new String(SMsgContent, "UTF-16");
                }
                catch (Exception e)
                {
                    string = bytesToHexString(SMsgContent);
                }
                break;
            default:
                string = bytesToHexString(SMsgContent);
                break;
        }
        // 去掉短信开头和结尾的空格
        return string.trim();
    }
    
    /**
     * 根据编码设置字符
     * @param content String
     */
    public void setContentString(String content)
    {
        // MessageCoding must already be set before this call. Value 8 stores UTF-16 without a BOM,
        // 15 stores GBK, and any other value stores the bytes of the platform default charset and
        // leaves MessageCoding as it is.
        switch (MessageCoding)
        {
            case 8:
                setContentUnicode(content);
                break;
            case 15:
                setContentGBK(content);
                break;
            default:
                setSMsgContent(content.getBytes());
        }
    }
    
    /**
     * 设置短信内容及其编码
     * @param content String
     */
    public void setContentGBK(String content)
    {
        try
        {
            byte[] b = content.getBytes("GBK");
            setSMsgContent(b);
            // The coding is changed only after the bytes are stored; if encoding throws, both the
            // content and the coding stay as they were.
            MessageCoding = 15;
        } catch (Exception e)
        {
        }
    }
    
    /**
     * 设置短信内容及其编码
     * @param content String
     */
    public void setContentUnicode(String content)
    {
        // Empty content is stored directly as zero bytes, so the BOM-stripping path below never
        // runs on it; in this branch MessageCoding is left unchanged.
        if (content.length() == 0)
        {
            setSMsgContent(new byte[0]);
        }
        else
        {
            try
            {
                byte[] b = content.getBytes("UTF-16");
                // 去掉2字节的BOM
                byte[] c = new byte[b.length - 2];
                // Java's UTF-16 encoder writes big-endian bytes after a 2-byte mark; for example,
                // "A" encodes as FE FF 00 41, and only 00 41 is kept.
                System.arraycopy(b, 2, c, 0, b.length - 2);
                setSMsgContent(c);
                MessageCoding = 8;
            } catch (Exception e)
            {
            }
        }
    }
    
    /**
     * 设置赠送用户的话费
     * @param givenValue int
     */
    public void setGivenValue(int givenValue)
    {
        GivenValue = givenValue;
    }
    
    /**
     * 获取赠送用户的话费
     * @return int
     */
    public int getGivenValue()
    {
        return GivenValue;
    }
    
    /**
     * 设置代收费标志
     * @param agentFlag int
     */
    public void setAgentFlag(int agentFlag)
    {
        this.AgentFlag = agentFlag;
    }
    
    /**
     * 获取代收费标志
     * @return int
     */
    public int getAgentFlag()
    {
        return AgentFlag;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public boolean equals(Object o) {
        // Every body field is compared, with the arrays compared by content. Header fields such as
        // the sequence numbers, and sessionKey, are not compared, so two submits that differ only
        // in sequence numbers are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sgip_Submit that = (Sgip_Submit) o;

        if (AgentFlag != that.AgentFlag) return false;
        if (FeeType != that.FeeType) return false;
        if (FeeValue != that.FeeValue) return false;
        if (GivenValue != that.GivenValue) return false;
        if (MessageCoding != that.MessageCoding) return false;
        if (MessageLength != that.MessageLength) return false;
        if (MessageType != that.MessageType) return false;
        if (MorealatetoMTFlag != that.MorealatetoMTFlag) return false;
        if (PackageMinLength != that.PackageMinLength) return false;
        if (Priority != that.Priority) return false;
        if (ReportFlag != that.ReportFlag) return false;
        if (TP_Pid != that.TP_Pid) return false;
        if (TP_udhi != that.TP_udhi) return false;
        if (UserCount != that.UserCount) return false;
        if (ChargeTermID != null ? !ChargeTermID.equals(that.ChargeTermID) : that.ChargeTermID != null) return false;
        if (CorpId != null ? !CorpId.equals(that.CorpId) : that.CorpId != null) return false;
        if (ExpireTime != null ? !ExpireTime.equals(that.ExpireTime) : that.ExpireTime != null) return false;
        if (Reserve != null ? !Reserve.equals(that.Reserve) : that.Reserve != null) return false;
        if (!Arrays.equals(SMsgContent, that.SMsgContent)) return false;
        if (SchedultTime != null ? !SchedultTime.equals(that.SchedultTime) : that.SchedultTime != null) return false;
        if (ServiceType != null ? !ServiceType.equals(that.ServiceType) : that.ServiceType != null) return false;
        if (SpNumber != null ? !SpNumber.equals(that.SpNumber) : that.SpNumber != null) return false;
        if (!Arrays.equals(UserNumber, that.UserNumber)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals, so equal objects produce equal hashes.
        int result = SpNumber != null ? SpNumber.hashCode() : 0;
        result = 31 * result + (ChargeTermID != null ? ChargeTermID.hashCode() : 0);
        result = 31 * result + UserCount;
        result = 31 * result + (UserNumber != null ? Arrays.hashCode(UserNumber) : 0);
        result = 31 * result + (CorpId != null ? CorpId.hashCode() : 0);
        result = 31 * result + (ServiceType != null ? ServiceType.hashCode() : 0);
        result = 31 * result + FeeType;
        result = 31 * result + FeeValue;
        result = 31 * result + GivenValue;
        result = 31 * result + AgentFlag;
        result = 31 * result + MorealatetoMTFlag;
        result = 31 * result + Priority;
        result = 31 * result + (ExpireTime != null ? ExpireTime.hashCode() : 0);
        result = 31 * result + (SchedultTime != null ? SchedultTime.hashCode() : 0);
        result = 31 * result + ReportFlag;
        result = 31 * result + TP_Pid;
        result = 31 * result + TP_udhi;
        result = 31 * result + MessageCoding;
        result = 31 * result + MessageType;
        result = 31 * result + MessageLength;
        result = 31 * result + (SMsgContent != null ? Arrays.hashCode(SMsgContent) : 0);
        result = 31 * result + (Reserve != null ? Reserve.hashCode() : 0);
        result = 31 * result + PackageMinLength;
        return result;
    }
}
