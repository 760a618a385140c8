package org.lannorio.io;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Adds only the unknown-element flag to the inherited charset and omit-default-values settings.
 * The declared default of the flag is true.
 */
public class DeserializerConfiguration extends SerializerConfiguration implements IDeserializerSettings
{
    /**
     * Flag whether an unknown XML-element during the deserialization can be ignored.
     */
    @Value(defaultValue = "true", nullable = false)
    protected boolean ignoreUnknownElements;

    /**
     * Indicates whether an unknown XML-element during the deserialization can be ignored.
     *
     * @return true if an unknown XML-element during the deserialization can be ignored.
     */
    @Override
    public final boolean isIgnoreUnknownElements()
    {
        return this.ignoreUnknownElements;
    }
}
