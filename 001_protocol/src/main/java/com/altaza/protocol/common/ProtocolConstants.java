/*
 * Holds the numeric codes shared across the protocol: result codes, report states, session types,
 * content formats, return-level flags, REMELTTYPE codes, and package and fee types. ProtocolUtil
 * switches on the MESSAGEFORMAT values to choose a character encoding, and its isMms tests two of
 * them.
 */
package com.altaza.protocol.common;

public class ProtocolConstants {
	/**
	 * Success is 0 and every failure code is negative, from -1 to -20, so a sign test separates
	 * success from failure.
	 */
	public static final int ERR_RIGHT=0;			//正确情况值为0
	public static final int ERR_AUTHENTICATION=-1;    //鉴权失败
    public static final int ERR_MESSAGE_STRUCTURE=-2;  //消息结构有问题
    public static final int ERR_MESSAGE_LENGTH=-3;    //消息长度错误
    public static final int ERR_MESSAGE_CONTENT=-4;    //消息内容错误
    public static final int ERR_PRODUCT_CODE=-5;    //产品代码错误
    public static final int ERR_GRP_SEND=-6;    //无群发权限
    public static final int ERR_OLD_TIME=-7;    //已过时间
    public static final int ERR_STREAM_CONTROL=-8;    //企业流速控制
    public static final int ERR_SEND_FAILURE=-9;    //提交失败
    public static final int ERR_BLACKLIST=-10;    //黑名单
    public static final int ERR_NOT_ORDER_USER=-11;    //非订购用户
    public static final int ERR_ROUTER=-12;    //无可用路由
    public static final int ERR_WINDOWCLEAR=-13;    //外网窗口信息清除
    public static final int ERR_MESSAGE_REPEAT=-14;    //长短信消息组状态重复
    public static final int ERR_SAVEHUB=-15;    //保存HUB数据异常
    public static final int ERR_ROUTER_MODULE=-16;    //无路由模块
    public static final int ERR_TIMER=-17;   //信息注入内存库出现异常
    public static final int ERR_PERSONALIZED=-18;   //个性化提交失败
    public static final int ERR_RESENTITY=-19;   //彩信资源异常
    public static final int ERR_TIMEOUT=-20;   //超过规定时长，无法发送
	
	/*
	 * 状态报告状态
	 */
	public static final int RPT_STATUS_RIGHT = 0;			//正确
	public static final int RPT_STATUS_WAIT = 1;			//等待
	public static final int RPT_STATUS_ERROR = 2;	//错误

	public static final int   	SESSION_TYPE_MTMO 		= 0;
	public static final int   	SESSION_TYPE_MT 		= 1;
	public static final int   	SESSION_TYPE_MO 		= 2;

	/*
	 * MsgFmt短信内容编码格式
	 */
	public static final short    MESSAGEFORMAT_ASCII 	   =  0; //ASCII码
	/**
	 * Every format code fits in a signed byte, which lets ProtocolUtil use these short constants
	 * as case labels in switches on a byte msgFmt; a code above 127 would not compile there.
	 */
	public static final short    MESSAGEFORMAT_SMSWRITECARD = (short)3; //写卡短信
	public static final short    MESSAGEFORMAT_BINARY 	   = (short)4; //二进制
	public static final short    MESSAGEFORMAT_UCS2 	   = (short)8; //UNICODE编码
	public static final short    MESSAGEFORMAT_GBK 	       = (short)15; //国标汉字GBK
	/**
	 * Codes 30 and 33 are the two that ProtocolUtil.isMms treats as MMS.
	 */
	public static final short    MESSAGEFORMAT_MMS         = 30; //彩信
	public static final short    MESSAGEFORMAT_WAPPUSH     = 31; //wap push
	
	/**
	 * Long SMS (32) and DES long SMS (42) are encoded with UCS-2 by ProtocolUtil.str2Bytes, and
	 * its decoders look for a header before the text of these formats.
	 */
	public static final short    MESSAGEFORMAT_LONGSMS     = 32; //长短信
	
	public static final short    MESSAGEFORMAT_INDIVIDUAL  = 33; //WEB端彩信
	public static final short    MESSAGEFORMAT_INDIVIDUAL_SMS  = 34; //WEB端短信
	
	public static final short    MESSAGEFORMAT_DES_SMS      = 41;  //DES加密短信
	public static final short    MESSAGEFORMAT_DES_LONGSMS  = 42;  //DES加密长短信
	/*
	 * ReturnLevel超级获取器选项定义
	 */
	public static final int    	RETURNLEVEL_SUBMITRESP 		= 1;			//获取提交返回
	/**
	 * Return levels are single bits, so options combine by OR: 1|4 = 5 asks for submit returns and
	 * status reports.
	 */
	public static final int    	RETURNLEVEL_RESPONSE 		= 2;			//获取到达返回
	public static final int    	RETURNLEVEL_REPORT 			= 4;			//获取状态报告
	public static final int    	RETURNLEVEL_DELIVER 		= 8;			//获取上行消息
	
	/**
	 * This second set reuses the same bit values and adds 8 and 16 for internal options; 8 here is
	 * not RETURNLEVEL_DELIVER, so a combined value is read against one set only.
	 */
	public static final int    	RETURNLEVEL_CSA_SUBMITRESP 		= 1;	//获取提交返回
	public static final int    	RETURNLEVEL_CSA_RESPONSE 		= 2;	//次级和超级获取器都需要
	public static final int    	RETURNLEVEL_CSA_REPORT 			= 4;	//次级和超级获取器都需要
	public static final int    	RETURNLEVEL_CSA_INNER_RESPONSE 	= 8;	//*内部获取选项，不给客户发*
	public static final int    	RETURNLEVEL_CSA_INNER_REPORT 	= 16;   //*内部获取选项，不给客户发*
	
	/*
	 * ReMeltType运营商主方动态发送功能类型 
	 */
	public static final byte  	REMELTTYPE_NOTOPERATOR 	= 1; // 未被运营商接收
	public static final byte  	REMELTTYPE_NOTORDER 	= 2; // 未被运营商订购
	
	/*
	 * MessageContentType消息类型
	 */
	public static final short  	MESSAGECONTENTTYPE_ID 		= 0; 	//消息内容是未知类型
	
	/**
	 * 消息包类型
	 */
	public static final short   MessageType_Free = 0; //免费
	/**
	 * Package types run 0 to 5 and fee types 0 to 3; the first three names in both sets share the
	 * numbers 0, 1 and 2.
	 */
	public static final short   MessageType_Once = 1; //单条
	public static final short   MessageType_Normal = 2; //普通包月
	public static final short   MessageType_Order = 3; //点播收费
	public static final short   MessageType_Cancel = 4; //退订
	public static final short   MessageType_charge =5; //更改信息费
	
	/**
	 * 收费类型
	 */
	public static final short   FeeType_Free = 0; //免费
	public static final short   FeeType_Once = 1; //按条收费
	public static final short   FeeType_Normal = 2; //包月收费
	public static final short   FeeType_Over = 3; //点播收费
	
	/**
	 * 清除消息模板的间隔
	 */
	public static final short   CLEAR_DAYS = 3; 
	
	public static final short   REPORT_NEED = 1; 
}
