/*
 * The edge-finding settings a tracker delegate applies before it looks for a document.
 */
package com.cyvaren.mobile.sdk.tracker;

public interface EdgeSettings {
}
