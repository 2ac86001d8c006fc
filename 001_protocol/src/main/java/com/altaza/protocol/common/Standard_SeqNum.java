/*
 * Gives each caller the next value of one atomic counter, seeded with the millisecond clock when
 * the class loads.
 */
package com.altaza.protocol.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * CBIP 2.0 交易编号生成器
 */
public class Standard_SeqNum {
	private static final AtomicLong transactionID = new AtomicLong(System.currentTimeMillis());

	/**
	 * 生成本进程内不重复的交易编号
	 */
	public static long computeTransactionID() {
		return transactionID.incrementAndGet();
	}
}
