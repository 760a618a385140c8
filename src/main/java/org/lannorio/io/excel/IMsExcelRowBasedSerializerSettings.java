package org.lannorio.io.excel;

public interface IMsExcelRowBasedSerializerSettings extends IMsExcelSerializerSettings
{
    /**
     * The name of the property {@link #getIndexOfAttributeNamesRow()}.
     */
    static final String PROPERTY_INDEX_OF_ATTRIBUTE_NAMES_ROW = "indexOfAttributeNamesRow";

    /**
     * The name of the property {@link #getNumberOfFooterRows()}
     */
    static final String PROPERTY_NUMBER_OF_FOOTER_ROWS = "numberOfFooterRows";

    /**
     * The name of the property {@link #getNumberOfHeaderRows()}
     */
    static final String PROPERTY_NUMBER_OF_HEADER_ROWS = "numberOfHeaderRows";

    /**
     * The default value of {@link #getIndexOfAttributeNamesRow()}
     */
    final static int DEFAULT_INDEX_OF_ATTRIBUTE_NAMES_ROW = 0;

    /**
     * The default value of {@link #getNumberOfFooterRows()}
     */
    final static int DEFAULT_NUMBER_OF_FOOTER_ROWS = 0;

    /**
     * The default value of {@link #getNumberOfHeaderRows()}
     */
    final static int DEFAULT_NUMBER_OF_HEADER_ROWS = 1;

    /**
     * Gets the index of a row containing the attribute names for a row-based serialization.
     * <p>
     * Note: The default value is 0. Absent values are treated as default values.
     * </p>
     *
     * @return The index of a row containing the attribute names for a row-based serialization. Or {@code -1} if there
     *         are no attribute-names written.
     */
    int getIndexOfAttributeNamesRow();

    /**
     * Gets the index of a row containing the attribute names for a row-based serialization.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The index of a row containing the attribute names for a row-based serialization. Or {@code -1} if there
     *         are no attribute-names written.
     */
    static int readIndexOfAttributeNamesRow(IMsExcelRowBasedSerializerSettings serializerSettings)
    {
        // Null settings give row 0. A non-null object may return -1, meaning no attribute-name row
        // is written, so callers must handle -1 before using the value as an index.
        return serializerSettings == null ? DEFAULT_INDEX_OF_ATTRIBUTE_NAMES_ROW : serializerSettings.getIndexOfAttributeNamesRow();
    }

    /**
     * Gets the number of footer-rows in a row-based serialization.
     * <p>
     * Note: The default value is 0. Absent values are treated as default values.
     * </p>
     *
     * @return The number of footer-rows in a row-based serialization.
     */
    int getNumberOfFooterRows();

    /**
     * Gets the number of footer-rows in a row-based serialization.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The number of footer-rows in a row-based serialization.
     */
    static int readNumberOfFooterRows(IMsExcelRowBasedSerializerSettings serializerSettings)
    {
        // Null settings give 0 footer rows.
        return serializerSettings == null ? DEFAULT_NUMBER_OF_FOOTER_ROWS : serializerSettings.getNumberOfFooterRows();
    }

    /**
     * Gets the number of header-rows in a row-based serialization, preceding the attribute-names.
     * <p>
     * Note: The default value is 1. Absent values are treated as default values.
     * </p>
     *
     * @return The number of header-rows in a row-based serialization.
     */
    int getNumberOfHeaderRows();

    /**
     * Gets the number of header-rows in a row-based serialization, preceding the attribute-names.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The number of header-rows in a row-based serialization.
     */
    static int readNumberOfHeaderRows(IMsExcelRowBasedSerializerSettings serializerSettings)
    {
        // Null settings give 1 header row, while the other two row defaults are 0.
        return serializerSettings == null ? DEFAULT_NUMBER_OF_HEADER_ROWS : serializerSettings.getNumberOfHeaderRows();
    }
}
