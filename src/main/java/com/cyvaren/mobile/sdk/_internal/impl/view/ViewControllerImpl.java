/*
 * Places and rotates capture messages drawn over the camera view, using the display rotation and
 * screen orientation read in initFromContext. computeOffset picks where a message box goes and
 * serves both the Canvas and Matrix translations, while getRotationDegrees yields 0, 90, 180 or
 * 270 for rotateMatrix and rotateView. Until initFromContext runs, both fields are 0, which counts
 * as undefined and therefore aligned.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage.KUIMessageOrientation;
import com.cyvaren.mobile.sdk._internal.view.OrientationUtils;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;

@SuppressLint("NewApi")
public class ViewControllerImpl implements ViewController2 {

	/**
	 * Assigned only in initFromContext, so a later device rotation is seen only after
	 * initFromContext runs again.
	 */
	private int				displayRotation;

	private int				screenOrientation;

	private PointF computeOffset(Rect region, CaptureMessage message, int width, int height, int rotation) {
		PointF offset = new PointF();
		// When both coordinates are set, they are used as the offset as is; -1 in either one
		// selects automatic placement around the region center.
		if (message.getPosX() != -1 && message.getPosY() != -1) {
			offset.x = (float) message.getPosX();
			offset.y = (float) message.getPosY();
		} else {
			boolean center = rotation == Surface.ROTATION_90;
			float centerX = region.exactCenterX();
			float centerY = region.exactCenterY();
			// Centers the box on the region: a 1000 by 2000 region has center (500, 1000), so a
			// 200 by 100 box starts at (400, 950).
			float x = centerX - width / 2;
			float y = centerY - height / 2;
			// ROTATION_90 keeps the box centered, and ROTATION_270 matches neither left nor right,
			// so it stays centered too; ROTATION_0 and ROTATION_180 shift it by half the center
			// coordinate along one axis.
			if (!center) {
				boolean left = rotation == Surface.ROTATION_0;
				boolean right = rotation == Surface.ROTATION_180;
				boolean landscape =
						message.getOrientation() == CaptureMessage.KUIMessageOrientation.LANDSCAPE
								|| OrientationUtils.isLandscape(displayRotation, screenOrientation);
				// Both flags can hold at once, as with a LANDSCAPE message on a portrait screen;
				// each chain tests landscape first, so that case is placed as landscape.
				boolean portrait =
						message.getOrientation() == CaptureMessage.KUIMessageOrientation.PORTRAIT
								|| !OrientationUtils.isLandscape(displayRotation, screenOrientation);
				if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (landscape && left) {
						y -= centerY / 2;
					} else if (landscape && right) {
						y += centerY / 2;
					} else if (portrait && left) {
						x -= centerX / 2;
					} else if (portrait && right) {
						x += centerX / 2;
					}
				} else {
					// Continuing the example on a portrait screen, a landscape message at
					// ROTATION_0 moves right by 500 / 2, giving x = 650.
					if (landscape && left) {
						x += centerX / 2;
					} else if (landscape && right) {
						x -= centerX / 2;
					} else if (portrait && left) {
						y -= centerY / 2;
					} else if (portrait && right) {
						y += centerY / 2;
					}
				}
			}
			offset.x = x;
			offset.y = y;
		}
		return offset;
	}

	private static boolean isOrientationAligned(int hostOrientation, KUIMessageOrientation messageOrientation) {
		if (messageOrientation == KUIMessageOrientation.UNKNOWN) {
			return true;
		}
		// Any host value other than undefined, landscape or portrait throws IllegalStateException.
		switch (hostOrientation) {
			case Configuration.ORIENTATION_UNDEFINED:
				return true;
			case Configuration.ORIENTATION_LANDSCAPE:
				return !isPortrait(messageOrientation);
			case Configuration.ORIENTATION_PORTRAIT:
				return isPortrait(messageOrientation);
			default:
				throw new IllegalStateException();
		}
	}

	/**
	 * Returns true if the message orientation is portrait.
	 */
	private static boolean isPortrait(KUIMessageOrientation kuiMessageOrientation) {
		return kuiMessageOrientation == KUIMessageOrientation.PORTRAIT
				|| kuiMessageOrientation == KUIMessageOrientation.REVERSEPORTRAIT;
	}

	private static boolean isReverse(KUIMessageOrientation kuiMessageOrientation) {
		return kuiMessageOrientation == KUIMessageOrientation.REVERSEPORTRAIT
				|| kuiMessageOrientation == KUIMessageOrientation.REVERSELANDSCAPE;
	}

	@Override
	public int getRotationDegrees(KUIMessageOrientation messageOrientation) {
		if (messageOrientation == null) {
			throw new IllegalArgumentException();
		}
		int rotationDegrees = 0;
		// A misaligned orientation adds a quarter turn and a reverse one a half turn:
		// REVERSEPORTRAIT gives 270 on a landscape screen, 180 on a portrait one, and UNKNOWN
		// gives 0.
		if (!isOrientationAligned(screenOrientation, messageOrientation)) {
			rotationDegrees = 90;
		}
		if (isReverse(messageOrientation)) {
			rotationDegrees += 180;
		}
		return rotationDegrees;
	}

	@Override
	public void applyTranslation(Canvas canvas, Rect region, CaptureMessage message, View view, int rotation) {
		// Measured size is used, so the view must be measured before drawing or the box counts as
		// 0 by 0.
		int w = view.getMeasuredWidth();
		int h = view.getMeasuredHeight();
		PointF offset = computeOffset(region, message, w, h, rotation);
		canvas.translate(offset.x, offset.y);
	}

	@Override
	public void initFromContext(Context context) {
		displayRotation = (((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay())
				.getRotation();
		screenOrientation = context.getResources().getConfiguration().orientation;
	}

	@Override
	public void rotateMatrix(Matrix matrix, int w, int h, KUIMessageOrientation messageOrientation) {
		matrix.postRotate(getRotationDegrees(messageOrientation), w / 2.0f, h / 2.0f);
	}

	@Override
	public void translateMatrix(Matrix matrix, Rect region, CaptureMessage message, int width, int height, int rotation) {
		PointF offset = computeOffset(region, message, width, height, rotation);
		matrix.postTranslate(offset.x, offset.y);
	}

	@Override
	public void rotateView(TextView view, KUIMessageOrientation messageOrientation) {
		float x = view.getWidth() / 2.0f;
		float y = view.getHeight() / 2.0f;
		float from = getRotationDegrees(messageOrientation);
		// setRotation does not exist before Honeycomb, so a fill-after RotateAnimation keeps the
		// view at its end angle instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			RotateAnimation rotateAnimation = new RotateAnimation(from, from + 90.0f, x, y);
			rotateAnimation.setDuration(100);
			rotateAnimation.setFillAfter(true);
			view.startAnimation(rotateAnimation);
		} else {
			view.setPivotX(x);
			view.setPivotY(y);
			view.setRotation(from);
		}
	}
}
