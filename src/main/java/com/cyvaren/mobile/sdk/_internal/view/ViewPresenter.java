/*
 * Declares a view with a progress bar that can be set to an int progress value or hidden.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

public interface ViewPresenter {

	/**
	 * Hides the progress bar.
	 */
	public void hideProgressBar();

	/**
	 * Used to get a current view.
	 *
	 * @return View
	 */
	public View getView();

	public void setProgress(int progress);
}
