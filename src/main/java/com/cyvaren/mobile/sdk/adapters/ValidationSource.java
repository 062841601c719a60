package com.cyvaren.mobile.sdk.adapters;

/**
 * The validation step's host, as the module binds it.
 */
public interface ValidationSource extends com.cyvaren.mobile.sdk.idprocessing.ValidationStep.ValidationHost {
}
