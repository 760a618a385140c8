package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.system.type.description.ITypeElementDescription;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link ITypeElementDescription}-based mapping
 * logic.
 */
public abstract class AbstractTypeElementDescriptionMapper<S extends ITypeElementDescription, D extends ITypeElementDescription, P extends IMappingContext>
		extends AbstractEntityMapper<S, D, P> {

	private static final long serialVersionUID = 1L;

	/*
	 * PROTECTED METHODS
	 */

	/**
	 * @see AbstractEntityMapper#AbstractEntityMapper(IContext, Class, Class, boolean)
	 */
	protected AbstractTypeElementDescriptionMapper(final IContext context,
			final Class<S> sourceObjectType, final Class<D> destinationObjectType,
			final boolean suspendInit) throws IllegalArgumentException {
		// suspendInit reaches AbstractEntityMapper unchanged; every mapper in this package passes
		// false.
		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	/**
	 * Sets specific {@code comment}, {@code description}, {@code infos} and {@code name} settings
	 * for the {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(S sourceObject, D destinationObject, long objectIndex,
			P mappingParameters) throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setComment(sourceObject.getComment());
		destinationObject.setDescription(sourceObject.getDescription());
		// Infos go through CollectionUtilities.createCopy rather than being handed over as the
		// source returns them.
		destinationObject.setInfos(CollectionUtilities.createCopy(sourceObject.getInfos()));
		// The name is the one value subclasses decide: toName is abstract, and it runs only after
		// the entity-level attributes have been set by the super call.
		destinationObject.setName(toName(sourceObject));
	}

	/**
	 * Returns the name of the destination object to be derived.
	 * 
	 * @param sourceObject The source object to derive the name from.
	 * @return The name of the destination object.
	 */
	protected abstract String toName(S sourceObject);
}
