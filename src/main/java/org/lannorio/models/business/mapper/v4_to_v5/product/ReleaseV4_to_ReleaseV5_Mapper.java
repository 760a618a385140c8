package org.lannorio.models.business.mapper.v4_to_v5.product;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.product.Release;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>ReleaseV4</code> as an <code>ReleaseV5</code> object.
 */
@ObjectMapper
public final class ReleaseV4_to_ReleaseV5_Mapper
		extends SubreleaseV4_to_SubreleaseV5_Mapper<Release, org.lannorio.models.business.v5.product.Release>
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 	Constructor of mapper that convert a <code>ReleaseV4</code> as an <code>ReleaseV5</code> object.
	 * @param	context
	 * @throws	IllegalArgumentException
	 */
	public ReleaseV4_to_ReleaseV5_Mapper(IContext context) throws IllegalArgumentException {
		// The Release classes are passed to the protected Subrelease constructor, which avoids the
		// unchecked casts of its public constructor.
		super(context, Release.class, org.lannorio.models.business.v5.product.Release.class, false);
	}

	/** {@inheritDoc}
	 * @throws IOException 
	 */
	@Override
	protected void setAttributes(Release sourceObject, org.lannorio.models.business.v5.product.Release destinationObject, long objectIndex, IMappingContext mappingParameters) throws IllegalArgumentException, IOException
	{
		// Subrelease fields, including planning state and release number, are set by the base
		// call. Only plan events are added here.
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		destinationObject.setPlanEvents(mapToIndexRelation(sourceObject.getPlanEvents(), mappingParameters));
	}

}
