/*
 * Builds and checks 19-digit decimal sequence numbers made of headID, the last year digit, month,
 * day, hour, minute, second and a four-digit rolling counter. All state is static, and every
 * public method is synchronized on the class, so the counter and the shared temporaries change for
 * one caller at a time. checkSequence and checkHead rebuild the same prefix from the current
 * clock. Both then hand the yMMddHH part of the two numbers to checkDateID, which accepts them
 * when they are at most one day apart.
 */
package com.altaza.protocol.cbip10;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Standard_SeqNum_Old {
	private static long yearID = 0;
	private static long dateID = 0;
	/**
	 * Rolling counter that starts at 0, so the first number produced ends in 0001; after 9999 it
	 * wraps back to Min_Seq.
	 */
	private static int SequenceID = 0;
	private static int Min_Seq=0;
	private static int Max_Seq=9999;
	private static long checkseq=0;

	private Standard_SeqNum_Old() {
		Min_Seq = 0;
		Max_Seq = 9999;
	}

	/***
	 * 计算生成 序列号: 最高位为headID(分配给SP的值, 限制在9220之内),
	 * 其后依次为年份末位、月日时分秒, 末4位为循环序号SequenceID(0-9999)
	 * 
	 * @param headID
	 * @return
	 * @throws Exception
	 */
	public static synchronized long computeSequence(int headID) throws Exception {
		Calendar cal = Calendar.getInstance();
		// With headID at most 9219 the largest result, 9219999999999999999, stays below
		// Long.MAX_VALUE of 9223372036854775807.
		if(headID>=9220){	
			throw new Exception("headID too large ,headID < 9220");
		}
		// The int 1000000000 times the long 1000000 gives the long 10^15, so headID lands in the
		// top digits without int overflow.
		long tempheadID = headID * (1000000000 * 1000000l);

		yearID = ((cal.get(Calendar.YEAR)) % 10) * (10000000000l * 10000l);

		// Month (made 1-based by the +1) sits at 10^12, day at 10^10, hour at 10^8, minute at 10^6
		// and second at 10^4, which leaves the last four digits for the counter.
		dateID = (cal.get(Calendar.MONTH) + 1) * (1000000000 * 1000l) + cal
				.get(Calendar.DAY_OF_MONTH)
				* (10000000000l)
				+ cal.get(Calendar.HOUR_OF_DAY)
				* (100000000l)
				+ cal.get(Calendar.MINUTE)
				* (1000000)
				+ cal.get(Calendar.SECOND)
				* (10000);
		
		if(SequenceID==Max_Seq){
			SequenceID=Min_Seq;
		}else{
			SequenceID++;
		}
	
		// Example: headID 1234, a year ending in 5, 14 March 09:26:53 and counter 7 give 1234 5 03
		// 14 09 26 53 0007, that is 1234503140926530007.
		return tempheadID + yearID + dateID + SequenceID;
	}

	/**
	 * 验证消息流水号
	 * 
	 * @param headID
	 * @param SequenceId
	 * @return true:验证成功 false:验证失败
	 * @throws Exception
	 */
	public static synchronized boolean checkSequence(int headID, long SequenceId) throws Exception {
		// Starts false, so a SequenceId outside the open range (10^15, 9220*10^15) is rejected; a
		// headID outside 1000..9000 is accepted without looking further at the number.
		boolean flag=false;

		// 判断SequenceId 是否超过最大值和最小值范围
		if (SequenceId < 9220000000000000000l && SequenceId > (1000000000000000l)) {
			// 当前允许的jsp范围 1000至9000
			if (headID >= 1000 && headID <= 9000) {

				Calendar cal = Calendar.getInstance();
				long tempheadID = headID * (1000000000 * 1000000l);

				long yearID = ((cal.get(Calendar.YEAR)) % 10)
						* (10000000000l * 10000l);

				long dateID = (cal.get(Calendar.MONTH) + 1)
						* (1000000000 * 1000l)
						+ cal.get(Calendar.DAY_OF_MONTH)
						* (10000000000l)
						+ cal.get(Calendar.HOUR_OF_DAY)
						* (100000000l)
						+ cal.get(Calendar.MINUTE)
						* (1000000)
						+ cal.get(Calendar.SECOND)
						* (10000);
				// Current-time prefix with a zero counter, written to the shared static field;
				// only the digits down to the hour are compared.
				checkseq=tempheadID + yearID + dateID;
				
				/* 
				 * 1.判断获取的头id是否和headID一致,不一致
				 * 不通过
				 *  一致的话,
				 *  2.校验日期年月日时(算到小时)
				 *  相差不超过一天
				 */
				if(SequenceId / (1000000000000000l) == headID){
					// Subtracting the head and dividing by 10^8 drops minute, second and counter
					// and leaves the 7-digit yMMddHH value, e.g. 5031409 for the example above;
					// the if before this checks that SequenceId / 10^15 equals headID.
					flag=checkDateID(Math.abs(SequenceId-tempheadID)/100000000, Math.abs(checkseq-tempheadID)/100000000);
				}else{
					flag= false;
				}
			} else {
				flag= true;
			}

		}

		return flag;
	}
	/**
	 * 验证消息流水号（头id、年份、月份须与当前一致）
	 * 
	 * @param headID
	 * @param SequenceId
	 * @return true:验证成功 false:验证失败
	 * @throws Exception
	 */
	public static synchronized boolean checkHead(int headID, long SequenceId) throws Exception {
		// Same range check and headID gate as checkSequence.
		boolean flag=false;

		// 判断SequenceId 是否超过最大值和最小值范围
		if (SequenceId < 9220000000000000000l && SequenceId > (1000000000000000l)) {
			// 当前允许的jsp范围 1000至9000
			if (headID >= 1000 && headID <= 9000) {

				Calendar cal = Calendar.getInstance();
				long tempheadID = headID * (1000000000 * 1000000l);

				long yearID = ((cal.get(Calendar.YEAR)) % 10)
						* (10000000000l * 10000l);

				long dateID = (cal.get(Calendar.MONTH) + 1)
						* (1000000000 * 1000l)
						+ cal.get(Calendar.DAY_OF_MONTH)
						* (10000000000l)
						+ cal.get(Calendar.HOUR_OF_DAY)
						* (100000000l)
						+ cal.get(Calendar.MINUTE)
						* (1000000)
						+ cal.get(Calendar.SECOND)
						* (10000);
				// Both this value and SequenceId are divided by 10^12 next, which keeps head, year
				// digit and month (1234503 in the example), so a number from another month or year
				// fails before the day check.
				checkseq=tempheadID + yearID + dateID;
				
				/* 
				 * 1.头id、年份、月份须与当前一致,不一致不通过
				 * 2.一致的话,校验日期年月日时(算到小时)
				 *   相差不超过一天
				 */
				if(SequenceId / (1000000000000l) == checkseq / (1000000000000l)){
					flag=checkDateID(Math.abs(SequenceId-tempheadID)/100000000, Math.abs(checkseq-tempheadID)/100000000);
				}else{
					flag= false;
				}
			} else {
				flag= true;
			}

		}

		return flag;
	}
	/**
	 * 检测压缩日期(yMMddHH) 差值(24*60*60*1000)不超过1天
	 * @param SrcDateID
	 * @param checkDateID
	 * @return
	 * @throws Exception
	 */
	private static boolean checkDateID(long SrcDateID,long checkDateID) throws Exception{
		boolean flag=false;
		
		// Each call builds its own SimpleDateFormat, and both values go through the same pattern,
		// so their parsed times can be compared directly.
		DateFormat format = new SimpleDateFormat("yMMddHH");
		
		Date dateSrc=null;
		Date dateCheck=null;
		// %07d restores leading zeros when the year digit is 0, e.g. 31409 becomes 0031409.
		String timeSrc=String.format("%07d", SrcDateID);
		String timeCheck=String.format("%07d", checkDateID);
		dateSrc=format.parse(timeSrc);
		dateCheck=format.parse(timeCheck);
		
		long result=Math.abs(dateSrc.getTime()-dateCheck.getTime());
		
		// 24*60*60*1000 = 86,400,000 ms, so two times exactly one day apart still pass.
		if(result>=0&&result<=(24*60*60*1000)){
			flag=true;
		}
		return flag;
	}
}
