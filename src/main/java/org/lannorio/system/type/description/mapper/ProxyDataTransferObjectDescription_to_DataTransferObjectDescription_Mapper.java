package org.lannorio.system.type.description.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.DataTransferObjectDescription;
import org.lannorio.system.type.description.ProxyDataTransferObjectDescription;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a {@link ProxyDataTransferObjectDescription} to an
 * {@link DataTransferObjectDescription}, thereby copying the common type element definition
 * attributes as well as the {@code attributes}, {@code interfaces}, {@code superType},
 * {@code abstractType} and {@code finalType} values.
 * <p>
 * The name of the data transfer object is equal to the name of the related proxy data transfer
 * object.
 */
@ObjectMapper
public final class ProxyDataTransferObjectDescription_to_DataTransferObjectDescription_Mapper
		extends
		AbstractClassDescription_to_DerivableClassDescription_Mapper<ProxyDataTransferObjectDescription, DataTransferObjectDescription> {

	private static final long serialVersionUID = 1L;

	public ProxyDataTransferObjectDescription_to_DataTransferObjectDescription_Mapper(
			final IContext context) throws IllegalArgumentException {
		// Fixes the source and destination types; the name, attributes, interfaces, superType and
		// abstract and final flags are copied from the proxy unchanged.
		super(context, ProxyDataTransferObjectDescription.class, DataTransferObjectDescription.class);
	}
}
