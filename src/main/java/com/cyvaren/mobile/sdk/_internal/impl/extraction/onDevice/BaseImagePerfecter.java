/*
 * Both perfect methods get a processor from the ImageProcessorProvider, by profile or by profile
 * name, and hand it to process. That method registers a one-shot listener, starts processing and
 * blocks until the listener fires. It then unregisters the listener and answers the image, or
 * throws KmcRuntimeException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.ken.engines.ImageProcessor;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;

import java.util.concurrent.CountDownLatch;

/**
 * Perfects an image with an image processor set up for the profile, and waits for its result.
 * The processor hands its result over on the main thread, so this runs on a worker thread, as the
 * extraction pipeline does.
 */
public class BaseImagePerfecter implements IdImagePerfecter {
    private final ImageProcessorProvider processors;

    public BaseImagePerfecter(ImageProcessorProvider processors) {
        this.processors = processors;
    }

    @Override
    public Image perfectImage(ImagePerfectionProfile profile, Image inputImage) {
        return process(processors.createImageProcessor(profile), inputImage);
    }

    @Override
    public Image perfectImageForType(String profileType, Image inputImage) {
        return process(processors.getImageProcessor(profileType), inputImage);
    }

    private static Image process(ImageProcessor processor, Image image) {
        // Count 1: the first imageOut event releases the await below.
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array, so the anonymous listener can hand its event back to this method.
        final ImageProcessor.ImageOutEvent[] result = new ImageProcessor.ImageOutEvent[1];
        ImageProcessor.ImageOutListener listener = new ImageProcessor.ImageOutListener() {
            @Override
            public void imageOut(ImageProcessor.ImageOutEvent event) {
                // The event is stored before countDown, so the thread woken from await sees it.
                result[0] = event;
                done.countDown();
            }
        };
        // Registered before processImage, so an event delivered during that call is not missed.
        processor.addImageOutEventListener(listener);
        try {
            processor.processImage(image);
            // Waits with no time limit until the listener counts down.
            done.await();
        } catch (KmcException e) {
            throw new KmcRuntimeException(e.getErrorInfo(), e);
        } catch (InterruptedException e) {
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_INTERNAL_ERROR, e);
        } finally {
            // Runs on every path, success or throw, so the processor keeps no listener from this
            // call.
            processor.removeImageOutEventListener(listener);
        }
        // Any status other than KMC_SUCCESS becomes an exception carrying that status.
        if (result[0].getStatus() != ErrorInfo.KMC_SUCCESS) {
            throw new KmcRuntimeException(result[0].getStatus());
        }
        return result[0].getImage();
    }
}
