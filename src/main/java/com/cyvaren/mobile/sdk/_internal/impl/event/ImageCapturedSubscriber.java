/*
 * Adapts bus events into calls on an ImageCapturedListener, first stamping each captured image
 * with the latest pitch and roll and, when permitted, location. The limits, GPS, level and
 * location handlers only update private fields that onImageCaptured reads, so an image gets
 * whatever values arrived before it, or zeros if none did. Metadata errors are printed and
 * delivery continues; other exceptions go to handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.kmc.kui.uicontrols.data.GpsUsageLimits;
import com.cyvaren.kmc.kut.utilities.error.KmcException;
import com.squareup.otto.Subscribe;

public final class ImageCapturedSubscriber extends ListenerAdapter<ImageCapturedListener> {

    private float pitch;

    private float roll;

    private float latitude;

    private float longitude;

    private GpsUsageLimits gpsLimits = GpsUsageLimits.ALWAYS_USE_IF_ENABLED;

    /**
     * Starts false, so no location is written until a GPSEnabledEvent turns it on.
     */
    private boolean gpsEnabled = false;

    public ImageCapturedSubscriber(ImageCapturedListener branch)
    {
        super(branch, ImageCapturedListener.class);
    }

    @Subscribe
    public void onImageCaptured(ImageCapturedBusEvent evt)
    {
        try {
            try {
                // Stamp the image with the last known levelness and, if allowed, location
                final Image.FriendI image = evt.image.new FriendI("com.cyvaren.kmc.kui.uicontrols");
                // Location is written only when GPS is enabled and the limit is exactly
                // ALWAYS_USE_IF_ENABLED; any other limit leaves it unset.
                if (gpsEnabled) {
                    if (GpsUsageLimits.ALWAYS_USE_IF_ENABLED.equals(gpsLimits)) {
                        image.setImageLatitude(latitude);
                        image.setImageLongitude(longitude);
                    }
                }
                image.setImagePitch(pitch);
                image.setImageRoll(roll);
            } catch (KmcException ex){
                ex.printStackTrace();
            }
            listener.onImageCaptured(new ImageCapturedEvent(this, evt.image));
        } catch (Exception ex)
        {
            handleError(ex);
        }
    }

    @Subscribe
    public void onGpsUsageLimitsChanged(GpsUsageLimitsChangedEvent evt)
    {
        // A null limits value makes the equals test in onImageCaptured false, which turns location
        // stamps off.
        gpsLimits = evt.limits;
    }

    @Subscribe
    public void onLevelChanged(LevelChangedEvent evt)
    {
        pitch = evt.pitch;
        roll = evt.roll;
    }

    @Subscribe
    public void onLocationEnableEvent(GPSEnabledEvent evt)
    {
        gpsEnabled = evt.gpsEnabled;
    }

    @Subscribe
    public void onLocationEvent(LocationEvent evt)
    {
        // Narrowing to float keeps about seven significant digits, so a latitude near 37 keeps
        // only around five decimal places.
        latitude = (float) evt.latitude;
        longitude = (float) evt.longitude;
    }
}
