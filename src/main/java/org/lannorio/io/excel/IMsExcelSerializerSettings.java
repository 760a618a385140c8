package org.lannorio.io.excel;

import org.lannorio.io.ISerializerSettings;

/**
 * Defines the settings of the serialization within a microsoft-excel worksheet. See
 * {@link IMsExcelRowBasedSerializerSettings} and {@link IMsExcelCellBasedSerializerSettings} for concrete information.
 */
public interface IMsExcelSerializerSettings extends ISerializerSettings
{
    /**
     * The name of the property {@link #getWorksheetName()}.
     */
    static final String PROPERTY_WORKSHEET_NAME = "worksheetName";

    /**
     * Gets the name of the worksheet, the serialization should consider.
     *
     * @return The name of the worksheet, the serialization should consider.
     */
    String getWorksheetName();

    /**
     * Gets the name of the worksheet, the serialization should consider.
     *
     * @param serializerSettings
     *            The serializer-settings.
     * @return The name of the worksheet, the serialization should consider.
     */
    static String readWorksheetName(IMsExcelSerializerSettings serializerSettings)
    {
        // Null settings give null, because there is no default worksheet name. Implementations
        // require a name of 1 to 31 characters.
        return serializerSettings == null ? null : serializerSettings.getWorksheetName();
    }
}
