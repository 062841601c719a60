/*
 * Declares the orientation helper for capture messages: initFromContext reads device state,
 * getRotationDegrees turns a message orientation into degrees, and the other methods apply that
 * rotation or a placement offset to a Matrix, Canvas or TextView.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage.KUIMessageOrientation;

public interface ViewController2 {
	public void initFromContext(Context context);

	public int getRotationDegrees(KUIMessageOrientation messageOrientation);

	public void rotateMatrix(Matrix matrix, int width, int height, KUIMessageOrientation messageOrientation);

	public void translateMatrix(Matrix matrix, Rect region, CaptureMessage message, int width, int height, int rotation);

	public void applyTranslation(Canvas canvas, Rect region, CaptureMessage message, View view, int rotation);

	public void rotateView(TextView view, KUIMessageOrientation messageOrientation);
}
