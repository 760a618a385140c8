package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort;
import org.lannorio.apps.openteam.service.model.v6.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Mapper class for the ProjectPhase.
 */
public final class ProjectPhaseV5_to_ProjectPhaseV6_Mapper
extends AbstractEntityV5_to_EntityV6_Mapper<
	ProjectPhase, org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase> {

	/**
	 * Class default version number for serialisation.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found).
	 */
	public ProjectPhaseV5_to_ProjectPhaseV6_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			ProjectPhase.class,
			org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase.class,
			false);
	}

	/**
	 * Convert a skill kind effort list from V5 to V6.
	 *
	 * @param values The skill kind effort list to transform
	 * @param mappingParameters the transformation parameters.
	 *
	 * @return the task skill kind effort list
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	private List<org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort> mapSkillKindEfforts(
		final List<SkillKindEffort> values,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Null when the source list is null or empty, never an empty list.
		List<org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort> result = null;

		if (CollectionUtilities.hasContent(values)) {

			// One effort mapper is created only when there are efforts. It serves every element
			// and is closed after the loop.
			try (IMapper<?, SkillKindEffort, org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort, V5_toV6MappingContext> mapper =
				new SkillKindEffortV5_to_SkillKindEffortV6_Mapper(this.context)) {

				for (final SkillKindEffort value : values) {

					result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));

				}

			}

		}

		return result;

	}

	@Override
	protected void setAttributes(
		final ProjectPhase sourceObject,
		final org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase destinationObject,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Call the superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// Update the own attributes
		destinationObject.setCurrentDueDate(sourceObject.getCurrentDueDate());
		// The planned and due dates are passed through by reference unchanged.
		destinationObject.setCurrentlyPlannedEnd(sourceObject.getCurrentlyPlannedEnd());
		destinationObject.setCurrentlyPlannedStart(sourceObject.getCurrentlyPlannedStart());
		destinationObject.setDueDate(sourceObject.getDueDate());
		destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
		destinationObject.setPlannedStart(sourceObject.getPlannedStart());
		// The efforts are rebuilt through a mapper with the same context; an empty source gives
		// null.
		destinationObject.setSkillKindEfforts(mapSkillKindEfforts(sourceObject.getSkillKindEfforts(), mappingParameters));
		// The parent object must be a V6 Subproject or null; anything else throws
		// ClassCastException.
		destinationObject.setParentSubProject((Subproject)getParentObject(mappingParameters));
		destinationObject.setSummary(sourceObject.getSummary());

		// findTaskType only looks up, so a task type not yet registered in the context leaves the
		// phase with a null task type.
		destinationObject.setTaskType(findTaskType(sourceObject.getTaskType(), mappingParameters));
		// Tickets are always null in the V6 phase, whatever the source holds.
		destinationObject.setTickets(null);

	}

}
