/*
 * Declares a view that draws a face rectangle, with readable and settable line thickness and
 * color, and exposes its View.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.graphics.Rect;
import android.view.View;

public interface ViewState {
	int getFaceRectThickness();

	void setFaceRectThickness(int faceRectThickness);

	int getFaceRectColor();

	void setFaceRectColor(int faceRectColor);

	public void setFaceRect(Rect faceRect);

	View getView();
}
