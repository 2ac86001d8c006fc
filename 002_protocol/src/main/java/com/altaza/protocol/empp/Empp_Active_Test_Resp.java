package com.altaza.protocol.empp;

import java.nio.ByteBuffer;

/**
 * 链路检测应答包<br>
 *
 */
public class Empp_Active_Test_Resp extends Empp_MsgHead {
	/**
	 * 13 = the 12-byte header + 1 result byte.
	 */
	private static int PackageLength = 13;

	public int getPackageLength() {

		return PackageLength;
	}

	public Empp_Active_Test_Resp() {
		super(PackageLength, EMPP_ACTIVE_TEST_RESP);

	}

	public Empp_Active_Test_Resp(int SeqNum) {
		super(PackageLength, EMPP_ACTIVE_TEST_RESP, SeqNum);
	}

	private int result = 0;

	/**
	 * 填充接收的数据包到消息体
	 *
	 * @param inBuf
	 *            输入的消息流
	 * @throws "Exception"
	 *             该处用于抛出例外
	 * @return "int" 是否成功 0:成功 其他值:错误代码
	 */
	public int readPackage(ByteBuffer inBuf) throws Exception {
		super.readPackage(inBuf);

		// Read as a signed byte. This method always returns 0 whatever the result value is.
		result = inBuf.get();

		return 0;
	}

	/**
	 * 将消息体数据填充到发送缓冲区中以便发送
	 *
	 * @param outBuf
	 *            内需要抛出的消息流
	 * @return "int" 是否成功 0:成功 其他值:错误代码
	 */
	@Override
	public int writePackage(ByteBuffer outBuf) throws Exception {
		super.writePackage(outBuf);

		outBuf.put((byte) result);
		return 0;
	}

	public String toString() {
		StringBuffer sf = new StringBuffer();

		sf.append(super.toString());
		sf.append("[result = ").append(result).append("]<<<<");
		return sf.toString();
	}
}
