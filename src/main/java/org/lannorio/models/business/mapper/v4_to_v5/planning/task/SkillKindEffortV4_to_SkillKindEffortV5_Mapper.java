/*
 * Converts a v4 skill-kind effort into its v5 counterpart. The constructor binds the v4 and v5
 * classes. After the base mapper has run, setAttributes copies both effort estimates unchanged,
 * translates the service type into the v5 ServiceType enum, and resolves the skill kind to a
 * reference using the same mapping parameters.
 */
package org.lannorio.models.business.mapper.v4_to_v5.planning.task;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.ServiceType;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>SkillKindEffortV4</code> as a <code>SkillKindEffortV5</code> object.
 */
@ObjectMapper
public final class SkillKindEffortV4_to_SkillKindEffortV5_Mapper
		extends AbstractEntityMapper<SkillKindEffort, org.lannorio.models.business.v5.planning.task.SkillKindEffort, IMappingContext>
{

	private static final long serialVersionUID = 1L;

	/**
	 * 	Constructor of mapper that convert a <code>SkillKindEffortV4</code> as a <code>SkillKindEffortV5</code> object.
	 * @param	context
	 * @throws	IllegalArgumentException
	 */
	public SkillKindEffortV4_to_SkillKindEffortV5_Mapper(IContext context) throws IllegalArgumentException {
		super(context, SkillKindEffort.class, org.lannorio.models.business.v5.planning.task.SkillKindEffort.class, false);
	}

	/** {@inheritDoc}
	 */
	@Override
	protected void setAttributes(SkillKindEffort sourceObject, org.lannorio.models.business.v5.planning.task.SkillKindEffort destinationObject, long objectIndex, IMappingContext mappingParameters)
			throws IllegalArgumentException, IOException
	{
		// Runs first so that whatever the base mapper sets is in place before the effort-specific
		// fields below.
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		
		destinationObject.setEstimatedGrossEffort(sourceObject.getEstimatedGrossEffort());
		destinationObject.setEstimatedNetEffort(sourceObject.getEstimatedNetEffort());
		// The v4 and v5 service types are separate enum types, so the value goes through
		// mapEnumValue instead of being assigned directly.
		destinationObject.setServiceType(mapEnumValue(ServiceType.class, sourceObject.getServiceType()));
		// mapToReference returns a general type, so the result is cast to ISkillKind, which the v5
		// setter takes.
		destinationObject.setSkillKind((ISkillKind) mapToReference(sourceObject.getSkillKind(), mappingParameters));
	}

}
