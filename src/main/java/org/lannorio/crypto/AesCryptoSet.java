/*
 * Turns a text key into an AES CryptoSet: the key must be exactly 16 or 32 characters, its bytes
 * become a SecretKeySpec for "AES", and the parent constructor builds both ciphers with the fixed
 * AES/ECB/PKCS5PADDING transformation.
 */
package org.lannorio.crypto;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.lannorio.value.Assertions;

@SuppressWarnings({"unused"})
public class AesCryptoSet extends CryptoSet {

    public static final String AES_KEY_ALGORITHM = "AES";

    public static final String AES_TRANSFORMATION = "AES/ECB/PKCS5PADDING";

    public static final String REGEX_AES128_KEY = "^.{16}$";

    public static final String REGEX_AES256_KEY = "^.{32}$";

    public static final Pattern PATTERN_AES128_KEY = Pattern.compile(REGEX_AES128_KEY);

    public static final Pattern PATTERN_AES256_KEY = Pattern.compile(REGEX_AES256_KEY);

    public AesCryptoSet(final String key) throws GeneralSecurityException, IllegalArgumentException {
        super(AES_TRANSFORMATION, createSecretKey(key));
    }

    // Static so it can run inside the super(...) argument list, which Java requires before any
    // other constructor statement.
    private static SecretKey createSecretKey(String key) throws GeneralSecurityException, IllegalArgumentException {
        Assertions.assertMatches("key", key, false, PATTERN_AES128_KEY, PATTERN_AES256_KEY);

        return new SecretKeySpec(key.getBytes(), AES_KEY_ALGORITHM);
    }

}
