/*
 * Declares a view that shows capture messages, can be cleared and exposes its View.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;

public interface ViewHolder {

	public void showMessage(CaptureMessage message);

	public void clear();

	public View getView();
}
