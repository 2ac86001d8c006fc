/*
 * Encodes and decodes a submit packet: readPackage fills the fields from a ByteBuffer positioned
 * at the header, and writePackage emits the same fields in the same fixed-width order after the
 * header. The body length depends on the destination count and the content bytes. Both
 * getPackageLength and writePackage push that length into the header's total length, so
 * SMsgContent and DestUsr_tl must be set before either is called. Two type bytes near the end of
 * the body decide whether the fee id and the destination ids travel as text or as raw 32-byte
 * values, which this class holds as Base64 strings. The GBK and UCS-2 content setters also set
 * Msg_Fmt, which getContentString later uses to pick the decoding.
 */
package com.altaza.protocol.empp;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class Empp_Submit extends Empp_MsgHead {
    private String MSG_Id;
    private short Pk_total;
    private short Pk_number;
    private short Registered_Delivery;
    private short Msg_Level;
    private String Service_Id;
    private short Fee_UserType;
    private String Fee_terminate_Id;
    /**
     * A value of 1 means Fee_terminate_Id holds Base64 of 32 raw bytes; any other value means it
     * is written as text into a 32-byte field.
     */
    private short fee_terminal_type = 0;
    private short TP_Pid;
    private short TP_udhi;
    private short Msg_Fmt;
    private String Msg_src;
    private String FeeType;
    private String FeeCode;
    private String Valid_Time = "";
    private String At_Time = "";
    private String Src_Id;
    /**
     * Number of 32-byte destination slots written and expected; Dest_terminal_Id must hold at
     * least this many entries before writePackage runs.
     */
    private int DestUsr_tl = 1;
    private String[] Dest_terminal_Id;
    /**
     * Plays the same role for every destination id that fee_terminal_type plays for the fee id: 1
     * means Base64 of raw bytes, anything else means text.
     */
    private short dest_terminal_type = 0;
    private int MessageLength;
    private String MessageContent;
    /**
     * Raw message body; its length is the MessageLength sent on the wire and part of the package
     * length.
     */
    private byte[] SMsgContent;
    private String linkId = "";
    private String gatewayVendor = "";
    public String Reserve; //预留

    /**
     * Holds the length last read from the header or computed by writePackage; equals and hashCode
     * include it, so a decoded instance and a freshly built one can differ only here.
     */
    private int PackageLength = 0;

    @Override
    public int getPackageLength() {
        // The fixed body fields add up to 171 bytes (10 id, 4 single bytes, 17+17 times, 4 count,
        // 1 length, 21+21+10+20 text, 2 single bytes, 32 fee id, 3 single bytes, 2+6 fee text, 1
        // type), and the other 12 match the size Empp_Terminate declares for a header-only packet;
        // one destination and 70 content bytes give 183+32+70=285.
        int l = 183 + (DestUsr_tl * 32) + SMsgContent.length;
        // Calling this getter also updates the header's total length, so it has a side effect and
        // needs SMsgContent to be non-null.
        this.setTotalLen(l);
        return l;
    }

    public Empp_Submit() {
        super(EMPP_SUBMIT);
    }

    public Empp_Submit(int SeqNum) {
        super(EMPP_SUBMIT);
        super.setSeqNum(SeqNum);
    }

    @Override
    public int readPackage(ByteBuffer inBuf) throws Exception {

        // The header is read first so that getTotalLen reflects this packet; the body fields then
        // follow in exactly the order writePackage emits them.
        super.readPackage(inBuf);
        PackageLength = this.getTotalLen();
        // The 10 message id bytes are copied raw into msgByte and the position is stepped back, so
        // the same bytes are read again as the MSG_Id string.
        inBuf.get(msgByte, 0, 10);
        inBuf.position(inBuf.position() - 10);
        MSG_Id = bytebuffer2str(inBuf, 10);
        Pk_total = (short) inBuf.get();
        Pk_number = (short) inBuf.get();
        Registered_Delivery = (short) inBuf.get();
        Msg_Fmt = (short) inBuf.get();
        Valid_Time = bytebuffer2str(inBuf, 17);
        At_Time = bytebuffer2str(inBuf, 17);
        DestUsr_tl = inBuf.getInt();
        // Each destination takes 32 bytes, so a count that is negative or exceeds what remains is
        // rejected before the array is allocated; with 100 bytes left, at most 3 ids pass.
        if (DestUsr_tl < 0 || DestUsr_tl > inBuf.remaining() / 32) {
            throw new BufferUnderflowException();
        }
        Dest_terminal_Id = new String[DestUsr_tl];
        // Destination ids are kept as raw bytes for now, because dest_terminal_type, which says
        // how to render them, is the last byte of the body.
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < DestUsr_tl; i++) {
            byte[] bytes = new byte[32];
            inBuf.get(bytes);
            list.add(bytes);
        }
        // message length is a single unsigned byte on the wire
        MessageLength = inBuf.get() & 0xff;
        SMsgContent = new byte[MessageLength];
        inBuf.get(SMsgContent);
        Msg_src = bytebuffer2str(inBuf, 21);
        Src_Id = bytebuffer2str(inBuf, 21);
        Service_Id = bytebuffer2str(inBuf, 10);

        linkId = bytebuffer2str(inBuf, 20);


        Msg_Level = (short) inBuf.get();
        Fee_UserType = (short) inBuf.get();
        // The type byte follows the 32 id bytes; 1 gives Base64 of the raw 32 bytes, as for the
        // destination ids.
        fee_terminal_type = (short) inBuf.get(inBuf.position() + 32);
        if (fee_terminal_type == 1) {
            Fee_terminate_Id = Base64.encodeBase64String(bytebuffer2byte(inBuf, 32));
        } else {
            Fee_terminate_Id = bytebuffer2str(inBuf, 32);
        }
        // The absolute get above did not move the position; this relative read consumes the same
        // type byte, which sits right after the 32 id bytes.
        fee_terminal_type = (short) inBuf.get();

        TP_Pid = (short) inBuf.get();
        TP_udhi = (short) inBuf.get();
        FeeType = bytebuffer2str(inBuf, 2);
        FeeCode = bytebuffer2str(inBuf, 6);
        dest_terminal_type = (short) inBuf.get();
        int count = 0;
        // Now that the type is known, each buffered id becomes Base64 of its 32 bytes for type 1,
        // or text otherwise, kept in wire order.
        for (byte[] bytes : list) {
            if (dest_terminal_type == 1) {
                Dest_terminal_Id[count] = Base64.encodeBase64String(bytes);
            } else {
                Dest_terminal_Id[count] = byte2str(bytes, 0, 32);
            }
            count++;
        }
        // Returns 0, not a length.
        return 0;
    }

    @Override
    public int writePackage(ByteBuffer outBuf) throws Exception {
        // The lengths are recomputed from the content bytes before the header is written, so a
        // stale MessageLength or header length left by an earlier read is replaced.
        MessageLength = SMsgContent.length;
        PackageLength = 183 + (DestUsr_tl * 32) + MessageLength;
        this.setTotalLen(PackageLength);

        super.writePackage(outBuf);
        str2bytebuffer(outBuf, MSG_Id, 10);
        outBuf.put((byte)(Pk_total));
        outBuf.put((byte)(Pk_number));
        outBuf.put((byte)(Registered_Delivery));
        outBuf.put((byte)(Msg_Fmt));
        str2bytebuffer(outBuf, Valid_Time, 17);
        str2bytebuffer(outBuf, At_Time, 17);
        outBuf.putInt(DestUsr_tl);
        int i = 0;
        for (i = 0; i < DestUsr_tl; i++) {
            // For type 1, each id is Base64-decoded and its bytes are written as they are,
            // reversing readPackage; other ids go through the 32-byte text writer.
            if (dest_terminal_type == 1) {
                outBuf.put(Base64.decodeBase64(Dest_terminal_Id[i].getBytes()));
            } else {
                str2bytebuffer(outBuf, Dest_terminal_Id[i], 32);
            }

        }
        // The content length is sent as one byte, which readPackage reads back as unsigned, so it
        // spans 0 to 255.
        outBuf.put((byte)(MessageLength));
        outBuf.put(SMsgContent);

        str2bytebuffer(outBuf, Msg_src, 21); //SP的企业代码，取值企业代码,
        str2bytebuffer(outBuf, Src_Id, 21); //源号码，SP的服务代码或前缀为服务代码的长号码，网关根据该代码配置的路由，选择将消息转发给相应的 ISMG 处理。
        str2bytebuffer(outBuf, Service_Id, 10); //业务类型，是数字、字符串和符号的组合。
        str2bytebuffer(outBuf, linkId, 20);  //点播业务使用的LinkID，非点播类业务的MT流程不使用该字段。
        outBuf.put((byte)(Msg_Level));  //信息等级
        outBuf.put((byte)(Fee_UserType));  //计费用户类型
        // The fee id follows the same Base64 rule as the destination ids, chosen by
        // fee_terminal_type, and that type byte is written right after the id to match the read
        // order.
        if (fee_terminal_type == 1) {
            outBuf.put(Base64.decodeBase64(Fee_terminate_Id.getBytes()));
        } else {
            str2bytebuffer(outBuf, Fee_terminate_Id, 32);  //被计费用户的号码

        }

        outBuf.put((byte)(fee_terminal_type));  // 计费用户号码类型，0：真实号码；1：伪码；
        outBuf.put((byte)(TP_Pid));  //GSM协议类型。详细是解释请参考GSM03.40中的9.2.3.9
        outBuf.put((byte)(TP_udhi));  //GSM协议类型。详细是解释请参考GSM03.40中的9.2.3.23,仅使用1位，右对齐
        str2bytebuffer(outBuf, FeeType, 2);  //资费类别 01：对“计费用户号码”免费 02：对“计费用户号码”按条计信息费 03：对“计费用户号码”按包月收取信息费
        str2bytebuffer(outBuf, FeeCode, 6);  //资费代码（以分为单位）
        // The destination type goes last, which is why readPackage has to buffer the ids until it
        // reaches this byte.
        outBuf.put((byte)(dest_terminal_type));
        return PackageLength;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("Empp_Submit");
        sb.append("{PackageLength=").append(PackageLength);
        sb.append(", MSG_Id='").append(MSG_Id).append('\'');
        sb.append(", Pk_total=").append(Pk_total);
        sb.append(", Pk_number=").append(Pk_number);
        sb.append(", Registered_Delivery=").append(Registered_Delivery);
        sb.append(", Msg_Level=").append(Msg_Level);
        sb.append(", Service_Id='").append(Service_Id).append('\'');
        sb.append(", Fee_UserType=").append(Fee_UserType);
        sb.append(", Fee_terminate_Id='").append(Fee_terminate_Id).append('\'');
        sb.append(", fee_terminal_type=").append(fee_terminal_type);
        sb.append(", TP_Pid=").append(TP_Pid);
        sb.append(", TP_udhi=").append(TP_udhi);
        sb.append(", Msg_Fmt=").append(Msg_Fmt);
        sb.append(", Msg_src='").append(Msg_src).append('\'');
        sb.append(", FeeType='").append(FeeType).append('\'');
        sb.append(", FeeCode='").append(FeeCode).append('\'');
        sb.append(", Valid_Time='").append(Valid_Time).append('\'');
        sb.append(", At_Time='").append(At_Time).append('\'');
        sb.append(", Src_Id='").append(Src_Id).append('\'');
        sb.append(", DestUsr_tl=").append(DestUsr_tl);
        sb.append(", Dest_terminal_Id=").append(Dest_terminal_Id == null ? "null" : Arrays.asList(Dest_terminal_Id).toString());
        sb.append(", dest_terminal_type=").append(dest_terminal_type);
        sb.append(", MessageLength=").append(MessageLength);
        sb.append(", MessageContent='").append(MessageContent).append('\'');
        // The content is listed as signed decimal byte values separated by commas, and the list is
        // empty when the array is empty.
        sb.append(", SMsgContent=").append(SMsgContent == null ? "null" : "");
        for (int i = 0; SMsgContent != null && i < SMsgContent.length; i++)
            sb.append(i == 0 ? "" : ", ").append(SMsgContent[i]);
        sb.append(", linkId='").append(linkId).append('\'');
        sb.append(", gatewayVendor='").append(gatewayVendor).append('\'');
        sb.append(", Reserve='").append(Reserve).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field of this class, arrays by content, including PackageLength; msgByte
        // and the header's own fields are not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Empp_Submit that = (Empp_Submit) o;

        if (DestUsr_tl != that.DestUsr_tl) return false;
        if (Fee_UserType != that.Fee_UserType) return false;
        if (MessageLength != that.MessageLength) return false;
        if (Msg_Fmt != that.Msg_Fmt) return false;
        if (Msg_Level != that.Msg_Level) return false;
        if (PackageLength != that.PackageLength) return false;
        if (Pk_number != that.Pk_number) return false;
        if (Pk_total != that.Pk_total) return false;
        if (Registered_Delivery != that.Registered_Delivery) return false;
        if (TP_Pid != that.TP_Pid) return false;
        if (TP_udhi != that.TP_udhi) return false;
        if (dest_terminal_type != that.dest_terminal_type) return false;
        if (fee_terminal_type != that.fee_terminal_type) return false;
        if (At_Time != null ? !At_Time.equals(that.At_Time) : that.At_Time != null) return false;
        if (!Arrays.equals(Dest_terminal_Id, that.Dest_terminal_Id)) return false;
        if (FeeCode != null ? !FeeCode.equals(that.FeeCode) : that.FeeCode != null) return false;
        if (FeeType != null ? !FeeType.equals(that.FeeType) : that.FeeType != null) return false;
        if (Fee_terminate_Id != null ? !Fee_terminate_Id.equals(that.Fee_terminate_Id) : that.Fee_terminate_Id != null)
            return false;
        if (MSG_Id != null ? !MSG_Id.equals(that.MSG_Id) : that.MSG_Id != null) return false;
        if (MessageContent != null ? !MessageContent.equals(that.MessageContent) : that.MessageContent != null)
            return false;
        if (Msg_src != null ? !Msg_src.equals(that.Msg_src) : that.Msg_src != null) return false;
        if (Reserve != null ? !Reserve.equals(that.Reserve) : that.Reserve != null) return false;
        if (!Arrays.equals(SMsgContent, that.SMsgContent)) return false;
        if (Service_Id != null ? !Service_Id.equals(that.Service_Id) : that.Service_Id != null) return false;
        if (Src_Id != null ? !Src_Id.equals(that.Src_Id) : that.Src_Id != null) return false;
        if (Valid_Time != null ? !Valid_Time.equals(that.Valid_Time) : that.Valid_Time != null) return false;
        if (gatewayVendor != null ? !gatewayVendor.equals(that.gatewayVendor) : that.gatewayVendor != null)
            return false;
        if (linkId != null ? !linkId.equals(that.linkId) : that.linkId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get the same hash.
        int result = MSG_Id != null ? MSG_Id.hashCode() : 0;
        result = 31 * result + (int) Pk_total;
        result = 31 * result + (int) Pk_number;
        result = 31 * result + (int) Registered_Delivery;
        result = 31 * result + (int) Msg_Level;
        result = 31 * result + (Service_Id != null ? Service_Id.hashCode() : 0);
        result = 31 * result + (int) Fee_UserType;
        result = 31 * result + (Fee_terminate_Id != null ? Fee_terminate_Id.hashCode() : 0);
        result = 31 * result + (int) fee_terminal_type;
        result = 31 * result + (int) TP_Pid;
        result = 31 * result + (int) TP_udhi;
        result = 31 * result + (int) Msg_Fmt;
        result = 31 * result + (Msg_src != null ? Msg_src.hashCode() : 0);
        result = 31 * result + (FeeType != null ? FeeType.hashCode() : 0);
        result = 31 * result + (FeeCode != null ? FeeCode.hashCode() : 0);
        result = 31 * result + (Valid_Time != null ? Valid_Time.hashCode() : 0);
        result = 31 * result + (At_Time != null ? At_Time.hashCode() : 0);
        result = 31 * result + (Src_Id != null ? Src_Id.hashCode() : 0);
        result = 31 * result + DestUsr_tl;
        result = 31 * result + (Dest_terminal_Id != null ? Arrays.hashCode(Dest_terminal_Id) : 0);
        result = 31 * result + (int) dest_terminal_type;
        result = 31 * result + MessageLength;
        result = 31 * result + (MessageContent != null ? MessageContent.hashCode() : 0);
        result = 31 * result + (SMsgContent != null ? Arrays.hashCode(SMsgContent) : 0);
        result = 31 * result + (linkId != null ? linkId.hashCode() : 0);
        result = 31 * result + (gatewayVendor != null ? gatewayVendor.hashCode() : 0);
        result = 31 * result + (Reserve != null ? Reserve.hashCode() : 0);
        result = 31 * result + PackageLength;
        return result;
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

    public void setDest_terminal_Id(String[] Dest_terminal_Id) {
        this.Dest_terminal_Id = Dest_terminal_Id;
    }

    public int getDestUsr_tl() {
        return DestUsr_tl;
    }

    /**
     * Takes a short although the field is an int; the value sets how many 32-byte id slots
     * writePackage emits.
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

    public void setSMsgContent(byte[] SMsgContent) {
        // Keeps MessageLength in step with the array length; a null array throws
        // NullPointerException on the next line.
        this.SMsgContent = SMsgContent;
        this.MessageLength = this.SMsgContent.length;
    }

    public String getContentString() {
        // Msg_Fmt comes from a signed byte, so a wire value of 0x80 arrives as -128, which is why
        // that case is negative.
        int fmt = Msg_Fmt;
        String string;

        switch (fmt) {
            // Formats 0 and 15 decode as GBK, 8 as UTF-16 (big-endian unless a byte-order mark
            // says otherwise), -128 with the platform default charset, and anything else is shown
            // as hex; a decoding failure also falls back to hex.
            case 0:
            case 15:
                try {
                    string = new String(this.SMsgContent, "GBK");
                } catch (Exception e) {
                    string = bytesToHexString(SMsgContent);
                }
                break;
            case 8:
                try {
                    string = new String(this.SMsgContent, "UTF-16");
                } catch (Exception e) {
                    string = bytesToHexString(SMsgContent);
                }
                break;
            case -128:
                string = new String(SMsgContent);
                break;
            default:
                string = bytesToHexString(SMsgContent);
        }
        // trim removes leading and trailing characters up to the space character, including any
        // zero padding in the body.
        return string.trim();
    }

    public void setContentString(String content) {
        // Only formats 8 and 15 pick a charset here; any other format stores the platform-default
        // encoding and leaves Msg_Fmt unchanged.
        switch (Msg_Fmt) {
            case 8:
                setContentUnicode(content);
                break;
            case 15:
                setContentGBK(content);
                break;
            default:
                this.setSMsgContent(content.getBytes());
                break;
        }
    }

    public void setContentGBK(String content) {
        try {
            byte[] b = content.getBytes("GBK");
            this.setSMsgContent(b);
            // The format is set only after encoding succeeds; if GBK is unsupported, both the
            // content and the format stay as they were.
            this.Msg_Fmt = 15;
        } catch (Exception e) {
        }
    }

    public void setContentUnicode(String content) {
        // An empty string stores an empty body and leaves Msg_Fmt untouched.
        if (content.length() == 0) {
            this.setSMsgContent(new byte[0]);
        } else {
            try {
                // UCS-2 uses two bytes per character in the basic plane, with no byte-order mark,
                // so "hi" becomes 4 bytes and Msg_Fmt becomes 8.
                byte[] b = content.getBytes("iso-10646-ucs-2");
                this.setSMsgContent(b);
                this.Msg_Fmt = 8;
            } catch (Exception e) {
            }
        }

    }

    /**
     * Holds the raw 10 message id bytes from the last readPackage; its initializer runs before any
     * constructor body, so the array exists when readPackage copies into it.
     */
    private byte[] msgByte = new byte[10];


    public byte[] getMsgByte() {
        return msgByte;
    }

    public void setMsgByte(byte[] msgByte) {
        this.msgByte = msgByte;
    }

    /**
     * Lowercase hex digits sit at indices 0–15 and A–F at 26–31, so masking an index with 0xf
     * gives the nibble for either case: 'A' is at 26, and 26 & 0xf is 10.
     */
    private static final String HEXINDEX = "0123456789abcdef          ABCDEF";

    public static byte[] hexToByte(String s) {
        // Each pair of characters makes one byte, so an odd trailing character is ignored, and
        // "1A" gives 0x1A; a character missing from the table gives -1, which the mask turns into
        // 15.
        int l = s.length() / 2;
        byte[] data = new byte[l];
        int j = 0;
        for (int i = 0; i < l; i++) {
            char c = s.charAt(j++);
            int n, b;
            n = HEXINDEX.indexOf(c);
            b = (n & 0xf) << 4;
            c = s.charAt(j++);
            n = HEXINDEX.indexOf(c);
            b += n & 0xf;
            data[i] = (byte) b;
        }
        return data;
    }

    /**
     * Encodes an empty body and prints its hex form.
     */
    public static void main(String[] args) {
        Empp_Submit submit = new Empp_Submit();
        byte[] temp = new byte[0];
        submit.setSMsgContent(temp);
        System.out.println(bytesToHexString(submit.SMsgContent));
    }
}
