/*
 * Declares a message view whose showMessage overloads add, in turn, a color and a full fade-in and
 * fade-out flag, with a listener each time, and report display state.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;

public interface ViewAnimator {

	void showMessage(CaptureMessage message, IMessageListener messageListener);

	void showMessage(CaptureMessage message, IMessageListener messageListener, int faceCaptureMessageColor);

	void showMessage(CaptureMessage message, IMessageListener messageListener, int faceCaptureMessageColor,
			boolean startFullFadeInFadeOutAnimationSet);

	void clear();

	View getView();

	boolean isMessageDisplayed();
}
