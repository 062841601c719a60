package com.cyvaren.mobile.sdk.core;

/**
 * The core recognition engine, as the module binds it.
 */
public interface CoreRecognitionEngine extends com.cyvaren.mobile.sdk.engine.RecognitionEngine {
}
