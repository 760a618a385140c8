/*
 * Base for responders that answer a request by fetching internal-model data, mapping it to
 * transfer objects and serializing those to an output stream. writeResponse runs three steps in
 * that order, timing each one and emitting debug notifications. fetchExportData uses a view
 * created through the ViewUsage annotation, mapToTransferData uses the mapper created through
 * MapperUsage, and writeTransferData uses a serializer chosen by output format. The protected
 * create*Parameters hooks pass the request parameters through unchanged by default. Subclasses
 * override them to shape what the view, the mapper and the serializer receive.
 */
package org.lannorio.service.adapter.responder;

import java.io.IOException;
import java.util.Collection;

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
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.adapter.MissingMappingAlgorithmException;
import org.lannorio.service.adapter.serializer.XmlSerializerWithFeatureIdProperties;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.adapter.responder.IResponder;
import org.lannorio.service.core.adapter.responder.IResponderProperties;
import org.lannorio.service.core.adapter.responder.Responder;
import org.lannorio.service.core.logic.view.IView;
import org.lannorio.service.core.logic.view.ViewUsage;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IParameterizableMapper;

/**
 * R is the type of the fetched export data, T the transfer type that is serialized, P the request
 * parameters and C the configuration type.
 */
public abstract class AbstractResponder<C extends IResponderProperties, R, T, P>
		extends AbstractFunctionalComponent<C, P> implements IResponder<C, T, P> {
	private static final long serialVersionUID = 1L;

	protected AbstractResponder(Class<C> configurationType, IContext context, Class<P> parametersType,
			boolean suspendInit) throws IllegalArgumentException {
		super(configurationType, "RS", context, parametersType, suspendInit);
	}

	/**
	 * @see org.lannorio.component.component.AbstractComponent#createDefaultKey()
	 */
	@Override
	protected final String createDefaultKey() {
		// The key is derived from the runtime class, so each concrete responder class gets its own
		// default key.
		return IResponder.createKey(this.getClass());
	}

	/**
	 * @see org.lannorio.component.component.AbstractComponent#createFeatureId()
	 */
	@Override
	protected final String createFeatureId() {
		// The feature id comes from the Responder annotation that TypeUtilities finds for this
		// instance. A concrete responder therefore declares its id there.
		Responder information =
				TypeUtilities.getAnnotation(Responder.class, this);
		return information.featureId();
	}

	/**
	 * Returns the mapping algorithm declared by the MapperUsage annotation, or null if there is none.
	 * 
	 * @return an IParameterizableMapper
	 */
	public IParameterizableMapper<R, T, ?> createMapper() {
		IParameterizableMapper<R, T, ?> result = null;
		// Presence is checked with Class.getAnnotation on the runtime class. The factory then
		// builds the mapper for this component from the same annotation type.
		MapperUsage usageAnnotation = this.getClass()
				.getAnnotation(MapperUsage.class);

		if (usageAnnotation != null) {
			result = (IParameterizableMapper<R, T, ?>) getContext().getFunctionalComponentFactory()
					.create(this, MapperUsage.class);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * These parameter hooks return the request parameters as they are. Override one when its
	 * consumer needs a different object.
	 */
	protected Object createMappingParameters(P requestParameters) throws IllegalArgumentException {
		return requestParameters;
	}

	protected Object createQueryParameters(P requestParameters) throws IllegalArgumentException {
		return requestParameters;
	}

	@Override
	public P createResponderProperties(DescribedInputStream inputStream) throws IOException {
		// This base class always throws here. A responder that must read its properties from an
		// input stream overrides this method.
		throw new UnsupportedOperationException();
	}

	protected Object createSerializationParameters(P requestParameters) throws IllegalArgumentException {
		Object result = null;
		// JSON output gets null serialization parameters. Every other format, for example XML or
		// RDF, gets XmlSerializerWithFeatureIdProperties carrying this responder's feature id.
		switch (this.getOutputFormat(requestParameters)) {
			case ApplicationJson:
				// TODO JsonSerializerProperties
				result = null;
				break;
			default:
				result =
						new XmlSerializerWithFeatureIdProperties.XmlSerializerWithFeatureIdPropertiesBuilder<>()
								.init(getContext(), true)
								.withFeatureId(getFeatureId())
								.build(getContext());
				break;
		}
		return result;
	}

	/**
	 * Returns the serializer for the requested output format.
	 * 
	 * @param requestParameters
	 * @return
	 * @throws IllegalArgumentException
	 */
	@SuppressWarnings("unchecked")
	protected ISerializer<T, Object> createSerializer(P requestParameters)
			throws IllegalArgumentException, IOException {
		MediaType outputFormat = this.getOutputFormat(requestParameters);
		// The serializer is looked up by a key combining the responder class and the output
		// format. A serializer must therefore be registered for each format a request may ask for.
		ISerializer<T, Object> serializer =
				(ISerializer<T, Object>) getContext().getFunctionalComponentFactory().create(
						org.lannorio.service.core.adapter.serializer.ISerializer.createKey(getClass(), outputFormat));
		return serializer;
	}

	protected Object createWriteParameters(P requestParameters) throws IllegalArgumentException {
		return requestParameters;
	}

	protected Collection<R> fetchExportData(IAuthContext authContext, P requestParameters)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// A new view is created for each call, and its query receives whatever
		// createQueryParameters derives from the request.
		IView<?, R, Object> view =
				(IView<?, R, Object>) getContext().getFunctionalComponentFactory().create(this, ViewUsage.class);
		Object queryProperties = createQueryParameters(requestParameters);
		Collection<R> result = view.executeQuery(authContext, queryProperties);
		return result;
	}

	/**
	 * Logs the exception that occurred while responding and rethrows it.
	 * 
	 * @param exception
	 * @param requestParameters
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	protected void handleResponseException(IOException exception, P requestParameters)
			throws IllegalArgumentException, IOException {
		// A null exception is ignored. Otherwise the exception is logged and the same instance is
		// rethrown, so writeResponse ends without its ResponseFinished notification.
		if (exception != null) {
			// TODO Apply status code mapping
			getContext().getNotificationHandler().debug(this,
					Notifications.ResponseExceptionOccured,
					new CslAttribute("featureId", getFeatureId()),
					new CslAttribute("exception", exception.getMessage()));
			throw exception;
		}
	}

	/**
	 * Maps the export data to transfer data with the mapper returned by {@link #createMapper()}.
	 * 
	 * @param exportData
	 * @param requestParameters
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IOException
	 * @throws MissingMappingAlgorithmException
	 */
	protected Collection<T> mapToTransferData(Collection<R> exportData, P requestParameters)
			throws IllegalArgumentException, IOException, MissingMappingAlgorithmException {
		// TODO ColleectionUtilities.map()
		Collection<T> result = null;
		// Null export data returns null without creating a mapper. Non-null data with no
		// MapperUsage annotation raises MissingMappingAlgorithmException.
		if (exportData != null) {
			IParameterizableMapper<R, T, Object> mapper =
					(IParameterizableMapper<R, T, Object>) this.createMapper();
			if (mapper != null) {
				Object mappingParameters = this.createMappingParameters(requestParameters);
				result = mapper.mapAll(exportData, mappingParameters);
				// A mapper that is also a notification topic has its collected topic popped and
				// merged into this component's topic after mapping.
				if (mapper instanceof INotificationTopic) {
					this.getContext().getNotificationHandler().enrichTopic(this,
							((INotificationTopic) mapper).popTopic());
				}
			} else {
				throw new MissingMappingAlgorithmException(this);
			}
		}
		return result;
	}

	/**
	 * @see org.lannorio.service.core.adapter.responder.IResponder#writeResponse
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_MultipleStringsInNotificationTexts,
			Reason.Checkstyle_SystemTimeUsedForRuntimeMeasuring })
	public final void writeResponse(IAuthContext authContext,
			DescribedOutputStream ouputStream,
			P requestParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// Authorization and the output stream are checked before any timing, fetching or
		// notification.
		Assertions.assertCanExecute(getContext(), authContext, getFeatureId());
		Assertions.assertNotNull("ouputStream", ouputStream);
		// Durations are differences of UTC millisecond readings. For example, a start of 1000 and
		// a later reading of 1250 give a duration of 250ms.
		long start = getContext().getTimer().getCurrentUtcMilliseconds();
		getContext().getNotificationHandler().debug(this, Notifications.ResponseStarted,
				new CslAttribute("featureId", getFeatureId()));
		try {
			// Each subtask restarts subtaskStart, so every step reports only its own time, while
			// start measures the whole response.
			long subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
			Collection<R> exportData = fetchExportData(authContext, requestParameters);
			getContext().getNotificationHandler().debug(this, Notifications.ResponseDataFetched,
					new CslAttribute("featureId", getFeatureId()),
					new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
			Collection<T> transferData = mapToTransferData(exportData, requestParameters);
			getContext().getNotificationHandler().debug(this, Notifications.ResponseDataMappedToTransferData,
					new CslAttribute("featureId", getFeatureId()),
					new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));
			subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
			this.writeTransferData(ouputStream, transferData, requestParameters);
			getContext().getNotificationHandler().debug(this, Notifications.TransferDataSerialized,
					new CslAttribute("featureId", getFeatureId()),
					new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));
		} catch (IOException exception) {
			// Only IOException is routed here. IllegalArgumentException and
			// InsufficientPrivilegesException from the steps propagate directly, without the
			// exception notification.
			this.handleResponseException(exception, requestParameters);
		}
		// This line is reached only when all three steps completed without an exception.
		getContext().getNotificationHandler().debug(this, Notifications.ResponseFinished,
				new CslAttribute("featureId", getFeatureId()),
				new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - start));
	}

	/**
	 * Serializes the transfer data to the output stream.
	 * 
	 * @param outputStream
	 * @param transferData
	 * @param requestParameters
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	protected void writeTransferData(DescribedOutputStream outputStream, Collection<T> transferData,
			P requestParameters) throws IllegalArgumentException, IOException {
		// Both the serializer and its parameters are created anew for each response, based on the
		// requested output format.
		ISerializer<T, Object> serializer = this.createSerializer(requestParameters);
		Object serializationParameters = this.createSerializationParameters(requestParameters);
		serializer.serialize(outputStream, transferData, serializationParameters);
		// As with the mapper, a serializer's notification topic is popped and merged after
		// serialization.
		if (serializer instanceof INotificationTopic) {
			this.getContext().getNotificationHandler().enrichTopic(this,
					((INotificationTopic) serializer).popTopic());
		}
	}

	/**
	 * Returns the outputFormat.
	 * 
	 * @return a MediaType
	 */
	@Override
	public final MediaType getOutputFormat(P parameters) throws IllegalArgumentException {
		// The format is read from the parameters through IResponderProperties.readOutputFormat,
		// and DEFAULT_OUTPUT_FORMAT is the fallback.
		return determinePropertyValue(parameters, null, IResponderProperties.class, p -> IResponderProperties.readOutputFormat(p),
				IResponderProperties.DEFAULT_OUTPUT_FORMAT);
	}

	/**
	 * AbstractResponder Nachrichtenaussagen: ResponseExceptionOccured = An exception occured while responding
	 * '${featureId}': ${exception} ResponseStarted = Response processing for '${featureId}' started.
	 * ResponseDataFetched = '${featureId}' response data object (internal model) fetched in ${duration}ms.
	 * ResponseDataMappedToTransferData = '${featureId}' response data object (internal model) mapped to the data
	 * transfer object (interface model) in ${duration}ms. TransferDataSerialized = '${featureId}' data transfer object
	 * (interface model) serialized in ${duration}ms. ResponseFinished = Response processing for '${featureId}' finished
	 * in ${duration}ms.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		/**
		 * Each constant compiles its template once, in the constructor. The placeholders
		 * ${featureId}, ${duration} and ${exception} are filled from the CslAttribute values
		 * passed in the debug calls above.
		 */
		ResponseExceptionOccured("An exception occured while responding '${featureId}': ${exception}"),
		ResponseStarted("Response processing for '${featureId}' started."),
		ResponseDataFetched("'${featureId}' response data object (internal model) fetched in ${duration}ms."),
		ResponseDataMappedToTransferData(
				"'${featureId}' response data object (internal model) mapped to the data transfer object (interface model)"
						+ " in ${duration}ms."),
		TransferDataSerialized("'${featureId}' data transfer object (interface model) serialized in ${duration}ms."),
		ResponseFinished("Response processing for '${featureId}' finished in ${duration}ms.");

		private CslTemplate template;

		private Notifications(String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		/**
		 * @see org.lannorio.interaction.notification.INotificationTemplateOwner#getNotificationTemplate()
		 */
		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}
}
