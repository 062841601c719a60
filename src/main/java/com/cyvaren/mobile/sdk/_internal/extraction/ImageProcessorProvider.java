package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.kmc.ken.engines.ImageProcessor;
import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;

/**
 * Supplies image processors either by profile name or from an explicit profile object.
 */
public interface ImageProcessorProvider {

    /**
     * Returns an ImageProcessor for the given profile name.
     *
     * @param profileName the image perfection profile name.
     * @return an image processor.
     */
    ImageProcessor getImageProcessor(String profileName);

    /**
     * Create an ImageProcessor for the given ImagePerfectionProfile.
     *
     * @param profile image perfection profile.
     * @return an image processor object.
     */
    ImageProcessor createImageProcessor(ImagePerfectionProfile profile);
}
