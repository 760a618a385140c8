/*
 * Reuses the XML entity model deserializer for RDF input and changes only the content handler it
 * builds and the media type it reports; the parsing flow, context, namespace solver and value
 * decoder all come from the superclass.
 */
package org.lannorio.io.rdf;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.xml.AbstractXmlContentHandler;
import org.lannorio.io.xml.XmlEntityModelDeserializer;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.INamespaceSolver;

/**
 * An RDF deserializer that parses a {@link MediaType#ApplicationRdf} resource into an entity model.
 */
public class RdfEntityModelDeserializer<E extends IEntity, P> extends XmlEntityModelDeserializer<E, P> {
	/** Constructor. */
	public RdfEntityModelDeserializer(final IContext context) throws IllegalArgumentException {
		super(context);
	}

	/** Constructor. */
	public RdfEntityModelDeserializer(final IContext context, final INamespaceSolver namespaceSolver, final IValueDecoder valueDecoder) throws IllegalArgumentException {
		super(context, namespaceSolver, valueDecoder);
	}

	@Override
	protected AbstractXmlContentHandler<Collection<? extends IEntity>> createXmlModelContentHandler(final P deserializationParameters) {
		// Builds a new RdfModelContentHandler on each call from the superclass's context,
		// namespace solver and value decoder, takes the unknown-element setting from the given
		// parameters, and passes null as the last argument.
		return new RdfModelContentHandler(getContext(), getNamespaceSolver(), getValueDecoder(), isIgnoreUnknownElements(deserializationParameters), null);
	}

	@Override
	public MediaType getInputFormat() {
		return MediaType.ApplicationRdf;
	}
}
