/*
 * Stand-in for the native validation engine, which can't be had here, nor can the validation
 * workflows of the extraction project that it runs. It validates nothing: the fields of the
 * document keep the confidence they had.
 */
package com.cyvaren.android.abc.validation;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;

public class MultiValidationEngine {

    public MultiValidationEngine(Configuration configuration, String workflow) {
    }

    public void validateWithImage(Document document, VrsImage image) {
    }

    public void dispose() {
    }
}
