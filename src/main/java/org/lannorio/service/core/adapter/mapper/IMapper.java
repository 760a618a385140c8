package org.lannorio.service.core.adapter.mapper;

import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.IParameterizableMapper;

/**
 * <p>
 * A mapper maps between 2 different implementations of object models for the same object.
 * </p>
 */
public interface IMapper<C, S, D, P> extends IParameterizableMapper<S, D, P>, IFunctionalComponent<C, P> {

	/**
	 * Mapper keys carry two namespaces instead of a version.
	 */
	public static final String KEY_PREFIX = "MP";

	/**
	 * <p>
	 * Creates a key for the given class.
	 * </p>
	 * 
	 * @param aMapper
	 *            <code>Class</code> of the mapper to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed class was {@code null} or was not annotated by a suitable annotation.
	 */
	public static String createKey(final Class<?> aMapper) throws IllegalArgumentException {
		Assertions.assertNotNull("type", aMapper);

		final var information = aMapper.getAnnotation(Mapper.class);

		return createKey(information);
	}

	/**
	 * <p>
	 * Creates a key for the given information.
	 * </p>
	 * 
	 * @param information
	 *            <code>Mapper</code>-annotation of the mapper to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed information was {@code null}.
	 */
	public static String createKey(final Mapper information) throws IllegalArgumentException {
		Assertions.assertNotNull("information", information);

		// The namespace classes are resolved to their declared singletons, and a null result is
		// rejected by the last overload. Version is not part of the key, so mappers differing only
		// in version share one.
		return createKey(information.featureId(), TypeUtilities.findDeclaredSingleton(information.sourceNamespaceType()), TypeUtilities.findDeclaredSingleton(information.destinationNamespaceType()));
	}

	/**
	 * <p>
	 * Creates a key for the given usage.
	 * </p>
	 * 
	 * @param aUsage
	 *            <code>MapperUsage-annotation</code> of the mapper to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed usage was {@code null}.
	 */
	public static String createKey(final MapperUsage aUsage) throws IllegalArgumentException {
		Assertions.assertNotNull("usage", aUsage);

		return createKey(aUsage.featureId(), TypeUtilities.findDeclaredSingleton(aUsage.sourceNamespaceType()), TypeUtilities.findDeclaredSingleton(aUsage.destinationNamespaceType()));
	}

	/**
	 * <p>
	 * Creates a key for the given feature id and namespaces.
	 * </p>
	 * 
	 * @param aFeatureId
	 *            Id of the mapper to create the key for.
	 * @param aSourceNamespace
	 *            Source namespace of the mapper to create the key for.
	 * @param aDestinationNamespace
	 *            Target namespace of the mapper to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Some of the passed values were {@code null}.
	 */
	public static String createKey(final String aFeatureId, final Namespace aSourceNamespace, final Namespace aDestinationNamespace) throws IllegalArgumentException {
		Assertions.assertHasContent("featureId", aFeatureId);
		Assertions.assertNotNull("sourceNamespace", aSourceNamespace);
		Assertions.assertNotNull("destinationNamespace", aDestinationNamespace);

		final var result = new StringBuilder();

		// Produces MP|featureId|source encoding|destination encoding. Order matters, so swapping
		// the namespaces gives a different key.
		result.append(KEY_PREFIX);
		result.append('|');

		result.append(aFeatureId);
		result.append('|');

		result.append(aSourceNamespace.encode());
		result.append('|');

		result.append(aDestinationNamespace.encode());

		return result.toString();
	}

	/**
	 * <p>
	 * Returns the namespace of the destination object.
	 * </p>
	 * 
	 * @return Namespace of the destination object.
	 */
	public Namespace getDestinationNamespace();

	/**
	 * <p>
	 * Returns the object type of the destination object.
	 * </p>
	 * 
	 * @return Object type of the destination object.
	 */
	public Class<D> getDestinationObjectType();

	/**
	 * <p>
	 * Returns the parent object for the target object, which is the direct predecessor in the mapping hierarchy, and
	 * cast to the expected type.
	 * </p>
	 * 
	 * @param mappingContext
	 *            Mapping context holding information on how the current mapping was invoked.
	 * @return Parent object or {@code null}, if the parent does not exist.
	 * @throws IllegalArgumentException
	 *             Passed mapping context was {@code null}.
	 */
	@SuppressWarnings("unchecked")
	public default <T> T getParentObject(final IMappingContext mappingContext) throws IllegalArgumentException {
		Assertions.assertNotNull("mappingContext", mappingContext);

		T result = null;

		// The parent is the next-to-last path entry; a size of 3 gives index 1. Paths with 0 or 1
		// entries return null.
		final int size = mappingContext.getMappingPath().size();
		if (size > 1)
			result = (T) mappingContext.getMappingPath().get(size - 2);

		return result;
	}

	/**
	 * <p>
	 * Returns the namespace of the source object.
	 * </p>
	 * 
	 * @return Namespace of the source object.
	 */
	public Namespace getSourceNamespace();

	/**
	 * <p>
	 * Returns the object type of the source object.
	 * </p>
	 * 
	 * @return Object type of the source object.
	 */
	public Class<S> getSourceObjectType();

}
