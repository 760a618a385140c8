/*
 * Base class for serializers that takes its identity from the concrete class. The key is derived
 * from the class, and the feature id and output format are read from its Serializer annotation.
 * Per-call settings such as the charset and whether to omit default values are resolved from the
 * parameters or configuration through determinePropertyValue. Where neither gives a value, a fixed
 * fallback is used.
 */
package org.lannorio.service.adapter.serializer;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.io.Charset;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.core.adapter.serializer.ISerializer;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.ValueUtilities;

@SuppressWarnings("java:S119")
public abstract class AbstractSerializer<C extends ISerializerProperties, I, P> extends AbstractFunctionalComponent<C, P> implements ISerializer<C, I, P> {
    private static final long serialVersionUID = 1L;
    
    private transient MediaType outputFormat;
    
    protected AbstractSerializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, "SE", context, parametersType, suspendInit);
    }
    
    @Override
    protected final String createDefaultKey() {
        return ISerializer.createKey(getClass());
    }
    
    @Override
    protected final String createFeatureId() {
        // The feature id comes from the @Serializer annotation found for this object, for example
        // "default" for JsonSerializer, XmlSerializer and RdfSerializer.
        final Serializer information = TypeUtilities.getAnnotation(Serializer.class, this);
        return information.featureId();
    }

    @Override
    public final boolean isOmitDefaultValues(P parameters) throws IllegalArgumentException {
        // Boolean.TRUE is the fallback, so when no setting is found, default values are omitted
        // from the output.
        return ValueUtilities.toBoolean(determinePropertyValue(parameters, null, ISerializerProperties.class, ISerializerProperties::readOmitDefaultValues, Boolean.TRUE));
    }

    @Override
    public final Charset getCharset(P parameters) throws IllegalArgumentException {
        return determinePropertyValue(parameters, null, ISerializerProperties.class, ISerializerProperties::readCharset, ISerializerProperties.DEFAULT_CHARSET);
    }
    
    @Override
    public final MediaType getOutputFormat() {
        // The format is cached after the first annotation read; because the field is transient, it
        // is null again after deserialization and is simply re-read here.
        if (outputFormat == null) {
            final Serializer information = TypeUtilities.getAnnotation(Serializer.class, this);
            outputFormat = information.outputFormat();
        }
        return outputFormat;
    }
}
