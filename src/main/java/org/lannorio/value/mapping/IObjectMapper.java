package org.lannorio.value.mapping;

import java.io.Closeable;
import java.io.Serializable;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Interface for object mapping. Mapping is generally done between two version of a value object. Value objects are used as pure data containers without behavior. They are especially used for
 * data stored in persistent storage or access by REST-contracts. It does not imply the usage as entities of 3NF, which is why references of the same type do not imply that the exact value objects
 * are referenced but just objects that reflect the same state as what would be mapped for the given destination object. This is still better than totally lose the relations between objects which
 * would lead to tressing/copying of objects.
 *
 * <p>
 * One benefit of using mapped objects from the ECM model is that they won't contain any native, flat key values but all direct relations are simply embedded by default. This of course includes
 * multiple levels, which is why mapping objects contributes to some serious <i>DDoS</i> attacks by self-reference where basically a single object flattens to 5000 instances basically, i.e. until
 * the binding structures like DBs or some services actually detect something aren't removed, deadlocks occur, etc. Some additional configuration like <i>max of referenced level</i> could be
 * reasonable, or simply detection of already referenced objects.
 * </p>
 *
 * @param <S>
 *            The type of objects that can be mapped, i.e. the source object type.
 * @param <D>
 *            The type to map to, i.e. the destination object type.
 * @param <P>
 *            The type of the parameter object.
 */
public interface IObjectMapper<S, D, P> extends Closeable, IDisposable, IParameterizableMapper<S, D, P>, Serializable
{
	/**
	 * Extracts the key of a destination object. If a given destination object is null then <i>null</i> is returned.
	 *
	 * <p>
	 * Note that the passed object must not be the result object of any serialized communication as such as object can consume several hundredths of megabytes. The passed object must therefore
	 * already reside in a context where it is available without the need to read it. In fact it should already be loaded as the actual source, but for whatever reason this method is called on a
	 * related object as preventive measure within some internal methods of mapping objects. And since every other related object can be used for creating the key this may still be more efficient
	 * than reading an object twice that is potentially used twice.
	 * </p>
	 *
	 * @param destinationObject
	 *            The related destination object to extract the key for.
	 * @return Returns the key of {@code destinationObject}.
	 * @throws UnsupportedOperationException
	 *             Thrown if the mapper does not support to extract keys. In that case <i>null</i> can be used for the key directly.
	 */
	public default IKey extractDestinationKey(final D destinationObject) throws UnsupportedOperationException
	{
		// Without an override no key can be derived, so toKey and any cache lookup built on it
		// fail with this exception.
		throw new UnsupportedOperationException();
	}

	/**
	 * Same as {@link #extractDestinationKey(Object)} except for a source object.
	 *
	 * @throws UnsupportedOperationException
	 *             Thrown if the mapper does not support to extract keys. In that case <i>null</i> can be used for the key directly.
	 */
	public default IKey extractSourceKey(final S sourceObject) throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Extracts the key of a source object directly to a destination object.
	 *
	 * @throws UnsupportedOperationException
	 *             Thrown if the mapper does not support to extract keys. In that case <i>null</i> can be used for the key directly.
	 */
	public default IKey toKey(final S sourceObject) throws UnsupportedOperationException
	{
		// A null source key yields null; otherwise the same key is retyped to the destination
		// type, so caches keyed by destination keys match across source and destination.
		final IKey sourceObjectKey = extractSourceKey(sourceObject);
		final IKey result;
		if (sourceObjectKey == null)
			result = null;
		else
			result = sourceObjectKey.toKeyWithAnotherType(getDestinationObjectType());
		return result;
	}

	/**
	 * Returns the type of objects that are generated as actual result for methods {@link #map(Object, long, Object)}, {@link #mapAll(Collection, Object)} and others. This can still be a common interface
	 * for a group of objects.
	 */
	public Class<D> getDestinationObjectType();

	/**
	 * Returns a parent object, i.e. one level above the current object. If there is no parent because the current level is the roots of the mapping process, or if {@code mappingParameters} is not
	 * an {@link IMappingContext}, then null is returned.
	 *
	 * @param mappingParameters
	 *            The mapping parameter object.
	 * @return Returns the requested parent object.
	 * @throws IllegalArgumentException
	 *             Thrown if the arguments are invalid.
	 */
	public default <T> T getParentObject(final P mappingParameters) throws IllegalArgumentException
	{
		Assertions.assertNotNull("mappingParameters", mappingParameters);

		final IMappingContext mappingContext;
		// Parameters that are not an IMappingContext give null instead of an error.
		if (mappingParameters != null && mappingParameters instanceof IMappingContext)
			mappingContext = (IMappingContext)mappingParameters;
		else
			mappingContext = null;

		T result = null;
		if (mappingContext != null)
		{
			// Last item is the current object
			final int size = CollectionUtilities.countItems(mappingContext.getMappingPath());
			// The path runs from root to current object. For [A, B, C] the current object C sits
			// at index 2 and its parent B at index 1, i.e. size - 2; size 1 means a root with no
			// parent.
			if (size > 1)
				result = (T)mappingContext.getMappingPath().get(size - 2);
		}
		return result;
	}

	/**
	 * Returns the type of objects that can be mapped.
	 */
	public Class<S> getSourceObjectType();
}
