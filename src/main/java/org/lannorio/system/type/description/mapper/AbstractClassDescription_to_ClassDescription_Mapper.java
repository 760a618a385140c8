package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.ClassDescription;
import org.lannorio.system.type.description.TypeDescriptionUtilities;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link ClassDescription}-based mapping logic.
 */
public abstract class AbstractClassDescription_to_ClassDescription_Mapper<S extends ClassDescription, D extends ClassDescription> extends
		AbstractTypeDescriptionMapper<S, D, IMappingContext> {

	/**
	 * Changing this value makes previously serialized instances of this mapper fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @see AbstractTypeDescriptionMapper#AbstractTypeDescriptionMapper(IContext, Class, Class, boolean)
	 */
	protected AbstractClassDescription_to_ClassDescription_Mapper(final IContext context,
			final Class<S> sourceObjectType, final Class<D> destinationObjectType)
			throws IllegalArgumentException {
		// suspendInit is always false here, so subclasses cannot choose it.
		super(context, sourceObjectType, destinationObjectType, false);
	}

	/**
	 * Sets specific {@code attributes}, {@code interfaces} and {@code superType} attributes for the
	 * {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(final S sourceObject, final D destinationObject,
			final long objectIndex, final IMappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setAttributes(TypeDescriptionUtilities.createCopy(sourceObject
				.getAttributes()));
		// Only attributes go through createCopy; interfaces and superType are passed on as the
		// source returns them.
		destinationObject.setInterfaces(sourceObject.getInterfaces());
		destinationObject.setSuperType(sourceObject.getSuperType());
	}

	/**
	 * Sets the specific name of the {@code destinationObject}. This is simply a copy of the
	 * {@link ClassDescription#getName()} value.
	 */
	@Override
	protected final String toName(final S sourceObject) {
		// Final, so every subclass keeps the source name unchanged; the inherited setAttributes
		// calls this to set the destination name.
		return sourceObject.getName();
	}
}
