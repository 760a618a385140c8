/*
 * Value type for an operating system name and version, both of which must have content. Ordering,
 * equality and hashing all work on the text "name (version)" compared without regard to case, so
 * two instances match when that text differs only in letter case. currentOperationSystem builds an
 * instance from the running JVM's os.name and os.version properties, read through SystemUtilities.
 */
package org.lannorio.system;

import java.io.Serializable;

import org.lannorio.string.StringUtilities;

public final class OperationSystem implements Comparable<OperationSystem>, Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String version;

    public OperationSystem(final String name, final String version) {
        super();

        if (StringUtilities.hasContent(name) && StringUtilities.hasContent(version)) {

            this.name = name;
            this.version = version;
        } else {
            // When both arguments lack content, the name is reported first.
            if (!StringUtilities.hasContent(name)) {
                throw new IllegalArgumentException("name");
            } else {
                throw new IllegalArgumentException("version");
            }
        }
    }

    @Override
    public int compareTo(final OperationSystem value) {

        final int result;

        if (value == null) {
            // Any instance sorts after null.
            result = 1;
        } else {
            // The comparison is lexical on the combined text: "Windows 8 (6.2)" sorts before
            // "Windows 8.1 (6.3)" because ' ' precedes '.', and "WINDOWS 10 (10.0)" equals
            // "Windows 10 (10.0)".
            result = this.toString().compareToIgnoreCase(value.toString());
        }

        return result;
    }

    public static OperationSystem currentOperationSystem() {
        final OperationSystem result;

        // Both property values pass through the constructor's content checks.
        result = new OperationSystem(SystemUtilities.getProperty(RuntimeEnvironmentProperty.OsName), SystemUtilities.getProperty(RuntimeEnvironmentProperty.OsVersion));

        return result;
    }

    @Override
    public boolean equals(final Object value) {

        final boolean result;

        if (value == this) {
            result = true;
        } else {
            if (value == null) {
                result = false;
            } else {
                if (!(value instanceof OperationSystem)) {
                    result = false;
                } else {
                    // Equality is defined by the case-insensitive compareTo, so it always agrees
                    // with the ordering.
                    if (this.compareTo((OperationSystem) value) == 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {

        // Consistent with equals: folds case the same way as compareToIgnoreCase.
        final String text = this.toString();
        int result = 0;

        for (int index = 0; index < text.length();) {
            final int codePoint = text.codePointAt(index);
            // For example, 'A' and 'a' both add the value of 'a', so texts that differ only in
            // case hash alike.
            result = 31 * result + Character.toLowerCase(Character.toUpperCase(codePoint));
            // charCount steps over surrogate pairs, so each supplementary character is folded as a
            // single code point.
            index += Character.charCount(codePoint);
        }

        return result;
    }

    @Override
    public String toString() {
        // compareTo, equals and hashCode all use this text, so changing the format changes which
        // instances are equal.
        return this.name + " (" + this.version + ")";
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
