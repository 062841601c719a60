/*
 * Declares a capture overlay that can be shown or hidden and draws detection data: a bounding
 * tetragon, indicators with messages, debug text, one rect and a list of focus areas.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.graphics.Rect;
import android.view.View;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;

import java.util.List;

public interface ViewAnimator2 {
	/**
	 * Used to get a current view.
	 * 
	 * @return View
	 */
	public View getView();

	public void setBoundsData(BoundingTetragon tetragon, int gestaltWidth, int gestaltHeight);

	/**
	 * 
	 * @param visible
	 * 		  - true to show the View, false to hide it.
	 */
	public void setVisible(boolean visible);

	/**
	 * Each indicator has its own display flag and its own message string.
	 */
	public void showIndicators(boolean displayFaceDetection, String faceDetectionMessage, boolean displayOcr,
			String ocrMessage);

	/**
	 * Displays the given debug data.
	 *
	 * @param data data to populate
	 */
	public void showDebugData(String... data);

	/**
	 * 
	 * @param rect
	 * 		  - the rect to show.
	 */
	public void showRect(Rect rect);

	public void showFocusAreas(List<Rect> focusAreas, int width, int height, boolean flip);
}
