package com.cyvaren.android.abc.document;

import java.util.ArrayList;
import java.util.List;

/**
 * A recognition document: the fields that the engine found or read on an image. The handle that
 * the engine returns is kept; the fields are the document's content.
 */
public class Document {
    private final long ptr;
    private final List<Field> fields = new ArrayList<>();

    public Document(long ptr, boolean readOnly, boolean owned) {
        this.ptr = ptr;
    }

    public List<Field> getFields() {
        return fields;
    }

    public long getPtr() {
        return ptr;
    }

    public void dispose() {
        fields.clear();
    }
}
