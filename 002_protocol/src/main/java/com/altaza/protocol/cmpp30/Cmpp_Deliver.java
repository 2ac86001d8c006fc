/*
 * Decodes and re-encodes a deliver packet that holds either an incoming text or, when
 * Registered_Delivery is 1, a status report on an earlier submission. readPackage walks the body
 * after the inherited head in wire order, and writePackage emits the same layout from the fields,
 * so a packet read and then written keeps its shape. The raw 8-byte ids in msgByte and
 * submitMsgByte are what go back out; the decoded MsgId and SourceMsgId strings serve only for
 * reading. getPackageLength depends on Registered_Delivery and MessageLength, which must be set
 * before writePackage.
 */
package com.altaza.protocol.cmpp30;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class Cmpp_Deliver extends Cmpp_MsgHead {

	private static final long serialVersionUID = -7007537943948240338L;
	
	private String MsgId = "";
	private String Dest_Id;
	private String Service_Id;
	private int TP_pid;
	private int TP_udhi;
	private int Msg_Fmt;
	private String Src_Terminal_Id;
	private int Registered_Delivery;
	private int MessageLength;
	private String MessageContent;
	private String linkId = "";
	//当Registered_Delivery为1时，为状态报告所属的短消息的消息代码；
	private String SourceMsgId = "";
	private String Stat;
	private String Submit_time;
	private String Done_time;
	private String Dest_terminal_Id;
	private int SMSC_sequence;
	private int src_terminal_type = 0;
	/**
	 * Body length 168 = 97 fixed bytes (8+21+10+1+1+1+32+1+1+1+20) plus a 71-byte status report
	 * (8+7+10+10+32+4). A text carries MessageLength bytes in place of the report.
	 */
	private int totalLen = 168;

	
  @Override
  public int getPackageLength()
  {
    // A text swaps the 71 report bytes for its own MessageLength bytes: MessageLength 140 gives
    // HeaderLength + 237, while a report stays at HeaderLength + 168.
    return Cmpp_MsgHead.HeaderLength + totalLen + (Registered_Delivery == 1 ? 0 : MessageLength - 71);
  }

	private String Reserve;
	/**
	 * writePackage puts the whole array as the id field, so it must hold exactly eight bytes;
	 * changing MsgId alone leaves the written id unchanged.
	 */
	private byte[] msgByte = new byte[8];
	// Msg_Id of the submitted message that a status report answers
	private byte[] submitMsgByte = new byte[8];

	/**
	 * Constructor
	 */
	public Cmpp_Deliver() {
		super(DELIVER);
	}

	/**
	 * readPackage
	 * 
	 * @param inBuf
	 *            ByteBuffer
	 * @throws Exception
	 * @return int
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		
    inBuf.get(msgByte, 0, 8);
    // The eight bytes were copied raw; rewinding lets getCmppMsgId read the same bytes for MsgId.
    inBuf.position(inBuf.position() - 8);
    MsgId = this.getCmppMsgId(inBuf);
    
		Dest_Id = this.bytebuffer2str(inBuf, 21);
		Service_Id = this.bytebuffer2str(inBuf, 10);
		TP_pid = inBuf.get();
		TP_udhi = inBuf.get();
		Msg_Fmt = inBuf.get();
		
    // src_terminal_type follows the 32 id bytes, so it is looked up ahead without moving the
    // buffer. When it is 1, the 32 bytes are kept as Base64 rather than decoded as text.
    src_terminal_type = inBuf.get(inBuf.position() + 32);
    if(src_terminal_type == 1)
      Src_Terminal_Id = new String(Base64.encodeBase64String(this.bytebuffer2byte(inBuf, 32)));
		else
		  Src_Terminal_Id = this.bytebuffer2str(inBuf, 32);
		  
		// Consumes the type byte that was only peeked at above.
		src_terminal_type = inBuf.get();
		Registered_Delivery = inBuf.get();
		int len = 0;
		// Masking with 0xFF keeps lengths above 127 positive: a byte 0x8C gives 140, not -116.
		len |= inBuf.get() & 0xFF;
		MessageLength = len;

		if (Registered_Delivery == 1) {
      // The raw source id is kept as well, for writePackage.
      inBuf.get(submitMsgByte, 0, 8);
      inBuf.position(inBuf.position() - 8);
      SourceMsgId = this.getCmppMsgId(inBuf);
      Stat = this.bytebuffer2str(inBuf, 7);
      Submit_time = this.bytebuffer2str(inBuf, 10);
      Done_time = this.bytebuffer2str(inBuf, 10);
      if(src_terminal_type == 1)
        Dest_terminal_Id = new String(Base64.encodeBase64String(this.bytebuffer2byte(inBuf, 32)));
      else {
        Dest_terminal_Id = this.bytebuffer2str(inBuf, 32);
                          
        // A blank report id falls back to the stored Src_Terminal_Id, then a leading 86 is cut, so
        // 86 plus eleven digits leaves the eleven digits; Base64 ids skip both steps.
        if(StringUtils.isBlank(Dest_terminal_Id))
          Dest_terminal_Id = Src_Terminal_Id;

        if(Dest_terminal_Id != null && Dest_terminal_Id.startsWith("86"))
          Dest_terminal_Id = Dest_terminal_Id.substring(2);
      }

			SMSC_sequence = inBuf.getInt();
		} else {
      // Format 8 is read as UCS-2, 15 as GBK, 4 with the platform default charset and any other
      // value through bytebuffer2str. The bytes are taken before decoding, so if a charset fails
      // the buffer still moves past them and MessageContent keeps its earlier value, null on a
      // fresh object.
      if (Msg_Fmt == 8)
      {
        try
        {
          MessageContent = new String(this.bytebuffer2byte(inBuf, MessageLength), "iso-10646-ucs-2");
        }
        catch (UnsupportedEncodingException ex)
        {
          ex.printStackTrace();
        }
      }
      else if (Msg_Fmt == 15) {
        try {
          MessageContent = new String(this.bytebuffer2byte(inBuf, MessageLength), "GBK");
        }
        catch (UnsupportedEncodingException ex) {
          ex.printStackTrace();
        }
      }
      else if (Msg_Fmt == 4) {
        try {
          MessageContent = new String(this.bytebuffer2byte(inBuf, MessageLength));
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      else
        MessageContent = this.bytebuffer2str(inBuf, MessageLength);
		}
		// The 20 link id bytes close the body for both texts and reports.
		linkId = this.bytebuffer2str(inBuf, 20);
		
		return 0;
	}

	public int writePackage(ByteBuffer outBuf) throws Exception {
	  // The head carries the length of the branch written below: 12 + 168 for a status report.
	  super.setTotalLen(getPackageLength());
		super.writePackage(outBuf);

		outBuf.put(msgByte);
		this.str2bytebuffer(outBuf, Dest_Id, 21);
		this.str2bytebuffer(outBuf, Service_Id, 10);
		outBuf.put((byte) TP_pid);
		outBuf.put((byte) TP_udhi);
		outBuf.put((byte) Msg_Fmt);
		// A pseudo id (type 1) is held as Base64 and goes out as its 32 raw bytes.
		if (src_terminal_type == 1)
		  outBuf.put(Arrays.copyOf(Base64.decodeBase64(Src_Terminal_Id), 32));
		else
		  this.str2bytebuffer(outBuf, Src_Terminal_Id, 32);
		
		// The type byte follows the id, where readPackage peeks 32 bytes ahead for it.
		outBuf.put((byte) src_terminal_type);
		outBuf.put((byte) Registered_Delivery);
		// Only the low eight bits are sent, so a MessageLength of 300 goes out as 44 while the
		// body and getPackageLength still use 300.
		outBuf.put((byte) MessageLength);

		if (Registered_Delivery == 1) {
			// The report's source message id is written from submitMsgByte, not from SourceMsgId.
			outBuf.put(submitMsgByte);
      str2bytebuffer(outBuf, Stat, 7);
      str2bytebuffer(outBuf, Submit_time, 10);
      str2bytebuffer(outBuf, Done_time, 10);
      // The report id is written as held; an 86 prefix cut in readPackage is not put back.
      if (src_terminal_type == 1)
        outBuf.put(Arrays.copyOf(Base64.decodeBase64(Dest_terminal_Id), 32));
      else
        str2bytebuffer(outBuf, Dest_terminal_Id, 32);
      outBuf.putInt(SMSC_sequence);
    }
    else {
      // Each format is encoded back as readPackage decodes it, zero-padded or cut to MessageLength.
      if (Msg_Fmt == 8)
        outBuf.put(Arrays.copyOf(getMessageContent().getBytes("iso-10646-ucs-2"), MessageLength));
      else if (Msg_Fmt == 15)
        outBuf.put(Arrays.copyOf(getMessageContent().getBytes("GBK"), MessageLength));
      else if (Msg_Fmt == 4) {
				try {
          // Arrays.copyOf pads with zero bytes or truncates: 4 encoded bytes with MessageLength 6
          // gain two zeros, 8 bytes lose the last two; getMessageContent first turns a null text
          // into an empty one.
          outBuf.put(Arrays.copyOf(getMessageContent().getBytes(), MessageLength));
        }
				catch(Exception ex) {
					ex.printStackTrace();
				}
      }
      else
        str2bytebuffer(outBuf, MessageContent, MessageLength);
    }
    str2bytebuffer(outBuf, linkId, 20);
		return 0;
	}

	/**
	 * Prints the report fields when Registered_Delivery is 1 and the text fields otherwise,
	 * matching the branch readPackage took.
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());
		if (Registered_Delivery == 1) {
			sf.append(" =REPORT= ");
			sf.append("[SrcMsgId = ").append(SourceMsgId).append("]");
			sf.append("[Stat = ").append(Stat).append("]");
			sf.append("[Donetime = ").append(Done_time).append("]");
			sf.append("[Dest_Id = ").append(Dest_terminal_Id).append("]<<<<");
		} else {
			sf.append(" =DELIVER= ");
			sf.append("[MsgId = ").append(MsgId).append("]");
			sf.append("[Src_Id = ").append(Src_Terminal_Id).append("]");
			sf.append("[Dest_Id = ").append(Dest_Id).append("]");
			sf.append("[Service_Id = ").append(Service_Id).append("]");
			sf.append("[LinkId = ").append(linkId).append("]");
			sf.append("[Msg = ").append(MessageContent).append("]<<<<");
		}
		return sf.toString();
	}

	/**
	 * This and every other String getter below replace a null with an empty string and store it
	 * back, so later reads of the field see the empty string.
	 */
	public String getDest_Id() {
		if (Dest_Id == null)
			Dest_Id = "";
		return Dest_Id;
	}

	public void setDest_Id(String Dest_Id) {
		this.Dest_Id = Dest_Id;
	}

	public String getDest_terminal_Id() {
		if (Dest_terminal_Id == null)
			Dest_terminal_Id = "";
		return Dest_terminal_Id;
	}

	public void setDest_terminal_Id(String Dest_terminal_Id) {
		this.Dest_terminal_Id = Dest_terminal_Id;
	}

	public String getDone_time() {
		if (Done_time == null)
			Done_time = "";
		return Done_time;
	}

	public void setDone_time(String Done_time) {
		this.Done_time = Done_time;
	}

	public String getMessageContent() {
		if (MessageContent == null)
			MessageContent = "";
		return MessageContent;
	}

	/**
	 * MessageLength is not updated here; unless both are set together, writePackage pads or
	 * truncates the text to the old length.
	 */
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

	public void setMsg_Fmt(int Msg_Fmt) {
		this.Msg_Fmt = Msg_Fmt;
	}

	public String getMsgId() {
		if (MsgId == null)
			MsgId = "";
		return MsgId;
	}

	public void setMsgId(String MsgId) {
		this.MsgId = MsgId;
	}

	public int getRegistered_Delivery() {
		return Registered_Delivery;
	}

	public void setRegistered_Delivery(int Registered_Delivery) {
		this.Registered_Delivery = Registered_Delivery;
	}

	public String getReserve() {
		if (Reserve == null)
			Reserve = "";
		return Reserve;
	}

	public void setReserve(String Reserve) {
		this.Reserve = Reserve;
	}

	public String getService_Id() {
		if (Service_Id == null)
			Service_Id = "";
		return Service_Id;
	}

	public void setService_Id(String Service_Id) {
		this.Service_Id = Service_Id;
	}

	public int getSMSC_sequence() {
		return SMSC_sequence;
	}

	public void setSMSC_sequence(int SMSC_sequence) {
		this.SMSC_sequence = SMSC_sequence;
	}

	public String getSourceMsgId() {
		if (SourceMsgId == null)
			SourceMsgId = "";
		return SourceMsgId;
	}

	public void setSourceMsgId(String SourceMsgId) {
		this.SourceMsgId = SourceMsgId;
	}

	/**
	 * The cut is stored back into the field, so each call strips again: 8686123 becomes 86123,
	 * then 123 on the next call, and a later writePackage sends the stripped id.
	 */
	public String getSrc_Terminal_Id() {
		if (Src_Terminal_Id == null)
			Src_Terminal_Id = "";
		else if (Src_Terminal_Id.startsWith("86"))
			Src_Terminal_Id = Src_Terminal_Id.substring(2);

		return Src_Terminal_Id;
	}

	public void setSrc_Terminal_Id(String Src_Terminal_Id) {
		this.Src_Terminal_Id = Src_Terminal_Id;
	}

	public String getStat() {
		if (Stat == null)
			Stat = "";
		return Stat;
	}

	public void setStat(String Stat) {
		this.Stat = Stat;
	}

	public String getSubmit_time() {
		if (Submit_time == null)
			Submit_time = "";
		return Submit_time;
	}

	public void setSubmit_time(String Submit_time) {
		this.Submit_time = Submit_time;
	}

	public int getTP_pid() {
		return TP_pid;
	}

	public void setTP_pid(int TP_pid) {
		this.TP_pid = TP_pid;
	}

	public int getTP_udhi() {
		return TP_udhi;
	}

	public void setTP_udhi(int TP_udhi) {
		this.TP_udhi = TP_udhi;
	}


	
  public byte[] getMsgByte()
  {
    return msgByte;
  }

  public void setMsgByte(byte[] msgByte)
  {
    this.msgByte = msgByte;
  }

  /**
   * There is no matching getter; only writePackage reads this array, for a status report, and it
   * must be eight bytes long.
   */
  public void setSubmitMsgByte(byte[] submitMsgByte)
  {
    this.submitMsgByte = submitMsgByte;
  }

  
  public int getSrc_terminal_type()
  {
    return src_terminal_type;
  }

  /**
   * Selects the Base64 handling of both terminal ids in writePackage, so it must agree with how
   * those ids were set.
   */
  public void setSrc_terminal_type(int src_terminal_type)
  {
    this.src_terminal_type = src_terminal_type;
  }


  public String getLinkId()
  {
    if(linkId == null) linkId = "";
    return linkId;
  }

  public void setLinkId(String linkId)
  {
    this.linkId = linkId;
  }

}
