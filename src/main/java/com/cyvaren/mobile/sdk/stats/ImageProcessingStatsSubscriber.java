/*
 * Tracks image processor lifetimes and single processing runs from bus events and writes them as
 * app statistics. A created event must come first, since it makes the writer that start and stop
 * events write through. A start opens a record and writes it; the matching stop fills in results,
 * writes it again and clears it. Writers are queued on creation and released one per release
 * event, in creation order.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsInstanceType;
import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk.appstats.ImageProcessingRecord;
import com.cyvaren.mobile.sdk.appstats.ImageProcessorStatsWriter;
import com.cyvaren.mobile.sdk.processingevents.ImageProcessingStartedEvent;
import com.cyvaren.mobile.sdk.processingevents.ImageProcessingStoppedEvent;
import com.cyvaren.mobile.sdk.processingevents.ImageProcessorCreatedEvent;
import com.cyvaren.mobile.sdk.processingevents.ImageProcessorReleasedEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayDeque;
import java.util.Deque;

public class ImageProcessingStatsSubscriber {

    /**
     * Writer from the most recent created event; a later creation replaces it here but leaves the
     * older one queued.
     */
    private ImageProcessorStatsWriter imageProcessingStats = null;
    // Writers not yet released, oldest first, matched to release events in creation order
    private final Deque<ImageProcessorStatsWriter> unreleasedWriters = new ArrayDeque<ImageProcessorStatsWriter>();
    // Processing run in progress; reported and cleared when it stops
    private ImageProcessingRecord currentImageProcessing = null;

    @Subscribe
    public void onImageProcessingStopped(ImageProcessingStoppedEvent event) {
        // A stop with no open run, or a second stop after one, writes nothing.
        if (null != currentImageProcessing) {
            currentImageProcessing.setProcessingDetails(event.processingDetails);
            currentImageProcessing.setResultCode(event.errorInfo.getErr());
            Image image = event.image;
            // Without an output image, the output id and size stay unset in the record.
            if (null != image) {
                currentImageProcessing.setOutputImageId(image.getImageID());
                currentImageProcessing.setImageSize((int)image.getImageSize());
            }
            imageProcessingStats.write(AppStatsEventIDType.APP_STATS_IMG_PROCESSING_STOP_EVENT, currentImageProcessing);
            currentImageProcessing = null;
        }
    }

    @Subscribe
    public void onImageProcessingStarted(ImageProcessingStartedEvent event) {
        // A start while a run is still open replaces that record, so it is never written as
        // stopped.
        currentImageProcessing = new ImageProcessingRecord();
        currentImageProcessing.setInputImageId(event.image.getImageID());
        imageProcessingStats.write(AppStatsEventIDType.APP_STATS_IMG_PROCESSING_START_EVENT, currentImageProcessing);
    }

    @Subscribe
    public void onImageProcessorCreated(ImageProcessorCreatedEvent event) {
        imageProcessingStats = new ImageProcessorStatsWriter(AppStatsInstanceType.INST_TYPE_IMAGE_PROCESSOR);
        unreleasedWriters.add(imageProcessingStats);
    }

    @Subscribe
    public void onImageProcessorReleased(ImageProcessorReleasedEvent event) {
        // poll takes the oldest queued writer and gives null on an empty queue, so extra releases
        // do nothing; after creating A then B, one release frees A while B stays current.
        ImageProcessorStatsWriter oldest = unreleasedWriters.poll();
        if (null != oldest) {
            oldest.release();
        }
    }

    public ImageProcessingStatsSubscriber(IBus bus) {
        super();
        _bus = bus;
        bus.register(this);
    }

	private IBus _bus = null;
}
