/*
 * Shows the picture of the last image captured, until it is cleared.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.mobile.sdk._internal.view.ViewController;

/**
 * Shows the bitmap from an image-captured event, fitted and centred with its aspect ratio kept,
 * and stays GONE, taking no layout space, until the first event and after clear.
 */
public class ViewLayoutImpl extends ImageView implements ViewController {

    public ViewLayoutImpl(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setVisibility(View.GONE);
    }

    @Override
    public void displayImageCapturedEvent(ImageCapturedEvent imageCapturedEvent) {
        // The event, its image and the bitmap are dereferenced without checks; the bitmap is shown
        // by reference.
        setImageBitmap(imageCapturedEvent.getImage().getImageBitmap());
        setVisibility(View.VISIBLE);
    }

    @Override
    public void clear() {
        // Setting a null drawable drops this view's reference to the last bitmap.
        setImageDrawable(null);
        setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
