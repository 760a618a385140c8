package org.lannorio.io.csv;

import org.lannorio.io.SerializerConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * The configuration of a CSV-serialization.
 */
public class CsvSerializerConfiguration extends SerializerConfiguration implements ICsvSerializerSettings
{
    /**
     * A value indicating whether invalid CSV-records have been ignored.
     */
    @Value(defaultValue = "true", nullable = false, alternateName = PROPERTY_IGNORE_INVALID_RECORDS)
    private boolean ignoreInvalidRecords;

    /**
     * A value indicating whether the first line of the CSV is a header.
     */
    @Value(defaultValue = "true", nullable = false, alternateName = PROPERTY_WITH_HEADER)
    private boolean withHeader;

    /**
     * A value indicating the delimiter between CSV-columns.
     */
    @Value(defaultValue = ";", nullable = false, alternateName = PROPERTY_CSV_DELIMITER)
    private char csvDelimiter;

    /**
     * A value indicating the delimiter between CSV-entities.
     */
    @Value(defaultValue = "\n", nullable = false, alternateName = PROPERTY_CSV_ENTITY_DELIMITER)
    private char csvEntityDelimiter;

    /**
     * Indicates whether invalid CSV-records have been ignored.
     *
     * @return true if invalid CSV-records have been ignored.
     */
    @Override
    public final boolean isIgnoreInvalidRecords()
    {
        // The field's Java default is false. The declared default and
        // DEFAULT_IGNORE_INVALID_RECORDS are both true.
        return this.ignoreInvalidRecords;
    }

    /**
     * Indicates whether the first line of the CSV is a header.
     *
     * @return Whether the first line of the CSV is a header.
     */
    @Override
    public final boolean isWithHeader()
    {
        return this.withHeader;
    }

    /**
     * Indicates which character represents a CSV-column delimiter.
     *
     * @return The character which represents a CSV-column delimiter.
     */
    @Override
    public final char getCsvDelimiter()
    {
        // The @Value default ";" and DEFAULT_CSV_DELIMITER are declared separately. They must be
        // changed together.
        return this.csvDelimiter;
    }

    /**
     * Indicates which character represents a CSV-entity delimiter.
     *
     * @return The character which represents a CSV-entity delimiter.
     */
    @Override
    public final char getCsvEntityDelimiter()
    {
        // Same pairing as above for "\n" and DEFAULT_CSV_ENTITY_DELIMITER. An instance built with
        // plain new holds the zero char here until a value is assigned.
        return this.csvEntityDelimiter;
    }
}
