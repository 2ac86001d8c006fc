/*
 * Encodes one IDataPackage into one buffer: calcLength sizes a heap ByteBuffer, the subclass fills
 * it in encodeBody, and the filled part is wrapped as an IoBuffer and written out.
 */
package com.altaza.protocol.codec.common;

import com.altaza.protocol.IDataPackage;

import java.nio.ByteBuffer;
import java.util.Set;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractEncoder implements MessageEncoder<Object> {

	protected static final Logger logger = LoggerFactory.getLogger(AbstractEncoder.class);

	protected Set type;
	
	public Set getMessageTypes() {
		return type;
	}

	protected abstract void encodeBody(ByteBuffer buf, IDataPackage msg) throws Exception;

	protected int calcLength(IDataPackage msg) {
		return msg.getPackageLength();
	}

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
		IDataPackage m = (IDataPackage) message;
		int length = calcLength(m);
		// The capacity is fixed, so a body longer than calcLength fails in encodeBody, and the
		// catch below rethrows that failure as a RuntimeException.
		ByteBuffer buf = ByteBuffer.allocate(length);
		try {
			encodeBody(buf, m);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Flip sets the limit to the bytes written and the position to zero, so only the encoded
		// bytes are sent.
		buf.flip();
		out.write(IoBuffer.wrap(buf));
	}

	protected static void writeArrayToBuffer(IoBuffer buf, long[] array) {
		for (int i = 0; i < array.length; i++) {
			// Only the low 32 bits are kept, so 4294967295 is written as -1 and reads back the
			// same through getUnsignedInt.
			buf.putInt((int) array[i]);
		}
	}

}
