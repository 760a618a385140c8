/*
 * Writes a collection as JSON in the output charset. Each call creates a JsonProducer from the
 * context, a shared value encoder and the omit-default-values setting for that call. The producer
 * writes the collection under the serializer's own feature id. The encoder is built lazily through
 * the overridable createValueEncoder and then reused.
 */
package org.lannorio.service.adapter.serializer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.MediaType;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.converter.ValueEncoder;
import org.lannorio.io.json.IJsonProducer;
import org.lannorio.io.json.IJsonSerializer;
import org.lannorio.io.json.JsonProducer;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.writer.IndentedWriter;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.value.Assertions;

@Serializer(featureId = "default", outputFormat = MediaType.ApplicationJson)
public class JsonSerializer<C extends SerializerProperties, I, P> extends AbstractSerializer<C, I, P> implements IJsonSerializer<I, P> {
    private static final long serialVersionUID = 1L;
    
    /**
     * Created on first use by getValueEncoder and kept for later calls; read it through that
     * getter rather than directly.
     */
    private IValueEncoder valueEncoder;
    
    @SuppressWarnings("unchecked")
    public JsonSerializer(IContext context) throws IllegalArgumentException {
        // The unchecked casts fix the configuration type to SerializerProperties and the parameter
        // type to Object for this default constructor.
        this((Class<C>)SerializerProperties.class, context, (Class<P>)Object.class, false);
    }
    
    protected JsonSerializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
    }
    
    protected IValueEncoder createValueEncoder() {
        return new ValueEncoder(context);
    }
        
    protected IJsonProducer<I> createJsonProducer(P serializationParameters) throws IllegalArgumentException, IOException {
        // The producer is rebuilt per call because isOmitDefaultValues depends on the parameters,
        // while the encoder instance is shared across calls.
        return new JsonProducer<>(getContext(), getValueEncoder(), isOmitDefaultValues(serializationParameters));
    }
    
    @Override
    public final void serialize(DescribedOutputStream outputStream, Collection<I> input, P serializationParameters) throws IllegalArgumentException, IOException {
        // A null stream is an error, but null input writes nothing and opens no writer.
        Assertions.assertNotNull("outputStream", outputStream);
        if (input != null) {            
            final Charset charset = getCharset(serializationParameters);
            // Write the json-string to the described output stream's output stream
            try (final Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName());
                 final IndentedWriter jsonWriter = new IndentedWriter(writer)) {
                final IJsonProducer<I> jsonProducer = createJsonProducer(serializationParameters);
                // The feature id is always the annotation's, here "default"; unlike XmlSerializer,
                // parameters cannot override it.
                jsonProducer.write(getFeatureId(), jsonWriter, input);
            }
        }
    }
    

    protected final IValueEncoder getValueEncoder() {
        // The first call creates the encoder; every later call returns that same instance.
        if (valueEncoder == null) {
            valueEncoder = createValueEncoder();
        }
        return valueEncoder;
    }
}
