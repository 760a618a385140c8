/*
 * Builds an Apache Commons CSV format starting from Excel settings, using the caller's delimiter
 * and optionally treating the first row as a header. It then parses the reader and passes the
 * records to the inherited readEntities. Whether columns are matched by header name or by position
 * depends on withHeader.
 */
package org.lannorio.io.csv;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.lannorio.app.context.IContext;
import org.lannorio.value.Assertions;

/**
 * Reads entities from CSV files, based on the Excel CSV format with a configurable delimiter.
 */
public class CsvFileReader<E>
    extends
    CsvReader<E>
{

    private static final CSVFormat CSV_FORMAT = CSVFormat.EXCEL;

    public CsvFileReader(IContext context, Class<E> entityType)
        throws IllegalArgumentException
    {
        super(context, entityType);
    }

    public final List<E> readEntities(Reader reader, char csvDelimiter, boolean withHeader,
                                      boolean ignoreInvalidRecords)
        throws IllegalArgumentException, IOException
    {
        Assertions.assertNotNull("reader", reader);
        List<E> result = null;
        // Copies the shared constant into a builder, so changing the delimiter or header does not
        // affect CSV_FORMAT.
        CSVFormat.Builder csvFormatBuilder = CSVFormat.Builder.create(CSV_FORMAT);
        csvFormatBuilder = csvFormatBuilder.setDelimiter(csvDelimiter);
        if (withHeader)
        {
            csvFormatBuilder = csvFormatBuilder.setHeader(new String[0]); // uses the first record as header
        }
        CSVFormat csvFormat = csvFormatBuilder.build();
        try
        {
            CSVParser records = csvFormat.parse(reader);
            result = readEntities(records, ignoreInvalidRecords);
        }
        catch (IllegalArgumentException exception)
        {
            // An IllegalArgumentException raised while parsing or reading records is passed on as
            // an IOException. A successful call can still return null when no entity was read.
            throw new IOException(exception);
        }
        return result;
    }
}
