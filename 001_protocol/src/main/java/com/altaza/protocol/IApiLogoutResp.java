/*
 * Marker type for a logout response that adds nothing beyond the serializable IApiProtocol.
 */
package com.altaza.protocol;

public interface IApiLogoutResp extends IApiProtocol {

}
