/*
 * Reads delimited text from a described input stream into a collection of objects of one output
 * type. A buffered reader, decoding with the resolved charset, is handed to a new CsvFileReader on
 * each call. Each read setting (charset, delimiter, header flag, invalid-record handling) is
 * resolved per call from the deserialization parameters through determinePropertyValue, so one
 * instance can serve calls with different settings.
 */
package org.lannorio.service.adapter.deserializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.csv.CsvFileReader;
import org.lannorio.io.csv.ICsvDeserializer;
import org.lannorio.io.csv.ICsvDeserializerProperties;
import org.lannorio.io.csv.ICsvSerializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

public abstract class AbstractApplicationCsvDeserializer<C extends ICsvDeserializerProperties, O, P> extends AbstractDeserializer<C, O, P> implements ICsvDeserializer<O, P>
{
    private static final long serialVersionUID = 1L;

    /**
     * Class every record is mapped to. The constructor checks it is not null, and it is passed to
     * a fresh CsvFileReader on each deserialize call.
     */
    private Class<O> outputType;

    protected AbstractApplicationCsvDeserializer(Class<C> configurationType, IContext context, Class<O> outputType, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
    {
        super(configurationType, context, parametersType, suspendInit);

        // Check
        Assertions.assertNotNull("outputType", outputType);

        // Store
        this.outputType = outputType;
    }

    @Override
    public Collection<O> deserialize(DescribedInputStream inputStream, P deserializationParameters) throws IllegalArgumentException, IOException
    {
        // Check
        Collection<O> result;
        // A null stream gives a null collection rather than an error, so callers must handle null.
        if (inputStream == null)
        {
            result = null;
        }
        else
        {
            // Create components
            CsvFileReader<O> fileReader = new CsvFileReader<>(getContext(), outputType);
            // Closing these readers also closes the caller's input stream. The charset is passed
            // by name, so an unknown name surfaces as an UnsupportedEncodingException, which is an
            // IOException.
            try (Reader streamReader = new InputStreamReader(inputStream, getCharset(deserializationParameters).toCharsetName());
                    Reader reader = new BufferedReader(streamReader); )
            {
                // Process
                result = fileReader.readEntities(reader, getCsvDelimiter(deserializationParameters), isWithHeader(deserializationParameters), isIgnoreInvalidRecords(deserializationParameters));
            }
        }
        // Return
        return result;
    }

    @Override
    public final boolean isIgnoreInvalidRecords(P parameters) throws IllegalArgumentException
    {
        // The default value passed here is true, so invalid records are skipped unless a property
        // says otherwise.
        return ValueUtilities.toBoolean(determinePropertyValue(parameters, null, ICsvSerializerProperties.class, ICsvSerializerProperties::readIgnoreInvalidRecords, true));
    }

    @Override
    public final boolean isWithHeader(P parameters) throws IllegalArgumentException
    {
        return ValueUtilities.toBoolean(determinePropertyValue(parameters, null, ICsvSerializerProperties.class, ICsvSerializerProperties::readWithHeader, true));
    }

    @Override
    public final char getCsvDelimiter(P parameters) throws IllegalArgumentException
    {
        // The default delimiter passed is a semicolon, not a comma, so input separated by commas
        // needs the property set.
        return ValueUtilities.toChar(determinePropertyValue(parameters, null, ICsvSerializerProperties.class, ICsvSerializerProperties::readCsvDelimiter, ';'));
    }

    @Override
    public final char getCsvEntityDelimiter(P parameters) throws IllegalArgumentException
    {
        // Records default to being separated by a newline character.
        return ValueUtilities.toChar(determinePropertyValue(parameters, null, ICsvSerializerProperties.class, ICsvSerializerProperties::readCsvEntityDelimiter, '\n'));
    }
}
