/*
 * Marker interface for report packets that adds nothing to IDataPackage.
 */
package com.altaza.protocol;

public interface IReport extends IDataPackage {
}
