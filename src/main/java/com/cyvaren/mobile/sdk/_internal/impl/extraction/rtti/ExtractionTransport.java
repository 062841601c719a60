package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;

/**
 * Sends the request and returns the raw server reply as text.
 */
public interface ExtractionTransport {
    /**
     * Send the extraction request to the server
     *
     * @param parameters The extraction parameters to send
     * @return The server's response as a string
     */
    String execute(ServerExtractionParameters parameters);
}
