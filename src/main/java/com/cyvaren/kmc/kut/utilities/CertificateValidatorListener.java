package com.cyvaren.kmc.kut.utilities;

import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies the socket factory whose trust decides which server certificates an extraction
 * accepts.
 */
public interface CertificateValidatorListener {
    SSLSocketFactory getSSLSocketFactory();
}
