/*
 * Produces a processed Image from an input Image, driven either by an explicit
 * ImagePerfectionProfile or by a profile type name.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;

public interface IdImagePerfecter {
    Image perfectImage(ImagePerfectionProfile profile, Image inputImage);
    Image perfectImageForType(String profileType, Image inputImage);
}
