/*
 * Declares the four CSV settings with their property names, defaults and accessors. Its static
 * read helpers return the default when given null, so callers can pass absent properties without
 * checking them first.
 */
package org.lannorio.io.csv;

import org.lannorio.io.ISerializerProperties;

public interface ICsvSerializerProperties
    extends ISerializerProperties
{

    /**
     * These keys equal the field names in CsvSerializerProperties.
     */
    String PROPERTY_CSV_DELIMITER = "csvDelimiter";
    String PROPERTY_CSV_ENTITY_DELIMITER = "csvEntityDelimiter";
    String PROPERTY_IGNORE_INVALID_RECORDS = "ignoreInvalidRecords";
    String PROPERTY_WITH_HEADER = "withHeader";

    char DEFAULT_CSV_DELIMITER = ';';
    char DEFAULT_CSV_ENTITY_DELIMITER = '\n';
    boolean DEFAULT_IGNORE_INVALID_RECORDS = true;
    boolean DEFAULT_WITH_HEADER = true;

    boolean isIgnoreInvalidRecords();

    boolean isWithHeader();

    /**
     * Returns ';' for null properties, otherwise the configured delimiter.
     */
    public static char readCsvDelimiter(ICsvSerializerProperties object)
    {
        return (object == null) ? DEFAULT_CSV_DELIMITER : object.getCsvDelimiter();
    }

    public static char readCsvEntityDelimiter(ICsvSerializerProperties object)
    {
        return (object == null) ? DEFAULT_CSV_ENTITY_DELIMITER : object.getCsvEntityDelimiter();
    }

    public static boolean readIgnoreInvalidRecords(ICsvSerializerProperties object)
    {
        return (object == null) ? DEFAULT_IGNORE_INVALID_RECORDS : object.isIgnoreInvalidRecords();
    }

    public static boolean readWithHeader(ICsvSerializerProperties object)
    {
        return (object == null) ? DEFAULT_WITH_HEADER : object.isWithHeader();
    }

    char getCsvDelimiter();

    char getCsvEntityDelimiter();
}
