package com.cyvaren.mobile.sdk.capture.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields that extraction read from a bill, by name, in the order of the answer. */
public class Bill extends LinkedHashMap<String, Field<String>> {
    public Bill(Map<String, Field<String>> fields) {
        super(fields);
    }
}
