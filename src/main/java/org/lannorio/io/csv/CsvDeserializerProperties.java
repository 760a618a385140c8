/*
 * Adds the ignoreUnknownElements flag to the CSV serializer settings. The builder's self-typed
 * generic B lets subclass builders chain both the inherited setters and this one.
 */
package org.lannorio.io.csv;

import org.lannorio.system.type.definition.attribute.value.Value;

public class CsvDeserializerProperties
    extends CsvSerializerProperties
    implements ICsvDeserializerProperties
{

    @Value(defaultValue = "true", nullable = false)
    private boolean ignoreUnknownElements;

    /**
     * Boolean value if unknown elements should be ignored while deserializing the input.
     */
    @Override
    public final boolean isIgnoreUnknownElements()
    {
        return ignoreUnknownElements;
    }

    public static class CsvDeserializerPropertiesBuilder<
        E extends CsvDeserializerProperties,
        B extends CsvDeserializerPropertiesBuilder<E, B>>
        extends
        CsvSerializerProperties.CsvSerializerPropertiesBuilder<E, B>
    {

        @SuppressWarnings("unchecked")
        public CsvDeserializerPropertiesBuilder()
        {
            // The double cast is needed because the class literal is
            // Class<CsvDeserializerProperties>, not Class<E>.
            super((Class<E>) (Class<?>) CsvDeserializerProperties.class);
        }

        protected CsvDeserializerPropertiesBuilder(Class<E> type)
            throws IllegalArgumentException
        {
            super(type);
        }

        /**
         * Writes straight into the instance the builder is filling and returns the builder so
         * calls can be chained.
         */
        public final B withIgnoreUnknownElements(boolean value)
        {
            ((CsvDeserializerProperties) instance).ignoreUnknownElements = value;
            return thisBuilder();
        }
    }
}
