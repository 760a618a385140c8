package org.lannorio.io.json.standards;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Constants and routines of "RFC 8259 - The JavaScript Object Notation (JSON) Data Interchange
 * Format".
 */
public final class RFC_8259 {

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private RFC_8259() {
        // not instantiable
    }

    /**
     * Escapes a value so that it can be written between the quotation marks of a JSON string
     * (RFC 8259, section 7): the quotation mark, the reverse solidus and the control characters
     * U+0000 to U+001F are escaped, using the two-character forms where they exist
     * (<code>\" \\ \b \f \n \r \t</code>) and <code>&#92;u00XX</code> otherwise. All other characters
     * are kept as they are.
     *
     * @param value The value to escape (may be {@code null}).
     * @return The escaped value, or {@code null} if {@code value} is {@code null}.
     */
    public static String escape(final String value) {
        final String result;

        if (value == null) {
            result = null;
        } else {
            final StringBuilder escaped = new StringBuilder(value.length() + 16);

            for (int i = 0; i < value.length(); i++) {
                final char character = value.charAt(i);

                switch (character) {
                    case '"':
                        escaped.append("\\\"");
                        break;
                    case '\\':
                        escaped.append("\\\\");
                        break;
                    case '\b':
                        escaped.append("\\b");
                        break;
                    case '\f':
                        escaped.append("\\f");
                        break;
                    case '\n':
                        escaped.append("\\n");
                        break;
                    case '\r':
                        escaped.append("\\r");
                        break;
                    case '\t':
                        escaped.append("\\t");
                        break;
                    default:
                        if (character < 0x20) {
                            escaped.append(String.format("\\u%04x", (int) character));
                        } else {
                            escaped.append(character);
                        }
                        break;
                }
            }

            result = escaped.toString();
        }

        return result;
    }
}
