package com.cyvaren.mobile.sdk.adapters;

/**
 * A name source, as the scanner input binds it.
 */
public interface ScannerInput extends com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource {
}
