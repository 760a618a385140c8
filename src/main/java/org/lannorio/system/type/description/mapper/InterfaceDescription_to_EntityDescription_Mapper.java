package org.lannorio.system.type.description.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a
 * {@link org.lannorio.system.type.description.InterfaceDescription InterfaceDescription} to an
 * {@link EntityDescription}, thereby copying common type element definition attributes and setting
 * the specific ones to the following values:
 * <ul>
 * <li><code>abstractType</code> = <code>false</code></li>
 * <li><code>attributes</code> = <code>copied values</code></li>
 * <li><code>finalType</code> = <code>source: apiParameters</code></li>
 * <li><code>interfaces</code> = <code>source: superInterfaces plus a reference to the source
 * interface</code></li>
 * </ul>
 * <p>
 * The name of the entity is equal to the name of the related interface without its first
 * character. For example, <code>IInterface -> Interface</code>.
 */
@ObjectMapper
public final class InterfaceDescription_to_EntityDescription_Mapper
		extends
		AbstractInterfaceDescription_to_DerivableClassDescription_Mapper<EntityDescription> {

	private static final long serialVersionUID = 1L;

	public InterfaceDescription_to_EntityDescription_Mapper(final IContext context)
			throws IllegalArgumentException {
		// The name loses its first character, so "ICustomer" becomes "Customer"; abstractType is
		// always false and finalType follows the source's apiParameters flag.
		super(context, EntityDescription.class);
	}
}
