/*
 * Keeps a username and password in private SharedPreferences, AES-encrypted and Base64-encoded,
 * and offers byte-array encrypt and decrypt with the same key. init must run first: it stores the
 * Context and, on API 18 and later, loads the AndroidKeyStore and creates an RSA key pair under a
 * fixed alias if none exists. Each crypto method then derives its AES key the same way, from the
 * first 32 bytes of that key pair's RSA modulus, falling back to fixed bytes when the key store or
 * certificate is unavailable. Failures inside the try blocks are printed and swallowed.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class CredentialStore {
    /**
     * Outcome of createKeyIfNeeded: a new key pair was generated, one already existed under the
     * alias, or generation failed.
     */
    public enum KeyCreationResult {
        CREATED,
        EXISTS,
        ERROR
    }

    /**
     * Lazily created single instance shared by all callers; its keyStore and context stay null
     * until init runs.
     */
    private static CredentialStore instance;
    /**
     * AndroidKeyStore handle loaded by init; it stays null below API 18 or if loading failed, and
     * then every method uses the fallback key bytes.
     */
    private KeyStore keyStore;
    private Context context;

    private CredentialStore() {
    }

    public static CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }

        return instance;
    }

    /**
     * Reverses encrypt. The data must have been encrypted with the same derived key, so a change
     * in key-store state between the two calls makes doFinal fail and null be returned.
     */
    public byte[] decrypt(byte[] data) {
        try {
            if (data != null && data.length > 0) {
                // Fallback key bytes, used when neither key-store branch below applies.
                byte[] keyData = "FALLBACK_KEY_PLACEHOLDER".getBytes();

                // Between API 18 and 27 the key is read through its private key entry. getEntry
                // returns null if the alias is missing; the exception that follows is caught, and
                // the method returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                        keyStore != null) {
                    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore
                            .getEntry("SelroNixAppAlias", null);
                    // The modulus is converted with BigInteger.toByteArray and its first 32 bytes
                    // become a 256-bit AES key, so the same key pair always yields the same AES
                    // key.
                    keyData = Arrays.copyOfRange(((RSAPublicKey) entry.getCertificate().getPublicKey())
                            .getModulus().toByteArray(), 0, 32);
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                        (keyStore != null) &&
                        (keyStore.getCertificate("SelroNixAppAlias") != null)) {
                    // On API 28 and later the certificate is fetched directly, and a missing alias
                    // falls through to the fallback bytes instead of failing.
                    keyData = Arrays.copyOfRange(((RSAPublicKey) keyStore.getCertificate("SelroNixAppAlias")
                            .getPublicKey()).getModulus()
                            .toByteArray(), 0, 32);
                }

                Key key = new SecretKeySpec(keyData, "AES");
                // Requests AES by name only, so the provider's default mode and padding apply; all
                // four crypto methods request it the same way, which keeps their outputs
                // interchangeable.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, key);

                byte[] res = cipher.doFinal(data);

                return res;
            }
            // Null or empty input is returned as is, without decryption.
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception: the caller gets null, not the input.
        return null;
    }

    /**
     * Uses the same derived AES key as decrypt, so its output can be passed back to decrypt as
     * long as the key-store state is unchanged. Null or empty input is returned unchanged, and
     * null is returned on failure.
     */
    public byte[] encrypt(byte[] data) {
        try {
            if (data != null && data.length > 0) {
                byte[] keyData = "FALLBACK_KEY_PLACEHOLDER".getBytes();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                        keyStore != null) {
                    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore
                            .getEntry("SelroNixAppAlias", null);
                    keyData = Arrays.copyOfRange(((RSAPublicKey) entry.getCertificate().getPublicKey())
                            .getModulus().toByteArray(), 0, 32);
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                        (keyStore != null) &&
                        (keyStore.getCertificate("SelroNixAppAlias") != null)) {
                    keyData = Arrays.copyOfRange(((RSAPublicKey) keyStore.getCertificate("SelroNixAppAlias")
                            .getPublicKey()).getModulus()
                            .toByteArray(), 0, 32);
                }

                Key key = new SecretKeySpec(keyData, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, key);

                byte[] res = cipher.doFinal(data);

                return res;
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a two-element array, the username at index 0 and the password at index 1, decrypted
     * from the file written by saveCredentials. A slot stays null when its stored value is absent
     * or empty, for example the password after clearPassword. The whole result is null if context
     * is null, the key lookup fails or either value does not decrypt.
     */
    public String[] loadCredentials() {
        try {
            String[] res = new String[2];
            String username = null;
            String password = null;

            SharedPreferences prefs = context
                    .getSharedPreferences("Encrypted_keystore_data", Context.MODE_PRIVATE);
            username = prefs.getString("encrypted_username", null);
            password = prefs.getString("encrypted_password", null);
            byte[] keyData = "FALLBACK_KEY_PLACEHOLDER".getBytes();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                    keyStore != null) {
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore
                        .getEntry("SelroNixAppAlias", null);
                keyData = Arrays.copyOfRange(((RSAPublicKey) entry.getCertificate().getPublicKey())
                        .getModulus().toByteArray(), 0, 32);
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                    (keyStore != null) &&
                    (keyStore.getCertificate("SelroNixAppAlias") != null)) {
                keyData = Arrays.copyOfRange(((RSAPublicKey) keyStore.getCertificate("SelroNixAppAlias")
                        .getPublicKey()).getModulus()
                        .toByteArray(), 0, 32);
            }


            Key key = new SecretKeySpec(keyData, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // One cipher decrypts both values; each doFinal returns it to its initialised state,
            // so the second value needs no new init.
            cipher.init(Cipher.DECRYPT_MODE, key);

            // The stored text is Base64 as written by saveCredentials, and the decrypted bytes are
            // read as UTF-8.
            if ((username != null) && (username.length() > 0)) {
                byte[] encrypted_data = Base64.decode(username, Base64.DEFAULT);
                byte[] decrypted = cipher.doFinal(encrypted_data);
                res[0] = new String(decrypted, "UTF-8");
            }

            if ((password != null) && (password.length() > 0)) {
                byte[] encrypted_data = Base64.decode(password, Base64.DEFAULT);
                byte[] decrypted = cipher.doFinal(encrypted_data);
                res[1] = new String(decrypted, "UTF-8");
            }

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must be called before loadCredentials, saveCredentials and clearPassword, which read the
     * stored context. The key store is loaded with null parameters, and the result of
     * createKeyIfNeeded is ignored.
     */
    public void init(Context context) {
        try {
            this.context = context;

            // Below API 18 the key store is never loaded, so keyStore stays null and the fallback
            // key bytes are used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");

                keyStore.load(null);

                createKeyIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored password with an empty string and keeps the username, so
     * loadCredentials then leaves the password slot null. It has no try block, so it throws if
     * init has not supplied a context.
     */
    public void clearPassword() {
        SharedPreferences prefs = context
                .getSharedPreferences("Encrypted_keystore_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("encrypted_password", "");
        editor.commit();
    }

    /**
     * Stores nothing unless both values are non-null and non-empty; otherwise the previous entries
     * remain. Both strings are encrypted with one cipher, Base64-encoded and committed
     * synchronously to the file that loadCredentials reads.
     */
    public void saveCredentials(String username, String password) {
        try {
            if ((username != null) && (username.length() > 0) &&
                (password != null) && (password.length() > 0)) {
                byte[] keyData = "FALLBACK_KEY_PLACEHOLDER".getBytes();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                        keyStore != null) {
                    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore
                            .getEntry("SelroNixAppAlias", null);
                    keyData = Arrays.copyOfRange(((RSAPublicKey) entry.getCertificate().getPublicKey())
                            .getModulus().toByteArray(), 0, 32);
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                        (keyStore != null) &&
                        (keyStore.getCertificate("SelroNixAppAlias") != null)) {
                    keyData = Arrays.copyOfRange(((RSAPublicKey) keyStore.getCertificate("SelroNixAppAlias")
                            .getPublicKey()).getModulus()
                            .toByteArray(), 0, 32);
                }

                Key key = new SecretKeySpec(keyData, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, key);

                byte[] res = cipher.doFinal(username.getBytes());
                byte[] encrypted_data = cipher.doFinal(password.getBytes());
                String encoded_username = Base64.encodeToString(res,
                            Base64.DEFAULT);
                String encoded_password = Base64.encodeToString(encrypted_data,
                            Base64.DEFAULT);

                SharedPreferences prefs = context
                        .getSharedPreferences("Encrypted_keystore_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("encrypted_username",encoded_username);
                editor.putString("encrypted_password",encoded_password);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates a self-signed RSA key pair in the AndroidKeyStore under the alias only when none
     * exists, so the key, and anything encrypted with it, survives repeated init calls. The
     * certificate is valid from now for one year, and KeyPairGeneratorSpec needs the stored
     * context, which init sets before calling here.
     */
    private KeyCreationResult createKeyIfNeeded() {
        try {
            if (!keyStore.containsAlias("SelroNixAppAlias")) {
                // Create new key if needed
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                AlgorithmParameterSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias("SelroNixAppAlias")
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(spec);
                generator.generateKeyPair();

                return KeyCreationResult.CREATED;
            } else {
                return KeyCreationResult.EXISTS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return KeyCreationResult.ERROR;
        }
    }
}
