/*
 * Declares a capture overlay whose frame colors, padding percent, aspect ratio and center can be
 * set, with getters for the colors and padding, plus clear and getView.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.graphics.Point;
import android.view.View;

public interface ViewSurface {
	int getGuidanceFrameColor();

	void setGuidanceFrameColor(int color);

	int getOuterOverlayFrameColor();

	void setOuterOverlayFrameColor(int color);

	public double getPaddingPercent();

	public void setPaddingPercent(double failedPaddingPercentValue);

	public void setOverlayAspectRatio(double aspectRatio);

	public void setCenter(Point point);

	View getView();

	public void clear();
}
