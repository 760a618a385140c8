package org.lannorio.service.adapter.importer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.INotificationTopic;
import org.lannorio.io.IDeserializer;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.MissingMappingAlgorithmException;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.IImportListener;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.adapter.importer.ImportFinishedEvent;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProvider;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IParameterizableMapper;

/**
 * Abstract base class for importers.
 * @param <C> Type of the configuration data composite to deserialize.
 * @param <I> Type of the objects to import.
 * @param <T> Type of the objects to transfer.
 * @param <P> Type of the import-specific configuration parameters.
 */
public abstract class AbstractImporter<C, I, T, P>
	extends AbstractFunctionalComponent<C, P>
	implements IImporter<C, I, P>
{
	/**
	 * Serialization version constant.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Registered import listeners.
	 * <warning>May be <c>null</c> if no listeners have been registered.</warning>
	 */
	private List<WeakReference<IImportListener>> listeners;
	
	/**
	 * Initializes basic members of the {@link AbstractImporter} class.
	 * @param configurationType {@link Class} object describing the configuration type.
	 * - May not be <c>null</c>.
	 * @param context Reference to the executing context.
	 * - May not be <c>null</c>.
	 * @param parametersType {@link Class} object describing the parameter type.
	 * - May be <c>null</c>.
	 * @param suspendInit Flag indicating the caller suspends initialization.
	 * @throws IllegalArgumentException
	 * Thrown if
	 * - <paramref name="configurationType"/> or
	 * - <paramref name="context"/> is <c>null</c>.
	 */
	protected AbstractImporter(final Class<C> configurationType,
	                           final IContext context,
	                           final Class<P> parametersType,
	                           final boolean suspendInit)
		throws IllegalArgumentException
	{
		// The fixed "IM" code and the suspendInit flag are forwarded unchanged to the functional
		// component base.
		super(configurationType, "IM", context, parametersType, suspendInit);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void addListener(IImportListener value)
	{
		// The list is created lazily, and null means no listeners. Adding the same listener twice
		// stores two references, so it is notified twice.
		if (this.listeners == null)
			this.listeners = new ArrayList<WeakReference<IImportListener>>();
		
		// Keep importer listeners as weak references to avoid memory leaks
		this.listeners.add(new WeakReference<IImportListener>(value));
	}
	
	/**
	 * Fires a <see cref="ImportFinishedEvent"/> for the passed import data.
	 * @param importedData Collection of fully imported data.
	 * - May be <c>null</c>.
	 */
	protected final void fireImportFinishedEvent(Collection<I> importedData)
	{
		// If no listener was ever registered, or all were removed, no event is created.
		if (this.listeners != null)
		{
			// One event instance is shared by all listeners, and importedData may be null.
			final ImportFinishedEvent event = new ImportFinishedEvent(this, importedData);
			
			// This iterates the live list, so a listener must not add or remove listeners inside
			// importFinished, or the ArrayList iterator throws ConcurrentModificationException.
			for (WeakReference<IImportListener> listener : this.listeners)
			{
				// Garbage-collected listeners yield null and are skipped. Their stale references
				// stay in the list until removeListener runs.
				final IImportListener importListener = listener.get();
				
				if (importListener != null)
					importListener.importFinished(event);
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void removeListener(IImportListener value)
	{
		if (this.listeners != null)
		{	
			// Matching is by identity and removes every registration of the listener. Passing null
			// removes only references whose listeners have already been collected.
			this.listeners.removeIf(listener -> listener.get() == value);
			
			// Resetting to null restores the no-listener state that fireImportFinishedEvent
			// checks.
			if (this.listeners.isEmpty())
				this.listeners = null;
		}
	}
	
	/**
	 * Method is used by {@link #doImports} to filter acceptable data import objects.
	 * <info>Default implementation accepts all non-<c>null</c> data import objects.</info>
	 * @param dataImportObject Data import object the acceptance is checked for.
	 * - May be <c>null</c>.
	 * @return <c>true</c>/<c>false</c> depending whether or whether not the passed data import object
	 * will be used in further processing.
	 */
	protected boolean acceptDataImportObject(I dataImportObject)
	{
		// Accept all non-null objects
		if (dataImportObject != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Method is used by {@link #doImports} to filter acceptable data transfer objects.
	 * <info>Default implementation accepts all non-<c>null</c> data transfer objects.</info>
	 * @param dataTransferObject Data transfer object the acceptance is checked for.
	 * - May be <c>null</c>.
	 * @return <c>true</c>/<c>false</c> depending whether or whether not the passed data transfer object
	 * will be used in further processing.
	 */
	protected boolean acceptDataTransferObject(T dataTransferObject)
	{
		// Accept all non-null objects
		if (dataTransferObject != null)
			return true;
		else
			return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final String createDefaultKey()
	{
		// The key is derived from the runtime class, so every concrete importer gets its own key.
		return IImporter.createKey(getClass());
	}
	
	/**
	 * Method is used by {@link #doImports} to transform the import parameters to parameters for the deserializer.
	 * <info>Default implementation just returns <paramref name="importParameters"/>.</info>
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return Reference to deserialization parameters that are passed to the deserializer.
	 * <warning>May return <c>null</c> if no deserialization parameters are required.</warning>
	 * @throws IllegalArgumentException
	 * - Thrown if invalid deserialization parameters are passed.
	 */
	protected Object createDeserializationParameters(P importParameters)
		throws IllegalArgumentException
	{
		// By default the import parameters are passed through unchanged as the same object.
		return importParameters;
	}
	
	/**
	 * Method is used by {@link #doImports} to create the deserializer that is used for deserializing the configuration data.
	 * <info>Default implementation uses functional component provider to create the deserializer.</info>
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return {@link IDeserializer} instance to be used for deserialization.
	 * - May not return <c>null</c>.
	 * @throws IllegalArgumentException
	 * - Thrown if invalid deserialization parameters are passed.
	 */
	@SuppressWarnings("unchecked")
	protected IDeserializer<T, Object> createDeserializer(P importParameters)
		throws IllegalArgumentException
	{
		// Default implementation uses the deserializer defined by the functional component annotation
		return (IDeserializer<T, Object>)context.getFunctionalComponentFactory().create(this, DeserializerUsage.class);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final String createFeatureId()
	{
		// Every concrete importer must carry @Importer. Its featureId is also the feature checked
		// for execute rights in doImports.
		final Importer information = TypeUtilities.getAnnotation(Importer.class, this);
		
		// The feature identifier is taken from the importer annotation
		return information.featureId();
	}
	
	/**
	 * Creates a new mapping algorithm instance to map the transfer objects to add.
	 * <info>Default implementation creates the mapper defined by the usage annotation.</info>
	 * @return New mapping algorithm instance to use.
	 * <warning>May return <c>null</c> if no creator is available.</warning>
	 */
	@SuppressWarnings("unchecked")
	public IParameterizableMapper<T, I, ?> createMapper()
	{
		// Only the MapperUsage annotation visible on the runtime class is checked. The factory
		// then builds the mapper from it.
		IParameterizableMapper<T, I, ?> result = null;
		
		final MapperUsage usageAnnotation = this.getClass().getAnnotation(MapperUsage.class);
		
		// Without the annotation this returns null, and mapToImportData then throws
		// MissingMappingAlgorithmException.
		if (usageAnnotation != null)
		{
			result = (IParameterizableMapper<T, I, ?>)this.getContext().getFunctionalComponentFactory()
				.create(this, MapperUsage.class);
		}
		else
			result = null;
		
		return result;
	}
	
	/**
	 * Creates the mapping parameters based on the specified importer parameters.
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return Mapping parameters.
	 * - May be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if the specified importer parameters are invalid.
	 * <info>Default implementation just returns the importer parameters.</info>
	 */
	protected Object createMappingParameters(P importParameters)
		throws IllegalArgumentException
	{
		// By default the import parameters are passed to the mapper unchanged.
		return importParameters;
	}
	
	/**
	 * Creates the read parameters based on the specified importer parameters.
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return Read parameters.
	 * - May be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if the specified importer parameters are invalid.
	 * <info>Default implementation just returns the importer parameters.</info>
	 */
	protected Object createReadParameters(P importParameters)
		throws IllegalArgumentException
	{
		// By default the import parameters are passed to the input stream provider unchanged.
		return importParameters;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_MultipleStringsInNotificationTexts,
	                                    Reason.Checkstyle_SystemTimeUsedForRuntimeMeasuring })
	public Collection<I> doImports(final IAuthContext authContext, final P importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// Ensure the user is allowed to run the import
		Assertions.assertCanExecute(this.context, authContext, this.getFeatureId());
		
		// This is the start time for the total duration reported by ImportFinished.
		final long start = this.context.getTimer().getCurrentUtcMilliseconds();
		
		// Notify the user that the import started
		this.context.getNotificationHandler().debug(this, Notifications.ImportStarted,
			new CslAttribute("featureId", this.getFeatureId()));
		
		// Do the actual import
		Collection<I> result;
		
		// Only IOException and its subtypes go to handleImportException. Any other exception
		// leaves this method without the ImportFinished notification and without firing listeners.
		try
		{
			// subtaskStart is reset before each step, so each reported duration covers that step
			// only.
			long subtaskStart = this.context.getTimer().getCurrentUtcMilliseconds();
			
			// Read the data transfer objects
			Collection<T> dataTransferObjects = readDataTransferObjects(authContext, importParameters);
			
			// Notify user that the data was read
			this.context.getNotificationHandler().debug(this, Notifications.DataTransferObjectsRead,
				new CslAttribute("featureId", this.getFeatureId()),
				new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			
			// Transfer objects are filtered before mapping, so the mapper never receives rejected
			// objects such as nulls.
			subtaskStart = this.context.getTimer().getCurrentUtcMilliseconds();
			
			// Filter transfer data which can't be used in the next steps
			dataTransferObjects = CollectionUtilities.filter(this::acceptDataTransferObject, dataTransferObjects);
			
			// Notify user that the data transfer objects have been filtered
			this.context.getNotificationHandler().debug(this, Notifications.DataTransferObjectsFiltered,
				new CslAttribute("featureId", this.getFeatureId()),
				new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			
			// A null collection from reading reaches mapToImportData, which returns null for it
			// without creating a mapper.
			subtaskStart = this.context.getTimer().getCurrentUtcMilliseconds();
			
			// Convert the data transfer objects to imported data
			result = mapToImportData(authContext, dataTransferObjects, importParameters);
			
			// Notify user that the data was mapped
			this.context.getNotificationHandler().debug(this, Notifications.DataTransferObjectsMapped,
				new CslAttribute("featureId", this.getFeatureId()),
				new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			
			// Import objects are filtered after mapping. Listeners therefore receive only accepted
			// objects, and only after all four steps succeeded.
			subtaskStart = this.context.getTimer().getCurrentUtcMilliseconds();
			
			// Filter import data objects which can't be used in the next steps
			result = CollectionUtilities.filter(this::acceptDataImportObject, result);
			
			// Notify user that the data was filtered
			this.context.getNotificationHandler().debug(this, Notifications.DataImportObjectsFiltered,
				new CslAttribute("featureId", this.getFeatureId()),
				new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			
			
			// Tell the listeners that the import is done
			fireImportFinishedEvent(result);
		}
		catch (IOException exception)
		{
			// If an overriding handleImportException does not rethrow, doImports still reports
			// ImportFinished and returns null.
			result = null;
			
			// The default implementation rethrows, so the ImportFinished notification below is
			// skipped in that case.
			handleImportException(exception, importParameters);
		}
		
		// Notify user that the import has finished
		this.context.getNotificationHandler().debug(this, Notifications.ImportFinished,
			new CslAttribute("featureId", this.getFeatureId()),
			new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - start));
		
		// The result may be null after a handled exception or when reading produced no collection.
		return result;
	}
	
	/**
	 * Method is called whenever an exception is thrown during the import to handle the exception.
	 * <info>Default implementation just notifies the user and rethrows the exception.</info>
	 * @param exception Exception thrown during the import.
	 * - May be <c>null</c>.
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @throws IllegalArgumentException
	 * Thrown if the importer parameters are invalid.
	 * @throws IOException
	 * - Thrown if an I/O error occurs during the import
	 * - Rethrows the passed exception.
	 */
	protected void handleImportException(IOException exception, P importParameters)
		throws IllegalArgumentException, IOException
	{
		// A null exception is ignored, and the method returns normally.
		if (exception != null)
		{
			// Notify the user that the import failed
			this.context.getNotificationHandler().debug(this, Notifications.ImportExceptionOccured,
				new CslAttribute("featureId", this.getFeatureId()),
				new CslAttribute("exception", exception.getMessage()));
			
			// The same instance is rethrown, so its type and stack trace reach the caller of
			// doImports.
			throw exception;
		}
	}
	
	/**
	 * Method is used by {@link #doImports} to transform imported data transfer objects to their corresponding import data version.
	 * <info>Default implementation uses the mapper created by {@link #createMapper()} to do the mapping.</info>
	 * @param authContext Reference to the security context used for authentication and authorization of the current operation.
	 * - May not be <c>null</c>.
	 * @param transferData Collection of data transfer objects to map to import data objects.
	 * - May be <c>null</c>.
	 * @param importParameters Reference to import-specific configuration parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return Collection of import data objects after mapping the specified data transfer objects.
	 * - Returns <c>null</c> if <paramref name="transferData"/> is <c>null</c>.
	 * @throws IllegalArgumentException
	 * - Thrown if the import parameters contain invalid import parameters.
	 * - Thrown if the user may not access the collection to import data to.
	 * @throws InsufficientPrivilegesException
	 * Thrown if the caller is not allowed to run the abstract map operation.
	 * @throws IOException
	 * Thrown if an I/O error occurs during the map operation.
	 * @throws MissingMappingAlgorithmException
	 * Thrown if a mapper must be used for mapping but none is available.
	 */
	@SuppressWarnings("unchecked")
	protected Collection<I> mapToImportData(IAuthContext authContext, Collection<T> transferData, P importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException, MissingMappingAlgorithmException
	{
		// Null transfer data yields null, and no mapper is created for it.
		Collection<I> result = null;
		
		if (transferData != null)
		{
			// Create mapper to use and ensure it is valid
			IParameterizableMapper<T, I, Object> mapper = (IParameterizableMapper<T, I, Object>)createMapper();
			
			// A mapper is only required when there is data to map.
			if (mapper == null)
				throw new MissingMappingAlgorithmException(this);
			
			// Create the mapping parameters to use
			final Object mappingParameters = createMappingParameters(importParameters);
			
			// Map the data
			result = mapper.mapAll(transferData, mappingParameters);
			
			// A mapper that is also a notification topic has its topic popped and merged into this
			// importer's notifications once mapAll returns. An exception in mapAll skips this.
			if (mapper instanceof INotificationTopic)
				this.context.getNotificationHandler().enrichTopic(this, ((INotificationTopic)mapper).popTopic());
		}
		
		return result;
	}
	
	/**
	 * Method is used by {@link #doImports} to read data transfer objects from their original data source
	 * using the input stream provider and deserializer.
	 * @param authContext Reference to the security context used for authentication and authorization of the current operation.
	 * - May not be <c>null</c>.
	 * @param importParameters Reference to import-specific parameters.
	 * - May be <c>null</c> if no such parameters are available.
	 * @return Collection of data transfer objects read from the data source.
	 * @throws IllegalArgumentException
	 * - Thrown if the import parameters contain invalid import parameters.
	 * - Thrown if the user may not access the collection to read from.
	 * @throws InsufficientPrivilegesException
	 * Thrown if the caller is not allowed to run the abstract read operation.
	 * @throws IOException
	 * Thrown if an I/O error occurs during the read operation.
	 */
	@SuppressWarnings({ "nls", "unchecked" })
	protected Collection<T> readDataTransferObjects(IAuthContext authContext, P importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// The provider is closed when the try block exits, including on exceptions. The stream it
		// returns is not closed here.
		Collection<T> result = null;
		
		// Create input stream provider
		try (IInputStreamProvider<?, Object> inputStreamProvider = (IInputStreamProvider<?, Object>)context.getFunctionalComponentFactory().create(this, InputStreamProviderUsage.class))
		{
			// Create deserializer and deserialization parameters
			final IDeserializer<T, Object> deserializer = createDeserializer(importParameters);
			// Calls run in this order: deserializer first, then read parameters and stream, then
			// deserialization parameters. Overrides must not rely on a different order.
			final DescribedInputStream inputStream = inputStreamProvider.getInputStream(createReadParameters(importParameters));
			final Object deserializationParameters = createDeserializationParameters(importParameters);
			
			// Deserialize the data objects
			result = deserializer.deserialize(inputStream, deserializationParameters);
			
			// The deserializer's topic is merged only after deserialize returns normally.
			if (deserializer instanceof INotificationTopic)
				context.getNotificationHandler().enrichTopic(this, ((INotificationTopic)deserializer).popTopic());
		}
		
		// This returns whatever the deserializer produced, which may be null.
		return result;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void startImports(IAuthContext authContext, P importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException
	{
		// This always throws, and the method is final, so importers only support the synchronous
		// doImports.
		throw new NotImplementedMethodException(this.getClass(), "startImports(ISecurityContext, Object)");
	}
	
	/**
	 * Creates the mapper defined by the mapper usage annotation of this importer.
	 * @return Mapper instance.
	 * <warning>May return <c>null</c> if no mapper usage annotation is present.</warning>
	 */
	@SuppressWarnings("unchecked")
	protected IMapper<?, ?, ?, ?> getDataTransferToImportDataMapper()
	{
		// This uses the same annotation check as createMapper but returns the wider IMapper type,
		// and null without the annotation.
		IMapper<?, ?, ?, ?> result = null;
		
		MapperUsage usageAnnotation = this.getClass().getAnnotation(MapperUsage.class);
		
		if (usageAnnotation != null)
			result = (IMapper<?, ?, ?, ?>)context.getFunctionalComponentFactory().create(this, MapperUsage.class);
		else
			result = null;
		
		return result;
	}
	
	/**
	 * Definitions of model notifications used by {@link AbstractImporter}.
	 */
	@I18N
	private static enum Notifications
		implements INotificationTemplateOwner
	{
		/**
		 * Notification is raised after the import has filtered the data import objects (internal model).
		 */
		DataImportObjectsFiltered("'${featureId}' data import objects (internal model) filtered in ${duration}ms."),
		
		/**
		 * Notification is raised after the import has filtered the data transfer objects (interface model).
		 */
		DataTransferObjectsFiltered("'${featureId}' data transfer objects (interface model) filtered in ${duration}ms."),
		
		/**
		 * Notification is raised after the import has mapped the data transfer objects (interface model)
		 * to the import data objects (internal model).
		 */
		DataTransferObjectsMapped("'${featureId}' data transfer objects (interface model) mapped to the import data objects (internal model) in ${duration}ms."),
		
		/**
		 * Notification is raised after the import has read the data transfer objects (interface model) from its data source.
		 */
		DataTransferObjectsRead("'${featureId}' data transfer objects (interface model) read in ${duration}ms."),
		
		/**
		 * Notification is raised when an exception occured during the import of data.
		 */
		ImportExceptionOccured("An exception occured while importing '${featureId}': ${exception}"),
		
		/**
		 * Notification is raised when an import finished.
		 */
		ImportFinished("Import processing for '${featureId}' finished in ${duration}ms."),
		
		/**
		 * Notification is raised when an import started.
		 */
		ImportStarted("Import processing for '${featureId}' started.");
		
		/** CSL notification template to report about this operation. */
		private CslTemplate template;
		
		/**
		 * Constructor of the {@link Notifications} enumeration.
		 * @param notificationTemplateSource Source code for the notification template
		 * to report about the event.
		 */
		Notifications(String notificationTemplateSource)
		{
			// Each template is built once when the enum is initialized and reused for every
			// notification. Its ${...} placeholders must match the CslAttribute names passed by
			// the callers.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final CslTemplate getNotificationTemplate()
		{
			// The same template instance is returned on every call.
			return this.template;
		}
	}
}
