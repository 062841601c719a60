package com.cyvaren.android.abc.content_analytics;

/**
 * The recognition engine's extraction of several document types, as its factory hands it out.
 */
public class MultiExtractionEngine {
}
