package org.lannorio.io.csv;

import org.lannorio.io.SerializerProperties;
import org.lannorio.system.type.definition.attribute.value.Value;

public class CsvSerializerProperties
    extends SerializerProperties
    implements ICsvSerializerProperties
{

    /**
     * ';' and newline are also the defaults of CsvBasedEntityReader's short constructor.
     */
    @Value(defaultValue = ";", nullable = false)
    private char csvDelimiter;
    @Value(defaultValue = "\n", nullable = false)
    private char csvEntityDelimiter;
    @Value(defaultValue = "true", nullable = false)
    private boolean ignoreInvalidRecords;
    @Value(defaultValue = "true", nullable = false)
    private boolean withHeader;

    /**
     * Boolean value indicating if only the valid records should be written.
     */
    @Override
    public final boolean isIgnoreInvalidRecords()
    {
        return ignoreInvalidRecords;
    }

    /**
     * Boolean value indicating if headers (the names of the attributes) should be written.
     */
    @Override
    public final boolean isWithHeader()
    {
        return withHeader;
    }

    /**
     * Char value of the delimiter symbol separating the containing data in the CSV string.
     */
    @Override
    public final char getCsvDelimiter()
    {
        return csvDelimiter;
    }

    /**
     * Char value of the delimiter symbol defining the entity as CSV document.
     */
    @Override
    public final char getCsvEntityDelimiter()
    {
        return csvEntityDelimiter;
    }

    public static class CsvSerializerPropertiesBuilder<
        E extends CsvSerializerProperties,
        B extends CsvSerializerPropertiesBuilder<E, B>>
        extends
        SerializerPropertiesBuilder<E, B>
    {

        @SuppressWarnings("unchecked")
        public CsvSerializerPropertiesBuilder()
        {
            // Class<CsvSerializerProperties> does not convert to Class<E> directly, hence the cast
            // through Class<?>.
            super((Class<E>) (Class<?>) CsvSerializerProperties.class);
        }

        /**
         * Subclass builders pass their own class, so the cast in each with-method and in the
         * deserializer builder matches the built instance.
         */
        protected CsvSerializerPropertiesBuilder(Class<E> type)
            throws IllegalArgumentException
        {
            super(type);
        }

        /**
         * Each with-method writes straight into the instance being built and returns the builder
         * for chaining.
         */
        public final B withCsvDelimiter(char value)
        {
            ((CsvSerializerProperties) instance).csvDelimiter = value;
            return thisBuilder();
        }

        public final B withCsvEntityDelimiter(char value)
        {
            ((CsvSerializerProperties) instance).csvEntityDelimiter = value;
            return thisBuilder();
        }

        public final B withIgnoreInvalidRecords(boolean value)
        {
            ((CsvSerializerProperties) instance).ignoreInvalidRecords = value;
            return thisBuilder();
        }

        public final B withWithHeader(boolean value)
        {
            ((CsvSerializerProperties) instance).withHeader = value;
            return thisBuilder();
        }
    }
}
