package com.cyvaren.mobile.sdk.extract.server;

import com.cyvaren.mobile.sdk.extract.id.ICompletionListener;

/***
 * Contract specifying methods to perform server side login and data extraction.
 *
 */
public interface IServerExtractor {

    /**
     * Allow the client to sign into the server providing {@link LoginCredentials} credentials.
     */
     void login(LoginCredentials credentials, ICompletionListener<String> completionListener);

    /**
     * Runs extraction on the server; the result or failure is delivered through the completion
     * listener.
     */
    void extractData(ServerExtractionParameters parameters, ICompletionListener<String> completionListener);

    /**
     * Cancel the data extraction
     */
    void cancelExtraction();

}
