/*
 * Declares how to build a KtaSessionIdProvider from extraction parameters and a certificate
 * validator listener.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;
import com.cyvaren.mobile.sdk._internal.Keep;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

@Keep
public interface IKtaSessionIdProviderFactory {

    KtaSessionIdProvider create(ExtractionParameters parameters, CertificateValidatorListener certServerExtractor);
}
