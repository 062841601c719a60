/*
 * Draws one red, 3-pixel-wide guide line through the centre of the view, or nothing when the
 * setting is OFF. setGuidingLine stores the mode and invalidates the view, so the next onDraw uses
 * the new mode.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.data.GuidingLine;

public class GuidingLineView extends View {
	private GuidingLine guidingLine = GuidingLine.OFF;
	private Paint       paint       = new Paint();

	public GuidingLineView(Context context) {
		super(context);

		paint.setColor(Color.RED);
		paint.setStrokeWidth(3f);
		setWillNotDraw(false);
	}

	public GuidingLine getGuidingLine() {
		return guidingLine;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (guidingLine == GuidingLine.OFF) {
			return;
		}

		super.dispatchDraw(canvas);

		float startX;
		float startY;
		float stopX;
		float stopY;

		// The orientation comes from comparing each side with the larger one. On a square canvas
		// both tests hold, so either mode draws a horizontal line.
		int largestDimension  = Math.max(canvas.getWidth(), canvas.getHeight());
		int smallestDimension = Math.min(canvas.getWidth(), canvas.getHeight());

		// LANDSCAPE runs the line along the longer side: on a 1080x1920 canvas it is vertical at
		// x=540, from y=0 to 1920.
		if (guidingLine == GuidingLine.LANDSCAPE) {
			if (canvas.getWidth() == largestDimension) {
				startY = smallestDimension / 2;
				startX = 0;
				stopY = smallestDimension / 2;
				stopX = largestDimension;
			}
			else {
				startY = 0;
				startX = smallestDimension / 2;
				stopY = largestDimension;
				stopX = smallestDimension / 2;
			}
		}
		else if (guidingLine == GuidingLine.PORTRAIT) {
			// PORTRAIT runs the line across the shorter side: on the same canvas it is horizontal
			// at y=960, from x=0 to 1080. Halves use integer division, so 1081 gives 540.
			if (canvas.getHeight() == largestDimension) {
				startY = largestDimension / 2;
				startX = 0;
				stopY = largestDimension / 2;
				stopX = smallestDimension;
			}
			else {
				startY = 0;
				startX = largestDimension / 2;
				stopY = smallestDimension;
				stopX = largestDimension / 2;
			}
		}
		else {
			// Any other value, including null, draws nothing.
			return;
		}

		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	public void setGuidingLine(GuidingLine setting) {
		guidingLine = setting;
		invalidate();
	}
}
