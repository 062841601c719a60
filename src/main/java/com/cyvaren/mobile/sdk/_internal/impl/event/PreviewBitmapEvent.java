/*
 * Carries a preview bitmap with the tetragon found in it and a detected flag, plus a mutable
 * DeviceOrientation that every constructor leaves null for senders to set afterwards.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.mobile.sdk._internal.impl.DeviceOrientation;

public final class PreviewBitmapEvent {

    public final Bitmap bitmap;
    public final BoundingTetragon tetragon;
    public      DeviceOrientation state;
    public final boolean detected;

    public PreviewBitmapEvent()
    {
        this(null, null, false);
    }

    public PreviewBitmapEvent(Bitmap bitmap, BoundingTetragon tetragon)
    {
        // Detection is inferred from the tetragon, so a null tetragon marks the frame undetected
        // and PageDetectionSubscriber skips it.
        this(bitmap, tetragon, tetragon != null);
    }

    public PreviewBitmapEvent(Bitmap bitmap, BoundingTetragon tetragon, boolean detected)
    {
        this.bitmap    = bitmap;
        this.tetragon  = tetragon;
        this.detected  = detected;
    }
}
