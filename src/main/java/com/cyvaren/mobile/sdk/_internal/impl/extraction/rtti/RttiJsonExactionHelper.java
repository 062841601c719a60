/*
 * Reads named text fields from an extraction service's JSON reply. init stores the raw text and
 * clears the cache. The first getString then parses the text into a map from name to object, which
 * later lookups reuse until the next init. Each hit comes back as a new JsonTextField with text,
 * confidence and a location box.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.Keep;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of IJsonExactionHelper for use with extraction
 * services that return JSON in a particular format.
 *
 */
@Keep
public class RttiJsonExactionHelper implements IJsonExactionHelper {
    //
    // NOTE: The following key names are defined by the JSON structure
    // returned by the extraction service.
    //
    // Fields
    public static final String FIELDS     = "fields";
    public static final String NAME       = "name";

    // Field Data
    public static final String TEXT       = "text";
    public static final String CONFIDENCE = "confidence";

    // Location
    public static final String LEFT       = "left";
    public static final String TOP        = "top";
    public static final String WIDTH      = "width";
    public static final String HEIGHT     = "height";

    private String jsonText;
    /**
     * Transient and built lazily, so a deserialized helper rebuilds it from jsonText on its first
     * lookup.
     */
    private transient Map<String, JSONObject> fieldCache;

    private Map<String, JSONObject> fieldsByName() {
        // An empty cache counts as unbuilt, so a reply with no named fields is parsed again on
        // every lookup.
        if ((this.fieldCache == null) || this.fieldCache.isEmpty()) {
            this.fieldCache = new HashMap<>();
            try {
                // The reply must be a JSON array whose first element is an object holding the
                // fields array. Only that first element is read.
                final JSONArray jsonRoot = new JSONArray(this.jsonText);
                final JSONObject root = (JSONObject) jsonRoot.get(0);
                JSONArray flds = root.optJSONArray(FIELDS);

                if (flds != null) {
                    for (int i = 0; i < flds.length(); i++) {
                        final JSONObject field = flds.optJSONObject(i);
                        if (field != null) {
                            final String name = field.optString(NAME);
                            // Fields without a name are dropped, and when two fields share a name
                            // the later one replaces the earlier.
                            if ((name != null) && !name.isEmpty()) {
                                this.fieldCache.put(name, field);
                            }
                        }
                    }
                }
            } catch (final JSONException e) {
                // Parse errors are only logged, which leaves the map empty so getString returns
                // null for every name.
                Logger.logError(e);
            }
        }

        return this.fieldCache;
    }

    @Override
    public JsonTextField getString(final String name) {
        final JSONObject jo = fieldsByName().get(name);
        // Each call creates a new field object, so callers never share an instance.
        return (jo == null) ? null : new JsonTextField(name, jo);
    }

    @Override
    public void init(final String json) {
        if (json == null) {
            throw new IllegalArgumentException("json cannot be null");
        }

        // The cache is cleared here, so the next lookup parses the new json string.
        this.jsonText = json;
        this.fieldCache = null;
    }

    /**
     * A text <code>Field</code> read from a JSON field object.
     *
     */
    static public class JsonTextField extends Field<String> {
        public JsonTextField(final String name, final JSONObject jsonObject) {
            // A missing text key reads as an empty string, and a missing confidence or coordinate
            // reads as NaN, the defaults of optString and optDouble.
            super(name, jsonObject.optString(TEXT), jsonObject.optDouble(CONFIDENCE),
                  new FieldLocation(jsonObject.optDouble(LEFT), jsonObject.optDouble(TOP), jsonObject.optDouble(WIDTH),
                                    jsonObject.optDouble(HEIGHT)));

        }
    }
}
