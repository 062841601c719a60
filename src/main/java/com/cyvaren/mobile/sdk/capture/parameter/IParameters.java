/*
 * The parameters that a caller hands a capture workflow in its intent: above all where and how the
 * document is extracted.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

import java.io.Serializable;

public interface IParameters extends Serializable {
    ExtractionParameters getExtractionParameters();
}
