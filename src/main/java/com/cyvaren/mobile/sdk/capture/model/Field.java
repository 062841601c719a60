package com.cyvaren.mobile.sdk.capture.model;

import java.io.Serializable;

/**
 * An extracted field: its name, its value, the confidence of the value and where it was found.
 */
public class Field<T> implements Serializable {
    private final String name;
    private final T value;
    private final double confidence;
    private final FieldLocation location;

    public Field(String name, T value, double confidence, FieldLocation location) {
        this.name = name;
        this.value = value;
        this.confidence = confidence;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public T getObject() {
        return value;
    }

    public double getConfidence() {
        return confidence;
    }

    public FieldLocation getLocation() {
        return location;
    }
}
