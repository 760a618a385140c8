package org.lannorio.model.namespace;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;

/**
 * The low level interface for a service finding a requested namespace of an unknown
 * data type.
 */
public interface INamespaceSolver {

	/**
	 * @return The default namespace used in the scope of this namespace solver.
	 * @throws MissingNamespaceException If the default namespace is not defined!
	 */
	public Namespace getDefaultNamespace()
			throws MissingNamespaceException;

	/**
	 * Get the namespace for the requested type if possible.
	 * 
	 * @param type The not {@code null} type who's related namespace is requested.
	 * @return The found namespace or {@code null} if no related namespace was found.
	 */
	public Namespace getNamespace(final Class<?> type);

	/**
	 * Get the namespace for the requested prefix exclusively if possible.
	 * 
	 * @param prefix A not {@code null} prefix the requested namespace is called after.
	 * @param required A value of {@code true} requests a throwed
	 * UnknownNamespaceException if {@code null} would be returned otherwise.
	 * @return The found namespace or {@code null} if no namespace was found for the
	 * requested prefix.
	 * @throws MissingNamespaceException If one of the handed arguments is {@code null}.
	 * @throws UnknownNamespaceException If the requested namespace is not known.
	 */
	public Namespace getNamespaceByPrefix(final String prefix, boolean required)
			throws MissingNamespaceException, UnknownNamespaceException;

	/**
	 * Get the namespace for the passed URI if possible.
	 * 
	 * @param uri A not {@code null} URI of the requested namespace.
	 * @param required A value of {@code true} requests a throwed
	 * UnknownNamespaceException if {@code null} would be returned otherwise.
	 * @return The found namespace or {@code null} if no namespace was found for the
	 * requested URI.
	 * @throws MissingNamespaceException If one of the handed arguments is {@code null}.
	 * @throws UnknownNamespaceException If the requested namespace is not known.
	 */
	public Namespace getNamespaceByUri(final String uri, boolean required)
			throws MissingNamespaceException, UnknownNamespaceException;

	/**
	 * Return all namespaces, which need to be defined, based on the passed types.
	 * <p/>A document needs to define all part describing namespaces for an easy data
	 * exchange.
	 * 
	 * @param types A not {@code null} listing of all for the document processing
	 * relevant Java types.
	 * @return A not {@code null} listing of all namespaces, which need to be
	 * defined for a valid document based on the passed type.
	 */
	public default Collection<Namespace> getNamespacesToDefine(Class<?>... types) {

		// The varargs array becomes a list and the collection overload does the work, so an
		// implementation only has to supply that overload and both entry points give the same
		// result.
		return getNamespacesToDefine(CollectionUtilities.toList(types));
	}

	/**
	 * Return all namespaces, which need to be defined, based on the passed types.
	 * <p/>A document needs to define all part describing namespaces for an easy data
	 * exchange.
	 * 
	 * @param types A not {@code null} listing of all for the document processing
	 * relevant Java types.
	 * @return A not {@code null} listing of all namespaces, which need to be
	 * defined for a valid document based on the passed type.
	 */
	public Collection<Namespace> getNamespacesToDefine(Collection<Class<?>> types);
}
