/*
 * Serves as the application's model context: it resolves namespaces from annotated types and hands
 * out entity modification assistants and model object providers, caching each in per-instance
 * maps. Namespace lookups by URI and by prefix are built lazily from a scan of the app's base
 * packages, and the prefix map is derived from the URI map. Lookups by type walk to the nearest
 * annotated superordinate type. Assistants are found by a derived class name for the entity type
 * or its entity superclasses, with a generic assistant as fallback, while providers are built
 * reflectively from the type the app names.
 */
package org.lannorio.app.context.model;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.model.modification.exceptions.UnableToSetUpEntityModificationAssistantException;
import org.lannorio.model.namespace.MissingNamespaceException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnknownNamespaceException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;

/**
 * A context for the application's model
 */
public class ModelAuxContext extends AbstractAuxContext<IContext> implements IModelAuxContext
{
	private static final long serialVersionUID = 1L;



	/* * * * * * * * * * * *
	 * Instance attributes *
	 * * * * * * * * * * * */

	/**
	 * An optional model to use for this app
	 */
	private transient IModel appModel;

	/**
	 * Assistants keyed by the requested entity type; the value may be an assistant found for a
	 * superclass or the generic one, so each type is resolved only once.
	 */
	private Map<Class<?>, IEntityModificationAssistant<?>> entityModificationAssistants;

	/**
	 * The providers for available model objects
	 */
	private transient Map<Class<?>, IModelObjectsProvider<?, ?>> modelObjectsProviders;

	/**
	 * Namespaces mapped to their prefixes
	 */
	private transient Map<String, Namespace> namespacesByPrefix;

	/**
	 * Namespaces mapped to the types they belong to
	 */
	private transient Map<Class<?>, Namespace> namespacesByType;

	/**
	 * Namespaces mapped to their URIs
	 */
	private transient Map<String, Namespace> namespacesByUri;



	/* * * * * * * *
	 * Operations  *
	 * * * * * * * */

	/**
	 * @param context		See {@link #context}
	 *
	 * @throws IllegalArgumentException	if context has no content
	 */
	public ModelAuxContext(final IContext context) throws IllegalArgumentException
	{
		super(context, false);
	}

	protected IEntityModificationAssistant<?> createEntityModificationAssistant(final Class<? extends IEntity> entityType)
	{
		return new EntityModificationAssistant<>(this.context, entityType);
	}

	@Override
	public void dispose()
	{
		if (this.appModel != null)
		{
			this.appModel.dispose();
			this.appModel = null;
		}

		// Every cached provider is disposed before the map is dropped; a later
		// getModelObjectsProvider call starts with a fresh map.
		if (CollectionUtilities.hasContent(this.modelObjectsProviders))
		{
			for (final IModelObjectsProvider<?, ?> modelObjectsProvider : this.modelObjectsProviders.values())
			{
				modelObjectsProvider.dispose();
			}
		}

		this.modelObjectsProviders = null;

		super.dispose();
	}

	private IEntityModificationAssistant<?> findEntityModificationAssistant(final Class<? extends IEntity> entityType)
	{
		// A cache hit returns at once, so a type already resolved by
		// getEntityModificationAssistant never repeats the class lookup below.
		IEntityModificationAssistant<?> result = this.entityModificationAssistants.get(entityType);

		if (result == null)
		{
			// The assistant class name is derived from the entity type with the given suffix and
			// must be loadable by this class's own class loader.
			final String entityModificationAssistantTypeName = TypeUtilities.toAssociatedTypeName(entityType, "ModificationAssistant");

			try
			{
				final Class<?> entityModificationAssistantType = this.getClass().getClassLoader().loadClass(entityModificationAssistantTypeName);
				result = (IEntityModificationAssistant<?>) this.createInstance(entityModificationAssistantType);
			}
			catch (final ClassNotFoundException exception)
			{
				// A missing class is expected and only reported at debug level; result stays null
				// so the caller can try a superclass or fall back.
				this.context.getNotificationHandler().debugExc(this, new UnableToSetUpEntityModificationAssistantException(entityModificationAssistantTypeName, exception));
			}
			catch (final InstantiationException | IllegalArgumentException | SecurityException exception)
			{
				this.context.getNotificationHandler().debugExc(this, new UnableToSetUpEntityModificationAssistantException(entityModificationAssistantTypeName, exception), true);
			}
		}

		// Null when neither the cache nor a loaded class gave an assistant.
		return result;
	}

	@Override
	public final Namespace findSuperiorNamespace(final String... packageElements)
	{
		Namespace result = null;

		// Null or empty elements end the recursion with a null result, which is how the search
		// stops once the package path is used up.
		if (ArrayUtilities.hasContent(packageElements))
		{
			final String packageName = StringUtilities.concat('.', packageElements);
			// Subpackages are excluded so that only a namespace declared directly in this package
			// counts at this level.
			final Collection<Namespace> namespaces = this.findNamespaces(false, packageName);

			if (!CollectionUtilities.hasContent(namespaces))
			{
				// Nothing in this package: retry with the enclosing package
				result = this.findSuperiorNamespace(ArrayUtilities.subArray(String.class, packageElements, 0, packageElements.length - 2));
			}
			else
			{
				// A package that yields namespaces ends the upward search here.
				result = CollectionUtilities.getUnique(namespaces);
			}
		}

		return result;
	}

	@Override
	public final Collection<Namespace> findNamespaces(final boolean includeSubpackages, final Collection<String> packageNames)
	{
		Collection<Namespace> result = null;

		if (CollectionUtilities.hasContent(packageNames))
		{
			// Namespace types are classes carrying the namespace annotation;
			// findDeclaredSingletons then turns them into namespace instances.
			final Collection<Class<?>> namespaceTypes = this.context.getTypeContext().findAllAnnotatedTypes(org.lannorio.model.namespace.annotations.Namespace.class, includeSubpackages, packageNames);

			if (CollectionUtilities.hasContent(namespaceTypes))
			{
				result = TypeUtilities.findDeclaredSingletons(namespaceTypes);
			}
		}

		return result;
	}

	@Override
	public final synchronized boolean hasAppModel()
	{
		// Checks the app's model through getAppModel, not the appModel field.
		return this.getAppModel() != null;
	}

	@Override
	protected void initAttributes(final IContext context)
	{
		super.initAttributes(context);

		// The assistant cache is created eagerly here, and findEntityModificationAssistant reads
		// it without a null check.
		this.entityModificationAssistants = new HashMap<>();
	}

	@Override
	public synchronized IModel getAppModel()
	{
		return this.context.getApp().getModel();
	}

	@Override
	public final synchronized Namespace getDefaultNamespace() throws MissingNamespaceException
	{
		// The default comes from the app; a null here is turned into an exception so callers never
		// receive null.
		Namespace result = this.context.getApp().getDefaultNamespace();

		if (result == null)
		{
			throw new MissingNamespaceException();
		}

		return result;
	}

	@Override
	public <E extends IEntity> IEntityModificationAssistant<E> getEntityModificationAssistant(final Class<E> entityType)
	{
		Assertions.assertNotNull("entityType", entityType);

		// The entity type's own assistant class is tried first, before any superclass.
		IEntityModificationAssistant<?> result = this.findEntityModificationAssistant(entityType);

		if (result == null)
		{
			// Superclasses are tried in the order findAllBaseTypes returns them, skipping the type
			// itself and interfaces; the first class that is not an entity ends the search. For
			// example, with A extending entity class B extending Object, A is tried, then B, and
			// Object stops the loop.
			for (final Class<?> superType : CollectionUtilities.toSafeCollection(TypeUtilities.findAllBaseTypes(entityType)))
			{
				if (superType != entityType && !superType.isInterface())
				{
					if (!IEntity.class.isAssignableFrom(superType))
					{
						break;
					}

					result = this.findEntityModificationAssistant((Class<? extends IEntity>) superType);

					if (result != null)
					{
						break;
					}
				}
			}
		}

		if (result == null)
		{
			// With no specific assistant found, a generic EntityModificationAssistant bound to
			// this type is used.
			result = this.createEntityModificationAssistant(entityType);
		}

		// An assistant borrowed from a superclass is also cached under the subtype, so the next
		// call for this subtype is a direct cache hit.
		if (!this.entityModificationAssistants.containsKey(entityType))
		{
			this.entityModificationAssistants.put(entityType, result);
		}

		return (IEntityModificationAssistant<E>) result;
	}

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_CatchEveryExceptionToAnalyseThem)
	public <O extends IModelObject> IModelObjectsProvider<?, O> getModelObjectsProvider(final Class<O> type)
		throws IllegalArgumentException, UnsupportedTypeException
	{
		Assertions.assertNotNull("type", type);

		// This map is created lazily and again after dispose has set it to null.
		if (this.modelObjectsProviders == null)
		{
			this.modelObjectsProviders = new HashMap<>();
		}

		IModelObjectsProvider<?, O> result = (IModelObjectsProvider<?, O>) this.modelObjectsProviders.get(type);

		if (result == null)
		{
			try
			{
				final Class<?> modelObjectsProviderType = this.context.getApp().getModelObjectsProviderType(type);

				// The provider class must have a public constructor taking an IContext; it
				// receives this context's owner.
				result = (IModelObjectsProvider<?, O>) modelObjectsProviderType.getConstructor(IContext.class).newInstance(this.context);
				// Only a successful construction is cached, so a failing type is tried again on
				// every call.
				this.modelObjectsProviders.put(type, result);
			}
			catch (final Throwable exception)
			{
				// Any failure, from the app's type lookup through construction, surfaces as
				// UnsupportedTypeException for the requested type.
				throw new UnsupportedTypeException(type, exception);
			}
		}

		return result;
	}

	@Override
	public final synchronized Namespace getNamespace(final Class<?> type) throws IllegalArgumentException, UnsupportedTypeException
	{
		Assertions.assertNotNull("type", type);

		if (this.namespacesByType == null)
		{
			this.namespacesByType = new HashMap<>();
		}

		Namespace result = this.namespacesByType.get(type);

		if (result == null)
		{
			// Finds the nearest type at or above the given one that carries the namespace
			// annotation; its declared singleton is the namespace.
			final Class<? extends Namespace> modelDefinitionType = (Class<? extends Namespace>) this.context.getTypeContext().findAnnotatedSuperordinateType(org.lannorio.model.namespace.annotations.Namespace.class, type);

			if (modelDefinitionType == null)
			{
				throw new UnsupportedTypeException(type);
			}

			result = CollectionUtilities.getFirst(TypeUtilities.findDeclaredSingletons(modelDefinitionType));

			// The result is cached per requested type, so several types in one namespace each get
			// their own entry pointing at the same instance.
			this.namespacesByType.put(type, result);
		}

		return result;
	}

	@Override
	public final synchronized Namespace getNamespaceByPrefix(final String prefix, final boolean allowDefault)
		throws MissingNamespaceException, UnknownNamespaceException
	{
		Namespace result = null;

		// An empty prefix gives null without an exception, even when allowDefault is set.
		if (StringUtilities.hasContent(prefix))
		{
			final Map<String, Namespace> namespaces = this.getNamespacesByPrefix();

			if (namespaces != null)
			{
				result = namespaces.get(prefix);
			}

			if (result == null)
			{
				// An unknown prefix either fails or falls back to the default, which itself throws
				// MissingNamespaceException if the app has none.
				if (!allowDefault)
				{
					throw new UnknownNamespaceException(prefix);
				}

				result = this.getDefaultNamespace();
			}
		}

		return result;
	}

	public final synchronized Map<String, Namespace> getNamespacesByPrefix()
	{
		// Rebuilt on every call while empty, so a scan that found nothing is retried later and
		// null is returned meanwhile.
		if (!CollectionUtilities.hasContent(this.namespacesByPrefix))
		{
			final Map<String, Namespace> namespaces = this.getNamespacesByUri();

			Map<String, Namespace> result = null;

			if (CollectionUtilities.hasContent(namespaces))
			{
				result = new TreeMap<>();

				for (final Namespace namespace : namespaces.values())
				{
					// Namespaces without a prefix cannot be looked up this way; if two share a
					// prefix, the one whose URI sorts later replaces the earlier.
					if (namespace.hasPrefix())
					{
						result.put(namespace.getPrefix(), namespace);
					}
				}
			}

			if (CollectionUtilities.hasContent(result))
			{
				this.namespacesByPrefix = result;
			}
		}

		return this.namespacesByPrefix;
	}

	@Override
	public final synchronized Namespace getNamespaceByUri(final String uri, final boolean allowDefault)
		throws MissingNamespaceException, UnknownNamespaceException
	{
		Namespace result = null;

		// Same rules as the prefix lookup: an empty URI gives null, and an unknown URI fails or
		// falls back to the default.
		if (StringUtilities.hasContent(uri))
		{
			final Map<String, Namespace> namespaces = this.getNamespacesByUri();

			if (namespaces != null)
			{
				result = namespaces.get(uri);
			}

			if (result == null)
			{
				if (!allowDefault)
				{
					throw new UnknownNamespaceException(uri);
				}

				result = this.getDefaultNamespace();
			}
		}

		return result;
	}

	public final synchronized Map<String, Namespace> getNamespacesByUri()
	{
		if (!CollectionUtilities.hasContent(this.namespacesByUri))
		{
			// Scans the app's base packages and all their subpackages; the map is keyed by the URI
			// string and sorted by it.
			final Collection<Namespace> namespaces = this.findNamespaces(this.context.getApp().getScanBasePackageNames());
			this.namespacesByUri = CollectionUtilities.<String, Namespace>toMap(initialCapacity -> new TreeMap<>(), namespace -> namespace.getUri().toString(), namespaces);
		}

		return this.namespacesByUri;
	}

	@Override
	public final Collection<Namespace> getNamespacesToDefine(final Collection<Class<?>> types)
	{
		final Collection<Namespace> result;

		if (CollectionUtilities.hasContent(types))
		{
			// Keyed by namespace key so that types sharing one namespace yield it only once,
			// ordered by that key.
			final Map<URI, Namespace> namespaces = new TreeMap<>();
			Namespace namespace;

			for (final Class<?> type : types)
			{
				namespace = this.getNamespace(type);

				if (namespace != null && !namespaces.containsKey(namespace.getKey()))
				{
					namespaces.put(namespace.getKey(), namespace);
				}
			}

			// Null rather than an empty collection when no types were given or no namespace was
			// found.
			result = CollectionUtilities.hasContent(namespaces) ? namespaces.values() : null;
		}
		else
		{
			result = null;
		}

		return result;
	}
}
