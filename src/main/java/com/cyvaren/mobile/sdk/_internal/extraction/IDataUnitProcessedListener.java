/*
 * Hears the outcome of an extraction request; the server extraction part defines its calls.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

public interface IDataUnitProcessedListener {
}
