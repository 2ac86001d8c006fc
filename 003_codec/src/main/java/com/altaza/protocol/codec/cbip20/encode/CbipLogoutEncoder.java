/*
 * Writes a CbipLogout: encodeBody casts the message to that type, so a message of another type
 * raises ClassCastException, then calls writePackage into buf.
 */
package com.altaza.protocol.codec.cbip20.encode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip20.CbipLogout;
import com.altaza.protocol.codec.common.AbstractEncoder;

import java.nio.ByteBuffer;

public class CbipLogoutEncoder extends AbstractEncoder{

	protected void encodeBody(ByteBuffer buf, IDataPackage msg) throws Exception {
		CbipLogout pkg = (CbipLogout)msg;
		pkg.writePackage(buf);
	}

}
