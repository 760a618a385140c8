package org.lannorio.system.type.description.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.DataTransferObjectDescription;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a {@link EntityDescription} to an
 * {@link DataTransferObjectDescription}, thereby copying the common type element definition
 * attributes as well as the {@code attributes}, {@code interfaces}, {@code superType},
 * {@code abstractType} and {@code finalType} values.
 * <p>
 * The name of the data transfer object is equal to the name of the related entity.
 */
@ObjectMapper
public final class EntityDescription_to_DataTransferObjectDescription_Mapper
		extends
		AbstractClassDescription_to_DerivableClassDescription_Mapper<EntityDescription, DataTransferObjectDescription> {

	private static final long serialVersionUID = 1L;

	public EntityDescription_to_DataTransferObjectDescription_Mapper(final IContext context)
			throws IllegalArgumentException {
		// Fixes the source and destination types; name, attributes, interfaces, superType and the
		// abstract and final flags are copied through the parent chain.
		super(context, EntityDescription.class, DataTransferObjectDescription.class);
	}
}
