package org.lannorio.auth;

import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Utilities for authentication and authorization.
 */
public final class AuthUtilities
{

    /** The character marking a not granted access right within an encoded access right. */
    private static final char NOT_GRANTED = '-';

    /** Hidden default constructor to prevent statelessness violation. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private AuthUtilities()
    {
    }

    /**
     * Encodes the specified access right to a short, readable text: one character each for
     * read ('R'), update ('U'), insert ('I'), delete ('D') and execute ('X'), in that order,
     * with '-' for a right not granted. E.g. {@link AccessRight#READ} gives "R----" and
     * {@link AccessRight#ALL} gives "RUIDX".
     * @param accessRight the access right to encode, may be {@code null}
     * @return the encoded access right or {@code null} if no access right was passed
     */
    public static String encodeAccessRight(final AccessRight accessRight)
    {
        String result;

        if (accessRight == null)
        {
            result = null;
        }
        else
        {
            final StringBuilder encoded = new StringBuilder(5);

            encoded.append(accessRight.getRead() ? 'R' : NOT_GRANTED);
            encoded.append(accessRight.getUpdate() ? 'U' : NOT_GRANTED);
            encoded.append(accessRight.getInsert() ? 'I' : NOT_GRANTED);
            encoded.append(accessRight.getDelete() ? 'D' : NOT_GRANTED);
            encoded.append(accessRight.getExecute() ? 'X' : NOT_GRANTED);

            result = encoded.toString();
        }

        return result;
    }

} // AuthUtilities
