/*
 * Declares a view whose bounds rectangle can be set and read back.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.graphics.Rect;

public interface ViewHandle {
	void setBounds(Rect bounds);

	Rect getBounds();
}
