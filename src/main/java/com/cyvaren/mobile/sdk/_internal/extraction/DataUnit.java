/*
 * The data sent to an extraction server in one request; the server extraction part defines its
 * content.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

public interface DataUnit {
}
