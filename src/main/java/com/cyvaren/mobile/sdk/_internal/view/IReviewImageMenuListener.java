/*
 * Receives the menu keys pressed on an image review view, by the index of the item.
 */
package com.cyvaren.mobile.sdk._internal.view;

public interface IReviewImageMenuListener {
    void onMenuItemClicked(int index);
}
