package org.lannorio.system.type.description.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.description.EntityDescription;
import org.lannorio.system.type.description.ProxyDataTransferObjectDescription;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapping logic for the conversion of a {@link EntityDescription} to an
 * {@link ProxyDataTransferObjectDescription}, thereby copying common type element definition
 * attributes and setting the specific ones to the following values:
 * <ul>
 * <li><code>attributes</code> = <code>copied values</code></li>
 * <li><code>interfaces</code> = <code>source: interfaces</code></li>
 * <li><code>representedEntity</code> = <code>null</code></li>
 * <li><code>superType</code> = <code>source: superType</code></li>
 * </ul>
 * <p>
 * The name of the proxy data transfer object is equal to the name of the related entity.
 */
@ObjectMapper
public final class EntityDescription_to_ProxyDataTransferObjectDescription_Mapper
		extends
		AbstractClassDescription_to_ClassDescription_Mapper<EntityDescription, ProxyDataTransferObjectDescription> {

	private static final long serialVersionUID = 1L;

	public EntityDescription_to_ProxyDataTransferObjectDescription_Mapper(final IContext context)
			throws IllegalArgumentException {
		// Extends the plain class mapper, so the proxy gets attributes, interfaces and superType
		// but no abstract or final flags.
		super(context, EntityDescription.class, ProxyDataTransferObjectDescription.class);
	}

	/**
	 * Runs after super, so representedEntity is cleared on every mapped proxy whatever an earlier
	 * step set; the entity link is never carried over.
	 */
	@Override
	protected void setAttributes(EntityDescription sourceObject,
			ProxyDataTransferObjectDescription destinationObject, long objectIndex,
			IMappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// Set inherited attributes:
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// Set specific attributes:
		destinationObject.setRepresentedEntity(null);
	}
}
