package org.lannorio.service.adapter.exporter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.INotificationTopic;
import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.adapter.MissingMappingAlgorithmException;
import org.lannorio.service.core.adapter.exporter.Exporter;
import org.lannorio.service.core.adapter.exporter.IExportListener;
import org.lannorio.service.core.adapter.exporter.IExporter;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;
import org.lannorio.service.core.infrastructure.outputstreamprovider.IOutputStreamProvider;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProviderUsage;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IParameterizableMapper;

/**
 * Base class for any {@link IExporter} implementation.
 *
 * @param <C> Deployment-specific configuration class.
 * @param <E> Data object (an object consumed by the {@link IMapper}).
 * @param <T> Data transfer object (an object emitted by the {@link IMapper}).
 * @param <P> Export parameters.
 */
@SuppressWarnings( "unchecked" )
public abstract class AbstractExporter< C, E, T, P >
	extends AbstractFunctionalComponent< C, P >
	implements IExporter< C, E, P >
{
	private static final long serialVersionUID = 1L;

	/* enumerations */

	@I18N
	private static enum Notifications
		implements INotificationTemplateOwner
	{
		ExportDataMappedToTransferData(
			"'${featureId}' export data object (internal model) mapped to the data transfer object (interface model) in "
				+ "${duration}ms." ),

		ExportExceptionOccured(
			"An exception occured while exporting '${featureId}': ${exception}" ),

		ExportFinished(
			"Export processing for '${featureId}' finished in ${duration}ms." ),

		ExportStarted(
			"Export processing for '${featureId}' started." ),

		TransferDataSerialized(
			"'${featureId}' data transfer object (interface model) serialized in ${duration}ms." );

		/* fields */

		private CslTemplate template;

		/* constructor */

		private Notifications(
			final String notificationTemplateSource )
		{
			// The template is built once per constant when the enum is initialised, and every
			// notification reuses it.
			template = InteractionUtilities.toNotificationTemplate( this, notificationTemplateSource );
		}

		/* non-static methods */

		@Override
		public final CslTemplate getNotificationTemplate()
		{
			return template;
		}
	}

	/* fields */

	private List< WeakReference< IExportListener > > listeners;

	/* constructor */

	/**
	 * Constructor.
	 *
	 * @param configurationType {@link Class} of the deployment-specific configuration object.
	 * @param context Application context based on which this {@link IExporter} will operate.
	 * @param parametersType {@link Class} of the export parameters.
	 * @param suspendInit If set to <code>true</code> then the object is not fully initialized, allowing descendants to complete its
	 * initialization later.
	 *
	 * @throws IllegalArgumentException If any parameter has an invalid value.
	 */
	protected AbstractExporter(
		final Class< C > configurationType,
		final IContext context,
		final Class< P > parametersType,
		final boolean suspendInit )
		throws IllegalArgumentException
	{
		super(
			configurationType,
			"EX",
			context,
			parametersType,
			suspendInit );
	}

	/* non-static methods */

	@Override
	public final void addListener(
		final IExportListener value )
	{
		// The list is created lazily. Null means no listener has been registered, or the last one
		// was removed.
		if( listeners == null )
		{
			listeners = new ArrayList<>();
		}
		// Listeners are held weakly, so registering does not keep one alive. A collected listener
		// leaves a cleared reference behind. Adding the same listener twice stores two entries.
		listeners.add( new WeakReference<>( value ));
	}

	@Override
	public final void removeListener(
		final IExportListener value )
	{
		if( listeners != null )
		{
			// Removal compares by identity and drops every entry for this listener. Passing null
			// also drops references whose listener has been collected.
			listeners.removeIf( listener -> listener.get() == value );
			// The field goes back to null when empty, keeping the null check in addListener as the
			// only creation path.
			if( listeners.isEmpty() )
			{
				listeners = null;
			}
		}
	}

	@Override
	protected final String createDefaultKey()
	{
		return IExporter.createKey( getClass() );
	}

	@Override
	protected final String createFeatureId()
	{
		// The feature id comes from the @Exporter annotation on the concrete class.
		final Exporter information = TypeUtilities.getAnnotation(
			Exporter.class,
			this );

		return information.featureId();
	}

	/**
	 * Creates an {@link IMapper} capable of mapping {@link Collection}s of the data objects (<code>&lt;E&gt;</code>) to
	 * {@link Collection}s of data transfer objects (<code>&lt;T&gt;</code>).<br>
	 * The default implementation uses a {@link IMapper} implementation declared by {@link MapperUsage} annotation on this descendant
	 * of the {@link AbstractExporter} as its algorithm.
	 *
	 * @return {@link IMapper} which will execute the mapping in the {@link #doExports(IAuthContext, Collection, Object)} method.
	 */
	public IParameterizableMapper< E, T, ? > createMapper()
	{
		final IParameterizableMapper< E, T, ? > result;
		// Without a MapperUsage annotation this returns null, and mapToTransferData turns that
		// into MissingMappingAlgorithmException.
		final MapperUsage usageAnnotation = getClass().getAnnotation( MapperUsage.class );

		if( usageAnnotation != null )
		{
			result = (IParameterizableMapper< E, T, ? >)getContext().getFunctionalComponentFactory()
				.create(
					this,
					MapperUsage.class );
		}
		else
		{
			result = null;
		}

		return result;
	}

	/**
	 * Factory method for export parameters used by mapping algorithms; by default this method returns
	 * <code><strong>exportParameters</strong></code> directly.
	 *
	 * @param exportParameters Export parameters to be passed through.
	 *
	 * @return Mapping algorithm parameters to be used during mapping.
	 *
	 * @throws IllegalArgumentException If anything goes wrong.
	 * @throws IOException If anything goes wrong.
	 */
	protected Object createMappingParameters(
		final P exportParameters )
		throws IllegalArgumentException, IOException
	{
		return exportParameters;
	}

	/**
	 * Factory method for export parameters used during serialization; by default this method returns
	 * <code><strong>exportParameters</strong></code> directly.
	 *
	 * @param exportParameters Export parameters to be passed through.
	 *
	 * @return Serialization parameters to be used during serialization.
	 *
	 * @throws IllegalArgumentException See {@link ISerializer#serialize(DescribedOutputStream, Collection, Object)}.
	 * @throws IOException See {@link ISerializer#serialize(DescribedOutputStream, Collection, Object)}.
	 */
	protected Object createSerializationParameters(
		final P exportParameters )
		throws IllegalArgumentException, IOException
	{
		return exportParameters;
	}

	/**
	 * Creates an {@link ISerializer} capable of serializing {@link Collection}s of data transfer objects (<code>&lt;T&gt;</code>)
	 * into the target output format.<br>
	 * The default implementation uses a {@link ISerializer} implementation declared by {@link SerializerUsage} annotation on this
	 * descendant of the {@link AbstractExporter} as its algorithm.
	 *
	 * @param exportParameters Optional export parameters as specified by the call site.
	 *
	 * @return {@link ISerializer} which will execute the serialization in
	 * {@link #writeTransferData(Collection, Object)}.
	 *
	 * @throws IllegalArgumentException If anything goes wrong.
	 */
	protected ISerializer< T, Object> createSerializer(
		final P exportParameters )
		throws IllegalArgumentException
	{
		// Unlike createMapper, there is no annotation check here. The factory alone decides the
		// outcome when SerializerUsage is absent.
		return (ISerializer< T, Object>)getContext().getFunctionalComponentFactory().create(
			this,
			SerializerUsage.class );
	}

    /**
     * Factory method for the parameters to be used during {@link IOutputStreamProvider#getOutputStream}
     * calls; by default this method returns <code><strong>exportParameters</strong></code> directly.
     *
     * @param exportParameters Export parameters to be passed through.
     *
     * @return Parameters for {@link IOutputStreamProvider#getOutputStream}.
     *
     * @throws IllegalArgumentException If anything goes wrong.
     * @throws IOException If anything goes wrong.
     */
    protected Object createWriteParameters(
    	final P exportParameters )
    	throws IllegalArgumentException, IOException
    {
    	return exportParameters;
    }

	@Override
	@SuppressWarningsReason(
		reasons =
		{
			Reason.Checkstyle_MultipleStringsInNotificationTexts,
			Reason.Checkstyle_SystemTimeUsedForRuntimeMeasuring
		})
	public void doExports(
		final IAuthContext authContext,
		final Collection< E > exportData,
		final P exportParameters )
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// The privilege check runs before any timing or notification, so a refused call reports
		// nothing.
		Assertions.assertCanExecute(
			context,
			authContext,
			getFeatureId() );

		// Durations are differences of context timer readings in milliseconds. For example, a
		// start of 1000 and an end of 1250 gives 250ms.
		final long start = context.getTimer().getCurrentUtcMilliseconds();

		context.getNotificationHandler().debug(
			this,
			Notifications.ExportStarted,
			new CslAttribute(
				"featureId",
				getFeatureId() ));

		// Only IOException is routed to handleExportException. Any other exception escapes
		// immediately and skips ExportFinished.
		try
		{
			// mapping from data objects into the data transfer object
			long subtaskStart = context.getTimer().getCurrentUtcMilliseconds();
			final Collection< T > transferData = mapToTransferData(
				exportData,
				exportParameters );

			context.getNotificationHandler().debug(
				this,
				Notifications.ExportDataMappedToTransferData,
				new CslAttribute(
					"featureId",
					getFeatureId() ),
				new CslAttribute(
					"duration",
					context.getTimer().getCurrentUtcMilliseconds() - subtaskStart ));

			// serialize the data transfer object into the target format
			subtaskStart = context.getTimer().getCurrentUtcMilliseconds();
			// Mapping must finish before this call, because serialization consumes its result.
			// When exportData is null, null transfer data is written.
			writeTransferData(
				transferData,
				exportParameters );

			context.getNotificationHandler().debug(
				this,
				Notifications.TransferDataSerialized,
				new CslAttribute(
					"featureId",
					getFeatureId() ),
				new CslAttribute(
					"duration",
					context.getTimer().getCurrentUtcMilliseconds() - subtaskStart ));
		}
		catch( final IOException exception )
		{
			// inform the data provider in case of export procedure failure
			handleExportException(
				exception,
				exportParameters );
		}

		// This is reached only when nothing escaped above. With the default handler rethrowing, a
		// failed export never reports ExportFinished.
		context.getNotificationHandler().debug(
			this,
			Notifications.ExportFinished,
			new CslAttribute(
				"featureId",
				getFeatureId() ),
			new CslAttribute(
				"duration",
				context.getTimer().getCurrentUtcMilliseconds() - start ));
	}

	/**
	 * Called from the {@link #doExports(IAuthContext, Collection, Object)} method when {@link IOException} is caught.<br>
	 * The default implementation reports the exception as a debug notification and rethrows it.
	 *
	 * @param exception {@link IOException} to handle.
	 * @param exportParameters Parameters passed to the {@link #doExports(IAuthContext, Collection, Object)} method.
	 *
	 * @throws IllegalArgumentException If <code> exportParameters</code> has an invalid value.
	 * @throws IOException If anything goes wrong.
	 */
	protected void handleExportException(
		final IOException exception,
		final P exportParameters )
		throws IllegalArgumentException, IOException
	{
		// A null exception is ignored and nothing is thrown, so doExports goes on to report
		// ExportFinished.
		if( exception != null )
		{
			context.getNotificationHandler().debug(
				this,
				Notifications.ExportExceptionOccured,
				new CslAttribute(
					"featureId",
					getFeatureId() ),
				new CslAttribute(
					"exception",
					exception.getMessage() ));

			// Subclasses that override this without rethrowing make doExports complete normally
			// after a failure.
			throw exception;
		}
	}

	/**
	 * Maps {@link Collection} of the data objects (<code>&lt;E&gt;</code>) to the data transfer objects (<code>&lt;T&gt;</code>).<br>
	 * The default implementation uses a {@link IMapper} implementation declared by {@link MapperUsage} annotation on this descendant
	 * of the {@link AbstractExporter} as its algorithm.
	 *
	 * @param exportData {@link Collection} of the data objects to be mapped (can be <code>null</code>).
	 * @param exportParameters Optional export parameters.
	 *
	 * @return {@link Collection} of the mapped data transfer objects or null if <code>exportData</code> parameter is <code>null</code>.
	 *
	 * @throws IllegalArgumentException If any parameter has an invalid value.
	 * @throws IOException If anything goes wrong.
	 * @throws MissingMappingAlgorithmException If no {@link IMapper} implementation was declared on this
	 * {@link AbstractExporter} as {@link MapperUsage}.
	 */
	protected Collection< T> mapToTransferData(
		final Collection< E > exportData,
		final P exportParameters )
		throws IllegalArgumentException, IOException, MissingMappingAlgorithmException
	{
		Collection< T> result = null;

		// Null input skips mapper creation entirely, so a missing MapperUsage is not detected on
		// this path.
		if( exportData != null )
		{
			final IParameterizableMapper< E, T, Object> mapper = (IParameterizableMapper< E, T, Object>)createMapper();

			if( mapper == null )
			{
				throw new MissingMappingAlgorithmException( this );
			}

			// mapping
			final Object mappingParameters = createMappingParameters( exportParameters );

			result = mapper.mapAll(
				exportData,
				mappingParameters );

			// The mapper's pending notification topic is taken and merged into this exporter's
			// topic.
			if( mapper instanceof INotificationTopic )
			{
				context.getNotificationHandler().enrichTopic(
					this,
					( (INotificationTopic) mapper ).popTopic() );
			}
		}

		return result;
	}

	@Override
	public final void startExports(
		final IAuthContext authContext,
		final Collection< E > exportData,
		final P exportParameters )
		throws IllegalArgumentException, InsufficientPrivilegesException
	{
		// This always throws. Exports run only through the synchronous doExports.
		throw new NotImplementedMethodException(
			getClass(),
			"startExports(ISecurityContext, Collection, Object)" );
	}

	/**
	 * Writes the data transfer object into the target format.
	 *
	 * @param transferData {@link Collection} of the data transfer objects to be serialized (can be <code>null</code>).
	 * @param exportParameters Optional export parameters.
	 *
	 * @throws IllegalArgumentException If any parameter has an invalid value.
	 * @throws IOException If anything goes wrong.
	 */
	private void writeTransferData(
		final Collection< T > transferData,
		final P exportParameters )
		throws IllegalArgumentException, IOException
	{
		// The provider is closed by try-with-resources after serialization, including when
		// serialize throws.
		try (
			final IOutputStreamProvider< ?, Object> outputStreamProvider =
				(IOutputStreamProvider< ?, Object>)getContext().getFunctionalComponentFactory().create(
					this,
					OutputStreamProviderUsage.class ))
		{
			// The serializer must exist before the stream is requested, because getOutputStream
			// receives it.
			final ISerializer< T, Object> serializer = createSerializer( exportParameters );
			final DescribedOutputStream outputStream = outputStreamProvider.getOutputStream(
				serializer,
				createWriteParameters( exportParameters ));
			final Object serializationParameters = createSerializationParameters( exportParameters );

			serializer.serialize(
				outputStream,
				transferData,
				serializationParameters );

			if( serializer instanceof INotificationTopic )
			{
				context.getNotificationHandler().enrichTopic(
					this,
					( (INotificationTopic)serializer ).popTopic() );
			}
		}
	}
}
