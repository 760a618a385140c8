package org.lannorio.value.mapping;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;

/**
 * Interface to implement parameterizable mappers.
 *
 * @param <S>
 *            The type of objects that can be mapped, i.e. the source object type.
 * @param <D>
 *            The type to map to, i.e. the destination object type.
 * @param <P>
 *            The type of the parameter object.
 */
@FunctionalInterface
public interface IParameterizableMapper<S, D, P>
{
	/**
	 * Starting value for map index counters.
	 */
	public final static long START_OBJECT_INDEX = 0;

	/**
	 * Maps an object to its counterpart.
	 *
	 * @param sourceObject
	 *            The object to map.
	 * @param objectIndex
	 *            Zero-based index of the object to map.
	 * @param mappingParameters
	 *            Mapping context or the like.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 * @throws IOException
	 *             Thrown if there is an I/O error.
	 */
	public D map(S sourceObject, long objectIndex, P mappingParameters) throws IllegalArgumentException, IOException;

	/**
	 * @see #map(Object, long, Object)
	 */
	public default D map(final S sourceObject, final P mappingParameters) throws IllegalArgumentException, IOException
	{
		// A single object takes index 0.
		return map(sourceObject, START_OBJECT_INDEX, mappingParameters);
	}

	/**
	 * Maps all values from the source collection and returns the results in a new collection.
	 *
	 * @param sourceObjects
	 *            The source objects to map. An empty collection or a collection that includes null values is permitted but not useful.
	 * @param mappingParameters
	 *            The mapping parameter object.
	 * @return Returns a collection with the mapping results for all (valid) source objects in the collection.
	 * @throws IllegalArgumentException
	 *             Thrown if the argument is invalid.
	 * @throws IOException
	 *             Thrown if there are problems to read related object in the process.
	 */
	public default Collection<D> mapAll(final Collection<? extends S> sourceObjects, final P mappingParameters) throws IllegalArgumentException, IOException
	{
		// Null or empty input returns null, not an empty collection. Every element, null included,
		// is passed to map with its position, e.g. three sources get indexes 0, 1 and 2.
		List<D> result = null;
		if (CollectionUtilities.hasContent(sourceObjects))
		{
			long objectIndex = START_OBJECT_INDEX;
			for (final S sourceObject : sourceObjects)
			{
				result = CollectionUtilities.addItems(result, map(sourceObject, objectIndex, mappingParameters));
				objectIndex++;
			}
		}
		return result;
	}

	/**
	 * Converts anything from a source value into an equivalent for the destination context:
	 * <ul>
	 * <li><i>Null</i> - Null is returned.</li>
	 * <li><i>Collection</i> - The objects of the collection will be mapped accordingly.</li>
	 * <li><i>Anything else</i> - The value will be mapped according to the derived class's behavior.</li>
	 * </ul>
	 * 
	 * @param source
	 *            A reference to an object to map. A null value is accepted and just returned as null value.
	 * @param mappingParameters
	 *            The mapping parameter object.
	 * @return Returns a value that is to be used in the converted target object.
	 */
	public default Object mapEverything(final Object source, final P mappingParameters) throws IllegalArgumentException, IOException
	{
		// Arrays are not supported
		final Object result;
		// Only Collection instances are spread; an array is not a Collection and falls through to
		// the single-object branch. The casts are unchecked, so a wrong element type fails inside
		// map.
		if (source == null)
			// A null value is not really useful
			result = null;
		else if (source instanceof Collection)
			// Collection
			result = mapAll((Collection<? extends S>)source, mappingParameters);
		else
			// Simple check is done within the called function
			result = map((S)source, START_OBJECT_INDEX, mappingParameters);
		return result;
	}
}
