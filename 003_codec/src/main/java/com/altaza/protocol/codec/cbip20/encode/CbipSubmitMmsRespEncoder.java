/*
 * Deprecated encoder whose encodeBody casts the message to CbipSubmitResp, as
 * CbipSubmitRespEncoder does, so a message of another type raises ClassCastException, then calls
 * writePackage into buf.
 */
package com.altaza.protocol.codec.cbip20.encode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipSubmitResp;
import com.altaza.protocol.codec.common.AbstractEncoder;

import java.nio.ByteBuffer;

@SuppressWarnings("dep-ann")
@Deprecated
public class CbipSubmitMmsRespEncoder extends AbstractEncoder {
	protected void encodeBody(ByteBuffer buf, IDataPackage msg) throws Exception {
		CbipSubmitResp pkg = (CbipSubmitResp) msg;
		pkg.writePackage(buf);
	}
}
