package org.lannorio.io.excel;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Row-based Excel settings plus the deserialization-only values: the unknown-element flag, the end
 * indicator and the column in which that indicator is searched.
 */
public class MsExcelRowBasedDeserializerConfiguration extends MsExcelRowBasedSerializerConfiguration
    implements IMsExcelRowBasedDeserializerSettings
{
    /**
     * A value indicating whether an unknown element can be ignored during an deserialization.
     */
    @Value(defaultValue = "true", nullable = false)
    protected boolean ignoreUnknownElements;

    /**
     * An indicator for the end of the column that the serialization- and deserialization-process has to respect.
     */
    @Value(defaultValue = "Empty", nullable = false)
    protected EndIndicator endIndicator;

    /**
     * The index of the column, in which the indicator for the end of the data will be searched.
     */
    @IntegerValidator(minValue = 0)
    @Value(defaultValue = "0", nullable = false)
    protected int indexOfContentIndicatingColumn;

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

    /**
     * An indicator for the end of the column that the serialization- and deserialization-process has to respect.
     *
     * @return An indicator for the end of the column that the serialization- and deserialization-process has to respect.
     */
    @Override
    public final EndIndicator getEndIndicator()
    {
        // The declared default "Empty" names EndIndicator.Empty and must match
        // DEFAULT_END_INDICATOR. Without an assignment this field is null.
        return this.endIndicator;
    }

    /**
     * The index of a column indicating whether further data is available.
     *
     * @return The index of a column indicating whether further data is available.
     */
    @Override
    public final int getIndexOfContentIndicatingColumn()
    {
        // The declared minimum is 0 and the default is 0, so this is a zero-based column index in
        // which 0 is the first column.
        return this.indexOfContentIndicatingColumn;
    }
}
