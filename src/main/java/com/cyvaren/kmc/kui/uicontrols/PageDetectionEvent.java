/*
 * Event that describes a detected page: its bounding tetragon plus a preview bitmap reached
 * through a Provider, so a sender can pass either a ready bitmap or a source that produces one on
 * demand. The Bitmap constructor wraps the image in BitmapHolder and hands off to the Provider
 * constructor, so both paths share one field and one getter.
 */
package com.cyvaren.kmc.kui.uicontrols;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;

import java.util.EventObject;

import javax.inject.Provider;

public class PageDetectionEvent extends EventObject {

    private static final long serialVersionUID = 1;

    private final BoundingTetragon bound;
    private final Provider<Bitmap> previewImageSource;

    public PageDetectionEvent(
        final Object source,
        final Bitmap previewImage,
        final BoundingTetragon bound)
    {
        this(source, new BitmapHolder(previewImage), bound);
    }

    public PageDetectionEvent(
        final Object source,
        final Provider<Bitmap> previewImageSource,
        final BoundingTetragon bound)
    {
        super(source);
        this.previewImageSource = previewImageSource;
        this.bound = bound;
    }

    public final BoundingTetragon getBound() {
        return bound;
    }

    /**
     * Calls the provider each time instead of caching its result; with BitmapHolder every call
     * returns the same wrapped bitmap.
     */
    public final Bitmap getPreviewImage() {
        return previewImageSource.get();
    }

    // Supplies an already available bitmap.
    private static class BitmapHolder implements Provider<Bitmap> {
        private final Bitmap _bitmap;

        private BitmapHolder(final Bitmap bitmap) {
            _bitmap = bitmap;
        }

        public Bitmap getBitmap() { return _bitmap; }

        @Override
        public Bitmap get() { return getBitmap(); }
    }
}
