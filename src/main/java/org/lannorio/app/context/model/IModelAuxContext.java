package org.lannorio.app.context.model;

import java.util.Collection;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.UninitializedException;
import org.lannorio.system.type.UnsupportedTypeException;

/**
 * A context for the application's model
 */
public interface IModelAuxContext extends IAuxContext, INamespaceSolver
{
	String APP_MODEL = "app-model";

	/**
	 * Returns all namespaces declared in the given namespace packages
	 *
	 * @param includeSubpackages	Find namespaces in subpackages too?
	 * @param packageNames			The base namespace package names
	 *
	 * @return		A collection of namespaces in the packages; null if none found
	 */
	Collection<Namespace> findNamespaces(boolean includeSubpackages, Collection<String> packageNames);

	/**
	 * Returns all namespaces declared in the given namespace packages
	 *
	 * @param includeSubpackages	Find namespaces in subpackages too?
	 * @param packageNames			The base namespace package names
	 *
	 * @return		A collection of namespaces in the packages; null if none found
	 */
	default Collection<Namespace> findNamespaces(boolean includeSubpackages, String... packageNames)
	{
		// Delegates to the collection overload, so an implementation only has to provide that one.
		return findNamespaces(includeSubpackages, CollectionUtilities.toCollection(packageNames));
	}

	/**
	 * Returns all namespaces declared in the given namespace packages and their subpackages
	 *
	 * @param packageNames			The base namespace package names
	 *
	 * @return		A collection of namespaces in the packages; null if none found
	 */
	default Collection<Namespace> findNamespaces(Collection<String> packageNames)
	{
		// Subpackages are always included by this overload.
		return findNamespaces(true, packageNames);
	}

	/**
	 * Returns all namespaces declared in the given namespace packages and their subpackages
	 *
	 * @param packageNames			The base namespace package names
	 *
	 * @return		A collection of namespaces in the packages; null if none found
	 */
	default Collection<Namespace> findNamespaces(String... packageNames)
	{
		// Subpackages are always included by this overload.
		return findNamespaces(true, CollectionUtilities.toCollection(packageNames));
	}

	/**
	 * Returns the namespace in the package or one of its superiorly preceding packages
	 *
	 * @param packageName		The selecting package path
	 *
	 * @return		The namespace, if any; otherwise ´null´
	 */
	default Namespace findSuperiorNamespace(final String packageName)
	{
		Namespace result = null;

		// A null or empty package name returns null without searching.
		if (StringUtilities.hasContent(packageName))
		{
			// split takes a regular expression, and a bare "." would match every character, so the
			// dot is escaped in a class. For example "a.b.c" becomes ["a", "b", "c"].
			result = findSuperiorNamespace(packageName.split("[.]"));
		}

		return result;
	}

	/**
	 * Returns the namespace in the package or one of its superiorly preceding packages
	 *
	 * @param packageElements	The selecting package path elements
	 *
	 * @return		The namespace, if any; otherwise ´null´
	 */
	Namespace findSuperiorNamespace(String... packageElements);



	/**
	 * Does the context hold an already established model?
	 */
	boolean hasAppModel() throws UninitializedException;

	/**
	 * Returns the application's model, if any has been created yet
	 */
	IModel getAppModel() throws UninitializedException;

	/**
	 * Returns an assistant for the modification of the given entity type
	 *
	 * @param entityType	an entity type
	 *
	 * @param <E>		an entity type
	 */
	<E extends IEntity> IEntityModificationAssistant<E> getEntityModificationAssistant(Class<E> entityType);

	/**
	 * Returns the provider for model objects of the given type
	 *
	 * @param type		A model object type
	 * @param <O>		A model object type
	 *
	 * @return		A matching provider of model objects
	 *
	 * @throws IllegalArgumentException	if type is illegal
	 * @throws UnsupportedTypeException	if no model objects provider could be retrieved for the given model object type
	 */
	<O extends IModelObject> IModelObjectsProvider<?, O> getModelObjectsProvider(Class<O> type)
		throws IllegalArgumentException, UnsupportedTypeException;
}
