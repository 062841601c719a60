package com.cyvaren.android.abc.document;

import com.cyvaren.mobile.sdk.capture.model.FieldLocation;

/**
 * A field of a recognition document: its name, the text read for it, its confidence and where it
 * lies on the image.
 */
public class Field {
    private final String name;
    private final String value;
    private float confidence;
    private final FieldLocation location;

    public Field(String name, String value, float confidence, FieldLocation location) {
        this.name = name;
        this.value = value;
        this.confidence = confidence;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public FieldLocation getLocation() {
        return location;
    }

    public long getPtr() {
        return System.identityHashCode(this);
    }
}
