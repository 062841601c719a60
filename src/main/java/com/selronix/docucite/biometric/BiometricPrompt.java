/*
 * A builder gathers a context and four display texts, and build copies them into the inherited
 * session fields. The prompt stops its scan through the inherited cancellation signal and sheet.
 * Each setter returns the builder so calls chain, and any text never set stays null.
 */
package com.selronix.docucite.biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * A fingerprint prompt built with its texts. authenticate shows the sheet and starts scanning;
 * cancelAuthentication and release stop the scan and close the sheet.
 */
@TargetApi(Build.VERSION_CODES.M)
public class BiometricPrompt extends BiometricSession {

    /**
     * Reachable only through build. Values are copied once, so changes to the builder after build
     * do not reach this prompt.
     */
    private BiometricPrompt(BiometricPromptBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeText = builder.negativeText;
    }

    public void cancelAuthentication() {
        // Cancels only a signal not already canceled. The sheet is dismissed in either case.
        if (!cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        dismissSheet();
    }

    public void release() {
        // Does everything cancelAuthentication does, then drops the context reference.
        cancelAuthentication();
        context = null;
    }

    public static class BiometricPromptBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeText;

        /**
         * The context is final and set only here. Only the texts can change later.
         */
        public BiometricPromptBuilder(Context context) {
            this.context = context;
        }

        public BiometricPromptBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricPromptBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricPromptBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricPromptBuilder setNegativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public BiometricPrompt build() {
            return new BiometricPrompt(this);
        }
    }
}
