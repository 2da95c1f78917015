/*
 * Derives an AES key from the SHA-256 hash of this app package's signing certificate and uses it
 * to encrypt and decrypt Base64 text. The key is built once in the constructor, which throws
 * CertEmptyException when no single signer can be hashed. encrypt and decrypt then reuse that key,
 * so text only round-trips between installs signed with the same certificate.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

public final class CertCryptUtils {
    public SecretKeySpec secretKey;
    public final AppConfig stringHelper;

    public CertCryptUtils(Context context, AppConfig stringUtils) throws CertEmptyException {
        this.stringHelper = stringUtils;
        Logger.log.log("CertCryptUtils init");
        String str = "";
        try {
            byte[] digest = null;
            // Both branches require exactly one signer; a package with several signers leaves
            // digest null and ends in CertEmptyException.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.lanretix.android.datatransfer", 134217728);
                if (packageInfo.signingInfo.getApkContentsSigners().length == 1) {
                    byte[] byteArray = packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray();
                    try {
                        digest = MessageDigest.getInstance("SHA-256").digest(byteArray);
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
            } else {
                Signature[] signatureArr = context.getPackageManager().getPackageInfo("com.lanretix.android.datatransfer", 64).signatures;
                if (signatureArr.length == 1) {
                    byte[] byteArray = signatureArr[0].toByteArray();
                    try {
                        digest = MessageDigest.getInstance("SHA-256").digest(byteArray);
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
            }
            if (digest != null) {
                StringBuilder builder = new StringBuilder();
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    // Masking with 255 turns the signed byte into 0..255, and the padding keeps
                    // two digits per byte. For example, 10 becomes "0a" and 200 becomes "c8", so
                    // the 32-byte digest gives 64 characters.
                    int value = digest[i] & 255;
                    builder.append(value < 16 ? "0" : "");
                    builder.append(Integer.toHexString(value));
                }
                String hex = builder.toString();
                if (hex != null) {
                    Locale locale = Locale.JAPANESE;
                    // Uppercasing turns "0a" into "0A"; hex text has only ASCII letters, so the
                    // locale does not change the result.
                    str = hex.toUpperCase(locale);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves the key source empty.
        }
        // str is still empty here when the package is not found, when it does not have exactly one
        // signer, or when SHA-256 is unavailable.
        if (str.length() == 0) {
            throw new CertEmptyException();
        }
        // The 64 hex characters are cut to their first 16, whose UTF-8 bytes form a 16-byte,
        // 128-bit AES key.
        if (str.length() > 16) {
            str = str.substring(0, 16);
        }
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        this.secretKey = new SecretKeySpec(bytes, "AES");
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. The input is Base64-decoded with flag 0, and any failure from
     * doFinal propagates as one of the declared exceptions.
     */
    public final String decrypt(String base64Value) throws NotInitializedException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (this.secretKey != null) {
            Cipher instance = Cipher.getInstance("AES");
            instance.init(2, this.secretKey);
            byte[] doFinal = instance.doFinal(Base64.decode(base64Value, 0));
            Charset charset = StandardCharsets.UTF_8;
            return new String(doFinal, charset);
        }
        throw new CertCryptUtils.NotInitializedException();
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. The text is encoded as UTF-8 before encryption, and the
     * result is Base64-encoded with flag 0 (Base64.DEFAULT), which breaks long output into lines
     * that decrypt's decode accepts.
     */
    public final String encrypt(String value) throws NotInitializedException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (this.secretKey != null) {
            Cipher instance = Cipher.getInstance("AES");
            instance.init(1, this.secretKey);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = value.getBytes(charset);
            byte[] doFinal = instance.doFinal(bytes);
            String encodeToString = Base64.encodeToString(doFinal, 0);
            return encodeToString;
        }
        throw new CertCryptUtils.NotInitializedException();
    }

    /**
     * Unchecked, so code constructing this class is not forced to catch it.
     */
    public static final class CertEmptyException extends RuntimeException {
        public CertEmptyException() {
            super("Cert empty");
        }
    }

    /**
     * Checked. encrypt and decrypt raise it only if secretKey has been set to null after
     * construction, since the constructor either sets the key or throws.
     */
    public static final class NotInitializedException extends Exception {
    }
}
