package org.lannorio.io.rdf;

import java.net.URI;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

/** Defines a reference to an attribute modeled as an Object. */
public final class RdfObjectReference<E> {
	/**
	 * Public mutable fields; the constructor takes the subject first, then the attribute.
	 */
	public IAttributeDefinition<E, ?> attribute;
	public E subject;
	public URI objectUri;

	/** Constructor. */
	public RdfObjectReference(final E subject, final IAttributeDefinition<E, ?> objectAttribute, final URI objectUri) {
		this.attribute = objectAttribute;
		this.subject = subject;
		this.objectUri = objectUri;
	}	
}
