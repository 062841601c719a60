package com.cyvaren.mobile.sdk.engine;

/**
 * A recognition engine, as the module binds it.
 */
public interface RecognitionEngine {
}
