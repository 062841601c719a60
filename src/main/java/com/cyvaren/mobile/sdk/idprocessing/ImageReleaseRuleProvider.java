/*
 * A stateless provider reached through one shared instance; each get still creates a new
 * ImageReleaseRule, which needs no dependencies, rather than reusing one.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class ImageReleaseRuleProvider implements javax.inject.Provider {
    private static final ImageReleaseRuleProvider INSTANCE = new ImageReleaseRuleProvider();

    public static ImageReleaseRuleProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return this.createImageReleaseRule();
    }

    public ImageReleaseRule createImageReleaseRule() {
        return new ImageReleaseRule();
    }
}
