/*
 * Holds one immutable named value for CSL, tagged with a CslAttributeType. The public constructors
 * convert their argument and pick the tag, then all delegate to the private constructor, which
 * checks only the key; no method changes the fields afterwards, so clone returns this instance and
 * hasKey is constant.
 */
package org.lannorio.csl;

import java.io.Serializable;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueProvider;
import org.lannorio.value.key.IKeyOwner;

@SuppressWarnings({"ClassHasNoToStringMethod", "unused"})
public final class CslAttribute implements IKeyOwner<String>, IUnmodifiable, IValueProvider<Object>, Serializable {

    private static final long serialVersionUID = 1L;

    private CslAttributeType attributeType;

    private String key;

    private Object value;

    public CslAttribute(final String key, final boolean value) throws IllegalArgumentException {
        this(key, CslAttributeType.Boolean, Boolean.valueOf(value));
    }

    // A char is stored as a one-character String, so it is typed String rather than Number.
    public CslAttribute(final String key, final char value) throws IllegalArgumentException {
        this(key, CslAttributeType.String, Character.toString(value));
    }

    // The int is widened into a Long, so every Number attribute holds a Long; 7 becomes Long 7.
    public CslAttribute(final String key, final int value) throws IllegalArgumentException {
        this(key, CslAttributeType.Number, Long.valueOf(value));
    }

    public CslAttribute(final String key, final long value) throws IllegalArgumentException {
        this(key, CslAttributeType.Number, Long.valueOf(value));
    }

    private CslAttribute(final String key, final CslAttributeType attributeType, final Object value)
            throws IllegalArgumentException {

        Assertions.assertHasContent("key", key);

        this.attributeType = attributeType;
        this.key = key;
        this.value = value;
    }

    // The value itself is not checked, so a null String is kept as is with type String.
    public CslAttribute(final String key, final String value) throws IllegalArgumentException {
        this(key, CslAttributeType.String, value);
    }

    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public Object clone() {
        return this;
    }

    // Always true because every key has passed assertHasContent during construction.
    @Override
    public boolean hasKey() {
        return true;
    }

    public CslAttributeType getAttributeType() {
        return this.attributeType;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
