package com.cyvaren.mobile.sdk.fields;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

/**
 * Takes an ID's fields for the field of the given kind ("CPF", "RFC", "IDNumber", "License").
 */
public interface ResultSink {
    void put(String fieldKind, List<DataField> fields);
}
