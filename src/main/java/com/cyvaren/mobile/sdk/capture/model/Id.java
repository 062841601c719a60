package com.cyvaren.mobile.sdk.capture.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields that extraction read from a id, by name, in the order of the answer. */
public class Id extends LinkedHashMap<String, Field<String>> {
    public Id(Map<String, Field<String>> fields) {
        super(fields);
    }
}
