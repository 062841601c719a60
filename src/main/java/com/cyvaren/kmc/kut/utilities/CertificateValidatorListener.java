/*
 * Chooses how the server certificates of an extraction request are validated: the socket factory
 * for connections to a host, or null for the platform's default validation.
 */
package com.cyvaren.kmc.kut.utilities;

import javax.net.ssl.SSLSocketFactory;

public interface CertificateValidatorListener {
    SSLSocketFactory getSSLSocketFactory(String host);
}
