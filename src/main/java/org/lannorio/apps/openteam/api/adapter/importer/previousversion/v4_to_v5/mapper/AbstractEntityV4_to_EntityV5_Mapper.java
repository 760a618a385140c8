package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.employee.TaskAndProductSkillKind;
import org.lannorio.apps.openteam.service.model.v5.team.project.TaskType;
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
 * Ancestor for the mappers of entities from model V4 to model V5
 * <br>Basic case: Copies all attributes values from the model of version 4 to the model 5.
 * @param <S> The entity model V4 to read
 * @param <D> The entity model V5 to write
 */
public abstract class AbstractEntityV4_to_EntityV5_Mapper<S extends IEntity, D extends IEntity>
	extends AbstractEntityMapper<IMapperSettings, S, D, V4_toV5MappingContext>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs the mapper
	 * @param context The context
	 * @param sourceObjectType The type of objects to map
	 * @param destinationObjectType The type of destination objects
	 * @param suspendInit {@code true} to not initialize immediately the component
	 * @throws IllegalArgumentException if one parameter is illegal
	 */
	protected AbstractEntityV4_to_EntityV5_Mapper(final IContext context,
		final Class<S> sourceObjectType,
		final Class<D> destinationObjectType,
		final boolean suspendInit
	)
		throws IllegalArgumentException
	{
		// Every V4 to V5 mapper uses the same mapping context type, so caches in it are shared
		// across the mappers of one import.
		super(IMapperSettings.class, context, sourceObjectType, destinationObjectType, V4_toV5MappingContext.class, suspendInit);
	}//AbstractEntityV4_to_EntityV5_Mapper()
	
	/* ****
	 * Tools to mappers objects
	 * **** */
	
	/**
	 * @param value The V4 task type to map
	 * @param mappingParameters The mapping parameters convoke
	 * @return The result, may be <code>null</code>
	 */
	protected final TaskType findOrCreateNewTaskType(
		final org.lannorio.apps.openteam.service.model.v4.team.project.TaskType value,
		final V4_toV5MappingContext mappingParameters
	)
		throws IllegalArgumentException, IOException
	{
		// Returns the cached V5 task type for the key of the V4 one, or maps it and caches the
		// result, so one key yields one shared instance; the context must not be null.
		TaskType result = null;
		if(value != null)
		{
			if(CollectionUtilities.hasContent(mappingParameters.taskTypes))
			{
				// The V4 key is retyped to the V5 task type so it matches the keys of the cached
				// entries.
				result = mappingParameters.taskTypes.get(value.getKey().toKeyWithAnotherType(TaskType.class));
			}
			if(result == null)
			{
				result = this.mapTaskType(value, mappingParameters);
				// Caching the new task type makes later references to the same key reuse it.
				mappingParameters.taskTypes = CollectionUtilities.addItems(mappingParameters.taskTypes, result);
			}
		}
		return result;
	}//findOrCreateNewTaskType()
	
	/**
	 * @param value The source kind whose to find the destination kind
	 * @param mappingParameters The mapping parameters to convoke
	 * @return The result, may be <code>null</code> if {@code value} is <code>null</code>
	 * @throws IllegalArgumentException If one parameter is illegal
	 */
	protected final ISkillKind findSkillKind(final ISkillKind value, final V4_toV5MappingContext mappingParameters)
		throws IllegalArgumentException, IOException
	{
		// Only looks up and never creates; null when the value is null, the cache is empty or the
		// key is absent. The key type comes from the type mappings of the runtime class of the
		// value.
		ISkillKind result = null;
		if(value != null && CollectionUtilities.hasContent(mappingParameters.skillKinds))
		{
			result = mappingParameters.skillKinds.get(value.getKey().toKeyWithAnotherType(this.mapType(value.getClass())));
		}
		return result;
	}//findSkillKind()
	
	/**
	 * @param value The source task type whose to find the destination task type
	 * @param mappingParameters The mapping parameters to convoke
	 * @return The result, may be <code>null</code> if {@code value} is <code>null</code>
	 * @throws IllegalArgumentException If one parameter is illegal
	 */
	protected final TaskType findTaskType(
		final org.lannorio.apps.openteam.service.model.v4.team.project.TaskType value,
		final V4_toV5MappingContext mappingParameters
	)
		throws IllegalArgumentException, IOException
	{
		// Same lookup as findOrCreateNewTaskType but without creating; null when nothing is cached
		// for the key.
		TaskType result = null;
		if(value != null && CollectionUtilities.hasContent(mappingParameters.taskTypes))
		{
			result = mappingParameters.taskTypes.get(value.getKey().toKeyWithAnotherType(TaskType.class));
		}
		return result;
	}//findTaskType()
	
	@Override
	protected void initTypeMappings(final Map<Class<?>, Class<?>> typeMappings)
	{
		super.initTypeMappings(typeMappings);
		
		//Skill
		typeMappings.put(SkillKind.class, SkillKind.class);
		// findSkillKind relies on these entries to retype keys: a plain skill kind keeps its type,
		// the V4 task and product kind becomes the V5 one.
		typeMappings.put(
			TaskAndProductSkillKind.class,
			org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind.class
		);
	}//initTypeMappings()
	
	/**
	 * Converts a given task type from the old model to a new one
	 * @param sourceValue The source object to convert
	 * @param mappingParameters The mapping parameters to convoke
	 * @return The resulting task type or {@code null}
	 * @throws IllegalArgumentException If one parameter is illegal
	 * @throws IOException If a problem occurs during the entity mapping
	 */
	protected final TaskType mapTaskType(
		final org.lannorio.apps.openteam.service.model.v4.team.project.TaskType sourceValue,
		final V4_toV5MappingContext mappingParameters
	) throws IllegalArgumentException, IOException
	{
		final TaskType result;
		if(sourceValue == null)
		{
			result = null;
		}
		else
		{
			// A new mapper is created for each call and closed when the mapping ends.
			try(final IMapper<?, org.lannorio.apps.openteam.service.model.v4.team.project.TaskType, TaskType, V4_toV5MappingContext> mapper
					= new TaskTypeV4_to_TaskTypeV5_Mapper(this.context))
			{
				result = mapper.map(sourceValue, mappingParameters);
			}
		}
		return result;
	}//mapTaskType()
	
	/**
	 * Converts a part of task types from model 4 to the new model.
	 * <br>Task types having the same key will melt.
	 * @param sourceValues The source parts to convert
	 * @param mappingParameters The mapping parameters convoke
	 * @return The result, may be <code>null</code>
	 * @throws IllegalArgumentException If one parameter is illegal
	 * @throws IOException If a problem occurs during the entity mapping
	 */
	protected final IIndexedList<IKey, TaskType> mapTaskTypes(
		final IIndexedList<IKey, org.lannorio.apps.openteam.service.model.v4.team.project.TaskType> sourceValues,
		final V4_toV5MappingContext mappingParameters
	) throws IllegalArgumentException, IOException
	{
		IIndexedList<IKey, TaskType> result = null;
		if(CollectionUtilities.hasContent(sourceValues))
		{
			for(final org.lannorio.apps.openteam.service.model.v4.team.project.TaskType sourceValue : sourceValues)
			{
				// Going through the cache makes task types with the same key one shared instance.
				result = CollectionUtilities.addItems(result, this.findOrCreateNewTaskType(sourceValue, mappingParameters));
			}//for
		}//if
		return result;
	}//mapTaskTypes()
	
}//AbstractEntityV4_to_EntityV5_Mapper
