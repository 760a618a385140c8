/*
 * Maps an interface description onto a class-level description. setAttributes first runs the
 * inherited chain, which also calls toName, then sets a copy of the source attributes and builds
 * the interfaces list. That list holds the source's super-interfaces plus a reference back to the
 * source interface itself.
 */
package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.ClassDescription;
import org.lannorio.system.type.description.InterfaceDescription;
import org.lannorio.system.type.description.TypeDescriptionReference;
import org.lannorio.system.type.description.TypeDescriptionUtilities;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Abstract mapper that supports implementation of {@link ClassDescription}-based mapping logic.
 */
public abstract class AbstractInterfaceDescription_to_ClassDescription_Mapper<D extends ClassDescription>
		extends
		AbstractTypeDescriptionMapper<InterfaceDescription, D, IMappingContext> {

	private static final long serialVersionUID = 1L;

	/*
	 * PROTECTED METHODS
	 */

	/**
	 * @see AbstractTypeDescriptionMapper#AbstractTypeDescriptionMapper(IContext, Class, Class,
	 *      boolean)
	 */
	protected AbstractInterfaceDescription_to_ClassDescription_Mapper(final IContext context,
			final Class<D> destinationObjectType) throws IllegalArgumentException {
		super(context, InterfaceDescription.class, destinationObjectType, false);
	}

	/**
	 * Sets specific {@code attributes} and {@code interfaces} settings for the
	 * {@code destinationObject}.
	 */
	@Override
	protected void setAttributes(final InterfaceDescription sourceObject,
			final D destinationObject, final long objectIndex,
			final IMappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setAttributes(TypeDescriptionUtilities.createCopy(sourceObject
				.getAttributes()));
		// The added reference is keyed by the encoded key of the source, so the destination
		// implements the interface it was derived from alongside that interface's own
		// super-interfaces.
		destinationObject.setInterfaces(CollectionUtilities.addItems(sourceObject
				.getSuperInterfaces(),
				// Add a reference to the source interface itself:
				new TypeDescriptionReference[] { new TypeDescriptionReference.TypeDescriptionReferenceBuilder()
						.init(context, true, true).withReferenceKey(
								KeyUtilities.encode(sourceObject.getKey())).build(context) }));
	}

	@Override
	protected final String toName(final InterfaceDescription sourceObject) {
		String result = sourceObject.getName();
		// Only a name for which hasContent holds is shortened; any other value is returned as it
		// came.
		if (StringUtilities.hasContent(result)) {
			// The first character is dropped whatever it is, e.g. "IFoo" gives min(3, 1) = 1 and
			// so "Foo", while a one-character name gives min(0, 1) = 0 and stays unchanged.
			result = result.substring(Math.min(result.length() - 1, "I".length()));
		}
		return result;
	}
}
