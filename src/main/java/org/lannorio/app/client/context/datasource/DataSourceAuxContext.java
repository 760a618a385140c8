/*
 * Client-side auxiliary context that lazily builds and caches databases and record sources from
 * data source settings read from an XML settings file. getRecordSource finds the entity's database
 * id and calls getDatabase. getDatabase returns a cached database or loads and validates its
 * DatabaseSettings through getDatabaseSettings and the settings repository. getRecordSource then
 * picks an id support by the entity's key type and creates a record source, preferring a class
 * named after the entity plus "Source". The caches are transient fields created on first use, and
 * the lookup methods are synchronized on this instance.
 */
package org.lannorio.app.client.context.datasource;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.lannorio.app.IApp;
import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.db.database.Database;
import org.lannorio.db.database.UnableToSetUpDatabaseException;
import org.lannorio.db.database.settings.entities.DatabaseSettings;
import org.lannorio.db.record.source.IIdSupport;
import org.lannorio.db.record.source.IntegerIdSupport;
import org.lannorio.db.record.source.RecordSource;
import org.lannorio.db.record.source.UUIDSupport;
import org.lannorio.db.record.source.UnableToSetUpRecordSourceException;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.entity.MissingUniqueKeyValueException;
import org.lannorio.model.entity.path.EntityPath;
import org.lannorio.model.settings.MissingSettingsException;
import org.lannorio.model.settings.UnsupportedSettingsException;
import org.lannorio.model.settings.content.manager.SettingsRepository;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.RuntimeEnvironmentProperty;
import org.lannorio.system.SystemUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.Validation;
import org.lannorio.xml.xpath.XPath;

public class DataSourceAuxContext
extends AbstractAuxContext<IClientAppContext>
implements IDataSourceAuxContext {

	private static final long serialVersionUID = 1L;



	/**
	 * The same file name is used in both candidate directories of getDataSourceSettingsFile.
	 */
	public static final String DATA_SOURCE_SETTINGS_FILE_NAME = "data-sources" + '.' + FileType.XML.getDefaultExtension();



	/**
	 * Keyed by Database.getKey(). The list stays null until the first addDatabase call creates it.
	 */
	private transient IIndexedList<String, Database> databases;

	/**
	 * Maps the Java type of an entity's key value to its id support. It is filled through
	 * initIdSupports the first time getRecordSource needs it.
	 */
	private transient Map<Class<?>, IIdSupport<?>> idSupports;

	/**
	 * Keyed by entity class only, so a later call for the same class with another database id
	 * returns the already cached source.
	 */
	private transient Map<Class<?>, RecordSource<?, ?>> recordSources;

	/**
	 * Created by getDataSourceSettingsRepository. Like the other transient caches, it is null
	 * after deserialization and is rebuilt on demand.
	 */
	private transient SettingsRepository<DataSourceSettings> settingsRepository;



	public DataSourceAuxContext(final IClientAppContext context) throws IllegalArgumentException {

		super(context, false);

	}



	@Override
	public final synchronized Database addDatabase(final Database database) {

		Assertions.assertNotNull("database", database);

		if (databases == null) {
			databases = new IndexedList<>();
		}

		// A duplicate key is rejected rather than replaced, so an existing cache entry is never
		// overwritten.
		if (databases.contains(database.getKey())) {
			throw new AlreadyExistingItemException(database.getKey());
		}

		databases.add(database.getKey(), database);

		return database;

	}

	/**
	 * Builds a fresh map and lets initIdSupports, which subclasses can override, fill it.
	 */
	private Map<Class<?>, IIdSupport<?>> createIdSupports() {

		final Map<Class<?>, IIdSupport<?>> result = new HashMap<>();

		initIdSupports(result);

		return result;

	}

	/**
	 * Builds a fresh map for initRecordSources to fill; the default fill adds nothing.
	 */
	private Map<Class<?>, RecordSource<?, ?>> createRecordSources() {

		final Map<Class<?>, RecordSource<?, ?>> result = new HashMap<>();

		initRecordSources(result);

		return result;

	}

	@Override
	public void dispose() {

		// Record sources are disposed before the databases they were created with, and the
		// settings repository goes last before the superclass. idSupports is not cleared here.
		if (CollectionUtilities.hasContent(recordSources)) {
			for (final RecordSource<?, ?> recordSource : recordSources.values()) {
				recordSource.dispose();
			}
		}
		recordSources = null;

		if (CollectionUtilities.hasContent(databases)) {
			for (final Database database : databases) {
				database.dispose();
			}
		}
		databases = null;

		if (settingsRepository != null) {
			settingsRepository.dispose();
		}
		settingsRepository = null;

		super.dispose();

	}

	@Override
	public synchronized boolean hasDataSourceSettings() {

		// Getting the repository creates it on first call, so this returns true unless creation
		// throws. A missing or unreadable file only causes a warning and never makes this false.
		if (getDataSourceSettingsRepository() != null) {
			return true;
		}

		return false;

	}

	/**
	 * Only Integer and UUID keys are supported by default. An entity whose key has any other type
	 * makes getRecordSource fail unless an override adds a support for that type.
	 */
	protected void initIdSupports(final Map<Class<?>, IIdSupport<?>> idSupports) {

		idSupports.put(Integer.class, new IntegerIdSupport());
		idSupports.put(UUID.class, new UUIDSupport());

	}

	/**
	 * Hook for pre-registering record sources. The default leaves the map empty, so every source
	 * is built on demand.
	 */
	protected void initRecordSources(final Map<Class<?>, RecordSource<?, ?>> sources) {}

	@Override
	public synchronized Database getDatabase(final String id) throws UnableToSetUpDatabaseException {

		Database result;

		// The cache is null or empty until the first database is added.
		if (CollectionUtilities.hasContent(databases)) {
			result = databases.get(id);
		}
		else {
			result = null;
		}

		if (result == null) {

			// Without a settings repository no DatabaseSettings can be looked up, so setup fails
			// with an UnsupportedSettingsException cause.
			if (!hasDataSourceSettings()) {
				throw new UnableToSetUpDatabaseException(id, new UnsupportedSettingsException());
			}

			DatabaseSettings datebaseSettings;
			try {
				datebaseSettings = getDatabaseSettings(id);
			}
			catch (final IOException exception) {
				throw new UnableToSetUpDatabaseException(id, exception);
			}

			// There is no entry for this id in the settings file.
			if (datebaseSettings == null) {
				throw new UnableToSetUpDatabaseException(id, new MissingSettingsException(id));
			}

			final TypeDefinition<DatabaseSettings> typeDefinition = context
				.getTypeContext()
				.getTypeDefinition(DatabaseSettings.class);

			// Invalid settings are sent to the notification handler with all validation errors and
			// then thrown, so no database is created or cached for them.
			final Validation validation = typeDefinition.check(datebaseSettings);
			if (!validation.isValid()) {
				final UnableToSetUpDatabaseException exception = new UnableToSetUpDatabaseException(id, validation.getError());
				context
					.getNotificationHandler()
					.errorExc(this, exception, validation.getErrors(), NotificationScope.ALL, true);
				throw exception;
			}

			// Caching through addDatabase lets later calls with the same id return this instance.
			result = new Database(context, datebaseSettings);
			addDatabase(result);

		}

		return result;

	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public synchronized DatabaseSettings getDatabaseSettings(final String id) throws IOException {

		// Unlike getDatabase, this throws the UnsupportedSettingsException directly instead of
		// wrapping it.
		if (!hasDataSourceSettings()) {
			throw new UnsupportedSettingsException();
		}

		// The path selects, inside the databases relation of the DataSourceSettings root, the
		// entry whose key is (DatabaseSettings, id). For example, id "main" addresses the
		// databases entry keyed (DatabaseSettings, "main").
		final XPath path = new EntityPath()
			.append(DataSourceSettings.PROPERTY_DATABASES, new Key(DatabaseSettings.class, id));

		// The raw cast assumes the node found under the databases relation is an entity node
		// holding DatabaseSettings.
		final EntityNode<DatabaseSettings> result = (EntityNode)ContentUtilities
			.getNode(context, getDataSourceSettingsRepository(), path);

		// No node means no settings for this id; getDatabase turns this null into a
		// MissingSettingsException.
		if (result == null) {
			return null;
		}

		return result.getEntity();

	}

	/**
	 * With home-directory storage, the base is a folder in the user's home named after the app,
	 * made a valid file name for the default file system. Otherwise the base is the app path.
	 */
	protected final File getDataSourceSettingsFile(final LocationSelectionPurpose purpose) {

		final IApp<?> app = getContext().getApp();

		PathInfo path;
		if (context.areUserSettingsStoredInHomeDirectory()) {
			path = PathInfo
				.createDirectory(SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserHome))
				.addFolders(FileSystemUtilities
					.toValidFileName(context.getSystemContext().getDefaultFileSystemType(), app.getName()));
		}
		else {
			path = app.getPath();
		}

		File result = path
			.concat(DATA_SOURCE_SETTINGS_FILE_NAME)
			.toFile();

		// Only when opening and the chosen file doesn't exist does it fall back to the app path.
		// For example, with home storage, Open uses <home>/<app name>/ if the file is there and
		// the app path otherwise, while any other purpose keeps <home>/<app name>/.
		if (!FileSystemUtilities.exits(result) && purpose == LocationSelectionPurpose.Open) {
			result = app
				.getPath()
				.concat(DATA_SOURCE_SETTINGS_FILE_NAME)
				.toFile();
		}

		return result;

	}

	@SuppressWarningsReason(reasons = Reason.Checkstyle_ThrowEveryExceptionAndForceTheCallerToEnsureTheStabilityOfTheApplication)
	protected final IModelRepository getDataSourceSettingsRepository() {

		// Created once. The file chosen for Open only decides whether an initial read happens,
		// while the repository receives getDataSourceSettingsFile itself so it can resolve
		// locations per purpose.
		if (settingsRepository == null) {

			final File settingsFile = getDataSourceSettingsFile(LocationSelectionPurpose.Open);

			settingsRepository = new SettingsRepository<>(context, DataSourceSettings.class, this::getDataSourceSettingsFile);

			// Without a file the repository stays empty. A read failure is only a warning, and the
			// repository is still kept and returned, so the read is not retried on later calls.
			if (settingsFile.isFile()) {
				try {
					settingsRepository.read();
				}
				catch (final Throwable exception) {
					context
						.getNotificationHandler()
						.warnExc(this, exception, true);
				}
			}

		}

		return settingsRepository;

	}

	@Override
	@SuppressWarnings("unchecked")
	public final synchronized <I extends Comparable<I> & Serializable, R extends IEntity> RecordSource<I, R> getRecordSource(final Class<R> type) {

		Assertions.assertNotNull("type", type);

		String databaseId;

		// The database id comes from the entity class's Record annotation. Without the annotation,
		// or when it gives no content, the app key is used.
		final org.lannorio.db.record.Record annotation = type.getAnnotation(org.lannorio.db.record.Record.class);
		if (annotation == null) {
			databaseId = null;
		}
		else {
			databaseId = annotation.database();
		}

		if (!StringUtilities.hasContent(databaseId)) {
			databaseId = context.getApp().getKey();
		}

		return getRecordSource(type, databaseId);

	}

	@SuppressWarnings("unchecked")
	@Override
	public final synchronized <I extends Comparable<I> & Serializable, R extends IEntity> RecordSource<I, R> getRecordSource(
		final Class<R> type,
		final String databaseId) {

		Assertions.assertNotNull("type", type);
		Assertions.assertHasContent("databaseId", databaseId);

		RecordSource<I, R> result;

		// On the first call the map is built and result stays null, so a source is created below.
		if (recordSources == null) {
			recordSources = createRecordSources();
			result = null;
		}
		else {
			result = (RecordSource<I, R>)recordSources.get(type);
		}

		if (result == null) {

			Database database;
			try {
				database = getDatabase(databaseId);
			}
			catch (final UnableToSetUpDatabaseException exception) {
				// Database setup failures are rewrapped so callers see one exception type for
				// record source setup.
				throw new UnableToSetUpRecordSourceException(type, exception);
			}

			final TypeDefinition<R> typeDefinition = context.getTypeContext().getTypeDefinition(type);
			// The entity must have exactly one key value definition; a null from getUnique fails
			// with MissingUniqueKeyValueException.
			final IValueDefinition<R, ?> keyValue = CollectionUtilities.getUnique(typeDefinition.getKeyValueDefinitions());
			if (keyValue == null) {
				throw new UnableToSetUpRecordSourceException(type, new MissingUniqueKeyValueException(type));
			}
			final Class<?> tempIdType = keyValue.getType();

			if (idSupports == null) {
				idSupports = createIdSupports();
			}

			// The id support is chosen by the key's Java type. For example, a UUID key picks
			// UUIDSupport, while a Long key finds none with the default map and fails with a null
			// cause.
			final IIdSupport<I> idSupport = (IIdSupport<I>)idSupports.get(tempIdType);
			if (idSupport == null) {
				throw new UnableToSetUpRecordSourceException(type, null);
			}

			// A class named like the entity plus "Source", for example Order -> OrderSource, is
			// loaded through this class's class loader. If it exists, it replaces the generic
			// RecordSource and needs a public constructor taking (IClientAppContext, Database,
			// Class, IIdSupport).
			final String recordSourceTypeName = type.getName() + "Source";
			try {
				final Class<?> recordSourceType = getClass().getClassLoader().loadClass(recordSourceTypeName);
				try {

					final Constructor<?> constructor = recordSourceType.getConstructor(
						IClientAppContext.class,
						Database.class,
						Class.class,
						IIdSupport.class
					);

					result = (RecordSource<I, R>)constructor.newInstance(
						context,
						database,
						type,
						idSupport
					);
					recordSources.put(type, result);

				}
				catch (
					InstantiationException |
					IllegalAccessException |
					IllegalArgumentException |
					InvocationTargetException |
					NoSuchMethodException |
					SecurityException exception
				) {
					// Once the specific class is found, any reflection failure is fatal rather
					// than falling back to the generic source.
					throw new UnableToSetUpRecordSourceException(type, exception);
				}
			}
			catch (final ClassNotFoundException exception) {
				// no specific record source class exists; the generic one is used below
			}

			// Reached only when no specific class exists; the generic source is cached the same
			// way.
			if (result == null) {
				result = new RecordSource<>(context, database, type, idSupport);
				recordSources.put(type, result);
			}

		}

		return result;

	}

}
