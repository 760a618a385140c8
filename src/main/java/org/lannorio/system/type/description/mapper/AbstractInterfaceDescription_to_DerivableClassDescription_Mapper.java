package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.DerivableClassDescription;
import org.lannorio.system.type.description.InterfaceDescription;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link DerivableClassDescription}-based mapping
 * logic.
 */
public abstract class AbstractInterfaceDescription_to_DerivableClassDescription_Mapper<D extends DerivableClassDescription>
		extends
		AbstractInterfaceDescription_to_ClassDescription_Mapper<D> {

	private static final long serialVersionUID = 1L;

	/*
	 * PROTECTED METHODS
	 */

	/**
	 * @see AbstractInterfaceDescription_to_ClassDescription_Mapper#AbstractInterfaceDescription_to_ClassDescription_Mapper(IContext,
	 *      Class)
	 */
	protected AbstractInterfaceDescription_to_DerivableClassDescription_Mapper(
			final IContext context, final Class<D> destinationObjectType)
			throws IllegalArgumentException {
		// Only the destination type is chosen here; the parent fixes the source to
		// InterfaceDescription.
		super(context, destinationObjectType);
	}

	/**
	 * Sets specific {@code abstractType} and {@code finalType} settings for the
	 * {@code destinationObject}.
	 * 
	 * @see AbstractInterfaceDescription_to_ClassDescription_Mapper#setAttributes(org.lannorio.system.type.description.InterfaceDescription,
	 *      org.lannorio.system.type.description.ClassDescription, long,
	 *      org.lannorio.value.mapping.IMappingContext)
	 */
	@Override
	protected void setAttributes(InterfaceDescription sourceObject, D destinationObject,
			long objectIndex, IMappingContext mappingParameters) throws IllegalArgumentException,
			IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setAbstractType(false);
		// abstractType is always false for classes derived from an interface; finalType follows
		// the source's apiParameters flag, so an interface with apiParameters set yields a final
		// class.
		destinationObject.setFinalType(sourceObject.isApiParameters());
	}
}
