/*
 * Writes a CbipActive: encodeBody casts the message to that type, so a message of another type
 * raises ClassCastException, then calls writePackage into buf.
 */
package com.altaza.protocol.codec.cbip20.encode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipActive;
import com.altaza.protocol.codec.common.AbstractEncoder;

import java.nio.ByteBuffer;

public class CbipActiveEncoder extends AbstractEncoder{

	protected void encodeBody(ByteBuffer buf, IDataPackage msg) throws Exception {
		CbipActive pkg = (CbipActive)msg;
		pkg.writePackage(buf);
	}

}
