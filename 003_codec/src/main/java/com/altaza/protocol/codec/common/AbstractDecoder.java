package com.altaza.protocol.codec.common;

import com.altaza.protocol.IDataPackage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.RecoverableProtocolDecoderException;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象解码器，根据不同的命令号分配解码任务给不同的解码器处理
 */
public abstract class AbstractDecoder implements MessageDecoder {

	/**
	 * Per-instance parse state: decodable stores the last header it read here.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AbstractDecoder.class);
	private int cmdId;
	private long length;

	/**
	 * 判断是否可解码
	 * 
	 * @param IoSession
	 *            session
	 * @param IoBuffer
	 *            in
	 * @return 当前接收到的消息解码状态
	 */
	public final MessageDecoderResult decodable(IoSession session, IoBuffer in) {

		if (in.remaining() < 4) {
			return MessageDecoderResult.NEED_DATA;
		}
		// The length counts the header itself, so 8 is an empty body; e.g. 20 means 12 more bytes
		// after the command id.
		length = in.getUnsignedInt();
		if (length < 8 || length > Integer.MAX_VALUE) {
			return MessageDecoderResult.NOT_OK;
		}
		if (in.remaining() < 4) {
			return MessageDecoderResult.NEED_DATA;
		}

		cmdId = in.getInt();

		if (!cmdMatch(cmdId)) {
			return MessageDecoderResult.NOT_OK;
		}

		if (in.remaining() < length - 8) {
			return MessageDecoderResult.NEED_DATA;
		}

		return MessageDecoderResult.OK;
	}

	/**
	 * 判断命令号是否匹配当前解码器
	 * 
	 * @param cmd
	 *            命令号
	 * @return boolean 是否匹配
	 */
	public abstract boolean cmdMatch(long cmd);

	/**
	 * 消息解码处理方法
	 * 
	 * @param IoSession
	 *            session
	 * @param IoBuffer
	 *            in
	 * @param ProtocolDecoderOutput
	 *            out
	 * @return 当前接收到的消息解码状态
	 */
	public MessageDecoderResult decode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		// A null package ends as NEED_DATA. decodable has seen the whole package, so one that
		// throws is skipped and reported as recoverable: decoding goes on after it.
		IDataPackage m = null;
		int limit = in.limit();
		int pos = in.position();
		try {
			m = getPackage(in);
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(e.getMessage(), e);
			}
			in.limit(limit);
			in.position(pos + (int) length);
			throw new RecoverableProtocolDecoderException(e);
		}

		if (m == null) {
			return MessageDecoderResult.NEED_DATA;
		} else {
			out.write(m);
		}

		return MessageDecoderResult.OK;
	}

	/**
	 * 解码处理完成后后续处理
	 * 
	 * @param IoSession
	 *            session
	 * @param ProtocolDecoderOutput
	 *            out
	 */
	public void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception {
	}

	/**
	 * Returning null means the package is not complete yet.
	 */
	protected abstract IDataPackage getPackage(IoBuffer in) throws Exception;

	/**
	 * Fills the whole array, taking 4 bytes per element; an empty array reads nothing.
	 */
	protected static void readBufferToArray(IoBuffer in, long[] array) {
		for (int i = 0; i < array.length; i++) {
			array[i] = in.getUnsignedInt();
		}
	}

}
