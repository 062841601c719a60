/*
 * Declares an extraction server that takes a certificate validator listener and extraction
 * parameters, and extracts a DataUnit, reporting the processed unit through an
 * IDataUnitProcessedListener.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;
import com.cyvaren.mobile.sdk._internal.KeepName;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

@KeepName
public interface IExtractionServer {

    void setCertificateValidatorListener(final CertificateValidatorListener listener);

    void setParameters(final ExtractionParameters parameters);

    void extract(final DataUnit dataUnit, final IDataUnitProcessedListener processedListener);
}
