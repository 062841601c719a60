package com.cyvaren.mobile.sdk.capture.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields that extraction read from a passport, by name, in the order of the answer. */
public class Passport extends LinkedHashMap<String, Field<String>> {
    public Passport(Map<String, Field<String>> fields) {
        super(fields);
    }
}
