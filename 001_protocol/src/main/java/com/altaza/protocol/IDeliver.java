/*
 * Marker interface for delivered-message packets that adds nothing to IDataPackage.
 */
package com.altaza.protocol;

public interface IDeliver extends IDataPackage {
}
