package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind;
import org.lannorio.apps.openteam.service.model.v6.team.project.TaskType;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.service.adapter.mapper.AbstractEntityMapper;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.value.key.IKey;

/**
 * Shared mapper class for all common methods and objects.
 *
 * @param <S> the generic type of the object that will be mapped.
 * @param <D> the generic type of result of the mapping result.
 */
public abstract class AbstractEntityV5_to_EntityV6_Mapper<
	S extends IEntity,
	D extends IEntity>
extends AbstractEntityMapper<IMapperSettings, S, D, V5_toV6MappingContext> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the parent context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 * @param sourceObjectType Element class of the original collection object.
	 * @param destinationObjectType Element class of the mapped collection object.
	 * @param suspendInit True to not call the init() method at the end.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found).
	 */
	protected AbstractEntityV5_to_EntityV6_Mapper(
		final IContext context,
		final Class<S> sourceObjectType,
		final Class<D> destinationObjectType,
		final boolean suspendInit)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			IMapperSettings.class,
			context,
			sourceObjectType,
			destinationObjectType,
			V5_toV6MappingContext.class,
			suspendInit);
	}

	/**
	 * Find or create a new Task Type.
	 *
	 * @param value The task type.
	 * @param mappingParameters Mapping parameters.
	 *
	 * @return The task type
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	protected final TaskType findOrCreateNewTaskType(
		final org.lannorio.apps.openteam.service.model.v5.team.project.TaskType value,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Returns null for a null value. Otherwise it reuses a task type already registered under
		// the same key, or maps it and registers the result.
		TaskType result = null;

		if (value != null) {

			if (CollectionUtilities.hasContent(mappingParameters.taskTypes)) {

				// The V5 key is converted to a key typed for the V6 TaskType, so an entry
				// registered from the same identifier is found. The hasContent guard avoids
				// calling get on a null or empty list.
				result = mappingParameters.taskTypes.get(value.getKey().toKeyWithAnotherType(TaskType.class));

			}

			// Registering the new result means a task type referenced several times is mapped once
			// and the same V6 instance is reused. addItems receives null on first use, and its
			// return value is stored back into the field.
			if (result == null) {

				// Call the task type mapper (and creation)
				result = mapTaskType(value, mappingParameters);

				// Update the known list
				mappingParameters.taskTypes = CollectionUtilities.addItems(mappingParameters.taskTypes, result);

			}

		}

		return result;

	}

	/**
	 * Find the corresponding skill kind.
	 *
	 * @param value The skill kind
	 * @param mappingParameters the mapping environment
	 *
	 * @return The skill kind
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	protected final ISkillKind findSkillKind(
		final ISkillKind value,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		ISkillKind result = null;

		if (value != null) {

			if (CollectionUtilities.hasContent(mappingParameters.skillKinds)) {

				// The key type comes from mapType for the runtime class of the value.
				// initTypeMappings below adds the entries for the two skill kind classes.
				result =
					mappingParameters.skillKinds.get(
						value.getKey().toKeyWithAnotherType(mapType(value.getClass())));

			}

		}

		// Nothing is created here: null is returned when the value is null, the list is empty or
		// no entry matches.
		return result;

	}

	/**
	 * Find the corresponding task type.
	 *
	 * @param value The task type.
	 * @param mappingParameters Mapping parameters.
	 *
	 * @return The task type
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	protected final TaskType findTaskType(
		final org.lannorio.apps.openteam.service.model.v5.team.project.TaskType value,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		TaskType result = null;

		if (value != null) {

			if (CollectionUtilities.hasContent(mappingParameters.taskTypes)) {

				result = mappingParameters.taskTypes.get(value.getKey().toKeyWithAnotherType(TaskType.class));

			}

		}

		// This is only a lookup, so it returns null unless the task type was registered earlier,
		// for example through findOrCreateNewTaskType. Callers that rely on it need the task types
		// mapped first.
		return result;

	}

	@Override
	protected void initTypeMappings(
		final Map<Class<?>, Class<?>> typeMappings) {

		// Call the superclass
		super.initTypeMappings(typeMappings);

		// Add the specific type mapping
		typeMappings.put(SkillKind.class, SkillKind.class);
		// SkillKind maps to itself. The V5 TaskAndProductSkillKind maps to its own V6 class.
		typeMappings.put(TaskAndProductSkillKind.class, org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind.class);

	}

	/**
	 * Convert a TaskType from V5 to V6.
	 *
	 * @param value The task type to transform
	 * @param mappingParameters the transformation parameters.
	 *
	 * @return the new task type
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	protected final TaskType mapTaskType(
		final org.lannorio.apps.openteam.service.model.v5.team.project.TaskType value,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		if (value == null) {

			return null;

		}

		// A new mapper is created for each call and closed by try-with-resources, even when
		// mapping throws.
		try (IMapper<?, org.lannorio.apps.openteam.service.model.v5.team.project.TaskType, TaskType, V5_toV6MappingContext> mapper =
			new TaskTypeV5_to_TaskTypeV6_Mapper(this.context)) {

			// The nested mapper receives the same context, so it shares the known lists and the
			// mapping path.
			return mapper.map(value, mappingParameters);

		}

	}

	/**
	 * Convert a list of TaskType from V5 to V6.
	 *
	 * @param values The task type list to transform
	 * @param mappingParameters the transformation parameters.
	 *
	 * @return the new task type list
	 *
	 * @throws IllegalArgumentException In case of issue with the data transformation
	 * @throws IOException Errors that can occur during serialization, deserialization.
	 */
	protected final IIndexedList<IKey, TaskType> mapTaskTypes(
		final IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v5.team.project.TaskType> values,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		IIndexedList<IKey, TaskType> result = null;

		// A null or empty input gives null, not an empty list.
		if (CollectionUtilities.hasContent(values)) {

			// Each element goes through findOrCreateNewTaskType, so sub task types that are
			// already known are reused instead of being mapped twice.
			for (final org.lannorio.apps.openteam.service.model.v5.team.project.TaskType value : values) {

				// Call the task type mapper (and creation)
				result =
					CollectionUtilities.addItems(
						result,
						findOrCreateNewTaskType(value, mappingParameters));

			}

		}

		return result;

	}

}
