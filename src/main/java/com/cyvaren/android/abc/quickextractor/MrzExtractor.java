/*
 * Handle of the native MRZ quick extractor, an engine that is not here: it holds nothing, so
 * disposing of it releases nothing.
 */
package com.cyvaren.android.abc.quickextractor;

public class MrzExtractor {
    public void dispose() {
    }
}
