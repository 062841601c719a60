package com.selronix.docucite.biometric;

/*Interface to communicate with Client  */
public interface BiometricCallback {

    //---------------------------------------------//
    //   APP CALLBACKS
    //---------------------------------------------//

    void onReset();

    /**
     * BiometricSession and its sheet never call the callbacks down to onShow, except onCancel.
     */
    void onBiometricAuthenticationNotAvailable();

    void onDismissed();

    void onStatusChanged(String status);

    /**
     * Called by BottomSheetMessageDialog after it dismisses itself when its cancel button is
     * pressed.
     */
    void onCancel();

    void onShow();

    //---------------------------------------------//
    //   DEFAULT FINGER ERROR CALLBACK
    //---------------------------------------------//

    //Called when an unrecoverable error has been encountered and the operation is complete.
    void onError(int errorCode, CharSequence errString);

    //Called when something went while authentication.
    void onAuthFailed();

    //Called when a recoverable error has been encountered during authentication. The help string is provided to give the user guidance for what went wrong.
    void onHelp(int helpCode, CharSequence helpString);

    //Called when authentication succeeded.
    void onSucceeded();
}
