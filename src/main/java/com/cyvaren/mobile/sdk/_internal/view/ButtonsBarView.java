/*
 * Declares a capture button bar that exposes its View, enables or disables buttons by index or by
 * role, and sends menu actions to the one ICaptureMenuListener given to setListener.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

/**
 * The torch button keeps two separate states: setTorchButtonEnabled decides whether it can be
 * pressed, while setTorchButtonChecked and isTorchButtonChecked hold whether it is on.
 */
public interface ButtonsBarView {

	/**
	 * Used to enable/disable a button, specified by index.
	 * 
	 * @param enabled
	 *        - enabled/disabled.
	 * @param index
	 *        - button index.
	 */
	public void setItemState(boolean enabled, int index);

	/**
	 * Used to get a current View.
	 * 
	 * @return View.
	 */
	public View getView();

	/**
	 * Used to query whether the torch button is checked.
	 * 
	 * @return true if checked.
	 */

	public boolean isTorchButtonChecked();

	/**
	 * Used to enable/disable exit button.
	 * 
	 * @param enabled
	 *        - exit button enabled/disabled.
	 */
	public void setExitButtonEnabled(boolean enabled);

	/**
	 * Used to enable/disable gallery button.
	 * 
	 * @param enabled
	 *        - gallery button enabled/disabled.
	 */
	public void setGalleryButtonEnabled(boolean enabled);

	/**
	 * Used to assign menu listener.
	 * 
	 * @param listener
	 *        - menu listener to be assigned.
	 */
	public void setListener(ICaptureMenuListener listener);

	/**
	 * Used to set torch button checked state.
	 * 
	 * @param state
	 *        - checked/unchecked.
	 */
	public void setTorchButtonChecked(boolean state);

	/**
	 * Used to set torch button state, enabled/disabled.
	 * 
	 * @param enabled
	 *        - enable/disable button.
	 */
	public void setTorchButtonEnabled(boolean enabled);
}
