/*
 * Base class for the v6-to-v7 entity mappers. It fixes the mapper settings type and the mapping
 * parameter type to V6_toV7MappingContext, registers replacement classes for skill types, and
 * offers a helper that turns planned dates into one accepted schedule shift. initInstance stores
 * the ScheduleShift type definition, and createDefaultScheduleShifts uses it. That helper can
 * therefore only be called after initialization has run. The shift's reason comes from the mapping
 * context, and its creation time comes from the context's timer.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.time.LocalDate;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v1.person.skill.ISkill;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.models.business.v2.person.skill.Skill;
import org.lannorio.models.business.v2.planning.period.ScheduleShift;
import org.lannorio.service.adapter.mapper.AbstractEntityMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.key.IKey;

public abstract class AbstractEntityV6_to_EntityV7_Mapper<S extends IEntity, D extends IEntity>
	extends AbstractEntityMapper<IMapperSettings, S, D, V6_toV7MappingContext>
{

	/* ---------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;

	/* ---------------------------------------------------------- Attributes --- */

	private TypeDefinition<ScheduleShift> scheduleShiftTypeDefinition;
	
	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	protected AbstractEntityV6_to_EntityV7_Mapper(IContext context, Class<S> sourceObjectType,
			Class<D> destinationObjectType, boolean suspendInit)
			throws IllegalArgumentException {
		// The V6_toV7MappingContext class is passed so the base mapper works with the v6-to-v7
		// context type.
		super(IMapperSettings.class, context, sourceObjectType, destinationObjectType, V6_toV7MappingContext.class, suspendInit);
	}

	/* ---------------------------------------------------------- Methods --- */

	/**
	 * Creates an accepted schedule shift from the currently planned dates, falling back to the planned dates.
	 * Returns null if there is nothing to shift.
	 */
	protected IIndexedList<IKey, ScheduleShift> createDefaultScheduleShifts(LocalDate plannedStart, LocalDate plannedEnd,
			LocalDate currentlyPlannedStart, LocalDate currentlyPlannedEnd, V6_toV7MappingContext mappingParameters) {
		ScheduleShift scheduleShift;

		// No shift is created when both currently planned dates are null, even if planned dates
		// exist.
		if (currentlyPlannedEnd == null
				&& currentlyPlannedStart == null)
			scheduleShift = null;
		else
		{
			// Each end of the range falls back on its own. For example, if only
			// currentlyPlannedStart is set, newStart takes that value and newEnd becomes
			// plannedEnd, which may itself be null.
			LocalDate newEnd = currentlyPlannedEnd == null ? plannedEnd : currentlyPlannedEnd;
			LocalDate newStart = currentlyPlannedStart == null ? plannedStart : currentlyPlannedStart;
			
			if (newEnd == null
					&& newStart == null)
				scheduleShift = null;
			else
			{
				// Relies on scheduleShiftTypeDefinition, which initInstance assigns.
				scheduleShift = scheduleShiftTypeDefinition.createInstance(true, true);

				scheduleShift.setAccepted(true);
				// The creation date is stamped at mapping time from the context timer's current
				// UTC timestamp, not taken from the source.
				scheduleShift.setCreationDate(context.getTimer().getCurrentUtcTimestamp());
				scheduleShift.setNewEnd(newEnd);
				scheduleShift.setNewStart(newStart);
				// Every default shift is given the reason stored on the mapping context.
				scheduleShift.setReason(mappingParameters.migrationScheduleShiftReason);
			}
		}
		
		// A created shift is wrapped as the only entry of an indexed list.
		return scheduleShift == null ? null : CollectionUtilities.toIndexedList(true, scheduleShift); 
	}

	/* ---------------------------------------------------------- Methods overidden from super-class --- */

	@Override
	protected void initInstance() {
		super.initInstance();
		
		// The type definition is looked up once per mapper instance and reused for every shift
		// that instance creates.
		this.scheduleShiftTypeDefinition = context.getTypeContext().getTypeDefinition(ScheduleShift.class);
	}
	
	@Override
	protected void initTypeMappings(Map<Class<?>, Class<?>> typeMappings) {
		// Entries are added after the inherited mappings. Map.put replaces any existing value for
		// the same source class, so these choices win.
		super.initTypeMappings(typeMappings);

		// The ISkill interface and the v1 Skill class both map to the v2 Skill class.
		typeMappings.put(ISkill.class, Skill.class);
		typeMappings.put(org.lannorio.models.business.v1.person.skill.Skill.class, Skill.class);
		typeMappings.put(SkillKind.class, org.lannorio.models.business.v2.person.skill.SkillKind.class);
		// The v6 TaskAndProductSkillKind is given its v7 application class rather than the generic
		// v2 SkillKind.
		typeMappings.put(TaskAndProductSkillKind.class, org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind.class);
	}	
}
