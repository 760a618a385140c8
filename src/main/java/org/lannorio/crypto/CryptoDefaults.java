/*
 * Defines the pattern that CryptoSet checks every transformation string against before it creates
 * its ciphers.
 */
package org.lannorio.crypto;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@SuppressWarnings({"UtilityClass"})
public final class CryptoDefaults {

    public static final String ALGORITHM_NAME = "[A-Za-z0-9\\-]{3,}";

    public static final String ALGORITHM_MODE = "[A-Z0-9]{3,}";

    public static final String ALGORITHM_PADDING = "[A-Za-z0-9]{9,}";

    public static final String TRANSFORMATION_ELEMENTS_DIVIDER = "/";

    // A name of three or more letters, digits or hyphens, a mode of three or more upper-case
    // letters or digits, and a padding of nine or more letters or digits, split by '/';
    // "AES/ECB/PKCS5PADDING" and "AES/CBC/NoPadding" match, while "AES/ECB/NONE" fails on its
    // four-character padding.
    public static final String REGEX_TRANSFORMATION =
            "^" +
            ALGORITHM_NAME +
            "[" + TRANSFORMATION_ELEMENTS_DIVIDER + "]" +
            ALGORITHM_MODE +
            "[" + TRANSFORMATION_ELEMENTS_DIVIDER + "]" +
            ALGORITHM_PADDING +
            "$";

    public static final Pattern PATTERN_TRANSFORMATION = Pattern.compile(REGEX_TRANSFORMATION);

    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    private CryptoDefaults() {
    }
}
