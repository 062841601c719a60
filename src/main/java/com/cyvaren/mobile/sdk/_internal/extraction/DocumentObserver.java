/*
 * Single-method callback that is notified with a Document through onDocument.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.android.abc.document.Document;

public interface DocumentObserver {

    void onDocument(Document document);
}
