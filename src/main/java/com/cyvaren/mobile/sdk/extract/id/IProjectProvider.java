package com.cyvaren.mobile.sdk.extract.id;

/**
 * Supplies the extraction project that the on-device extraction reads.
 */
public interface IProjectProvider {
}
