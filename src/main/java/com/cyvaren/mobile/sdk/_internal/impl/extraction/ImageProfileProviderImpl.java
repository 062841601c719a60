package com.cyvaren.mobile.sdk._internal.impl.extraction;

import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;

/**
 * The perfection profiles of the extraction. The profiles that an extraction project names per
 * region and class are part of the project, which isn't on the device here; every name then gets
 * the plain profile, which leaves the image as it is (no crop, no rotation, colour).
 */
public class ImageProfileProviderImpl implements ImageProfileProvider {
    @Override
    public ImagePerfectionProfile getImageProfile(String profileName) {
        return new ImagePerfectionProfile();
    }
}
