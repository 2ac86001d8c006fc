/*
 * Models a CMPP 2.0 submit packet and converts it to and from its wire form in a ByteBuffer.
 * readPackage and writePackage let the inherited code handle the header first, then walk the body
 * fields in the same fixed order: fixed-width strings, one-byte numbers, the destination list and
 * then the content. The content is kept as raw bytes in SMsgContent. Most of the setContent
 * methods encode text into it and also set Msg_Fmt, and getContentString decodes it back according
 * to Msg_Fmt. writePackage works out MessageLength and the total length from the current content
 * and destination count, so both must be set before writing.
 */
package com.altaza.protocol.cmpp20;

import java.nio.ByteBuffer;

/**
 * Cmpp2.0下行短信协议包
 *
 */
public class Cmpp_Submit extends Cmpp_MsgHead
{
    private static final long serialVersionUID = 3284907196158803022L;
    private String MSG_Id ; //8
    private short Pk_total;//1
    private short Pk_number;//1
    private short Registered_Delivery;//1
    private short Msg_Level;//1
    private String Service_Id;//10
    private short Fee_UserType;//1
    private String Fee_terminate_Id;//21
    private short TP_Pid; //1
    private short TP_udhi;//1
    private short Msg_Fmt;//1
    private String Msg_src; //6
    private String FeeType; //2
    private String FeeCode; //6
    private String Valid_Time = ""; //17
    private String At_Time = ""; //17
    private String Src_Id;//21
    /**
     * Defaults to 1. writePackage loops this many times over Dest_terminal_Id and counts 21 bytes
     * per entry, so it must not exceed that array's length when writing.
     */
    private short DestUsr_tl = 1; //1
    private String[] Dest_terminal_Id;//21*DestUsr_tl
    /**
     * Kept in step with SMsgContent.length by setSMsgContent, and recomputed by writePackage, so
     * setMessageLength alone does not change what is sent.
     */
    private int MessageLength;//1
    private String MessageContent;
    private byte[] SMsgContent;
    private String linkId = ""; //8
    private String gatewayVendor = "";
	/**
	 * Filled by readPackage from the trailing 8 bytes; writePackage fills that same slot from
	 * linkId instead.
	 */
	public String Reserve;//8
	/**
	 * Only assigned in writePackage; it stays 0 until the first write.
	 */
	private int PackageLength = 0;

	/**
	 * The same total writePackage computes: 138 fixed bytes, 21 per destination and the content.
	 */
	public int getPackageLength()
	{
		return 138 + DestUsr_tl * 21 + MessageLength;
	}

	public Cmpp_Submit()
	{
		super(SUBMIT);
	}
    
    /**
     * Sets the sequence number after the base constructor. The total length is left for
     * writePackage to set.
     */
    public Cmpp_Submit(int SeqNum)
	{
		super(SUBMIT);
		this.setSeqNum(SeqNum);
	}

	/**
	 * Always returns 0. Strings are read at fixed widths by bytebuffer2str, so the buffer must
	 * hold the whole body.
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception	
	{
	    super.readPackage(inBuf);

	    // The 8 message-id bytes are consumed and dropped, so MSG_Id is not filled from the wire.
	    byte [] b= new byte[8];
	    inBuf.get(b);

	    Pk_total = (short)inBuf.get();
	    Pk_number = (short)inBuf.get();
	    Registered_Delivery = (short)inBuf.get();
	    Msg_Level = (short)inBuf.get();

	    Service_Id=bytebuffer2str(inBuf,10);

	    Fee_UserType = (short)inBuf.get();
	    Fee_terminate_Id=bytebuffer2str(inBuf,21);

	    TP_Pid= (short)inBuf.get();
	    TP_udhi =  (short)inBuf.get();
	    Msg_Fmt =  (short)inBuf.get();

	    Msg_src=bytebuffer2str(inBuf,6);
	    FeeType=bytebuffer2str(inBuf,2);
	    FeeCode=bytebuffer2str(inBuf,6);
	    Valid_Time=bytebuffer2str(inBuf,17);
	    At_Time=bytebuffer2str(inBuf,17);
	    Src_Id=bytebuffer2str(inBuf,21);

	    // Masking reads the count as 0 to 255 instead of a signed byte.
	    DestUsr_tl = (short)(inBuf.get() & 0xFF);
	    String s[] = new String[DestUsr_tl];
	    for(int i = 0;i < DestUsr_tl;i++)
	    {
	        s[i] = bytebuffer2str(inBuf,21);
	    }
	    Dest_terminal_Id = s;
	    // The length byte is signed in Java. Adding 256 maps, for example, byte 0x8C from -116 to
	    // 140.
	    MessageLength =  inBuf.get();
	    if(MessageLength < 0)
	    {
	        MessageLength += 256;
	    }

	    SMsgContent = new byte[MessageLength];

	    SMsgContent = bytebuffer2byte(inBuf,MessageLength);

	    Reserve=bytebuffer2str(inBuf,8);			
		
		return 0;
	}
	
	public int writePackage(ByteBuffer outBuf)throws Exception	
	{
	    // The length is recomputed from the actual content, so a stale MessageLength is ignored.
	    MessageLength = SMsgContent.length;
	    // Example: one destination and 70 content bytes give 138 + 21 + 70 = 229.
	    PackageLength= 138 + DestUsr_tl * 21 + MessageLength;
	    // The total is stored before super.writePackage writes the header.
	    this.setTotalLen(PackageLength);

	    super.writePackage(outBuf);
		
		str2bytebuffer(outBuf, MSG_Id,8);
		outBuf.put((byte)Pk_total);
		outBuf.put((byte)Pk_number);
		outBuf.put((byte)Registered_Delivery);
		outBuf.put((byte)Msg_Level);
	    str2bytebuffer(outBuf, Service_Id,10);
		outBuf.put((byte)Fee_UserType);
	    str2bytebuffer(outBuf, Fee_terminate_Id,21);
		outBuf.put((byte)TP_Pid);
		outBuf.put((byte)TP_udhi);
		outBuf.put((byte)Msg_Fmt);
	    str2bytebuffer(outBuf, Msg_src,6);
	    str2bytebuffer(outBuf, FeeType,2);
	    str2bytebuffer(outBuf, FeeCode,6);
	    str2bytebuffer(outBuf, Valid_Time,17);
	    str2bytebuffer(outBuf, At_Time,17);
	    str2bytebuffer(outBuf, Src_Id,21);
		outBuf.put((byte)DestUsr_tl);
		int i = 0;
		for(i = 0;i<DestUsr_tl;i++)
		{
		    str2bytebuffer(outBuf, Dest_terminal_Id[i],21);
		}
		// Only the low 8 bits of the length go on the wire, matching the one-byte slot that
		// readPackage reads.
		outBuf.put((byte)MessageLength);
		outBuf.put(SMsgContent);
	    // linkId occupies the trailing 8 bytes that readPackage stores into Reserve.
	    str2bytebuffer(outBuf, linkId,8);
		
		// Returns the total byte count, unlike readPackage, which returns 0.
		return PackageLength;
	}
 
	public String toString()
	{
		StringBuffer sf =new StringBuffer();
		sf.append(super.toString());
		// The Sender label actually shows Pk_total:Pk_number.
		sf.append("[Sender = ").append(Pk_total).append(":").append(Pk_number).append("]");
		sf.append("[FeePhone = ").append(Fee_terminate_Id).append("]");
		// Only the first destination is shown; a null or empty list prints as blank.
		sf.append("[Tophone = ")
				.append(Dest_terminal_Id == null || Dest_terminal_Id.length == 0 ? "" : Dest_terminal_Id[0]).append("]");
		sf.append("[FromPhone = ").append(Src_Id).append("]");
		sf.append("[SPID = ").append(Msg_src).append("]");

		sf.append("[Registered_Delivery = ").append(Registered_Delivery).append("]");
		sf.append("[Msg_Level = ").append(Msg_Level).append("]");
		sf.append("[Service_Id = ").append(Service_Id).append("]");
		sf.append("[Fee_UserType = ").append(Fee_UserType).append("]");		
		sf.append("[FeeType = ").append(FeeType).append("]");
		sf.append("[FeeCode = ").append(FeeCode).append("]");		
		sf.append("[MsgFormat = ").append(Msg_Fmt).append("]");
		sf.append("[MsgLen = ").append(MessageLength).append("]");

		// Prints "null" when no content has been set.
		sf.append("[Msg = ").append(getContentString()).append("]");
		sf.append("[Pk_total = ").append(Pk_total).append("]");
		sf.append("[Pk_number = ").append(Pk_number).append("]");
		sf.append("[TP_udhi = ").append(TP_udhi).append("]");
		sf.append("[TP_Pid = ").append(TP_Pid).append("]");
		sf.append("[DestUsr_tl = ").append(DestUsr_tl).append("]");
		sf.append("[linkId = ").append(linkId).append("]");
		
		
		sf.append(">>>>");
		return 	sf.toString();
	}
    public String getAt_Time()
    {
        return At_Time;
    }
    public void setAt_Time(String At_Time)
    {
        this.At_Time = At_Time;
    }
    public String[] getDest_terminal_Id()
	{
		return Dest_terminal_Id;
	}
    public void setDest_terminal_Id(String[] Dest_terminal_Id)
	{
		this.Dest_terminal_Id = Dest_terminal_Id;
	}
	public int getDestUsr_tl()
	{
		return DestUsr_tl;
	}
    public void setDestUsr_tl(short DestUsr_tl)
	{
		this.DestUsr_tl = DestUsr_tl;
	}
	public String getFee_terminate_Id()
	{
		return Fee_terminate_Id;
	}
    public void setFee_terminate_Id(String Fee_terminate_Id)
	{
		this.Fee_terminate_Id = Fee_terminate_Id;
	}
	public int getFee_UserType()
	{
		return Fee_UserType;
	}
    public void setFee_UserType(short Fee_UserType)
	{
		this.Fee_UserType = Fee_UserType;
	}
    public String getFeeCode()
	{
		return FeeCode;
	}
    public void setFeeCode(String FeeCode)
	{
		this.FeeCode = FeeCode;
	}
	public String getFeeType()
	{
		return FeeType;
	}
    public void setFeeType(String FeeType)
	{
		this.FeeType = FeeType;
	}
	public String getMessageContent()
	{
		return MessageContent;
	}
	public void setMessageContent(String MessageContent)
	{
		this.MessageContent = MessageContent;
	}
	public int getMessageLength()
	{
		return MessageLength;
	}
	public void setMessageLength(int MessageLength)
	{
		this.MessageLength = MessageLength;
	}
	public int getMsg_Fmt()
	{
		return Msg_Fmt;
	}
    public void setMsg_Fmt(short Msg_Fmt)
	{
		this.Msg_Fmt = Msg_Fmt;
	}
    public String getMSG_Id()
	{
		return MSG_Id;
	}
    public void setMSG_Id(String MSG_Id)
	{
		this.MSG_Id = MSG_Id;
	}    
	public int getMsg_Level()
	{
		return Msg_Level;
	}
    public void setMsg_Level(short Msg_Level)
	{
		this.Msg_Level = Msg_Level;
	}
	public String getMsg_src()
	{
		return Msg_src;
	}
	public void setMsg_src(String Msg_src)
	{
		this.Msg_src = Msg_src;
	}
	public int getPk_number()
	{
		return Pk_number;
	}	
    public void setPk_number(short Pk_number)
	{
		this.Pk_number = Pk_number;
	}
	public int getPk_total()
	{
		return Pk_total;
	}
    public void setPk_total(short Pk_total)
	{
		this.Pk_total = Pk_total;
	}
	public int getRegistered_Delivery()
	{
		return Registered_Delivery;
	}
    public void setRegistered_Delivery(short Registered_Delivery)
	{
		this.Registered_Delivery = Registered_Delivery;
	}
	public String getReserve()
	{
		return Reserve;
	}
	public void setReserve(String Reserve)
	{
		this.Reserve = Reserve;
	}
	public String getService_Id()
	{
		return Service_Id;
	}
	public void setService_Id(String Service_Id)
	{
		this.Service_Id = Service_Id;
	}
	public String getSrc_Id()
	{
		return Src_Id;
	}
	public void setSrc_Id(String Src_Id)
	{
		this.Src_Id = Src_Id;
	}
	public int getTP_Pid()
	{
		return TP_Pid;
	}
    public void setTP_Pid(short TP_Pid)
	{
		this.TP_Pid = TP_Pid;
	}
	public int getTP_udhi()
	{
		return TP_udhi;
	}
    public void setTP_udhi(short TP_udhi)
	{
		this.TP_udhi = TP_udhi;
	}
	public String getValid_Time()
	{
		return Valid_Time;
	}
	public void setValid_Time(String Valid_Time)
	{
		this.Valid_Time = Valid_Time;
	}
	public String getGatewayVendor()
	{
	    return gatewayVendor;
	}
	public void setGatewayVendor(String gatewayVendor)
	{
	    this.gatewayVendor = gatewayVendor;
	}
    public String getLinkId()
	{
		return linkId;
	}
    public byte[] getSMsgContent()
	{
	    return SMsgContent;
	}
    public void setLinkId(String linkId)
	{
		this.linkId = linkId;
	}
    /**
     * Reading the length throws NullPointerException for a null array.
     */
    public void setSMsgContent(byte[] MessageContent)
	{
	    this.SMsgContent = MessageContent;
	    this.MessageLength = SMsgContent.length;
	}
    /**
     * Decodes SMsgContent by Msg_Fmt: 0 and 15 as GBK, 8 as UCS-2. Unknown formats, and text that
     * fails to decode, fall back to hex.
     */
    public String getContentString()
	{
	    if(SMsgContent == null)
	    {
	        return null;
	    }
	    String s;
		switch(Msg_Fmt) 
		{
		    // The UTF-16 decoder reads bytes that have no byte order mark as big-endian, which
		    // matches what setContentUnicode stores.
		    case 8 : // '\b'
				try
				{
				    s = new String(SMsgContent,"UTF-16");
				}
				catch(Exception exception)
				{
				    s = bytesToHexString(SMsgContent);
				}
				break;
		
		    case 0 : // '\0'
		    case 15 : // '\017'
				try
				{
				    s = new String(SMsgContent,"GBK");
				}
				catch(Exception exception)
				{
				    s = bytesToHexString(SMsgContent);
				}
				break;
	    
		    // A format byte of 0x80 arrives as -128 because readPackage casts the signed byte. It
		    // is decoded with the platform default charset.
		    case -128 :
				s = new String(SMsgContent);
		    	break;
		    default :
				s = bytesToHexString(SMsgContent);
				break;
		}
	    // trim drops leading and trailing characters up to space, including NULs decoded from zero
	    // padding.
	    return s.trim();
	}
    /**
     * Format 0 and any other value fall to the default branch, which encodes with the platform
     * charset and leaves Msg_Fmt unchanged.
     */
    public void setContentString(String content)
	{
	    switch(Msg_Fmt)
		{
		case 8: //'\b'
		    setContentUnicode(content);
		    break;

		case 15://'\017'
		    setContentGBK(content);
		    break;

		default:
		    setSMsgContent(content.getBytes());
		    break;
		}
	}
    /**
     * If encoding fails, the method returns and leaves both content and Msg_Fmt as they were.
     */
    public void setContentGBK(String content)
	{
	    try
		{
		byte []b = content.getBytes("GBK");
		    setSMsgContent(b);//转长短信需要调用setLangContent
		    Msg_Fmt = 15;//'\017';
		}
		catch(Exception ex)
		{
		    return;
		}
	}
    /**
     * Stores a six-byte header, whose last two bytes are totalCount and curCount truncated to a
     * byte, ahead of content, then sets Msg_Fmt to 8. For example, 134 content bytes give a
     * 140-byte SMsgContent. TP_udhi is not changed here, and any exception leaves the previous
     * state.
     */
    public void setLangContent(byte [] content,int totalCount,int curCount)
	{		
	    try
		{
		    byte []b = new byte[content.length + 6];
		    b[0] = 5;
		    b[1] = 0;
		    b[2] = 3;
		    b[3] = 10;
		    b[4] = (byte)totalCount;
		    b[5] = (byte)curCount;
		    // Copies all of content into the bytes after the header.
		    System.arraycopy(content,0,b,6,b.length - 6);
		    setSMsgContent(b);
		    Msg_Fmt = 8;
		}
		catch(Exception ex)
		{
		    return;
		}
	}
    public void setContentUnicode(String content)
	{
		// Empty text stores an empty array and leaves Msg_Fmt unchanged.
		if(content.length()==0)
		{
			setSMsgContent(new byte[] {});
		}
		else
		{
		
		    try
			{
		    	// Example: "中" encodes as FE FF 4E 2D, and dropping the first two bytes leaves the
		    	// big-endian 4E 2D.
		    	byte[] by =null;
		    	by=content.getBytes("utf-16");
		    	byte[] unicode= new byte[by.length-2];//去掉开头2字节的字节序标记
		    	System.arraycopy(by,2,unicode,0,by.length-2);
		    	setSMsgContent(unicode);
		    	
		        Msg_Fmt =8;// '\b';
		    }
			catch(Exception ex)
			{
			    return;
			}
		}
	}	

	/**
	 * Lowercase digits sit at indexes 0 to 15 and A to F at 26 to 31, so masking with 0x0f gives
	 * 10 to 15 for either case.
	 */
	private static final String HEXINDEX = "0123456789abcdef          ABCDEF";
    /**
     * Decodes characters in pairs, high nibble first, and ignores an odd trailing character.
     * Example: "Af" gives 26 & 0x0f = 10, shifted to 160, plus 15, which is 175, or byte 0xAF.
     */
    public static byte[] hexToByte(String code)
	{
	    int l = code.length() / 2;
	    byte data[] = new byte[l];
	    int n;
	    int b;
	    int j = 0;
	    char c;
	    for(int i = 0; i < l; i++)
		{
	
	    // 处理高位
	    c = code.charAt(j++);
	
	    // A character absent from the table gives -1, which the mask turns into 15.
	    n = HEXINDEX.indexOf(c);
	    b = (n & 0x0f) << 4; 
	
	    // 处理低位
	    c = code.charAt(j++);
	    
	    n = HEXINDEX.indexOf(c);
	    
	    b = b + (n & 0x0f);
	    
	    data[i]=(byte)b;
		}	
	    return data;
	}	

}
