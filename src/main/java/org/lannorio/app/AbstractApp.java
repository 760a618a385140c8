/*
 * Base application that acts as its own context: it keeps named models and repositories in sorted
 * maps and builds its services lazily, on first request, through overridable create methods. These
 * services include the auxiliary contexts, the notification handler, the timer and the command
 * list. Subclasses shape the app through init hooks, each of which fills a collection or object
 * handed to it. initAttributes must run before initInstance, because initInstance passes the maps
 * that initAttributes creates to the model and repository hooks. Access to the model and
 * repository maps is guarded by synchronizing on the map itself. dispose releases the models and
 * repositories, then the services that were created, and finally the superclass.
 */
package org.lannorio.app;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lannorio.Core;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.i18n.I18NAuxContext;
import org.lannorio.app.context.i18n.II18NAuxContext;
import org.lannorio.app.context.model.IModelAuxContext;
import org.lannorio.app.context.model.ModelAuxContext;
import org.lannorio.app.context.resource.IResourcesAuxContext;
import org.lannorio.app.context.resource.ResourcesAuxContext;
import org.lannorio.app.context.security.ISecurityAuxContext;
import org.lannorio.app.context.security.SecurityAuxContext;
import org.lannorio.app.context.system.ISystemAuxContext;
import org.lannorio.app.context.system.SystemAuxContext;
import org.lannorio.app.context.type.ITypeAuxContext;
import org.lannorio.app.context.type.TypeAuxContext;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.app.context.ui.UIAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.ICollectionInstanceCopier;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.ICommand;
import org.lannorio.command.MissingCommandException;
import org.lannorio.component.AbstractConfigurableAndExcutableComponent;
import org.lannorio.component.IComponent;
import org.lannorio.component.IConfigurableComponent;
import org.lannorio.component.ScanBasePackagesProvider;
import org.lannorio.component.functionalcomponent.FunctionalComponentFactory;
import org.lannorio.component.functionalcomponent.IFunctionalComponentFactory;
import org.lannorio.component.properties.configuration.IConfigurationValuesProvider;
import org.lannorio.component.properties.configuration.PropertiesFileConfigurationValuesProvider;
import org.lannorio.date.ITimer;
import org.lannorio.date.Timer;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.interaction.notification.INotificationHandler;
import org.lannorio.interaction.notification.NotificationAndContext;
import org.lannorio.interaction.notification.NotificationHandler;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.listeners.ConsoleLogger;
import org.lannorio.model.IModel;
import org.lannorio.model.MissingModelException;
import org.lannorio.model.UnknownModelException;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modification.ModelModificationNamespace;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.repository.UnknownRepositoryException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.LocationNamespace;
import org.lannorio.system.type.InsufficientAnnotatedTypeException;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.ICommonIdProvider;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Main runnable class controlling and managing the environment, models and interactions. Stores and manages components, like functional extensions, configurations and implemented interfaces.
 */
public abstract class AbstractApp<X extends IContext, U extends IUIAuxContext, C extends AppProperties, M> extends AbstractConfigurableAndExcutableComponent<C> implements IContext, IApp<C> {

	/** Serial version id. */
	private static final long serialVersionUID = 1L;

	// CHECKSTYLE:OFF
	private transient IIndexedList<String, ICommand> commands;

	/**
	 * Each transient field here stays null until first use, when its getter (or createCommand, for
	 * commands) builds it; after deserialization they are rebuilt on demand, while models and
	 * repositories are kept.
	 */
	private transient List<IComponent> components;

	private transient IConfigurationValuesProvider configurationDataProvider;

	private transient Namespace defaultNamespace;

	private transient IFunctionalComponentFactory functionalComponentFactory;

	private transient II18NAuxContext i18nContext;

	private transient IModelAuxContext modelContext;

	/**
	 * Maps a model object type to its provider type; stays null when the hook supplied no
	 * mappings, and lookups then see an empty map.
	 */
	private transient Map<Class<? extends IModelObject>, Class<?>> modelObjectProviderTypes;

	/** All models used by this app by their optional keys. */
	protected Map<String, IModel> models;

	private transient NotificationHandler notificationHandler;

	private transient PathInfo path;

	/** All repositories used by this app by their optional keys. */
	protected Map<String, IRepository<?, ?>> repositories;

	private transient IResourcesAuxContext resourcesContext;

	private transient Collection<String> scanBasePackageNames;

	private transient ISecurityAuxContext authContext;

	private transient ISystemAuxContext systemContext;

	private transient ITimer timer;

	private transient ITypeAuxContext typeContext;

	/**
	 * Protected, unlike the other services, so subclasses can reach the UI context directly; it is
	 * still filled lazily by getUIContext.
	 */
	protected transient U uiContext;

	// CHECKSTYLE:ON

	protected AbstractApp(final Class<C> configurationType, final boolean suspendInit) throws IllegalArgumentException {
		super(configurationType, suspendInit);
	}

	/**
	 * Returns the cached command for the key, or on first request builds a CallbackCommand with
	 * this app as both owner and callback target, creating the indexed list on demand. If building
	 * fails, MissingCommandException is swallowed and null is returned without caching, so the
	 * build is tried again on the next request.
	 */
	protected ICommand createCommand(final String key) {
		ICommand result;

		if (!CollectionUtilities.hasContent(commands)) {
			result = null;
		} else {
			result = commands.get(key);
		}

		if (result == null) {

			try {
				result = new CallbackCommand(this, key, this);

				if (commands == null) {
					commands = new IndexedList<>();
				}

				commands.add(key, result);
			} catch (final MissingCommandException exc) {
			}
		}

		return result;
	}

	/**
	 * Subclass components come first and the app itself is appended last; with the default hook
	 * the list is Core.INSTANCE followed by this app.
	 */
	protected final List<IComponent> createComponents() {
		List<IComponent> result = new ArrayList<>();

		initComponents(result);

		result.add(this);

		return result;
	}

	protected IConfigurationValuesProvider createConfigurationDataProvider() {
		return new PropertiesFileConfigurationValuesProvider(this);
	}

	/**
	 * Searches only the app class's own package for types carrying the namespace annotation and,
	 * when getUnique yields one, takes its declared singleton as the namespace. A null result is
	 * stored as null, so getDefaultNamespace repeats the search on each call.
	 */
	protected Namespace createDefaultNamespace() {
		Collection<Class<?>> namespaceTypes = getTypeContext().findAllAnnotatedTypes(org.lannorio.model.namespace.annotations.Namespace.class, true, getClass().getPackage().getName());
		Class<?> uniqueNamespaceType = CollectionUtilities.getUnique(namespaceTypes);
		Namespace result;

		if (uniqueNamespaceType == null) {
			result = null;
		} else {
			result = (Namespace) TypeUtilities.findDeclaredSingleton(uniqueNamespaceType);
		}

		return result;
	}

	protected IFunctionalComponentFactory createFunctionalComponentFactory() {
		return new FunctionalComponentFactory(this);
	}

	protected II18NAuxContext createI18nContext() {
		return new I18NAuxContext(this);
	}

	protected IModelAuxContext createModelContext() {
		return new ModelAuxContext(this);
	}

	/**
	 * Lets initModelObjectProviderTypes fill a fresh map and keeps it only if it has content;
	 * otherwise returns null, which getModelObjectsProviderType treats as empty and which makes it
	 * call this method again next time.
	 */
	protected final Map<Class<? extends IModelObject>, Class<?>> createModelObjectProviderTypes() {
		Map<Class<? extends IModelObject>, Class<?>> modelObjectProviderTypesToInit = new HashMap<>();

		initModelObjectProviderTypes(modelObjectProviderTypesToInit);

		Map<Class<? extends IModelObject>, Class<?>> result;

		if (CollectionUtilities.hasContent(modelObjectProviderTypesToInit)) {
			result = modelObjectProviderTypesToInit;
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Builds the handler and hands it to initNotificationHandler, whose default attaches a
	 * Debug-level console logger.
	 */
	protected NotificationHandler createNotificationHandler() {
		NotificationHandler result = new NotificationHandler();

		initNotificationHandler(result);

		return result;
	}

	/**
	 * Default is the shared empty path info; subclasses may override to supply a path.
	 */
	protected PathInfo createPath() {
		return PathInfo.EMPTY_PATH_INFO;
	}

	protected IResourcesAuxContext createResourcesContext() {
		return new ResourcesAuxContext(this);
	}

	/**
	 * Collects the scan base package names. Returns {@code null} if none were collected.
	 */
	protected final Collection<String> createScanBasePackageNames() {
		// Because an empty result is returned as null, getScanBasePackageNames rebuilds it on each
		// call while nothing is collected.
		Collection<String> scanBasePackageNamesToInit = new ArrayList<>();

		initScanBasePackageNames(scanBasePackageNamesToInit);

		Collection<String> result;

		if (CollectionUtilities.hasContent(scanBasePackageNamesToInit)) {
			result = scanBasePackageNamesToInit;
		} else {
			result = null;
		}

		return result;
	}

	protected ISecurityAuxContext createSecurityContext() {
		return new SecurityAuxContext(this);
	}

	protected ISystemAuxContext createSystemContext() {
		return new SystemAuxContext(this);
	}

	protected ITimer createTimer() {
		return new Timer();
	}

	protected ITypeAuxContext createTypeContext() {
		return new TypeAuxContext(this);
	}

	/**
	 * The cast to U is unchecked; a subclass whose U is not implemented by UIAuxContext must
	 * override this method. initUiContext runs before the context is returned and cached.
	 */
	@SuppressWarnings("unchecked")
	protected U createUiContext() {
		U result = (U) new UIAuxContext(this);

		initUiContext(result);

		return result;
	}

	/**
	 * Disposes every model and repository while holding each map's lock, then the services that
	 * were created; the null checks read the fields directly, so dispose builds nothing new. The
	 * notification handler first pops this app's topic, and the superclass is disposed last.
	 */
	@Override
	public void dispose() {

		synchronized (models) {

			for (IModel model : models.values()) {
				model.dispose();
			}
		}

		synchronized (repositories) {

			for (IRepository<?, ?> repository : repositories.values()) {
				repository.dispose();
			}
		}

		if (i18nContext != null) {
			i18nContext.dispose();
		}

		if (notificationHandler != null) {
			notificationHandler.popTopic(topicId);
			notificationHandler.dispose();
		}

		if (modelContext != null) {
			modelContext.dispose();
		}

		if (resourcesContext != null) {
			resourcesContext.dispose();
		}

		if (authContext != null) {
			authContext.dispose();
		}

		if (systemContext != null) {
			systemContext.dispose();
		}

		if (timer != null) {
			timer.dispose();
		}

		if (typeContext != null) {
			typeContext.dispose();
		}

		if (uiContext != null) {
			uiContext.dispose();
		}

		super.dispose();
	}

	/**
	 * A null or empty key is looked up as "default".
	 */
	@Override
	public final boolean hasModel(final String key) {
		return models.containsKey(StringUtilities.hasContent(key) ? key : "default");
	}

	/**
	 * True when the model under the key, with null or empty mapped to "default", is also an
	 * IModelRepository.
	 */
	@Override
	public final boolean hasModelRepository(final String key) {
		IModel model = models.get(StringUtilities.hasContent(key) ? key : "default");

		if (model != null && (model instanceof IModelRepository)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sorted maps make models and repositories iterate in key order, for example during dispose.
	 */
	@Override
	protected void initAttributes() {
		super.initAttributes();

		models = new TreeMap<>();
		repositories = new TreeMap<>();
	}

	/**
	 * Default adds Core.INSTANCE; an override that skips super drops Core from the component list.
	 */
	protected void initComponents(final List<IComponent> components) {
		components.add(Core.INSTANCE);
	}

	/**
	 * Hands the maps created in initAttributes to the model and repository hooks, so
	 * initAttributes must have run first or the hooks receive null.
	 */
	@Override
	public void initInstance() {
		super.initInstance();

		initModels(models);
		initRepositories(repositories);
	}

	protected void initModelObjectProviderTypes(final Map<Class<? extends IModelObject>, Class<?>> mappings) {
	}

	@SuppressWarnings("unused")
	protected void initModels(final Map<String, IModel> models) {
	}

	/**
	 * An override that skips super leaves the handler without the console logger.
	 */
	protected void initNotificationHandler(final NotificationHandler notificationHandler) {
		notificationHandler.addNotificationListener(new ConsoleLogger(NotificationLevel.Debug));
	}

	@SuppressWarnings("unused")
	protected void initRenderers(final U uiContext) {
	}

	@SuppressWarnings("unused")
	protected void initRepositories(final Map<String, IRepository<?, ?>> repositories) {
	}

	/**
	 * Seeds the names with the packages of LocationNamespace and ModelModificationNamespace, then
	 * adds component packages; calling getComponents here may build the component list as a side
	 * effect.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	protected void initScanBasePackageNames(final Collection<String> scanBasePackageNames) {

		scanBasePackageNames.add(LocationNamespace.class.getPackageName());
		scanBasePackageNames.add(ModelModificationNamespace.class.getPackageName());

		// The filter compares exact classes, so Core's package is left out while the app's own
		// package, appended by createComponents, is kept.
		scanBasePackageNames.addAll(CollectionUtilities.filterAndMap(ICollectionInstanceCopier::createInstance, (IFilter<IComponent>) item -> !(Core.class.equals(item.getClass())), item -> item.getClass().getPackage().getName(), getComponents()));

		// Takes the first annotation on the app class that is itself marked with
		// ScanBasePackagesProvider, such as App or AppClient.
		Annotation annotation = CollectionUtilities.getFirst(TypeUtilities.findMarkedAnnotations(getClass(), ScanBasePackagesProvider.class));

		if (annotation != null) {

			try {
				// Reads the additional packages reflectively from the marked annotation
				Method parameterGetter = annotation.getClass().getMethod("additionalScanBasePackages");
				// Any reflection failure, including a result that is not a String[], ends in a
				// FatalException.
				String[] encodedPackages = (String[]) parameterGetter.invoke(annotation);

				for (String encodedPackage : encodedPackages) {

					// Entries that fail PATTERN_PACKAGE_NAME are not added; each raises a warning
					// to the global log, and later entries are still processed.
					if (!StringUtilities.matches(encodedPackage, false, TypeDefaults.PATTERN_PACKAGE_NAME)) {

						getNotificationHandler().warnExc(this, new InsufficientAnnotatedTypeException(getClass(), new InvalidValueException("additionalBaseScanPackages", encodedPackage)), NotificationScope.GLOBAL_LOG, true);
					} else {
						scanBasePackageNames.add(encodedPackage);
					}
				}
			} catch (ClassCastException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException exc) {
				throw new FatalException(exc);
			}
		}
	}

	protected void initUiContext(final U uiContext) {
		initRenderers(uiContext);
	}

	/**
	 * Unlike getModel, the key must have content and is not mapped to "default"; registering an
	 * existing key throws AlreadyExistingItemException and leaves the earlier model in place.
	 * Returns the given model.
	 */
	@Override
	public final IModel manageModel(final String key, final IModel model) throws AlreadyExistingItemException, IllegalArgumentException {
		Assertions.assertHasContent("key", key);
		Assertions.assertNotNull("model", model);

		synchronized (models) {

			if (models.containsKey(key)) {
				throw new AlreadyExistingItemException(key);
			}

			models.put(key, model);
		}

		return model;
	}

	/**
	 * Both pop and read act on this app's own topic in the notification handler, creating the
	 * handler if needed.
	 */
	@Override
	public final Collection<NotificationAndContext> popTopic() {
		return getNotificationHandler().popTopic(topicId);
	}

	@Override
	public final Collection<NotificationAndContext> readTopic() {
		return getNotificationHandler().readTopic(topicId);
	}

	/**
	 * Delegates to IApp's default implementation of this method.
	 */
	@Override
	public void refreshCommandStates() {
		IApp.super.refreshCommandStates();
	}

	/**
	 * Removes and disposes the model inside the lock, so no other thread sees a disposed model
	 * that is still registered; an unknown key throws UnknownModelException.
	 */
	@Override
	public final void releaseModel(final String key) throws IllegalArgumentException, UnknownModelException {
		Assertions.assertHasContent("key", key);

		synchronized (models) {
			final IModel model = models.get(key);

			if (model == null) {
				throw new UnknownModelException(key);
			}

			models.remove(key);
			model.dispose();
		}
	}

	@Override
	public final IApp<C> getApp() {
		return this;
	}

	@Override
	public ICommand getCommand(final String key) {
		return createCommand(key);
	}

	/**
	 * Returns the cached command list as is; it is null until getCommand has created a first
	 * command.
	 */
	@Override
	public final Collection<? extends ICommand> getCommands() {
		return commands;
	}

	/**
	 * No common id provider by default; subclasses may override.
	 */
	@Override
	public ICommonIdProvider getCommonIdProvider() {
		return null;
	}

	@Override
	public final List<IComponent> getComponents() {

		if (components == null) {
			components = createComponents();
		}

		return components;
	}

	/**
	 * The provider is created on first use, by default a PropertiesFileConfigurationValuesProvider
	 * for this app.
	 */
	@Override
	public final Map<String, String> getConfigurationValues(final IConfigurableComponent<?> component) throws IllegalArgumentException, IOException {
		Assertions.assertNotNull("component", component);

		if (configurationDataProvider == null) {
			configurationDataProvider = createConfigurationDataProvider();
		}

		return configurationDataProvider.getConfigurationValues(component);
	}

	/**
	 * The app is its own context, so it is cast to X unchecked; X has to be a type this app
	 * implements.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final X getContext() {
		return (X) this;
	}

	@Override
	public Namespace getDefaultNamespace() {

		if (defaultNamespace == null) {
			defaultNamespace = createDefaultNamespace();
		}

		return defaultNamespace;
	}

	@Override
	public final IFunctionalComponentFactory getFunctionalComponentFactory() {

		if (functionalComponentFactory == null) {
			functionalComponentFactory = createFunctionalComponentFactory();
		}

		return functionalComponentFactory;
	}

	@Override
	public final II18NAuxContext getI18NContext() {

		if (i18nContext == null) {
			i18nContext = createI18nContext();
		}

		return i18nContext;
	}

	/**
	 * The no-key form returns the result of getModelRepository rather than the "default" entry of
	 * the model map.
	 */
	@Override
	public final IModel getModel() throws MissingModelException {
		return getModelRepository();
	}

	/**
	 * Example: getModel(null) and getModel("") both look up "default" and, if it is absent, throw
	 * UnknownModelException naming "default".
	 */
	@Override
	public final IModel getModel(final String key) throws UnknownModelException {
		final String keyToUse = StringUtilities.hasContent(key) ? key : "default";

		final IModel result;

		synchronized (models) {
			result = models.get(keyToUse);
		}

		if (result == null) {
			throw new UnknownModelException(keyToUse);
		}

		return result;
	}

	@Override
	public final IModelAuxContext getModelContext() {

		if (modelContext == null) {
			modelContext = createModelContext();
		}

		return modelContext;
	}

	/**
	 * toSafeMap covers the null map left when no mappings were collected; a type without a
	 * provider raises UnsupportedTypeException.
	 */
	@SuppressWarnings({"cast", "unchecked"})
	@Override
	public final Class<?> getModelObjectsProviderType(Class<? extends IModelObject> type) throws IllegalArgumentException, UnsupportedTypeException {

		if (modelObjectProviderTypes == null) {
			modelObjectProviderTypes = createModelObjectProviderTypes();
		}

		Class<?> result = CollectionUtilities.toSafeMap(modelObjectProviderTypes).get(type);

		if (result == null) {
			throw new UnsupportedTypeException(type);
		}

		return result;
	}

	@Override
	public final INotificationHandler getNotificationHandler() {

		if (notificationHandler == null) {
			notificationHandler = createNotificationHandler();
		}

		return notificationHandler;
	}

	@Override
	public final PathInfo getPath() {

		if (path == null) {
			path = createPath();
		}

		return path;
	}

	/**
	 * Unlike models, repositories have no "default" key: the key must have content, and a missing
	 * entry throws UnknownRepositoryException.
	 */
	@Override
	public final IRepository<?, ?> getRepository(final String key) throws IllegalArgumentException, UnknownRepositoryException {
		Assertions.assertHasContent("key", key);

		IRepository<?, ?> result;

		synchronized (repositories) {
			result = repositories.get(key);
		}

		if (result == null) {
			throw new UnknownRepositoryException(key);
		}

		return result;
	}

	@Override
	public final IResourcesAuxContext getResourcesContext() {

		if (resourcesContext == null) {
			resourcesContext = createResourcesContext();
		}

		return resourcesContext;
	}

	/**
	 * Can be null only if an override of initScanBasePackageNames leaves the collection empty.
	 */
	@Override
	public final Collection<String> getScanBasePackageNames() {

		if (scanBasePackageNames == null) {
			scanBasePackageNames = createScanBasePackageNames();
		}

		return scanBasePackageNames;
	}

	@Override
	public final ISecurityAuxContext getSecurityContext() {

		if (authContext == null) {
			authContext = createSecurityContext();
		}

		return authContext;
	}

	@Override
	public final ISystemAuxContext getSystemContext() {

		if (systemContext == null) {
			systemContext = createSystemContext();
		}

		return systemContext;
	}

	@Override
	public final ITimer getTimer() {

		if (timer == null) {
			timer = createTimer();
		}

		return timer;
	}

	@Override
	public final ITypeAuxContext getTypeContext() {

		if (typeContext == null) {
			typeContext = createTypeContext();
		}

		return typeContext;
	}

	/**
	 * The UI context is built, given its renderers through initUiContext and then cached.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final U getUIContext() {

		if (uiContext == null) {
			uiContext = createUiContext();
		}

		return uiContext;
	}

}
