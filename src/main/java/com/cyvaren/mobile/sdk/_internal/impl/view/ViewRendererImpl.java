/*
 * The image review view: it shows the picture under review and passes the menu key to its
 * listener (item 0).
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvaren.mobile.sdk._internal.view.IReviewImageMenuListener;
import com.cyvaren.mobile.sdk._internal.view.ViewRenderer;

/**
 * Holds one listener, which can be set at any time, and handles the menu key in onKeyUp. When a
 * listener is set, the key reports item 0 and is consumed; otherwise it goes on to ImageView's
 * handling. The view is made focusable because key events are delivered to the focused view.
 */
public class ViewRendererImpl extends ImageView implements ViewRenderer {
    private IReviewImageMenuListener listener;

    public ViewRendererImpl(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setFocusable(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(IReviewImageMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && listener != null) {
            listener.onMenuItemClicked(0);
            return true;
        }
        // Other keys, and the menu key while no listener is set, fall through to the default
        // handling.
        return super.onKeyUp(keyCode, event);
    }
}
