package org.lannorio.system.type.description.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a {@link EntityDescription} to an
 * {@link org.lannorio.system.type.description.InterfaceDescription InterfaceDescription}, thereby
 * copying common type element definition attributes and setting the specific ones to the following
 * values:
 * <ul>
 * <li><code>apiParameters</code> = <code>source: apiParameters</code></li>
 * <li><code>attributes</code> = <code>copied values</code></li>
 * <li><code>properties</code> = <code>source: properties</code></li>
 * <li><code>readOnly</code> = <code>source: apiParameters</code></li>
 * <li><code>superInterfaces</code> = <code>source: interfaces</code></li>
 * </ul>
 * <p>
 * The name of the interface is equal to the name of the related entity with a leading {@code "I"}.
 */
@ObjectMapper
public final class EntityDescription_to_InterfaceDescription_Mapper
		extends
		AbstractClassDescription_to_InterfaceDescription_Mapper<EntityDescription> {

	private static final long serialVersionUID = 1L;

	public EntityDescription_to_InterfaceDescription_Mapper(final IContext context)
			throws IllegalArgumentException {
		// Only the source type is given; the parent fixes the destination to InterfaceDescription
		// and prefixes "I" to the name, so "Customer" becomes "ICustomer".
		super(context, EntityDescription.class);
	}
}
