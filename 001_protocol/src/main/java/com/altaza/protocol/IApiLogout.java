/*
 * Marker type for a logout request that adds nothing beyond the serializable IApiProtocol.
 */
package com.altaza.protocol;

public interface IApiLogout extends IApiProtocol {

}
