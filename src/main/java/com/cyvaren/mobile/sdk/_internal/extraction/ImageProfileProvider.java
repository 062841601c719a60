package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;

/**
 * Resolves perfection profiles by name.
 */
public interface ImageProfileProvider {

    /**
     * Returns the ImagePerfectionProfile for the specified profile name.
     *
     * @param profileName the profile name.
     * @return an image perfection profile.
     */
    ImagePerfectionProfile getImageProfile(String profileName);
}
