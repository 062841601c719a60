/*
 * Declares a view that displays an ImageCapturedEvent, can be cleared and exposes its View.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;

public interface ViewController {
	public void displayImageCapturedEvent(ImageCapturedEvent imageCapturedEvent);

	public void clear();

	public View getView();
}
