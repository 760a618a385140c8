package org.lannorio.io.csv;

import org.lannorio.io.ISerializerSettings;

/**
 * Defines the settings of the serialization of a CSV-value.
 */
public interface ICsvSerializerSettings extends ISerializerSettings
{
    /**
     * The name of the property {@link #getCsvDelimiter()}
     */
    public static final String PROPERTY_CSV_DELIMITER = "csv-delimiter";

    /**
     * The name of the property {@link #getCsvEntityDelimiter()}
     */
    public static final String PROPERTY_CSV_ENTITY_DELIMITER = "csv-entity-delimiter";

    /**
     * The name of the property {@link #isIgnoreInvalidRecords()}
     */
    public static final String PROPERTY_IGNORE_INVALID_RECORDS = "ignore-invalid-records";

    /**
     * The name of the property {@link #isWithHeader()}
     */
    public static final String PROPERTY_WITH_HEADER = "with-header";

    /**
     * The default value of {@link #getCsvDelimiter()}.
     */
    public static final char DEFAULT_CSV_DELIMITER = ';';

    /**
     * The default value of {@link #getCsvEntityDelimiter()}.
     */
    public static final char DEFAULT_CSV_ENTITY_DELIMITER = '\n';

    /**
     * The default value of {@link #isIgnoreInvalidRecords()}.
     */
    public static final boolean DEFAULT_IGNORE_INVALID_RECORDS = true;

    /**
     * The default value of {@link #isWithHeader()}.
     */
    public static final boolean DEFAULT_WITH_HEADER = true;

    /**
     * Indicates whether the first line of the CSV is a header.
     *
     * @return Whether the first line of the CSV is a header.
     */
    boolean isWithHeader();

    /**
     * Gets whether the first line of the CSV is a header.
     *
     * @param csvSerializerSettings
     *            The {@link ICsvSerializerSettings}.
     * @return true if the first line of the CSV is a header.
     */
    static boolean readWithHeader(ICsvSerializerSettings csvSerializerSettings)
    {
        // Every read helper in this interface accepts null and then returns the matching DEFAULT_
        // constant. A missing CSV configuration therefore behaves like one with all defaults, here
        // a header line being present.
        return csvSerializerSettings == null ? DEFAULT_WITH_HEADER : csvSerializerSettings.isWithHeader();
    }

    /**
     * Indicates whether invalid CSV-records have been ignored.
     *
     * @return true if invalid CSV-records have been ignored.
     */
    boolean isIgnoreInvalidRecords();

    /**
     * Indicates whether invalid CSV-records have been ignored.
     *
     * @param csvSerializerSettings
     *            The {@link ICsvSerializerSettings}.
     * @return true if invalid CSV-records have been ignored.
     */
    static boolean readIgnoreInvalidRecords(ICsvSerializerSettings csvSerializerSettings)
    {
        // With null settings, invalid records are ignored, because DEFAULT_IGNORE_INVALID_RECORDS
        // is true.
        return csvSerializerSettings == null ? DEFAULT_IGNORE_INVALID_RECORDS
            : csvSerializerSettings.isIgnoreInvalidRecords();
    }

    /**
     * Gets the character which represents a CSV-column delimiter.
     *
     * @return The character which represents a CSV-column delimiter.
     */
    char getCsvDelimiter();

    /**
     * Gets the character which represents a CSV-column delimiter.
     *
     * @param csvSerializerSettings
     *            The {@link ICsvSerializerSettings}.
     * @return The character which represents a CSV-column delimiter.
     */
    static char readCsvDelimiter(ICsvSerializerSettings csvSerializerSettings)
    {
        // Null settings give ';'. This is the same value CsvSerializerConfiguration declares as
        // its @Value default, so the two must be changed together.
        return csvSerializerSettings == null ? DEFAULT_CSV_DELIMITER : csvSerializerSettings.getCsvDelimiter();
    }

    /**
     * Gets the character which represents a CSV-entity delimiter.
     *
     * @return The character which represents a CSV-entity delimiter.
     */
    char getCsvEntityDelimiter();

    /**
     * Gets the character which represents a CSV-entity delimiter.
     *
     * @param csvSerializerSettings
     *            The {@link ICsvSerializerSettings}.
     * @return The character which represents a CSV-entity delimiter.
     */
    static char readCsvEntityDelimiter(ICsvSerializerSettings csvSerializerSettings)
    {
        // Null settings give '\n'. The delimiter is a single char, so a two-character line ending
        // cannot be expressed through this setting.
        return csvSerializerSettings == null ? DEFAULT_CSV_ENTITY_DELIMITER
            : csvSerializerSettings.getCsvEntityDelimiter();
    }
}
