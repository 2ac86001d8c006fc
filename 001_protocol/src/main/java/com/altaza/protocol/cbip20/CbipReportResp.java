/*
 * Acknowledgement for a status report; when built from a report it copies that report's sequence
 * ID, which getTransactionID then returns.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiReportResp;

public class CbipReportResp extends AbstractCbipResp implements IApiReportResp{
	
	private static final long serialVersionUID = -4020630858094177903L;	

	public  CbipReportResp(){
		super(PackageLength, -2147483385);
	}
	
	public  CbipReportResp(CbipReport sl){
		super(PackageLength, -2147483385, sl.getSequenceId());
	}

	/*
	 * 取得IApiReportResp接口的transactionID
	 */
	@Override
	public long getTransactionID() {
		return super.getSequenceId();
	}

}
