/*
 * Pairs one key with a decrypting and an encrypting Cipher for a single transformation. The
 * constructor validates the transformation against CryptoDefaults and requires a non-null key,
 * then creates and initialises both ciphers; no other method writes the fields. The getters hand
 * out the same Cipher objects on every call, and clone returns this instance.
 */
package org.lannorio.crypto;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

@SuppressWarnings({"unused"})
public class CryptoSet implements IUnmodifiable {

    public static final String DEFAULT_TRANSFORMATION = AesCryptoSet.AES_TRANSFORMATION;

    private Cipher decryptionCipher;

    private Cipher encryptionCipher;

    private Key key;

    private String transformation;

    // Uses DEFAULT_TRANSFORMATION, which is the AES/ECB/PKCS5PADDING string.
    protected CryptoSet(final SecretKeySpec key) throws GeneralSecurityException, IllegalArgumentException {
        this(DEFAULT_TRANSFORMATION, key);
    }

    protected CryptoSet(final String transformation, final Key key) throws GeneralSecurityException, IllegalArgumentException {
        Assertions.assertMatches("transformation", transformation, false, CryptoDefaults.PATTERN_TRANSFORMATION);
        Assertions.assertNotNull("key", key);

        // Any GeneralSecurityException from getInstance or init, such as an unsupported
        // transformation or an unsuitable key, aborts the constructor before key and
        // transformation are stored.
        this.decryptionCipher = Cipher.getInstance(transformation);
        this.decryptionCipher.init(Cipher.DECRYPT_MODE, key);
        this.encryptionCipher = Cipher.getInstance(transformation);
        this.encryptionCipher.init(Cipher.ENCRYPT_MODE, key);

        this.key = key;
        this.transformation = transformation;
    }

    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        return this;
    }

    public String getTransformation() {
        return this.transformation;
    }

    public Cipher getDecryptionCipher() {
        return this.decryptionCipher;
    }

    public Cipher getEncryptionCipher() {
        return this.encryptionCipher;
    }

    public Key getKey() {
        return this.key;
    }
}
