package org.lannorio.io.excel;

/**
 * Cell sources are a single string of sheet:cell pairs. The format is checked in the implementing
 * classes, not here.
 */
public interface IMsExcelCellBasedSerializerSettings extends IMsExcelSerializerSettings
{
    /**
     * The name of the property {@link #getCellSources()}.
     */
    static final String PROPERTY_CELL_SOURCES = "cell-sources";

    /**
     * Gets the cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet name
     * for each locale-specific cell, referenced by multi-language string attribute name.
     *
     * @return The cell-identifiers as described above.
     */
    String getCellSources();

    /**
     * Gets the cell-identifier of all properties represented by a multi-language string cell and its counterpart sheet
     * name for each locale-specific cell, referenced by multi-language string attribute name.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The cell-identifiers as described above.
     */
    static String readCellSources(IMsExcelCellBasedSerializerSettings serializerSettings)
    {
        // Null settings give null, not an empty string. There is no default cell-source list.
        return serializerSettings == null ? null : serializerSettings.getCellSources();
    }
}
