/*
 * Serializable helper that receives a JSON response string through init and returns string values
 * by field path, each wrapped as a Field.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.mobile.sdk._internal.KeepName;
import com.cyvaren.mobile.sdk.capture.model.Field;

import java.io.Serializable;

@KeepName
public interface IJsonExactionHelper extends Serializable {

    void init(String jsonResponse);

    Field<String> getString(String fieldPath);
}
