/*
 * Round-trips two packets through writePackage and readPackage. Each check confirms that the
 * header length matches the bytes written and that every body field comes back.
 */
package com.altaza.protocol.common;

import static org.junit.Assert.assertEquals;

import com.altaza.protocol.cbip20.CbipContentMmsResp;
import com.altaza.protocol.cbip20.CbipDeliver;

import java.nio.ByteBuffer;

import org.junit.Test;

public class Standard_HeadTest {

	@Test
	public void cbipPacketReadsBackWholeThroughTheHeader() throws Exception {
		CbipDeliver deliver = new CbipDeliver();
		deliver.setSysSeq(99L);
		deliver.setSrcMobile("13800000001");
		deliver.setDestNumber("10661234");
		deliver.setMessageFormat((byte) 15);
		deliver.setContentString("上行内容");
		ByteBuffer buf = ByteBuffer.allocate(deliver.getPackageLength());
		deliver.writePackage(buf);
		// Nothing left in the buffer means getPackageLength equals the number of bytes actually
		// written.
		assertEquals(0, buf.remaining());
		buf.flip();

		CbipDeliver read = new CbipDeliver();
		read.readPackage(buf);
		// After flip, the limit is the written size, and the header's total length must equal it;
		// 260 is the command id CbipDeliver is expected to carry.
		assertEquals(buf.limit(), read.getTotalLength());
		assertEquals(260, read.getCmdId());
		assertEquals(deliver.getSequenceId(), read.getSequenceId());
		assertEquals(99L, read.getSysSeq());
		assertEquals("13800000001", read.getSrcMobile());
		assertEquals("10661234", read.getDestNumber());
		assertEquals("上行内容", read.getContentString());
	}

	@Test
	public void contentMmsRespCarriesItsResourceIdIn30Bytes() throws Exception {
		// Exactly 30 characters fill the field with no zero terminator, so reading must stop at
		// the field width.
		String id = "0123456789abcdefghij0123456789";
		CbipContentMmsResp resp = new CbipContentMmsResp();
		resp.setSysResourceID(id);
		resp.setStatus(3);
		ByteBuffer buf = ByteBuffer.allocate(resp.getPackageLength());
		resp.writePackage(buf);
		assertEquals(0, buf.remaining());
		buf.flip();

		CbipContentMmsResp read = new CbipContentMmsResp();
		read.readPackage(buf);
		// 54 is the 20-byte header, the 30-byte id and 4 more bytes.
		assertEquals(54, read.getTotalLength());
		assertEquals(id, read.getSysResourceID());
		assertEquals(3, read.getStatus());
	}
}
