/*
 * Same body as Standard_Report; the constructor only switches the command id to 11.
 */
package com.altaza.protocol.cbip10;

/**
 * 内部状态报告(Standard_Inner_Report)　－－　CMD_ID=11，消息体同 Standard_Report
 */
public class Standard_Inner_Report extends Standard_Report {
	private static final long serialVersionUID = 1L;

	public Standard_Inner_Report() {
		super();
		setCmdId(11);
	}
}
