/*
 * Single-method callback that accepts a Document handed to it.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.android.abc.document.Document;

public interface DocumentConsumer {

    void accept(Document document);
}
