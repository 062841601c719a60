/*
 * Supplies the image perfection profile for a context. A subclass maps the region and
 * classification to a profile key, and the profile for that key is fetched from the
 * ImageProfileProvider. MRZ passport detection is then switched on only for the Passports region.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep.ImagePerfectionHost;

import org.apache.commons.lang3.StringUtils;

abstract class PerfectionProfileStep implements ImagePerfectionHost {
    private final ImageProfileProvider engine;

    PerfectionProfileStep(ImageProfileProvider engine) {
        this.engine = engine;
    }

    @Override
    public boolean shouldUseOriginals(ExtractionContext context) {
        return context.isProcessed();
    }

    @Override
    public ImagePerfectionProfile getPerfectionProfile(ExtractionContext context) {
        String region = context.getRegion();
        String profileKey = resolveKey(region, context.getClassification());
        // A null or empty key means no profile applies, so null is returned before the provider is
        // asked.
        if (StringUtils.isEmpty(profileKey)) {
            return null;
        }
        ImagePerfectionProfile profile = engine.getImageProfile(profileKey);
        applyPassportSetting(region, profile);
        return profile;
    }

    abstract String resolveKey(String str, Classification classification);

    /**
     * Overwrites the fetched profile's setting in both cases: region "Passports" gives ON, any
     * other region gives OFF.
     */
    private static void applyPassportSetting(String region, ImagePerfectionProfile profile) {
        profile.setUseMRZPassportDetection(region.equals("Passports") ? ImagePerfectionProfile.UseMRZPassportDetection.ON : ImagePerfectionProfile.UseMRZPassportDetection.OFF);
    }
}
