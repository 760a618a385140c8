package org.lannorio.auth;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Central default values for authentication and authorization.
 */
public final class AuthDefaults
{

    /**
     * Identity names (user, role or tenant names) must neither start nor end with a whitespace
     * and must not contain any of the characters #%&amp;{}\&lt;&gt;*?/$!'":@+`|=._ at all. The
     * length is checked separately.
     */
    public static final String REGEX_IDENTITY_NAME =
            "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]*[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$";

    /** Compiled once from {@link #REGEX_IDENTITY_NAME}. */
    public static final Pattern PATTERN_IDENTITY_NAME = Pattern.compile(REGEX_IDENTITY_NAME);

    /** Hidden default constructor to prevent statelessness violation. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private AuthDefaults()
    {
    }

} // AuthDefaults
