/*
 * The KTA server's session calls (login, parameter upload, session id), under the type the SDK's
 * bindings give them; the server extraction part writes the calls.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

public abstract class KtaServiceCaller implements KtaSessionService {
}
