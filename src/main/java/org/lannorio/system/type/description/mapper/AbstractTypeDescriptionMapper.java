package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.ITypeDescription;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link ITypeDescription}-based mapping logic.
 */
public abstract class AbstractTypeDescriptionMapper<S extends ITypeDescription, D extends ITypeDescription, P extends IMappingContext>
		extends AbstractTypeElementDescriptionMapper<S, D, P> {

	private static final long serialVersionUID = 1L;

	/*
	 * PROTECTED METHODS
	 */

	/**
	 * @see AbstractTypeElementDescriptionMapper#AbstractTypeElementDescriptionMapper(IContext,
	 *      Class, Class, boolean)
	 */
	protected AbstractTypeDescriptionMapper(final IContext context,
			final Class<S> sourceObjectType, final Class<D> destinationObjectType,
			final boolean suspendInit) throws IllegalArgumentException {
		// Pure pass-through; suspendInit is handed on unchanged.
		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	/**
	 * Sets specific {@code author}, {@code license} and {@code source} settings for the
	 * {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(S sourceObject, D destinationObject, long objectIndex,
			P mappingParameters) throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setAuthor(sourceObject.getAuthor());
		// Runs after the inherited step, which has already set comment, description, infos and
		// name; author, license and source are copied straight from the source.
		destinationObject.setLicense(sourceObject.getLicense());
		destinationObject.setSource(sourceObject.getSource());
	}
}
