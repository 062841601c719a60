/*
 * The credentials a KTA session is opened with; the server extraction part defines them.
 */
package com.cyvaren.mobile.sdk.extract.server;

public class LoginCredentials {
}
