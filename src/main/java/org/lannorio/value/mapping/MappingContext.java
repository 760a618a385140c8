/*
 * Per-mapping state shared by the mappers of one mapping run. It holds a key-indexed cache of
 * destination objects already produced, a stack that tracks the path of objects being mapped, and
 * a lazily built registry of object mappers found by scanning types annotated with ObjectMapper.
 * Every public method synchronizes on the instance. Mappers are created on the first getMapper
 * call, using the context passed to that call.
 */
package org.lannorio.value.mapping;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * A parameter object for mappings that permits caching of already read/mapped objects.
 */
public class MappingContext implements IMappingContext
{
	/**
	 * Created lazily by getMappingPath; its top is the object currently being mapped.
	 */
	private Stack<Object> mappingPath;
	/**
	 * Null until the first getMapper call builds it.
	 */
	private transient Map<Class<?>, IObjectMapper<?, ?, ?>> objectMappers;
	/**
	 * Maps source-system keys to destination objects; it starts null and is created by addItems on
	 * the first store.
	 */
	private IIndexedList<IKey, Object> destinationObjectCache;

	/**
	 * @see IMappingContext#cacheDestinationObject(IKey, Object)
	 */
	@Override
	public synchronized final <D> D cacheDestinationObject(final IKey key, final D destinationObject) throws IllegalArgumentException
	{
		// A key is required only for a non-null object, so a null destination object may come with
		// a null key.
		if (destinationObject != null)
			Assertions.assertNotNull("key", key);
		// The lambda returns the given key for any item, so the object is indexed under that key.
		// addItems returns the list, which may be newly created, so the field is reassigned.
		destinationObjectCache = CollectionUtilities.addItems((final Object item) -> key, destinationObjectCache, true, destinationObject);
		return destinationObject;
	}

	/**
	 * Creates the object mappers of all types annotated with {@link ObjectMapper}, registered by the source types they map.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
	private Map<Class<?>, IObjectMapper<?, ?, ?>> createObjectMappers(final IContext context)
	{
		final Collection<Class<?>> annotatedTypes = context.getTypeContext().findAllAnnotatedTypes(ObjectMapper.class, true, context.getApp().getScanBasePackageNames());
		final Map<Class<?>, IObjectMapper<?, ?, ?>> result = new HashMap<>(CollectionUtilities.countItems(annotatedTypes));
		if (CollectionUtilities.hasContent(annotatedTypes))
			for (final Class<?> annotatedType : annotatedTypes)
			{
				final IObjectMapper<?, ?, ?> objectMapper;
				final Constructor<?> constructor;
				try
				{
					// Each annotated type needs a public constructor taking exactly one IContext,
					// since getConstructor only finds public constructors.
					constructor = annotatedType.getConstructor(IContext.class);
					objectMapper = (IObjectMapper<?, ?, ?>)constructor.newInstance(context);
				}
				catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception)
				{
					// Any reflection failure aborts building the whole registry, including an
					// exception thrown inside the mapper's constructor, which arrives wrapped in
					// InvocationTargetException.
					throw new FatalException(exception);
				}
				// The mapper is registered under each of its source types. If two mappers name the
				// same type, the one put later replaces the earlier one.
				for (final Class<?> typesThatIsMapped : findAllTypesThatAreMapped(objectMapper))
					result.put(typesThatIsMapped, objectMapper);
			}
		return result;
	}

	/**
	 * Finds all source types that are mapped by a given object mapper.
	 */
	private Collection<Class<?>> findAllTypesThatAreMapped(final IObjectMapper<?, ?, ?> objectMapper)
	{
		Collection<Class<?>> result = null;
		final ObjectMapper annotation = objectMapper.getClass().getAnnotation(ObjectMapper.class);
		// Falls back to getSourceObjectType when the annotation is absent or its list is empty.
		// For example, sourceObjectTypes = {A.class, B.class} registers the mapper under A and B,
		// and getSourceObjectType is then not used.
		if (annotation == null || !ArrayUtilities.hasContent(annotation.sourceObjectTypes()))
			result = CollectionUtilities.addItems(result, objectMapper.getSourceObjectType());
		else
			for (final Class<?> sourceObjectType : annotation.sourceObjectTypes())
				result = CollectionUtilities.addItems(result, sourceObjectType);
		return result;
	}

	/**
	 * @see IMappingContext#readDestinationObject(IKey)
	 */
	@Override
	public synchronized final <D> D readDestinationObject(final IKey key)
	{
		D result = null;
		// A null key or an empty cache gives null without a lookup.
		if (key != null && CollectionUtilities.hasContent(destinationObjectCache))
			result = (D)destinationObjectCache.get(key);
		return result;
	}

	/**
	 * @see IMappingContext#getMappingPath()
	 */
	@Override
	public synchronized final Stack<Object> getMappingPath()
	{
		if (mappingPath == null)
			mappingPath = new Stack<>();
		return mappingPath;
	}

	/**
	 * @see IMappingContext#getMapper(IContext, Class)
	 */
	@Override
	public synchronized final <S, D, P> IObjectMapper<S, D, P> getMapper(final IContext context, final Class<S> sourceObjectType) throws UnsupportedTypeException
	{
		// The mappers are built once, so the context passed on later calls is not used to build
		// them.
		if (objectMappers == null)
			objectMappers = createObjectMappers(context);

		// The lookup is by exact class, so a subclass of a registered type is not found unless it
		// is registered itself.
		final IObjectMapper<S, D, P> result = (IObjectMapper<S, D, P>)objectMappers.get(sourceObjectType);
		// An unregistered type throws UnsupportedTypeException instead of returning null.
		if (result == null)
			throw new UnsupportedTypeException(sourceObjectType);
		return result;
	}
}
