package org.lannorio.io.csv;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Adds the unknown-element flag to the CSV settings. There is no setter here, and the declared
 * default is true.
 */
public class CsvDeserializerConfiguration extends CsvSerializerConfiguration implements ICsvDeserializerSettings
{
    /**
     * A value indicating whether an unknown element can be ignored during an deserialization.
     */
    @Value(defaultValue = "true", nullable = false)
    private boolean ignoreUnknownElements;

    /**
     * Indicates whether an unknown element can be ignored during an deserialization.
     *
     * @return <c>true</c> if an unknown element can be ignored during an deserialization.
     */
    @Override
    public final boolean isIgnoreUnknownElements()
    {
        return this.ignoreUnknownElements;
    }
}
