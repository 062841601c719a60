/*
 * Supplies a session ID, blocking until it is available or failing.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import com.cyvaren.mobile.sdk._internal.extraction.ExtractionException;

public interface KtaSessionIdProvider {

    String awaitSessionId() throws ExtractionException;

}
