/*
 * Relays each of the four results of the platform BiometricPrompt to the BiometricCallback given
 * at construction: errors go to onError, rejected biometrics to onAuthFailed, recoverable hints to
 * onHelp and success to onSucceeded. Each override runs the superclass hook first and then the
 * listener, and the listener is not null-checked, so a null one fails on the first event.
 */
package com.selronix.docucite.biometric;

import android.hardware.biometrics.BiometricPrompt;

/** Forwards BiometricPrompt authentication events to a BiometricCallback **/
public class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback {

    private BiometricCallback listener;

    public BiometricCallbackAdapter(BiometricCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        listener.onAuthFailed();
    }

    @Override
    public void onAuthenticationHelp(int errorCode, CharSequence errString) {
        super.onAuthenticationHelp(errorCode, errString);
        listener.onHelp(errorCode, errString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        listener.onSucceeded();
    }
}
