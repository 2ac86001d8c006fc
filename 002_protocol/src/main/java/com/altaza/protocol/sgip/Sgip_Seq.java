/*
 * Generates SGIP sequence numbers from static state. getGlobalSeq_3 cycles a counter from Min_Seq
 * to Max_Seq. getGlobalSeq_2 turns the current time into a number. The two getSeq overloads pack
 * two ints into one long and split it again.
 */
package com.altaza.protocol.sgip;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Description: SGIP序列号，由统一的类负责管理.
 * </p>
 */

public class Sgip_Seq {


	public static Class<? extends Sgip_Seq> seqclass = new Sgip_Seq()
			.getClass();

	private static int globalSeq_3 = 2;
	/**
	 * SEQ的取值范围（包含），默认为2到2^24-1
	 */
	private static int Min_Seq = 2;
	private static int Max_Seq = (int) Math.pow(2, 24) - 1;
	/**
	 * The 10^10 multiplier must exceed any seq1 for getSeq(long) to recover both parts.
	 */
	private static long len = 10000000000l;
	private static Sgip_Seq _instance;

	/**
	 * Overwrites the static range and resets the counter, so it affects every caller, including
	 * the getInstance object.
	 */
	public Sgip_Seq(int i, int j) {
		Sgip_Seq.Min_Seq = i;
		Sgip_Seq.Max_Seq = j;
		globalSeq_3 = Sgip_Seq.Min_Seq;
	}

	public Sgip_Seq() {
	}


	public synchronized static Sgip_Seq getInstance() {
		if (_instance == null) {
			_instance = new Sgip_Seq();
		}
		return _instance;
	}

	public static int getGlobalSeq_2() {
		// The 10-digit MMddHHmmss text stays below Integer.MAX_VALUE because the month is at most
		// 12.
		return (int) Long.parseLong(easyDateFormat("MMddHHmmss"));
	}

	/**
	 * 每次按Seq_min->seq_max的顺序循环生成序列号。
	 */

	public synchronized static int getGlobalSeq_3() {
		// Increments the counter and wraps from Max_Seq back to Min_Seq; synchronized so
		// concurrent callers get distinct values.
		if (globalSeq_3 == Max_Seq) {
			globalSeq_3 = Sgip_Seq.Min_Seq;
		} else {
			globalSeq_3++;
		}
		return globalSeq_3;
	}

	public static String easyDateFormat(String format) {
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(today);
	}

	public static long getSeq(int seq1, int seq2) throws Exception {
		// Example: seq2 16777214 and seq1 131235959 give 167772140131235959, and getSeq(long)
		// splits it back into those two values.
		return seq2 * len + seq1;
	}

	public static int[] getSeq(long seq) throws Exception {
		int[] seq0 = new int[2];
		seq0[0] = (int) (seq % len);
		seq0[1] = (int) (seq / len);
		return seq0;
	}

	public static void main(String[] args) {
		try {
			long len = 10000000000l;
			int max = 16777214;
			int time = 131235959;
			long seq3 = Sgip_Seq.getSeq(time, max);
			System.out.println(seq3);
			int[] aaa = Sgip_Seq.getSeq(seq3);
			System.out.println(aaa[0] + "       " + aaa[1]);
			seq3 = Sgip_Seq.getSeq(aaa[0], aaa[1]);
			System.out.println(seq3);
		} catch (Exception e) {
		}
	}

}
