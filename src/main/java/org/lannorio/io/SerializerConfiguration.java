package org.lannorio.io;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * The configuration of a serialization.
 */
public class SerializerConfiguration implements ISerializerSettings
{
    /**
     * The {@link Charset} with which the result should be saved.
     */
    @Value(alternateName = PROPERTY_CHARSET)
    protected Charset charset;

    /**
     * A value indicating whether default values for types are omitted.
     */
    @Value(defaultValue = "true", nullable = false, alternateName = PROPERTY_OMIT_DEFAULT_VALUES)
    protected boolean omitDefaultValues;

    /**
     * Indicates whether default values for types are omitted during the serialization.
     *
     * @return <c>true</c> if default values are omitted during the serialization.
     */
    @Override
    public final boolean isOmitDefaultValues()
    {
        // Without an explicit assignment this field holds Java's false, not the true declared in
        // @Value.
        return this.omitDefaultValues;
    }

    /**
     * Gets the {@link Charset} with which the result should be saved.
     *
     * @return The {@link Charset} with which the result should be saved.
     */
    @Override
    public final Charset getCharset()
    {
        // Can be null: the charset field's @Value declares neither a default nor nullable=false.
        return this.charset;
    }
}
