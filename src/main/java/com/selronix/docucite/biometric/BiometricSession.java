/*
 * Runs one fingerprint check through FingerprintManagerCompat, tying it to a cipher whose AES key
 * requires user authentication, and shows a bottom sheet while the sensor listens. authenticate
 * first regenerates the key and then initialises the cipher; only if that succeeds does it start
 * listening and open the sheet. Sensor events update the sheet's status line and are forwarded to
 * the caller's BiometricCallback, and success also closes the sheet. The sheet and
 * cancellationSignal are shared instance state, and context plus the four text fields must be set
 * before authenticate is called.
 */
package com.selronix.docucite.biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.selronix.docucite.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**Session class that launches the fingerprint verification service**/


@TargetApi(Build.VERSION_CODES.M)
public class BiometricSession {

    /**
     * Static, so one random alias is fixed per class load and shared by every session, and each
     * generateKey call replaces the key stored under it.
     */
    private static final String keyAlias = UUID.randomUUID().toString();
    protected String title, subtitle, description, negativeText;
    protected Context context;
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    protected CancellationSignal cancellationSignal = new CancellationSignal();
    /**
     * Null until the first authenticate reaches showSheet; updateStatus and dismissSheet both
     * check for that.
     */
    private BottomSheetMessageDialog sheet;

        /*
    Bind and show sheet dialog on screen, prepare it's content-view
     */

    private void showSheet(BiometricCallback listener) {
        // A new dialog is built on every call, and the field keeps only the latest one, which is
        // the one that later status updates and dismissSheet reach.
        sheet = new BottomSheetMessageDialog(context, listener);
        sheet.showTitle(title);
        sheet.setSubtitle(subtitle);
        sheet.setDescription(description);
        sheet.setCancelText(negativeText);
        sheet.show();
    }

    /*
    Create and generate required keys
     */
    private void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // CBC with PKCS7 padding must match the transformation that initCipher builds, and
            // setUserAuthenticationRequired makes the key usable only through a CryptoObject that
            // the fingerprint check unlocks.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException ex) {
            // Key store and generator failures are not recoverable here, so they surface as an
            // unchecked exception to whoever called authenticate.
            throw new RuntimeException("Failed to generate key", ex);
        }
    }

    private boolean initCipher() {
        try {
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            // Encrypt mode is enough because the cipher only serves as the CryptoObject the sensor
            // unlocks; nothing in this class encrypts data with it.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            // A permanently invalidated key returns false, and authenticate then does nothing at
            // all: no sheet is shown and no callback fires.
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Updates status hint for the user. It explains why the fingerprint
     * could not be verified.
     *
     * @param status hint from lib to display
     */
    private void updateStatus(String status) {
        if (sheet != null) {
            sheet.setStatus(status);
        }
    }

    /**
     * Dismisses fingerprint dialog ui if it's presented
     */
    public void dismissSheet() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    /** Starts fingerprint authentication **/
    public void authenticate(final BiometricCallback callback) {
        // A new key is generated on every call, before the cipher is initialised against it;
        // generateKey throws rather than returning false, so a failure there never reaches the
        // sensor.
        generateKey();
        if (initCipher()) {
            cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            FingerprintManagerCompat.from(context).authenticate(cryptoObject, 0, cancellationSignal,
                    new FingerprintManagerCompat.AuthenticationCallback() {

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // An error ends the operation, but the sheet stays open and shows the
                            // error text; among the sensor events, only success closes it.
                            updateStatus(String.valueOf(errString));
                            callback.onError(errorCode, errString);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            updateStatus(context.getString(R.string.biometric_failed));
                            callback.onAuthFailed();
                        }

                        @Override
                        public void onAuthenticationHelp(int errorCode, CharSequence errString) {
                            super.onAuthenticationHelp(errorCode, errString);
                            updateStatus(String.valueOf(errString));
                            callback.onHelp(errorCode, errString);
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            dismissSheet();
                            callback.onSucceeded();
                        }
                    }, null);
            // The sheet is opened after listening has started and gets the same callback, which
            // its cancel button reports to.
            showSheet(callback);
        }
    }
}
