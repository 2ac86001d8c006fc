/*
 * Logout response; the second constructor copies the logout request's sequence ID so the reply can
 * be matched to it.
 */
package com.altaza.protocol.cbip20;

import com.altaza.protocol.IApiLogoutResp;

public class CbipLogoutResp extends AbstractCbipResp implements IApiLogoutResp{
	
	private static final long serialVersionUID = -4020630858094177903L;	

	public  CbipLogoutResp(){
		super(PackageLength, -2147483390);
	}
	
	public  CbipLogoutResp(CbipLogout sl){
		super(PackageLength, -2147483390, sl.getSequenceId());
	}


}
