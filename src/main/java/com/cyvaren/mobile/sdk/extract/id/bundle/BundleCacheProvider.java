package com.cyvaren.mobile.sdk.extract.id.bundle;

/**
 * The bundle cache provider that the module binds.
 */
public interface BundleCacheProvider extends com.cyvaren.mobile.sdk.extract.id.bundle.IBundleCacheProvider {
}
