package com.altaza.protocol;

import java.io.Serializable;

/**
 * 应用程序接口协议定义接口。
 */
public interface IApiProtocol extends Serializable{
}
