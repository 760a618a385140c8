package org.lannorio.models.business.mapper.v4_to_v5.product;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.SubplanV4_to_SubplanV5_Mapper;
import org.lannorio.models.business.v4.product.Subrelease;
import org.lannorio.models.business.v5.product.ReleaseState;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>SubreleaseV4</code> as a <code>SubreleaseV5</code> object.
 * @param <S>
 * @param <D>
 */
@ObjectMapper
public class SubreleaseV4_to_SubreleaseV5_Mapper<S extends Subrelease, D extends org.lannorio.models.business.v5.product.Subrelease>
		extends SubplanV4_to_SubplanV5_Mapper<S, D>
{

	private static final long serialVersionUID = 1L;

	/**
	 * 	Constructor of <code>SubreleaseV5</code> object mapper.
	 * @param	context
	 * @exception	IllegalArgumentException
	 */
	@SuppressWarnings("unchecked")
	public SubreleaseV4_to_SubreleaseV5_Mapper(IContext context) throws IllegalArgumentException {
		// The raw class literals are cast to Class<S> and Class<D> without a check. This is only
		// correct when S and D are exactly the two Subrelease types, so subclasses must use the
		// protected constructor with their own classes.
		this(context, (Class<S>) Subrelease.class, (Class<D>) org.lannorio.models.business.v5.product.Subrelease.class, false);
	}

	/**
	 * 	Constructor of <code>SubreleaseV5</code> object mapper for the given source and destination types.
	 * @param	context
	 * @param	sourceObjectType
	 * @param	destinationObjectType
	 * @param	suspendInit
	 * @throws	IllegalArgumentException
	 */
	protected SubreleaseV4_to_SubreleaseV5_Mapper(IContext context, Class<S> sourceObjectType, Class<D> destinationObjectType, boolean suspendInit) throws IllegalArgumentException {
		// suspendInit is passed through unchanged to the subplan mapper.
		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	/** {@inheritDoc}
	 */
	@Override
	protected void setAttributes(S sourceObject, D destinationObject, long objectIndex, IMappingContext mappingParameters)
			throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// The planning state is converted by mapEnumValue into the v5 ReleaseState enum rather
		// than assigned directly.
		destinationObject.setPlanningState(mapEnumValue(ReleaseState.class, sourceObject.getPlanningState()));
		destinationObject.setReleaseNumber(sourceObject.getReleaseNumber());
	}
}
