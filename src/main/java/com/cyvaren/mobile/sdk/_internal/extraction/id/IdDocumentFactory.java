/*
 * Creates a Document from a single engine Image.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.kmc.ken.engines.data.Image;

public interface IdDocumentFactory {
    Document createDocument(Image image);
}
