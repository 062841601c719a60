package com.cyvaren.mobile.sdk.capture.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields that extraction read from a check, by name, in the order of the answer. */
public class Check extends LinkedHashMap<String, Field<String>> {
    public Check(Map<String, Field<String>> fields) {
        super(fields);
    }
}
