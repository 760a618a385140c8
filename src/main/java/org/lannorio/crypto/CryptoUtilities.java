/*
 * Encrypts and decrypts strings with AES on demand: each call builds a fresh Cipher for
 * AES/ECB/PKCS5PADDING from a key normalised to 16 bytes. encryptAES returns the ciphertext as
 * Base64 text and decryptAES turns that Base64 text back into the plain string, both converting
 * between text and bytes with the platform default charset.
 */
package org.lannorio.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@SuppressWarnings({"UtilityClass"})
public final class CryptoUtilities {

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CryptoUtilities() {
    }

    public static String decryptAES(final String key, final String value) throws Throwable {

        Cipher tempCipher = Cipher.getInstance(AesCryptoSet.AES_TRANSFORMATION);
        byte[] tempKey = normalizeAESKey(key);
        SecretKeySpec tempSecretKey = new SecretKeySpec(tempKey, AesCryptoSet.AES_KEY_ALGORITHM);
        tempCipher.init(Cipher.DECRYPT_MODE, tempSecretKey);

        String result = new String(tempCipher.doFinal(Base64.decodeBase64(value)));

        return result;
    }

    public static String encryptAES(final String key, final String value) throws Throwable {

        Cipher tempCipher = Cipher.getInstance(AesCryptoSet.AES_TRANSFORMATION);
        byte[] tempKey = normalizeAESKey(key);
        SecretKeySpec tempSecretKey = new SecretKeySpec(tempKey, AesCryptoSet.AES_KEY_ALGORITHM);
        tempCipher.init(Cipher.ENCRYPT_MODE, tempSecretKey);

        String result = Base64.encodeBase64String(tempCipher.doFinal(value.getBytes()));

        return result;
    }

    // Key strings of exactly 16 bytes pass through unchanged; shorter ones are extended with zero
    // bytes, e.g. a 10-byte key gets a 6-byte zero array joined by ArrayUtilities.concat; longer
    // ones are cut with ArrayUtilities.subArray(result, 0, 15).
    private static byte[] normalizeAESKey(final String key) {
        byte[] result = key.getBytes();

        if (result.length > 16) {
            result = ArrayUtilities.subArray(result, 0, 15);
        } else if (result.length < 16) {
            byte[] tempKeyTrailer = new byte[16 - result.length];
            result = ArrayUtilities.concat(result, tempKeyTrailer);
        }

        return result;
    }
}
