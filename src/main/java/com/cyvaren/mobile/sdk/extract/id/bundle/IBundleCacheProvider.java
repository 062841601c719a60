package com.cyvaren.mobile.sdk.extract.id.bundle;

/**
 * Supplies the cached project bundle.
 */
public interface IBundleCacheProvider {
}
