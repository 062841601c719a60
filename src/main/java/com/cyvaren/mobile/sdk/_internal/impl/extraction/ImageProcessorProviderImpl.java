/*
 * Builds a new ImageProcessor for each request: getImageProcessor resolves a profile name through
 * the ImageProfileProvider and then takes the same path as createImageProcessor.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction;

import com.cyvaren.kmc.ken.engines.ImageProcessor;
import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;

/**
 * Makes image processors that process as a perfection profile says.
 */
public class ImageProcessorProviderImpl implements ImageProcessorProvider {
    private final ImageProfileProvider profiles;

    public ImageProcessorProviderImpl(ImageProfileProvider profiles) {
        this.profiles = profiles;
    }

    @Override
    public ImageProcessor getImageProcessor(String profileName) {
        // The name is looked up again on every call; nothing is cached here.
        return createImageProcessor(profiles.getImageProfile(profileName));
    }

    @Override
    public ImageProcessor createImageProcessor(ImagePerfectionProfile profile) {
        ImageProcessor processor = new ImageProcessor();
        // Only the profile's basic settings are set on the processor; the profile must not be
        // null, or this call throws NullPointerException.
        processor.setBasicSettingsProfile(profile.getBasicSettingsProfile());
        return processor;
    }
}
