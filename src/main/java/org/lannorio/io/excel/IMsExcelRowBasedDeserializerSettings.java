package org.lannorio.io.excel;

/**
 * Supports deserialization from Microsoft Excel file based on the row index.
 */
public interface IMsExcelRowBasedDeserializerSettings extends IMsExcelDeserializerSettings,
    IMsExcelRowBasedSerializerSettings
{
    /**
     * The name of the property {@link #getEndIndicator()}.
     */
    public static final String PROPERTY_END_INDICATOR = "endIndicator";

    /**
     * The name of the property {@link #getIndexOfContentIndicatingColumn()}.
     */
    public static final String PROPERTY_INDEX_OF_CONTENT_INDICATING_COLUMN = "indexOfContentIndicatingColumn";

    /**
     * The default value of {@link #getEndIndicator()}.
     */
    public static final EndIndicator DEFAULT_END_INDICATOR = EndIndicator.Empty;

    /**
     * The default value of {@link #getIndexOfContentIndicatingColumn()}.
     */
    public static final int DEFAULT_INDEX_OF_CONTENT_INDICATING_COLUMN = 0;

    /**
     * An indicator for the end of the column that the serialization- and deserialization-process has to respect.
     * <p>
     * Note: The default value is {@link EndIndicator#Empty}. Absent values are treated as default values.
     * </p>
     *
     * @return The end-indicator.
     */
    EndIndicator getEndIndicator();

    /**
     * Gets the end-indicator.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The end-indicator.
     */
    static EndIndicator readEndIndicator(IMsExcelRowBasedDeserializerSettings serializerSettings)
    {
        // Null settings yield EndIndicator.Empty. The "Empty" default string in
        // MsExcelRowBasedDeserializerConfiguration must keep matching this enum constant's name.
        return serializerSettings == null ? DEFAULT_END_INDICATOR : serializerSettings.getEndIndicator();
    }

    /**
     * The index of the column, in which the indicator for the end of the data will be searched.
     * <p>
     * Absent values are treated as the default value, which is 0.
     * </p>
     *
     * @return The index of the column, in which the indicator for the end of the data will be searched.
     */
    int getIndexOfContentIndicatingColumn();

    /**
     * Gets the index of the column, in which the indicator for the end of the data will be searched.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The index of the column, in which the indicator for the end of the data will be searched.
     */
    static int readIndexOfContentIndicatingColumn(IMsExcelRowBasedDeserializerSettings serializerSettings)
    {
        // Null settings give column 0, the first column. A non-null settings object returns its
        // stored value unchanged, so this helper performs no range check. The non-negative bound
        // is declared by @IntegerValidator(minValue = 0) on the implementing field.
        return serializerSettings == null ? DEFAULT_INDEX_OF_CONTENT_INDICATING_COLUMN
            : serializerSettings.getIndexOfContentIndicatingColumn();
    }
}
