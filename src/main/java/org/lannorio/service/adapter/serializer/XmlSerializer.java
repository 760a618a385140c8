/*
 * Writes a collection as an XML document. serialize resolves the charset and feature id, opens an
 * XmlWriter for the configured XML version, writes the declaration and then lets an XmlProducer
 * write the input. Subclasses change the output by overriding the hooks for the namespace solver,
 * value encoder or producer. If the parameters implement IFeatureIdProvider, their feature id
 * replaces the serializer's own.
 */
package org.lannorio.service.adapter.serializer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.io.Charset;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.xml.IXmlProducer;
import org.lannorio.io.xml.IXmlSerializer;
import org.lannorio.io.xml.IXmlSerializerProperties;
import org.lannorio.io.xml.XmlProducer;
import org.lannorio.io.xml.XmlWriter;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

@Serializer(featureId = "default")
public class XmlSerializer<C extends IXmlSerializerProperties, I, P> extends AbstractSerializer<C, I, P> implements IXmlSerializer<I, P> {
    private static final long serialVersionUID = 1L;
    
    @SuppressWarnings("unchecked")
    public XmlSerializer(IContext context) throws IllegalArgumentException {
        this((Class<C>)IXmlSerializerProperties.class, context, (Class<P>)Object.class, false);
    }
    
    protected XmlSerializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
    }
    
    protected INamespaceSolver createNamespaceSolver() {
        // Hook for subclasses; the default supplies no namespace solver to the producer.
        return null;
    }
    
    protected IValueEncoder createValueEncoder() {
        // Hook for subclasses; unlike JsonSerializer there is no caching, so each producer gets
        // whatever this returns at that moment.
        return null;
    }
        
    protected IXmlProducer<I> createXmlProducer(P serializationParameters) throws IllegalArgumentException, IOException {
        // Built per call because isOmitDefaultValues depends on the parameters.
        return new XmlProducer<>(getContext(), createNamespaceSolver(), createValueEncoder(), isOmitDefaultValues(serializationParameters));
    }
    
    @Override
    public final void serialize(DescribedOutputStream outputStream, Collection<I> input, P serializationParameters) throws IllegalArgumentException, IOException {
        // A null stream is an error; null input writes nothing, not even the declaration.
        Assertions.assertNotNull("outputStream", outputStream);
        if (input != null) {            
            final Charset charset = getCharset(serializationParameters);
            // parameters that provide a feature id override the serializer's own one
            final String featureIdToUse
                = ((serializationParameters != null) && (serializationParameters instanceof IFeatureIdProvider))
                ? ((IFeatureIdProvider)serializationParameters).getFeatureId()
                : getFeatureId();
            // Write the xml-string to the described output stream's output stream
            try (final Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName());
                 final XmlWriter xmlWriter = new XmlWriter(writer, getXmlVersion(serializationParameters), charset)) {
                final IXmlProducer<I> xmlProducer = createXmlProducer(serializationParameters);
                // The declaration must come first in an XML document, so it is written before the
                // producer emits any content.
                xmlWriter.writeDeclaration();
                xmlProducer.write(featureIdToUse, xmlWriter, input);
            }
        }
    }

    @Override
    public final XmlVersion getXmlVersion(P parameters) throws IllegalArgumentException {
        // Falls back to DEFAULT_XML_VERSION when neither the parameters nor the configuration set
        // a version.
        return determinePropertyValue(parameters, null, IXmlSerializerProperties.class, IXmlSerializerProperties::readXmlVersion, IXmlSerializerProperties.DEFAULT_XML_VERSION);
    }    
}
