/*
 * Declares an animation driver that starts on a given view with a press timestamp and is stopped
 * by a stop call that takes no view.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

public interface ViewModel {

	/**
	 * Used to start an animation.
	 * 
	 * @param view
	 *        - view.
	 * @param pressedTimestamp
	 *        - timestamp.
	 */
	public void start(View view, long pressedTimestamp);

	/**
	 * Used to stop an animation.
	 * 
	 */
	public void stop();

}
