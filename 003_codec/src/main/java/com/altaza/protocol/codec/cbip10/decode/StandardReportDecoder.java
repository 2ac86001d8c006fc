/*
 * Decodes command type 7. It peeks the four-byte package length and picks the old or current
 * status-report layout by comparing it with each class's PackageLength.
 */
package com.altaza.protocol.codec.cbip10.decode;

import com.altaza.protocol.IDataPackage;
import com.altaza.protocol.cbip10.Standard_Report;
import com.altaza.protocol.cbip10.Standard_Report_Old;
import com.altaza.protocol.codec.common.AbstractDecoder;

import org.apache.mina.core.buffer.IoBuffer;

public class StandardReportDecoder extends AbstractDecoder{

	@Override
	public boolean cmdMatch(long cmdType) {
		return 7L == cmdType;
	}

	@Override
	protected IDataPackage getPackage(IoBuffer in)
			throws Exception {
		// 预读包长度后回退，按长度区分新旧两种状态报告格式
		int length = in.getInt();
		// getInt moved the position forward 4 bytes, so stepping back lets readPackage start at
		// the length field itself.
		in.position(in.position()-4);
		if(Standard_Report_Old.PackageLength ==length){
			Standard_Report_Old  idp = new Standard_Report_Old();
			idp.readPackage(in.buf());
			return idp;
		}else if(Standard_Report.PackageLength == length){
			Standard_Report  idp = new Standard_Report();
			idp.readPackage(in.buf());
			return idp;
		}else throw new RuntimeException("协议解析错误！" + in);
		
	}

}
