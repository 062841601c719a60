package com.cyvaren.mobile.sdk.config;

/**
 * A recognition engine that wraps the core one, as its config binds it.
 */
public interface RecognitionEngineConfig extends com.cyvaren.mobile.sdk.engine.RecognitionEngine {
}
