/*
 * Round-trips a submit response: the value given to setSysSeq before writing must come back from
 * getStatus after reading, along with the sequence id passed to the constructor.
 */
package com.altaza.protocol.cbip20;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class CbipSubmitmmsResponseTest {

	@Test
	public void statusReadBackIsTheOneGetStatusReturns() throws Exception {
		CbipSubmitmmsResponse resp = new CbipSubmitmmsResponse(24, 0x80000106, 5L);
		resp.setSysSeq(7);
		ByteBuffer buf = ByteBuffer.allocate(resp.getPackageLength());
		resp.writePackage(buf);
		buf.flip();

		// readPackage overwrites the zero constructor arguments, so the assertions see only what
		// was read.
		CbipSubmitmmsResponse read = new CbipSubmitmmsResponse(0, 0, 0L);
		read.readPackage(buf);
		assertEquals(7, read.getStatus());
		assertEquals(5L, read.getSequenceId());
	}
}
