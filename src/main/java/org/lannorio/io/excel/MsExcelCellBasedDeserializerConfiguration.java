package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Adds only the unknown-element flag. The field is private with no setter here, and its declared
 * default is true.
 */
public class MsExcelCellBasedDeserializerConfiguration extends MsExcelCellBasedSerializerConfiguration
    implements IMsExcelCellBasedDeserializerSettings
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
