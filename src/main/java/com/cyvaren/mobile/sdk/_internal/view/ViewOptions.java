/*
 * Declares a capture message holder that keeps a message and a region, takes margins and alpha,
 * draws into a Canvas within a Rect and reports the message duration.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;

public interface ViewOptions {

	public void setMessage(CaptureMessage message);

	public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin);

	public void setAlpha(float alpha);

	public void draw(Canvas canvas, Rect rect);

	public CaptureMessage getMessage();

	int getMessageDuration();

	void setRegion(Rect regionOfInterest);
}
