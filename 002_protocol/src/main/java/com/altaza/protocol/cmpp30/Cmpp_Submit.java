/*
 * Holds a CMPP 3.0 SUBMIT request and turns it into, or reads it from, a fixed-width byte layout
 * in a ByteBuffer. When writing, it works out MessageLength from SMsgContent and the total from
 * the recipient count, stores that total in the header, and only then lets Cmpp_MsgHead write the
 * header before the body. readPackage reads the header and then walks the same layout in the same
 * order. The content helpers encode text into SMsgContent according to Msg_Fmt, and
 * getContentString decodes it with the same switch, so Msg_Fmt and SMsgContent must stay in step.
 */
package com.altaza.protocol.cmpp30;

import java.nio.ByteBuffer;

import org.apache.commons.codec.binary.Base64;

/**
 * @description: CMPP3.0的SUBMIT消息类
 * @class: Cmpp_Submit
 */
public class Cmpp_Submit extends Cmpp_MsgHead {
	private static final long serialVersionUID = -1076384221965807589L;

	/**
     * 信息标识
     */
    private String MSG_Id;

    /**
     * 相同 Msg_Id 的信息总条数
     */
    private short Pk_total;

    /**
     * 相同 Msg_Id 的信息序号
     */
    private short Pk_number;

    /**
     * 是否要求返回状态确认报告
     */
    private short Registered_Delivery = 1;

    /**
     * 信息级别
     */
    private short Msg_Level;

    /**
     * 业务标识
     */
    private String Service_Id;

    /**
     * 计费用户类型
     */
    private short Fee_UserType;

    /**
     * 被计费用户的号码
     */
    private String Fee_terminate_Id;

    /**
     * 被计费用户的号码类型，为 1 时号码按 Base64 解码后写出
     */
    private short fee_terminal_type = 0;

    /**
     * GSM 协议类型
     */
    private short TP_Pid;

    /**
     * GSM 协议类型（UDHI 标识）
     */
    private short TP_udhi;

    /**
     * 信息格式
     */
    private short Msg_Fmt;

    /**
     * 信息内容来源（SP_Id）
     */
    private String Msg_src;

    /**
     * 资费类别
     */
    private String FeeType;

    /**
     * 资费代码
     */
    private String FeeCode;

    /**
     * 存活有效期
     */
    private String Valid_Time = "";

    /**
     * 定时发送时间
     */
    private String At_Time = "";

    /**
     * 源号码
     */
    private String Src_Id;

    /**
     * 接收短信的用户数量
     */
    private short DestUsr_tl = 1;

    /**
     * 接收短信的MSISDN号码
     */
    private String[] Dest_terminal_Id;

    /**
     * 接收短信的号码类型，为 1 时号码按 Base64 解码后写出
     */
    private short dest_terminal_type = 0;

    /**
     * 信息长度
     */
    private int MessageLength;

    /**
     * 信息内容
     */
    private String MessageContent;
    /**
     * These are the content bytes that writePackage sends and readPackage fills; setSMsgContent
     * keeps MessageLength equal to their length.
     */
    private byte[] SMsgContent;

    /**
     * 点播业务使用的LinkID
     */
    private String linkId = "";

    /**
     * 网关厂商
     */
    private String gatewayVendor = "";

    /**
     * 保留项
     */
    public String Reserve;

    /**
     * Only writePackage fills this, and it also returns it; getPackageLength works the value out
     * afresh rather than reading this field.
     */
    private int PackageLength = 0;

    /**
     * The result is 163 fixed bytes (a 12-byte header plus 151 bytes of fixed body fields,
     * linkId's 20 included), plus 32 per recipient, plus the content length; for one recipient and
     * a 70-byte message that is 163 + 32 + 70 = 265.
     */
    @Override
    public int getPackageLength() {
        return (163 + DestUsr_tl * 32 + MessageLength);
    }

    /**
     * SUBMIT pairs with the SUBMITRESP used by Cmpp_Submit_Resp. The total length is only set later,
     * in writePackage.
     */
    public Cmpp_Submit() {
        super(SUBMIT);
    }

    /**
     * Works like the no-argument form but also sets the header sequence number, after
     * super(SUBMIT) has fixed the command id.
     */
    public Cmpp_Submit(int SeqNum) {
        super(SUBMIT);
        super.setSeqNum(SeqNum);
    }

    /**
     * Each fixed-width text field is read with bytebuffer2str at its own width, so the buffer must
     * sit at the start of the header and hold the whole frame. Returns 0, not the number of bytes
     * read.
     */
    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {
        super.readPackage(inBuf);
        // Reading the 8-byte id field here moves the position so that the reads below start at
        // Pk_total.
        byte[] b = new byte[8];
        /*MSG_Id*/
        inBuf.get(b);
        this.Pk_total = (short) (inBuf.get()); /*Pk_total*/
        this.Pk_number = (short) (inBuf.get());/*Pk_number*/
        this.Registered_Delivery = (short) (inBuf.get());/*Registered_Delivery*/
        this.Msg_Level = (short) (inBuf.get());/*Msg_Level*/
        this.Service_Id = bytebuffer2str(inBuf, 10); /*Service_Id*/
        this.Fee_UserType = (short) (inBuf.get());/*Fee_UserType*/
        this.Fee_terminate_Id = bytebuffer2str(inBuf, 32); /*Fee_terminate_Id*/
        this.fee_terminal_type = (short) (inBuf.get()); /*fee_terminal_type*/
        this.TP_Pid = (short) (inBuf.get());/*TP_Pid*/
        this.TP_udhi = (short) (inBuf.get());/*TP_udhi*/
        // Single-byte fields keep the sign of the byte, so a raw 0x80 arrives as -128, which is
        // the value getContentString treats as binary.
        this.Msg_Fmt = (short) (inBuf.get());/*Msg_Fmt*/
        this.Msg_src = bytebuffer2str(inBuf, 6); /*Msg_src*/
        this.FeeType = bytebuffer2str(inBuf, 2); /*FeeType*/
        this.FeeCode = bytebuffer2str(inBuf, 6); /*FeeCode*/
        this.Valid_Time = bytebuffer2str(inBuf, 17); /*Valid_Time*/
        this.At_Time = bytebuffer2str(inBuf, 17); /*At_Time*/
        this.Src_Id = bytebuffer2str(inBuf, 21); /*Src_Id*/
        // This count sets the size of the array of 32-byte numbers read next, and writePackage
        // later loops by the same count.
        this.DestUsr_tl = (short) (inBuf.get());
        String[] s = new String[this.DestUsr_tl];
        int i = 0;
        for (i = 0; i < this.DestUsr_tl; i++) {
            s[i] = bytebuffer2str(inBuf, 32);
        }
        /*Dest_terminal_Id*/
        this.Dest_terminal_Id = s;
        this.dest_terminal_type = (short) (inBuf.get());/*dest_terminal_type*/
        // ByteBuffer.get returns a signed byte, and adding 256 to a negative value gives the
        // unsigned length 0 to 255; for example 0xC8 reads as -56 and becomes 200.
        this.MessageLength = inBuf.get();
        if (this.MessageLength < 0) {
            this.MessageLength = this.MessageLength + 256;
        }
        this.SMsgContent = new byte[this.MessageLength];
        this.SMsgContent = bytebuffer2byte(inBuf, this.MessageLength);/*MessageContent*/
        this.linkId = bytebuffer2str(inBuf, 20);
        return 0;
    }

    /**
     * SMsgContent must be set, since its length is taken first, and Dest_terminal_Id must hold at
     * least DestUsr_tl entries. Returns the total frame length it computed.
     */
    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // The length fields come from the current content and recipient count, replacing any value
        // given to setMessageLength. setTotalLen runs before super.writePackage so the header
        // carries this total.
        this.MessageLength = this.SMsgContent.length;
        this.PackageLength = 163 + DestUsr_tl * 32 + MessageLength;
        this.setTotalLen(this.PackageLength);
        super.writePackage(outBuf);
        str2bytebuffer(outBuf, this.MSG_Id, 8); /*MSG_Id*/
        outBuf.put((byte) (this.Pk_total)); /*Pk_total*/
        outBuf.put((byte) (this.Pk_number)); /*Pk_number*/
        outBuf.put((byte) (this.Registered_Delivery));/*Registered_Delivery*/
        outBuf.put((byte) (this.Msg_Level));/*Msg_Level*/
        str2bytebuffer(outBuf, this.Service_Id, 10); /*Service_Id*/
        outBuf.put((byte) (this.Fee_UserType));/*Fee_UserType*/
        // When the type is 1, the number is Base64-decoded and its bytes are written as they are,
        // while the total above still counts 32 bytes for this field, so the decoded value must be
        // 32 bytes long.
        if (this.fee_terminal_type == 1) {
            outBuf.put(Base64.decodeBase64(this.Fee_terminate_Id.getBytes()));
        } else {
            str2bytebuffer(outBuf, this.Fee_terminate_Id, 32); /*Fee_terminate_Id*/
        }
        outBuf.put((byte) (this.fee_terminal_type));/*fee_terminal_type*/
        outBuf.put((byte) (this.TP_Pid)); /*TP_Pid*/
        outBuf.put((byte) (this.TP_udhi)); /*TP_udhi*/
        outBuf.put((byte) (this.Msg_Fmt)); /*Msg_Fmt*/
        str2bytebuffer(outBuf, this.Msg_src, 6); /*Msg_src*/
        str2bytebuffer(outBuf, this.FeeType, 2); /*FeeType*/
        str2bytebuffer(outBuf, this.FeeCode, 6); /*FeeCode*/
        str2bytebuffer(outBuf, this.Valid_Time, 17); /*Valid_Time*/
        str2bytebuffer(outBuf, this.At_Time, 17); /*At_Time*/
        str2bytebuffer(outBuf, this.Src_Id, 21); /*Src_Id*/
        outBuf.put((byte) (this.DestUsr_tl));/*DestUsr_tl*/
        int i = 0;
        for (i = 0; i < this.DestUsr_tl; i++) {
            // The same rule applies to each recipient: type 1 writes Base64-decoded bytes, which
            // must be 32 long to match the 32 per recipient in the total.
            if (this.dest_terminal_type == 1) {
                outBuf.put(Base64.decodeBase64(this.Dest_terminal_Id[i].getBytes()));
            } else {
                str2bytebuffer(outBuf, this.Dest_terminal_Id[i], 32); /*Dest_terminal_Id*/
            }
        }
        outBuf.put((byte) (this.dest_terminal_type));/*dest_terminal_type*/
        // Only the low 8 bits of the length are written, so the content must fit in 255 bytes for
        // readPackage to get the size back; 300 bytes would be announced as 44.
        outBuf.put((byte) (this.MessageLength));/*MessageLength*/
        outBuf.put(SMsgContent); /*SMsgContent*/
        str2bytebuffer(outBuf, this.linkId, 20); /*linkId*/
        return PackageLength;
    }

    /**
     * Builds a one-line log string of the main fields and decodes the content through
     * getContentString, so missing content shows as null.
     */
    @Override
    public String toString() {
        StringBuffer sf = new StringBuffer();
        sf.append(super.toString());
        sf.append("[Sender = ").append(this.Pk_total).append(":").append(this.Pk_number).append("]");
        sf.append("[FeePhone = ").append(this.Fee_terminate_Id).append("]");
        // Iterates over the array length, not DestUsr_tl; a fresh object has no array yet.
        for (int i = 0; Dest_terminal_Id != null && i < Dest_terminal_Id.length; i++) {
            sf.append("[Tophone = ").append(Dest_terminal_Id[i]).append("]");
        }
        sf.append("[FromPhone = ").append(this.Src_Id).append("]");
        sf.append("[SPID = ").append(this.Msg_src).append("]");
        sf.append("[NR = ").append(this.Registered_Delivery).append("]");
        sf.append("[FUT:FPT:DTT = ").append(this.Fee_UserType).append(":");
        sf.append(this.fee_terminal_type).append(":");
        sf.append(this.dest_terminal_type).append("]");
        sf.append("[Service_Id = ").append(this.Service_Id).append("]");
        sf.append("[FeeType = ").append(this.FeeType).append("]");
        sf.append("[FeeCode = ").append(this.FeeCode).append("]");
        sf.append("[MsgFormat = ").append(this.Msg_Fmt).append("]");
        sf.append("[MsgLen = ").append(this.MessageLength).append("]");
        sf.append("[Msg_Level = ").append(this.Msg_Level).append("]");
        sf.append("[Msg = ").append(getContentString()).append("]");
        sf.append("[Pk_total = ").append(this.Pk_total).append("]");
        sf.append("[Pk_number = ").append(this.Pk_number).append("]");
        sf.append("[TP_udhi = ").append(this.TP_udhi).append("]");
        sf.append("[TP_Pid = ").append(this.TP_Pid).append("]");
        sf.append("[DestUsr_tl = ").append(this.DestUsr_tl).append("]");
        sf.append("[linkId = ").append(this.linkId).append("]");
        sf.append(">>>>");
        return sf.toString();
    }

    public String getAt_Time() {
        return At_Time;
    }

    public void setAt_Time(String At_Time) {
        this.At_Time = At_Time;
    }

    public String[] getDest_terminal_Id() {
        return Dest_terminal_Id;
    }

    /**
     * 设定接收短信的MSISDN号码
     *
     * @param Dest_terminal_Id String[]
     */
    public void setDest_terminal_Id(String[] Dest_terminal_Id) {
        this.Dest_terminal_Id = Dest_terminal_Id;
    }

    public int getDestUsr_tl() {
        return DestUsr_tl;
    }

    /**
     * This changes only the count; writePackage loops this many times over Dest_terminal_Id, so
     * the array must be at least this long.
     */
    public void setDestUsr_tl(short DestUsr_tl) {
        this.DestUsr_tl = DestUsr_tl;
    }

    public String getFee_terminate_Id() {
        return Fee_terminate_Id;
    }

    public void setFee_terminate_Id(String Fee_terminate_Id) {
        this.Fee_terminate_Id = Fee_terminate_Id;
    }

    public int getFee_UserType() {
        return Fee_UserType;
    }

    public void setFee_UserType(short Fee_UserType) {
        this.Fee_UserType = Fee_UserType;
    }

    public String getFeeCode() {
        return FeeCode;
    }

    public void setFeeCode(String FeeCode) {
        this.FeeCode = FeeCode;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String FeeType) {
        this.FeeType = FeeType;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String MessageContent) {
        this.MessageContent = MessageContent;
    }

    public int getMessageLength() {
        return MessageLength;
    }

    /**
     * This has no effect on the frame, because writePackage recomputes MessageLength from
     * SMsgContent.
     */
    public void setMessageLength(int MessageLength) {
        this.MessageLength = MessageLength;
    }

    public int getMsg_Fmt() {
        return Msg_Fmt;
    }

    public void setMsg_Fmt(short Msg_Fmt) {
        this.Msg_Fmt = Msg_Fmt;
    }

    public String getMSG_Id() {
        return MSG_Id;
    }

    public void setMSG_Id(String MSG_Id) {
        this.MSG_Id = MSG_Id;
    }

    public int getMsg_Level() {
        return Msg_Level;
    }

    public void setMsg_Level(short Msg_Level) {
        this.Msg_Level = Msg_Level;
    }

    public String getMsg_src() {
        return Msg_src;
    }

    public void setMsg_src(String Msg_src) {
        this.Msg_src = Msg_src;
    }

    public int getPk_number() {
        return Pk_number;
    }

    public void setPk_number(short Pk_number) {
        this.Pk_number = Pk_number;
    }

    public int getPk_total() {
        return Pk_total;
    }

    public void setPk_total(short Pk_total) {
        this.Pk_total = Pk_total;
    }

    public int getRegistered_Delivery() {
        return Registered_Delivery;
    }

    public void setRegistered_Delivery(short Registered_Delivery) {
        this.Registered_Delivery = Registered_Delivery;
    }

    public String getReserve() {
        return Reserve;
    }

    public void setReserve(String Reserve) {
        this.Reserve = Reserve;
    }

    public String getService_Id() {
        return Service_Id;
    }

    public void setService_Id(String Service_Id) {
        this.Service_Id = Service_Id;
    }

    public String getSrc_Id() {
        return Src_Id;
    }

    public void setSrc_Id(String Src_Id) {
        this.Src_Id = Src_Id;
    }

    public int getTP_Pid() {
        return TP_Pid;
    }

    public void setTP_Pid(short TP_Pid) {
        this.TP_Pid = TP_Pid;
    }

    public int getTP_udhi() {
        return TP_udhi;
    }

    public void setTP_udhi(short TP_udhi) {
        this.TP_udhi = TP_udhi;
    }

    public String getValid_Time() {
        return Valid_Time;
    }

    public void setValid_Time(String Valid_Time) {
        this.Valid_Time = Valid_Time;
    }

    public String getGatewayVendor() {
        return gatewayVendor;
    }

    public void setGatewayVendor(String gatewayVendor) {
        this.gatewayVendor = gatewayVendor;
    }

    public int getFee_terminal_type() {
        return fee_terminal_type;
    }

    public void setFee_terminal_type(short fee_terminal_type) {
        this.fee_terminal_type = fee_terminal_type;
    }

    public int getDest_terminal_type() {
        return dest_terminal_type;
    }

    public void setDest_terminal_type(short dest_terminal_type) {
        this.dest_terminal_type = dest_terminal_type;
    }

    public String getLinkId() {
        return linkId;
    }

    public byte[] getSMsgContent() {
        return SMsgContent;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    /**
     * A null array is stored first and then throws a NullPointerException when its length is read,
     * leaving MessageLength as it was.
     */
    public void setSMsgContent(byte[] SMsgContent) {
        this.SMsgContent = SMsgContent;
        this.MessageLength = this.SMsgContent.length;
    }

    /**
     * Msg_Fmt -128 decodes with the platform default charset, 0 and 15 as GBK, and 8 as UTF-16,
     * which reads big-endian when there is no byte-order mark. Any other format, or a charset that
     * is not supported, falls back to bytesToHexString. trim also removes leading and trailing NUL
     * and other control characters, so padded content comes back without its padding.
     */
    public String getContentString() {
        if (SMsgContent == null) {
            return null;
        }
        String string;
        switch (Msg_Fmt) {
            case -128: //二进制信息
                string = new String(SMsgContent);
                break;
            case 0: //ISO-8859-1
            case 15: //GBK
            {
                try {
                    string = new String(SMsgContent, "GBK");
                } catch (Exception e) {
                    string = bytesToHexString(SMsgContent);
                }
                break;
            }
            case 8:
                //Unicode
            {
                try {
                    string = new String(SMsgContent, "UTF-16");
                } catch (Exception e) {
                    string = bytesToHexString(SMsgContent);
                }
                break;
            }
            default:
                string = bytesToHexString(SMsgContent);
                break;
        }
        return string.trim();
    }

    /**
     * This encodes by the current Msg_Fmt, so set the format first. 8 gives UTF-16 without a
     * byte-order mark, 15 gives GBK, and any other value uses the platform default charset and
     * leaves Msg_Fmt unchanged.
     */
    public void setContentString(String content) {
        switch (Msg_Fmt) {
            case 8: //Unicode
                setContentUnicode(content);
                break;
            case 15: //GBK
                setContentGBK(content);
                break;
            default:
                //ISO-8859-1
                setSMsgContent(content.getBytes());
        }
    }

    /**
     * Puts a 6-byte GSM user data header for concatenated messages in front of the content: header
     * length 5, element id 0, element length 3, then the reference, size as the total-parts byte
     * and num as the part-number byte. Then it forces Msg_Fmt to 8. For refnumber -7, size 3 and
     * num 2 the prefix is 05 00 03 07 03 02. Math.abs keeps the reference positive except -128,
     * which stays 0x80. A null array throws before anything changes, and the exception is
     * swallowed.
     */
    public void setLangContent(byte[] SMsgContent, int size, int num, byte refnumber) {
        try {
            //添加长短信内容标识内容
            byte[] b = new byte[SMsgContent.length + 6];
            b[0] = 5;
            b[1] = 0;
            b[2] = 3;
            b[3] = (byte) Math.abs(refnumber); //标记
            b[4] = (byte) size;
            b[5] = (byte) num;
            System.arraycopy(SMsgContent, 0, b, 6, b.length - 6);
            setSMsgContent(b);
            Msg_Fmt = 8;
        } catch (Exception e) {
        }
    }

    /**
     * Msg_Fmt becomes 15 only after encoding and storing succeed; a null content throws inside the
     * try and is swallowed, leaving both fields unchanged.
     */
    public void setContentGBK(String content) {
        try {
            byte[] b = content.getBytes("GBK");
            setSMsgContent(b);
            Msg_Fmt = 15;
        } catch (Exception e) {
        }
    }

    /**
     * An empty string gives empty content and leaves Msg_Fmt untouched; a null string throws,
     * because the length check sits outside the try.
     */
    public void setContentUnicode(String content) {
        if (content.length() == 0) {
            setSMsgContent(new byte[0]);
        } else {
            try {
                // Java's UTF-16 encoder writes a big-endian byte-order mark first, so "Hi" gives
                // FE FF 00 48 00 69 and the copy below keeps 00 48 00 69.
                byte[] b = content.getBytes("UTF-16");
                // 去掉 UTF-16 的字节序标记
                byte[] c = new byte[b.length - 2];
                System.arraycopy(b, 2, c, 0, b.length - 2);
                setSMsgContent(c);
                Msg_Fmt = 8;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Positions 0 to 15 hold the lowercase digits, 16 to 25 hold spaces and 26 to 31 hold A to F,
     * so masking an index with 0x0f gives the nibble for either case; 'A' at 26 becomes 10.
     */
    private static final String HEXINDEX = "0123456789abcdef          ABCDEF";

    /**
     * Turns each pair of hex characters into one byte, so "1fA0" gives 0x1F, 0xA0, and an odd last
     * character is ignored. A space maps to 0, and a character not in HEXINDEX gives -1, which
     * masks to 15.
     */
    public static byte[] hexToByte(String s) {
        int l = s.length() / 2;
        byte[] data = new byte[l];
        int i, j, n;
        char c;
        int b;
        for (i = j = 0; i < l; i++) {
            c = s.charAt(j++);
            n = HEXINDEX.indexOf(c);
            b = ((n & 0x0f) << 4);
            c = s.charAt(j++);
            n = HEXINDEX.indexOf(c);
            b += (n & 0x0f);
            data[i] = (byte) b;
        }
        return data;
    }
}
