/*
 * Specializes the XML entity deserializer to build RDF content handlers. Charset handling, SAX
 * reader setup and error wrapping stay with the inherited final deserialize.
 */
package org.lannorio.service.adapter.deserializer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.rdf.RdfModelContentHandler;
import org.lannorio.io.xml.AbstractXmlContentHandler;
import org.lannorio.io.xml.IXmlDeserializerProperties;
import org.lannorio.model.IEntity;

public abstract class AbstractRdfEntityModelDeserializer<C extends IXmlDeserializerProperties, E extends IEntity, P> extends AbstractApplicationXmlEntityModelDeserializer<C, E, P>
{
    private static final long serialVersionUID = 1L;

    protected AbstractRdfEntityModelDeserializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
    {
        super(configurationType, context, parametersType, suspendInit);
    }

    @Override
    protected AbstractXmlContentHandler<Collection<? extends IEntity>> createXmlModelContentHandler(P deserializationParameters) throws IllegalArgumentException, IOException
    {
        // Null is passed instead of a content tag, so no feature id is consulted and no tag is
        // built. Namespaces still come from the inherited solver.
        return new RdfModelContentHandler(getContext(), getNamespaceSolver(), getValueDecoder(), isIgnoreUnknownElements(deserializationParameters), null);
    }
}
