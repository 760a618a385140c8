package org.lannorio.service.adapter.deserializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.converter.ModelObjectValueDecoder;
import org.lannorio.io.json.IJsonDeserializer;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.json.parser.IJsonContentHandler;
import org.lannorio.io.json.parser.JsonContentHandler;
import org.lannorio.io.json.parser.JsonParser;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;

/**
 * A basic implementation of a deserialzier for JSON formats.
 * 
 * A JSON deserializer implements {@link IJsonDeserializer} and should be implemented to extend this as base class.
 *
 * @param <O> The result type of deserialized data.
 * @param <C> The configuration type.
 * @param <P> The type of the deserialization parameters.
 */
public abstract class AbstractJsonDeserializer<C extends IDeserializerProperties, O extends IModelObject, P> extends AbstractDeserializer<C, O, P> implements IJsonDeserializer<O, P> {

    //
    // CONSTANTS
    //

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    //
    // ATTRIBUTES
    //

    /**
     * The type of objects to map.
     */
    private Class<O> objectType;

    /**
     * Created on first use by getValueDecoder and reused for every later call, so overriding
     * createValueDecoder takes effect.
     */
    private IValueDecoder valueDecoder;

    //
    // CONSTRUCTORS
    //

    /**
     * The basic constructor.
     * 
     * @param configurationType 
     *            The type which defines the config for the deserialzier.
     * @param context
     *            The runtime context.
     * @param objectType
     *            The type of objects to map.
     * @param parametersType
     *            The type of required parameters.
     * @param suspendInit 
     *            A flag which determines if the initialization should be suspended.
     * @throws IllegalArgumentException
     *             If one of the arguments is invalid.
     */
    protected AbstractJsonDeserializer(Class<C> configurationType, IContext context, Class<O> objectType, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
        // objectType is required; it is the element type the content handler maps JSON objects to.
        Assertions.assertNotNull("objectType", objectType);
        this.objectType = objectType;
        // Left unset here so an overriding createValueDecoder never runs before the subclass
        // constructor has finished.
        this.valueDecoder = null;
    }

    //
    // ACCESSORS
    //

    protected IValueDecoder createValueDecoder() {
        return new ModelObjectValueDecoder(context);
    }

    /**
     * A new handler is built for each deserialize call, so no parsing state is carried between
     * calls. The default ignores the parameters; subclasses may use them.
     */
    protected IJsonContentHandler<Collection<O>> createJsonModelContentHandler(P deserializationParameters) {
        return new JsonContentHandler<>(
            getContext(),
            getValueDecoder(),
            objectType
        );
    }
    
    @Override
    public final Collection<O> deserialize(DescribedInputStream inputStream, P deserializationParameters) throws IllegalArgumentException, IOException {
        Collection<O> result;
        // A missing stream gives a null result rather than an exception.
        if (inputStream == null) {
            result = null;
        } else {
            Charset charset = getCharset(deserializationParameters);
            IJsonContentHandler<?> jsonModelContentHandler = createJsonModelContentHandler(deserializationParameters);            
            // Closing the reader also closes the caller's input stream, so the stream cannot be
            // reused after this call.
            try (Reader reader = new InputStreamReader(inputStream, charset.toJavaCharset())) {
                try (JsonParser parser = new JsonParser(jsonModelContentHandler, reader)) {
                    parser.run();
                    result = (Collection<O>)jsonModelContentHandler.getResult();
                    // A parser error is always raised, even when a result was partly built
                    // before the error.
                    if (parser.hasError()) {
                        throw parser.getError();
                    }
                }
            } catch(Throwable exception) {
                // Every failure inside the parsing block, including the parser's own error and
                // runtime exceptions, leaves as an IOException. Charset and handler creation run
                // before it and are not wrapped.
                throw new IOException(exception);
            }
        }
        return result;
    }
    
    protected final IValueDecoder getValueDecoder() {
        if (valueDecoder == null) {
            valueDecoder = createValueDecoder();
        }
        return valueDecoder;
    }
}
