package com.cyvaren.mobile.sdk.imaging;

/**
 * The path joiner that makes the keys of the perfection profiles, as the module binds it.
 */
public interface ImagePerfectionProfile extends com.cyvaren.mobile.sdk.b.PathJoiner {
}
