/*
 * Link protocol types, each carrying a numeric id that getByTypeId maps back to the constant.
 */
package com.altaza.protocol;

/**
 * 链路协议类型
 */
public enum ProtocolType {

	CBIP10 (1),
	
	CBIP20 (2),	
	
	CSA (3)	
	;
	
	private int typeId;
	private ProtocolType(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}
	
	/**
	 * 根据协议类型编号获取链路协议类型信息
	 * @param typeId
	 * @return 未找到时返回null
	 */
	public static ProtocolType getByTypeId(int typeId) {
		// Scans every constant in declaration order and returns the first whose id matches.
		for (ProtocolType pt : ProtocolType.values()) {
			if (pt.getTypeId() == typeId) {
				return pt;
			}
		}
		// No constant matches, for example for id 4, so the caller receives null.
		return null;
	}
}
