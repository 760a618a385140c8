/*
 * Parses JSON from a described input stream into a collection of model objects of one type. A
 * JsonParser reads through a reader that decodes with the resolved charset and reports events to a
 * content handler. The handler and its value decoder come from overridable factory methods, and
 * the decoder is created once, on first use, then shared across calls.
 */
package org.lannorio.service.adapter.deserializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.converter.ModelObjectValueDecoder;
import org.lannorio.io.json.IJsonDeserializer;
import org.lannorio.io.json.parser.IJsonContentHandler;
import org.lannorio.io.json.parser.JsonContentHandler;
import org.lannorio.io.json.parser.JsonParser;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;

public abstract class AbstractApplicationJsonDeserializer<C extends IDeserializerProperties, O extends IModelObject, P> extends AbstractDeserializer<C, O, P> implements IJsonDeserializer<O, P>
{
    private static final long serialVersionUID = 1L;

    /**
     * Model object type the default content handler builds; the constructor checks it is not null.
     */
    private Class<O> objectType;
    private IValueDecoder valueDecoder;

    protected AbstractApplicationJsonDeserializer(Class<C> configurationType, IContext context, Class<O> objectType, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
    {
        super(configurationType, context, parametersType, suspendInit);

        // Check
        Assertions.assertNotNull("objectType", objectType);

        // Store
        this.objectType = objectType;
        this.valueDecoder = null;
    }

    /**
     * Hook for subclasses. Because getValueDecoder calls it lazily, an override does not run
     * during this class's constructor.
     */
    protected IValueDecoder createValueDecoder()
    {
        return new ModelObjectValueDecoder(context);
    }

    /**
     * The default builds a new handler on every call, so each parse collects its result in its own
     * handler.
     */
    protected IJsonContentHandler<Collection<O>> createJsonModelContentHandler(P deserializationParameters)
    {
        return new JsonContentHandler<O>(getContext(), getValueDecoder(), objectType);
    }

    @Override
    public final Collection<O> deserialize(DescribedInputStream inputStream, P deserializationParameters) throws IllegalArgumentException, IOException
    {
        // Check
        Collection<O> result;
        if (inputStream == null)
        {
            result = null;
        }
        else
        {
            // Get the charset
            Charset charset = getCharset(deserializationParameters);

            // Instantiate the Json handler
            IJsonContentHandler<?> jsonModelContentHandler = createJsonModelContentHandler(deserializationParameters);
            // The charset is converted to a java.nio charset for the reader, and closing the
            // reader also closes the caller's stream. The handler and charset are obtained before
            // this try, so exceptions from them are not wrapped.
            try
            {
                // Instantiate a Json parser with this object
                try (Reader reader = new InputStreamReader(inputStream, charset.toJavaCharset());
                        JsonParser parser = new JsonParser(jsonModelContentHandler, reader); )
                {
                    // Perform
                    parser.run();

                    // Retrieve content
                    result = (Collection<O>) jsonModelContentHandler.getResult();
                    // A parser error is always raised, even when a result was partly built
                    // before the error.
                    if (parser.hasError())
                    {
                        // The thrown error lands in the catch below, so callers see it only as the
                        // cause of an IOException.
                        throw parser.getError();
                    }
                }
            }
            catch (Throwable cause)
            {
                // Report any failure as an I/O error
                throw new IOException(cause);
            }
        }

        // Return
        return result;
    }

    /**
     * Creates the decoder on the first call and returns the same instance afterwards.
     */
    protected final IValueDecoder getValueDecoder()
    {
        // Check
        if (valueDecoder == null)
        {
            valueDecoder = createValueDecoder();
        }
        return valueDecoder;
    }
}
