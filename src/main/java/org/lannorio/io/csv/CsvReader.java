/*
 * Turns Apache Commons CSV records into instances of the type definition that the context provides
 * for entityType. readEntities calls readEntity for each record. readEntity fetches each value
 * definition's cell, checks it as a string and then resets or sets it. It then checks every final
 * value again and collects all failures into one InvalidPropertiesException. readEntities either
 * reports such a record as a warning through the context's notification handler and skips it, or
 * throws.
 */
package org.lannorio.io.csv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.properties.InvalidPropertiesException;
import org.lannorio.component.properties.InvalidPropertyException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

/**
 * This class reads containers encoded as CSVs (comma-separated strings)
 */
public class CsvReader<E>
{

    private IContext context;

    private TypeDefinition<E> typeDefinition;

    public CsvReader(IContext context, Class<E> entityType)
        throws IllegalArgumentException
    {
        super();
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("entityType", entityType);
        this.context = context;
        // The type definition is resolved once here and reused for every record.
        typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
    }

    /**
     * @param records
     *                                May be <code>null</code>.
     * @return <code>null</code> if there are no records or no entities could be read.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_MultipleStringsInNotificationTexts })
    public final List<E> readEntities(CSVParser records, boolean ignoreInvalidRecords)
        throws IOException
    {
        // Stays null, not an empty list, when records is null or every record was skipped.
        List<E> result = null;
        if (records != null)
        {
            List<E> entities = new ArrayList<>();
            for (CSVRecord record : records)
            {
                try
                {
                    E entity = readEntity(record);
                    entities.add(entity);
                }
                catch (InvalidPropertiesException exception)
                {
                    ErrorReadingCsvException ioException = new ErrorReadingCsvException(
                        String.format("Invalid record '%s': %s", String.valueOf(record.getRecordNumber()),
                                      exception.getMessage()),
                        exception);
                    // When invalid records are not ignored, the first bad record ends the read and
                    // discards the entities gathered so far.
                    if (ignoreInvalidRecords)
                    {
                        context.getNotificationHandler().warn(this, ioException);
                    }
                    else
                    {
                        throw ioException;
                    }
                }
            }
            if (!entities.isEmpty())
            {
                result = entities;
            }
        }
        return result;
    }

    /**
     * @return May be <code>null</code>.
     */
    public final E readEntity(CSVRecord record)
        throws InvalidPropertiesException
    {
        E result;
        if (record != null)
        {
            // Errors are collected across all attributes so that one exception lists every problem
            // in the record.
            List<InvalidPropertyException> errors = new ArrayList<>();
            result = typeDefinition.createInstance(true, false);
            for (IValueDefinition<E, ?> valueDefinition : typeDefinition.getValueDefinitions())
            {
                try
                {
                    // Without a header the columns follow the value definitions in their order, as
                    // for a sheet without a name row.
                    String attributeValue = record.getParser().getHeaderNames().isEmpty()
                        ? record.get(typeDefinition.getValueDefinitions().indexOf(valueDefinition))
                        : record.get(valueDefinition.getSettingName());
                    // A non-null Throwable means the text was rejected; the attribute is then left
                    // unset and the error is recorded.
                    Throwable error = valueDefinition.checkAsString(result, attributeValue);
                    if (error != null)
                    {
                        errors.add(new InvalidPropertyException(valueDefinition, error));
                    }
                    else
                    {
                        // A blank cell resets the attribute instead of parsing an empty string.
                        if (!StringUtilities.hasContent(attributeValue))
                        {
                            valueDefinition.reset(result);
                        }
                        else
                        {
                            valueDefinition.setValueAsString(result, attributeValue);
                        }
                    }
                }
                catch (Exception exception)
                {
                    ErrorReadingCsvException ioException = new ErrorReadingCsvException(
                        String.format("Invalid record '%s': %s", String.valueOf(record.getRecordNumber()),
                                      exception.getMessage()),
                        exception);
                    context.getNotificationHandler().warn(this, ioException);
                }
            }
            // The second pass checks the final values, including those left untouched or reset
            // above, so for example a required value that never arrived is still reported.
            for (IValueDefinition<E, ?> attributeDefinition : typeDefinition.getValueDefinitions())
            {
                Throwable error = attributeDefinition.check(result, attributeDefinition.getValue(result));
                if (error != null)
                {
                    errors.add(new InvalidPropertyException(attributeDefinition, error));
                }
            }
            // The exception is thrown only after both passes, so it carries the string-check
            // errors and the value-check errors together.
            if (CollectionUtilities.hasContent(errors))
                throw new InvalidPropertiesException(errors);
        }
        else
        {
            result = null;
        }

        return result;
    }
}
