package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.ClassDescription;
import org.lannorio.system.type.description.DerivableClassDescription;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link DerivableClassDescription}-based mapping
 * logic.
 */
public abstract class AbstractClassDescription_to_DerivableClassDescription_Mapper<S extends ClassDescription, D extends DerivableClassDescription>
		extends AbstractClassDescription_to_ClassDescription_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	/**
	 * @see AbstractClassDescription_to_ClassDescription_Mapper#AbstractClassDescription_to_ClassDescription_Mapper(IContext,
	 *      Class, Class)
	 */
	protected AbstractClassDescription_to_DerivableClassDescription_Mapper(
			final IContext context, final Class<S> sourceObjectType,
			final Class<D> destinationObjectType) throws IllegalArgumentException {
		// Source and destination types are passed through unchanged; suspendInit stays false via
		// the parent.
		super(context, sourceObjectType, destinationObjectType);
	}

	/**
	 * Sets specific {@code abstractType} and {@code finalType} settings for the
	 * {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(final S sourceObject, final D destinationObject,
			final long objectIndex, final IMappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setAbstractType(sourceObject.isAbstractType());
		// Set after the inherited attributes, so a class mapped into a derivable class takes the
		// abstract and final flags straight from the source.
		destinationObject.setFinalType(sourceObject.isFinalType());
	}
}
