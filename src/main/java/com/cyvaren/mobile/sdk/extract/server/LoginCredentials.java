/*
 * The credentials a KTA session is opened with: the server's URL, the user name and the password.
 */
package com.cyvaren.mobile.sdk.extract.server;

public class LoginCredentials {
    private final String serverUrl;
    private final String userName;
    private final String password;

    public LoginCredentials(String serverUrl, String userName, String password) {
        this.serverUrl = serverUrl;
        this.userName = userName;
        this.password = password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
