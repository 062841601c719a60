/*
 * Writes image lifecycle events from the bus as app statistics through one image writer. Each
 * handler pairs the event's image with an id in an ImageStatsInfo and writes it under an event
 * type.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk.appstats.ImageStatsInfo;
import com.cyvaren.mobile.sdk.appstats.ImageStatsWriter;
import com.cyvaren.mobile.sdk.imageevents.ImageAddedToDocumentEvent;
import com.cyvaren.mobile.sdk.imageevents.ImageAttachedEvent;
import com.cyvaren.mobile.sdk.imageevents.ImageCreatedEvent;
import com.squareup.otto.Subscribe;

public class ImageStatsSubscriber {

    private ImageStatsWriter imageStats = null;

    public ImageStatsSubscriber(IBus bus) {
        imageStats = new ImageStatsWriter();

        _bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onImageAddedToDocument(ImageAddedToDocumentEvent event) {
        // Here the id paired with the image is the document id; the other two handlers use the
        // event's context id.
        ImageStatsInfo imageInfo = new ImageStatsInfo(event.image, event.documentId);
        imageStats.write(AppStatsEventIDType.APP_STATS_IMAGE_ADD_TO_DOCUMENT, imageInfo);
    }

    @Subscribe
    public void onImageCreated(ImageCreatedEvent event) {
        ImageStatsInfo imageInfo = new ImageStatsInfo(event.image, event.contextId);
        imageStats.write(AppStatsEventIDType.APP_STATS_IMAGE_CREATED, imageInfo);
    }

    @Subscribe
    public void onImageAttached(ImageAttachedEvent event) {
        ImageStatsInfo imageInfo = new ImageStatsInfo(event.image, event.contextId);
        // Attached images are written with the same event type as images added to a document; only
        // the id source differs.
        imageStats.write(AppStatsEventIDType.APP_STATS_IMAGE_ADD_TO_DOCUMENT, imageInfo);
    }

	private IBus _bus = null;
}
