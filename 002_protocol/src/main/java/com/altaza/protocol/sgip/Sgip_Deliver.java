/*
 * Models an incoming short message. After the 20-byte header come the user number and the SP
 * number (21 bytes each), three 1-byte fields for TP_pid, TP_udhi and coding, a 4-byte content
 * length, the content bytes and 8 reserved bytes. readPackage strips a leading 86 from the user
 * number and writePackage adds it back, so the field holds the number without that prefix. Because
 * the body length varies, getPackageLength recomputes the header's TotalLen from MessageLength.
 * getMessageContent decodes the bytes with the charset that getEncode picks from MessageCoding.
 */
package com.altaza.protocol.sgip;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * <p>上行短信DELEVER包</p>
 *
 */
public class Sgip_Deliver extends Sgip_MsgHead {
    private static final long serialVersionUID = 4504623418816140404L;
    /**
     * UserNumber char[21] 21 短消息接入的客户端号码
     *                     如果信息中包含86需要去掉
     */
    private String UserNumber;


    /**
     * SpNumber char[21] 21 目标号码 短信接入代码
     */
    private String SpNumber;

    /**
     * TP_pid int 1
     */
    private int TP_pid;

    /**
     * TP-udhi int 1
     */
    private int TP_udhi;


    /**
     * MessageCoding int 1 消息编码： 0：ASCII编码， 3：写卡操作 4：二进制编码 8：UCS2编码
     * 15：GBK编码
     */
    private int MessageCoding;

    /**
     * MessageLength int 4 消息长度
     */
    private int MessageLength;


    /**
     * Reserve 8 保留字段
     */
    private String Reserve = "";


    public int getPackageLength() {
        // There are 77 fixed bytes plus the content; for example, a 10-byte message gives 87. The
        // result is also stored as TotalLen, so this must run before writePackage for the header
        // to carry the right length.
        super.setTotalLen(HeaderLength + 21 + 21 + 3 + 4 + 8 + MessageLength);
        return super.getTotalLen();
    }


    public Sgip_Deliver() {
        // This constructor leaves TotalLen at HeaderLength (20) until getPackageLength updates it.
        super(Sgip_MsgHead.DELIVER);
    }

    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        setUserNumber(bytebuffer2str(inBuf, 21));

        // If fewer than 21 bytes remain, bytebuffer2str returns null and this call throws
        // NullPointerException, so the buffer must hold the whole field. For example, "8612345"
        // becomes "12345".
        if (UserNumber.startsWith("86")) {
            UserNumber = UserNumber.substring(2);
        }

        setSpNumber(bytebuffer2str(inBuf, 21));
        setTP_pid(inBuf.get());
        setTP_udhi(inBuf.get());
        setMessageCoding(inBuf.get());
        // The length comes from the wire. If it is negative or larger than what remains,
        // bytebuffer2byte returns null without consuming anything and MessageContent stays null.
        MessageLength = inBuf.getInt();
        MessageContent = bytebuffer2byte(inBuf, MessageLength);
        Reserve = bytebuffer2str(inBuf, 8);
        return 0;
    }

    public int writePackage(ByteBuffer outBuf) throws Exception {
        super.writePackage(outBuf);
        // Restores the 86 prefix removed on read; with the 21-byte cap, at most 19 digits of the
        // number fit after it.
        str2bytebuffer(outBuf, "86" + UserNumber, 21);
        str2bytebuffer(outBuf, SpNumber, 21);
        outBuf.put((byte) TP_pid);
        outBuf.put((byte) TP_udhi);
        outBuf.put((byte) MessageCoding);

        // MessageLength is written as stored, not taken from the content array. It must match the
        // array given to setMessageContent for the frame and getPackageLength to agree, and null
        // content writes no bytes at all.
        outBuf.putInt(MessageLength);
        outBuf.put(getMsgContent());
        str2bytebuffer(outBuf, Reserve, 8);
        return 0;
    }

    public String toString() { // 转换为易读的字符串
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        // Joins the two sequence numbers as decimal text; for example, 1234 and 5 give "12345".
        sf.append("[Msgid = ").append("" + getSeq2()+getSeq3()).append("]");
        sf.append("[Phone = ").append(UserNumber).append("]");
        sf.append("[Tophone = ").append(SpNumber).append("]");
        sf.append("[Msgfmt = ").append(MessageCoding).append("]");
        sf.append("[Reserve = ").append(Reserve).append("]");
        sf.append("[Msg = ").append(getMessageContent()).append("]<<<<");
        return sf.toString();
    }


    /**
     * Ten zero bytes by default. Only setMsgidtemp replaces them, since neither readPackage nor
     * writePackage touches this array, yet it counts in equals and hashCode.
     */
    private byte[] msgidtemp = new byte[10];

    public byte[] getMsgIdByte() {
        return msgidtemp;
    }

    public int getSeq1() {
        return super.getSeqNum1();
    }

    public int getSeq2() {
        return super.getSeqNum2();
    }

    public int getSeq3() {
        return super.getSeqNum3();
    }

    public int getTppid() {
        return TP_pid;
    }

    public int getTPudhi() {
        return TP_udhi;
    }

    public String getSpNumber() {
        return SpNumber;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public int getMessageCoding() {
        return MessageCoding;
    }

    public int getMessageLength() {
        return MessageLength;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public void setSpNumber(String spNumber) {
        SpNumber = spNumber;
    }

    public void setTP_pid(int TP_pid) {
        this.TP_pid = TP_pid;
    }

    public void setTP_udhi(int TP_udhi) {
        this.TP_udhi = TP_udhi;
    }

    public void setMessageCoding(int messageCoding) {
        MessageCoding = messageCoding;
    }

    public void setMessageLength(int messageLength) {
        MessageLength = messageLength;
    }

    public void setReserve(String reserve) {
        Reserve = reserve;
    }

    public void setMsgidtemp(byte[] msgidtemp) {
        this.msgidtemp = msgidtemp;
    }

    /**
     * 短消息内容
     */
    private byte[] MessageContent;


    public void setMessageContent(byte[] messageContent) {
        MessageContent = messageContent;
    }


    public String getMessageContent() {
        if (MessageContent == null) {
            return "";
        }
        try {
            // Returns an empty string when there is no content or when the runtime lacks the
            // chosen charset.
            return new String(MessageContent, getEncode(MessageCoding));
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }

    public byte[] getMsgContent() {
        return MessageContent == null ? new byte[0] : MessageContent;
    }

    public String getReserve() {
        return Reserve;
    }

    /**
     * Maps MessageCoding to a Java charset name: 0 is ASCII, 8 is UTF-16BE for the two-byte coding
     * and 15 is GBK. 4 and every other value, 3 included, decode byte for byte as ISO-8859-1.
     */
    public static String getEncode(int i) {
        String s = null;
        switch (i) {
            case 0:
                s = "US-ASCII";
                break;
            case 4:
                s = "ISO-8859-1";
                break;
            case 8:
                s = "UTF-16BE";
                break;
            case 15:
                s = "GBK";
                break;
            default:
                s = "ISO-8859-1";
        }
        return s;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sgip_Deliver that = (Sgip_Deliver) o;

        if (MessageCoding != that.MessageCoding) return false;
        if (MessageLength != that.MessageLength) return false;
        if (TP_pid != that.TP_pid) return false;
        if (TP_udhi != that.TP_udhi) return false;
        if (!Arrays.equals(MessageContent, that.MessageContent)) return false;
        if (Reserve != null ? !Reserve.equals(that.Reserve) : that.Reserve != null) return false;
        if (SpNumber != null ? !SpNumber.equals(that.SpNumber) : that.SpNumber != null) return false;
        if (UserNumber != null ? !UserNumber.equals(that.UserNumber) : that.UserNumber != null) return false;
        if (!Arrays.equals(msgidtemp, that.msgidtemp)) return false;

        return true;
    }

    public int hashCode() {
        int result = UserNumber != null ? UserNumber.hashCode() : 0;
        result = 31 * result + (SpNumber != null ? SpNumber.hashCode() : 0);
        result = 31 * result + TP_pid;
        result = 31 * result + TP_udhi;
        result = 31 * result + MessageCoding;
        result = 31 * result + MessageLength;
        result = 31 * result + (Reserve != null ? Reserve.hashCode() : 0);
        result = 31 * result + (msgidtemp != null ? Arrays.hashCode(msgidtemp) : 0);
        result = 31 * result + (MessageContent != null ? Arrays.hashCode(MessageContent) : 0);
        return result;
    }
}
