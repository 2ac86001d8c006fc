/*
 * Marker type for a login response that adds no members to IApiProtocol.
 */
package com.altaza.protocol;

public interface IApiLoginResp extends IApiProtocol {

}
