/*
 * Writes a CbipSubmitResp: encodeBody casts the message to that type, so a message of another type
 * raises ClassCastException, then calls writePackage into buf.
 */
package com.altaza.protocol.codec.cbip20.encode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipSubmitResp;
import com.altaza.protocol.codec.common.AbstractEncoder;

import java.nio.ByteBuffer;

public class CbipSubmitRespEncoder extends AbstractEncoder {

	protected void encodeBody(ByteBuffer buf, IDataPackage msg) throws Exception {
		CbipSubmitResp pkg = (CbipSubmitResp)msg;
		pkg.writePackage(buf);
	}

}
