package org.lannorio.system.type.description.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.system.type.description.PropertiesDescription;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a {@link EntityDescription} to a
 * {@link PropertiesDescription}, thereby copying the common type element definition attributes as
 * well as the {@code attributes}, {@code interfaces}, {@code superType}, {@code abstractType} and
 * {@code finalType} values.
 * <p>
 * The name of the properties is equal to the name of the related entity.
 */
@ObjectMapper
public final class EntityDescription_to_PropertiesDescription_Mapper
		extends
		AbstractClassDescription_to_DerivableClassDescription_Mapper<EntityDescription, PropertiesDescription> {

	private static final long serialVersionUID = 1L;

	public EntityDescription_to_PropertiesDescription_Mapper(final IContext context)
			throws IllegalArgumentException {
		// Fixes the source and destination types; name, attributes, interfaces, superType and the
		// abstract and final flags are copied through the parent chain.
		super(context, EntityDescription.class, PropertiesDescription.class);
	}
}
