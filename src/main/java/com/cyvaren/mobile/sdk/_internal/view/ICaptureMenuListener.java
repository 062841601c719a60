/*
 * Receives the actions of a capture button bar, by the index of the button pressed.
 */
package com.cyvaren.mobile.sdk._internal.view;

public interface ICaptureMenuListener {
    void onMenuItemClicked(int index);
}
