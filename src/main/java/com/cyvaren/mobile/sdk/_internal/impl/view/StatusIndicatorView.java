/*
 * Shows a status line made of a colored dot followed by white text in one horizontal row. Callers
 * use only setStatus, which hands the update to the main thread, where the red or green dot is
 * drawn on first use and reused afterwards.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusIndicatorView extends LinearLayout {

	/**
	 * Cached green dot, null until the first green status is shown; it is read and written only
	 * inside the runnable that setStatus posts to the main thread.
	 */
	private Bitmap			greenCircleBitmap;
	private ImageView		statusIcon				= null;
	private TextView		statusText				= null;
	private Bitmap			redCircleBitmap;

	public StatusIndicatorView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);

		statusIcon = new ImageView(context);
		// CENTER_INSIDE shrinks the 90-pixel bitmap if the view gets less room but never enlarges
		// it.
		statusIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		android.widget.LinearLayout.LayoutParams statusIconParams =
				new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		statusIconParams.gravity = Gravity.CENTER;
		statusIcon.setLayoutParams(statusIconParams);
		this.addView(statusIcon);

		statusText = new TextView(context);
		statusText.setTextColor(Color.WHITE);
		android.widget.LinearLayout.LayoutParams statusTextParams =
				new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		statusTextParams.gravity = Gravity.CENTER_VERTICAL;
		statusText.setLayoutParams(statusTextParams);
		this.addView(statusText);
	}

	/**
	 * Creates (once) and returns a bitmap of a filled green circle.
	 */
	private Bitmap getGreenCircle() {
		if (greenCircleBitmap == null) {
			final int diameter = 90;
			greenCircleBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(greenCircleBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GREEN);
			// Radius 30 at the center (45, 45) makes the dot 60 pixels across, leaving a 15-pixel
			// transparent margin on each side of the 90-pixel bitmap.
			canvas.drawCircle(diameter / 2F, diameter / 2F, 30, paint);
		}
		return greenCircleBitmap;
	}

	/**
	 * Creates (once) and returns a bitmap of a filled red circle.
	 */
	private Bitmap getRedCircle() {
		if (redCircleBitmap == null) {
			final int diameter = 90;
			redCircleBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(redCircleBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			canvas.drawCircle(diameter / 2F, diameter / 2F, 30, paint);
		}
		return redCircleBitmap;
	}

	/**
	 * Sets status using a green/red circle indicator.
	 * 
	 * @param green
	 *        - green if true, red if false.
	 * @param text
	 *        - status text to display.
	 */
	public void setStatus(final boolean green, final String text) {
		// Posting to the main looper lets setStatus be called from any thread, since views may
		// only change on the UI thread; the update runs later, not before this method returns.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				statusIcon.setImageBitmap(green ? getGreenCircle() : getRedCircle());
				statusText.setText(text);
				StatusIndicatorView.this.invalidate();
			}
		});
	}
}
