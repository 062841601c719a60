/*
 * Session operations KtaServerExtractor needs: requestSessionId for login, and uploadParameters
 * then readSessionId during an extraction.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import com.cyvaren.mobile.sdk.extract.server.LoginCredentials;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;

public interface KtaSessionService {

    String requestSessionId(LoginCredentials credentials);

    void uploadParameters(ServerExtractionParameters parameters);

    String readSessionId();
}
