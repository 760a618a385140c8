package org.lannorio.value.mapping;

import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.key.IKey;

/**
 * A parameter object for mappings that permits caching of already read/mapped objects.
 */
public interface IMappingContext
{
	/**
	 * Registers an existing, i.e. already read, destination object for further use.
	 *
	 * @param <D>
	 *            The destination object type.
	 * @param key
	 *            Key of the object to load. Must be a key from the source system.
	 * @param destinationObject
	 *            The object to cache with the associated, system- and tenant-neutral key. May be null. In this case no actual key is required.
	 * @return {@code destinationObject}.
	 * @throws IllegalArgumentException
	 *             Thrown in case of invalid parameters.
	 */
	public <D> D cacheDestinationObject(IKey key, D destinationObject) throws IllegalArgumentException;

	/**
	 * Reads an object from the local object cache. If the requested object is not available, then it must be created and cached separately by the consumer of this method.
	 *
	 * @param key
	 *            Key of the object to read. Must be a key from the source system.
	 * @return Returns the related object the key references. Null is returned if no such object is cached.
	 */
	public <D> D readDestinationObject(IKey key);

	/**
	 * Returns the object mapper for a given type. It is retrieved from a customized, i.e. optimized, context for the current destination system.
	 *
	 * @param <S>
	 *            The source object type.
	 * @param <D>
	 *            The destination object type.
	 * @param <P>
	 *            The type of the parameter object.
	 * @param context
	 *            The application or base context, i.e. not a custom context that my be used by some derived classes.
	 * @param sourceObjectType
	 *            The type of objects that can be mapped, i.e. the source object type.
	 * @return Returns the object mapper that is suited to assign new objects.
	 * @throws UnsupportedTypeException
	 *             Thrown if there is no IObjectMapper registered for the source type.
	 */
	public <S, D, P> IObjectMapper<S, D, P> getMapper(IContext context, Class<S> sourceObjectType) throws UnsupportedTypeException;

	/**
	 * Returns the current mapping hierarchy or an empty, but modifiable stack if the current object is a root object. The last item in the stack list is the current object.
	 */
	public Stack<Object> getMappingPath();
}
