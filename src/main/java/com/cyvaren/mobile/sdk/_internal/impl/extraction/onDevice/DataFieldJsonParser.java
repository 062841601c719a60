/*
 * Turns a JSON array into a list of DataField objects with Gson, then looks fields up by name;
 * init must run before getString, because the list stays null until then.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.lang.reflect.Type;
import java.util.List;

public class DataFieldJsonParser implements IJsonExactionHelper {

    private List<DataField> fields;

    @Override public void init(String jsonString) {
        Type type = new TypeToken<List<DataField>>(){}.getType();
        Gson gson = new Gson();
        fields = gson.fromJson(jsonString, type);
    }

    @Override public Field<String> getString(final String name) {
        for (DataField dataField : fields) {
            // On duplicate names the first match wins; a name with no match returns null.
            if (dataField.getName().equals(name)) return dataField;
        }
        return null;
    }
}
