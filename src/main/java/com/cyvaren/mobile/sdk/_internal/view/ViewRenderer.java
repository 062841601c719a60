/*
 * Declares an image review view that exposes its View and reports menu key presses to one
 * IReviewImageMenuListener.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

public interface ViewRenderer {
	/**
	 * Used to get a current view.
	 * 
	 * @return View
	 */
	public View getView();

	/**
	 * Assigns a menu item listener to be notified on a menu keys pressed.
	 * 
	 * @param listener
	 *        - menu items listener.
	 */
	public void setListener(IReviewImageMenuListener listener);
}
