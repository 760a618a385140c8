package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.ClassDescription;
import org.lannorio.system.type.description.InterfaceDescription;
import org.lannorio.system.type.description.TypeDescriptionUtilities;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link ClassDescription}-based mapping logic.
 */
public abstract class AbstractClassDescription_to_InterfaceDescription_Mapper<S extends ClassDescription>
		extends AbstractTypeDescriptionMapper<S, InterfaceDescription, IMappingContext> {

	private static final long serialVersionUID = 1L;

	/*
	 * PROTECTED METHODS
	 */

	/**
	 * @see AbstractTypeDescriptionMapper#AbstractTypeDescriptionMapper(IContext, Class, Class,
	 *      boolean)
	 */
	protected AbstractClassDescription_to_InterfaceDescription_Mapper(final IContext context,
			final Class<S> sourceObjectType) throws IllegalArgumentException {
		// The destination type is always InterfaceDescription; subclasses choose only the source
		// type.
		super(context, sourceObjectType, InterfaceDescription.class, false);
	}

	/**
	 * Sets specific {@code apiParameters}, {@code attributes}, {@code properties},
	 * {@code readOnly} and {@code superInterfaces} settings for the {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(final S sourceObject,
			final InterfaceDescription destinationObject, final long objectIndex,
			final IMappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setApiParameters(sourceObject.isApiParameters());
		destinationObject.setAttributes(TypeDescriptionUtilities.createCopy(sourceObject
				.getAttributes()));
		destinationObject.setProperties(sourceObject.isProperties());
		// readOnly is read from the source's apiParameters flag, so readOnly and apiParameters
		// always end up equal on the destination.
		destinationObject.setReadOnly(sourceObject.isApiParameters());
		// The interfaces the source class implements become the super interfaces of the new
		// interface.
		destinationObject.setSuperInterfaces(sourceObject.getInterfaces());
	}

	@Override
	protected final String toName(final S sourceObject) {
		// Prefixes "I" to the source name, so "Customer" becomes "ICustomer"; the
		// interface-to-class mapper drops the first character again.
		return "I" + sourceObject.getName();
	}
}
