/*
 * XML serializer bound to the RDF media type that changes only which producer writes the content.
 * Charset handling, the XML declaration and feature-id selection all come from
 * XmlSerializer.serialize, and only the producer is swapped for an RdfProducer.
 */
package org.lannorio.service.adapter.serializer;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.rdf.RdfProducer;
import org.lannorio.io.xml.IXmlProducer;
import org.lannorio.io.xml.IXmlSerializerProperties;
import org.lannorio.service.core.adapter.serializer.Serializer;

@Serializer(featureId = "default", outputFormat = MediaType.ApplicationRdf)
public class RdfSerializer<C extends IXmlSerializerProperties, I, P> extends XmlSerializer<C, I, P> {
    private static final long serialVersionUID = 1L;
    
    @SuppressWarnings("unchecked")
    public RdfSerializer(IContext context) throws IllegalArgumentException {
        // Same default typing as XmlSerializer: IXmlSerializerProperties configuration and Object
        // parameters.
        this((Class<C>)IXmlSerializerProperties.class, context, (Class<P>)Object.class, false);
    }
    
    protected RdfSerializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
    }
    
    @Override
    protected IXmlProducer<I> createXmlProducer(P serializationParameters) throws IllegalArgumentException, IOException {
        // The namespace solver and value encoder come from XmlSerializer's hooks, which return
        // null unless a subclass overrides them, so overriding those hooks changes RDF output too.
        return new RdfProducer<>(getContext(), createNamespaceSolver(), createValueEncoder(), isOmitDefaultValues(serializationParameters));
    }
}
