/*
 * Describes an outgoing short-message packet: source long code, content as a string or as raw
 * bytes, destination mobiles, segment total and number, message format, fee, priority and send
 * bookkeeping. Setters for send count, message ID, response receive time, response status and send
 * time let a sender record progress on the same object, and cloned gives a separate copy. Some
 * paired accessors differ in width or shape: getSendCount returns a short while setSendCount takes
 * a byte, and getMobile returns an array while setMobile takes one string.
 */
package com.altaza.protocol;

/**
 * 下发短信消息接口。
 */
public interface ISubmit extends IDataPackage {

	/**
	 * 获取源终端号码（长号码）。
	 * @return
	 */
	public abstract String getLongCode();

	/**
	 * 获取短信的内容。
	 * @return
	 */
	public abstract String getContentString();
	
	/**
	 * 设置短信的内容
	 * @param contentString
	 */
	public abstract void setContentString(String contentString);
	
	/**
	 * 获取短信的内容。
	 * @return
	 */
	public abstract byte[] getMessageContent();

	/**
	 * 设置短信的内容。
	 * @param content
	 */
	public abstract void setMessageContent(byte[] content);

	public abstract void setPkTotal(byte pkTotal);

	public abstract void setPkNumber(byte pkNumber);

	public abstract void setMsgFmt(byte msgFmt);

	public abstract byte getPkTotal();

	public abstract byte getPkNumber();

	public abstract byte getReportType();

	public abstract String getServiceCode();

	public abstract byte getMsgFmt();

	public abstract short getMobileCount();

	public abstract String[] getMobile();

	public abstract short getContLen();

	public abstract String getLinkID();

	public abstract byte getPrior();

	public abstract String getDestMobileOne();

	public abstract byte getMsgType();

	public abstract byte getFeeType();

	public abstract int getFeeValue();

	public abstract int getSendTime();

	public abstract short getSendCount();

	public abstract void setSendCount(byte sendCount);

	public abstract void setMsgID(String msgID);

	public abstract void setRespRecvTime(int respRecvTime);

	public abstract void setRespStatus(byte respStatus);

	public abstract byte getRespStatus();

	public abstract void setSendTime(int sendTime);

	/**
	 * 复制当前下发消息。
	 * @return
	 */
	public abstract ISubmit cloned();

	public abstract short getClientID();

	public abstract Long getSequenceId();

	public abstract int getRecvTime();

	public abstract void setMobile(String mobile);
}
