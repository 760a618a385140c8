package org.lannorio.service.adapter.receiver;

import java.io.IOException;
import java.util.Collection;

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
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.adapter.receiver.IReceiver;
import org.lannorio.service.core.adapter.receiver.Receiver;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IParameterizableMapper;

/**
 * Base for all component infrastructures which can receive data(-sets).
 */
public abstract class AbstractReceiver<C, I, T, P> extends AbstractFunctionalComponent<C, P> implements IReceiver<C, I, P> {

    /**
     * The serial version UID of this class. <br/>
     * Update serialVersionUID when: <br/>
     * - class attributes added, deleted, renamed, type changed <br/>
     * - inheritance changed <br/>
     * - adding, deleting or changing writeObject() or readObject() in this class or its inheritance tree
     */
    private static final long serialVersionUID = 1L;

    /**
     * A set of notifications which can be produced by an AbstractReceiver.
     */
    @I18N
    private static enum Notifications implements INotificationTemplateOwner {
        /**
         * The placeholders ${featureId}, ${duration} and ${exception} must match the CslAttribute
         * names passed in receiveData and handleReceiveException.
         */
        DataImportObjectsFiltered("'${featureId}' data import objects (internal model) filtered in ${duration}ms."),
        DataTransferObjectsFiltered("'${featureId}' data transfer objects (interface model) filtered in ${duration}ms."),
        DataTransferObjectsMapped("'${featureId}' data transfer objects (interface model) mapped to the import data objects (internal model) in ${duration}ms."),
        DataTransferObjectsRead("'${featureId}' data transfer objects (interface model) read in ${duration}ms."),
        ReceivingDataStored("'${featureId}' receive data object (internal model) stored in ${duration}ms."),
        ReceivingExceptionOccured("An exception occured while receiving '${featureId}': ${exception}"),
        ReceivingFinished("Receiving of the '${featureId}' data finished in ${duration}ms."),
        ReceivingStarted("Receiving of the '${featureId}' data started.");

        private CslTemplate template;

        private Notifications(final String notificationTemplateSource) {
            // The template is built once per constant, when the enum class is initialized.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return this.template;
        }
    }

    protected AbstractReceiver(final Class<C> configurationType, final IContext context, final Class<P> parametersType, final boolean suspendInit)
            throws IllegalArgumentException {
        super(configurationType, "RC", context, parametersType, suspendInit);
    }

    /**
     * Hook for concrete subclasses to implement an actual data-filtering.
     * <p>
     * Default implementation accepts all data-sets which are not null.
     *
     * @param dataImportObject The data import object (internal model) which is considered as a candidate for storing.
     * @return Whether the data import object (internal model) should be passed on for storing.
     *
     * @see #acceptDataTransferObject(Object)
     */
    protected boolean acceptDataImportObject(final I dataImportObject) {
        // By default only null import objects are dropped before storing.
        if (dataImportObject != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hook for concrete subclasses to implement an actual data-filtering.
     * <p>
     * Default implementation accepts all data-sets which are not null.
     *
     * @param dataTransferObject The data transfer object (interface model) which is considered as a candidate for mapping.
     * @return Whether the data transfer object (interface model) should be mapped into an import data object (internal model).
     *
     * @see #acceptDataImportObject(Object)
     */
    protected boolean acceptDataTransferObject(final T dataTransferObject) {
        // By default only null transfer objects are dropped, so the mapper never sees nulls unless
        // this is overridden.
        if (dataTransferObject != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final String createDefaultKey() {
        return IReceiver.createKey(getClass());
    }

    /**
     * By default the receive parameters go to the deserializer unchanged. Override this to convert
     * them.
     */
    protected Object createDeserializationParameters(final P receiveParameters) throws IllegalArgumentException {
        return receiveParameters;
    }

    @SuppressWarnings("unchecked")
    protected IDeserializer<T, Object> createDeserializer(final P receiveParameters) throws IllegalArgumentException {
        // The cast is unchecked. If the deserializer selected through @DeserializerUsage produces
        // a different element type, the failure shows up only later, when elements are used as T.
        return (IDeserializer<T, Object>) getContext().getFunctionalComponentFactory().create(this, DeserializerUsage.class);
    }

    @Override
    protected final String createFeatureId() {
        final Receiver information = TypeUtilities.getAnnotation(Receiver.class, this);

        return information.featureId();
    }

    /**
     * Creates a mapper which is used for mapping the data transmission objects (interface model) to the data import objects (internal model).
     *
     * @return A mapper which is used for mapping the data transmission objects (interface model) to the data import objects (internal model).
     */
    @SuppressWarnings("unchecked")
    public IParameterizableMapper<T, I, ?> createMapper() {
        IParameterizableMapper<T, I, ?> result = null;

        // A mapper exists only when the concrete class carries @MapperUsage. Without it this
        // returns null, and mapToReceiveData then throws MissingMappingAlgorithmException.
        final MapperUsage usageAnnotation = this.getClass().getAnnotation(MapperUsage.class);
        if (usageAnnotation != null) {
            // A new mapper is requested from the factory on each call, and mapToReceiveData calls
            // this once per receive.
            result = (IParameterizableMapper<T, I, ?>) getContext().getFunctionalComponentFactory().create(this, MapperUsage.class);
        } else {
            // no mapper required
            result = null;
        }

        return result;
    }

    /**
     * By default the receive parameters go to the mapper unchanged.
     */
    protected Object createMappingParameters(final P receiveParameters) throws IllegalArgumentException {
        return receiveParameters;
    }

    protected void handleReceiveException(final IOException exception, final P receiveParameters) throws IllegalArgumentException, IOException {
        // A null exception is ignored. Otherwise the exception is reported and rethrown, so the
        // finished notification in receiveData is skipped. An override that returns without
        // throwing lets receiveData continue to that notification.
        if (exception != null) {
            getContext().getNotificationHandler().debug(this, Notifications.ReceivingExceptionOccured, new CslAttribute("featureId", getFeatureId()),
                    new CslAttribute("exception", exception.getMessage()));
            throw exception;
        }
    }

    /**
     * Maps the specified collection of data transfer objects (interface model) to a collection of receive data objects (internal model).
     *
     * @param transferData The data transfer objects (received from the input stream) from the external source.
     * @param receiveParameters The parameters for receiving the data.
     * @return The collection of mapped receive data objects.
     *
     * @throws IllegalArgumentException Thrown in case of invalid method arguments.
     *
     * @see #acceptDataTransferObject(Object)
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Collection<I> mapToReceiveData(final Collection<T> transferData, final P receiveParameters)
            throws IllegalArgumentException, IOException, MissingMappingAlgorithmException {
        Collection<I> result = null;

        // A null input gives a null result without requiring a mapper. An empty collection still
        // requires one.
        if (transferData != null) {
            final IParameterizableMapper<T, I, Object> mapper = (IParameterizableMapper<T, I, Object>) createMapper();
            if (mapper == null) {
                throw new MissingMappingAlgorithmException(this);
            }

            final Object mappingParameters = createMappingParameters(receiveParameters);
            result = mapper.mapAll(transferData, mappingParameters);

            // The topic is popped only after mapAll, so everything the mapper collected during
            // this run is attached to this receiver's topic.
            if (mapper instanceof INotificationTopic) {
                getContext().getNotificationHandler().enrichTopic(this, ((INotificationTopic) mapper).popTopic());
            }
        }

        return result;
    }

    /**
     * Reads a collection of data transfer objects (interface model) from the specified input stream.
     *
     * @param inputStream The input stream from which the data should be read.
     * @param receiveParameters The parameters for receiving the data.
     * @return The collection of deserialized data transfer objects (interface model) from the external source.
     *
     * @throws IllegalArgumentException Thrown in case of invalid method arguments.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Collection<T> readTransferDataObjects(final DescribedInputStream inputStream, final P receiveParameters)
            throws IllegalArgumentException, IOException {
        Collection<T> result = null;

        // A new deserializer and new parameters are created for every read.
        final IDeserializer<T, Object> deserializer = createDeserializer(receiveParameters);
        final Object deserializationParameters = createDeserializationParameters(receiveParameters);
        result = deserializer.deserialize(inputStream, deserializationParameters);

        // As with the mapper, the deserializer's collected topic is moved onto this receiver after
        // deserializing.
        if (deserializer instanceof INotificationTopic) {
            getContext().getNotificationHandler().enrichTopic(this, ((INotificationTopic) deserializer).popTopic());
        }

        return result;
    }

    @Override
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_MultipleStringsInNotificationTexts,
            Reason.Checkstyle_SystemTimeUsedForRuntimeMeasuring })
    public final void receiveData(final IAuthContext authContext, final DescribedInputStream inputStream, final P receiveParameters)
            throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        // Privileges are checked first, so a denied caller reads nothing from the stream and sends
        // no notifications.
        Assertions.assertCanExecute(getContext(), authContext, getFeatureId());

        // The overall duration is measured from here to the finished notification. For example, a
        // start of 1000 and an end of 1250 report 250ms.
        long start = getContext().getTimer().getCurrentUtcMilliseconds();
        getContext().getNotificationHandler().debug(this, Notifications.ReceivingStarted, new CslAttribute("featureId", getFeatureId()));
        try {
            // subtaskStart is reset before each stage, so every notification reports only its own
            // stage.
            long subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
            // The stage order is read, filter transfer objects, map, filter import objects, then
            // store. Filtering before mapping keeps rejected transfer objects away from the
            // mapper.
            Collection<T> dataTransferObjects = readTransferDataObjects(inputStream, receiveParameters);
            getContext().getNotificationHandler().debug(this, Notifications.DataTransferObjectsRead, new CslAttribute("featureId", getFeatureId()),
                    new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));

            subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
            dataTransferObjects = CollectionUtilities.filter(this::acceptDataTransferObject, dataTransferObjects);
            getContext().getNotificationHandler().debug(this, Notifications.DataTransferObjectsFiltered, new CslAttribute("featureId", getFeatureId()),
                    new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));

            subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
            Collection<I> dataImportObjects = mapToReceiveData(dataTransferObjects, receiveParameters);
            getContext().getNotificationHandler().debug(this, Notifications.DataTransferObjectsMapped, new CslAttribute("featureId", getFeatureId()),
                    new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));

            subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
            dataImportObjects = CollectionUtilities.filter(this::acceptDataImportObject, dataImportObjects);
            getContext().getNotificationHandler().debug(this, Notifications.DataImportObjectsFiltered, new CslAttribute("featureId", getFeatureId()),
                    new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));

            subtaskStart = getContext().getTimer().getCurrentUtcMilliseconds();
            // The stored notification is sent only when storing reports that something was
            // imported. The default implementation returns false, so nothing is reported.
            if (this.storeReceivedData(authContext, dataImportObjects, receiveParameters)) {
                getContext().getNotificationHandler().debug(this, Notifications.ReceivingDataStored, new CslAttribute("featureId", getFeatureId()),
                        new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - subtaskStart));
            }
        } catch (final IOException exception) {
            // Only IOException is routed through the handler. Any other exception leaves this
            // method without the finished notification.
            handleReceiveException(exception, receiveParameters);
        }
        // This is reached after success, or after handleReceiveException returns without throwing.
        getContext().getNotificationHandler().debug(this, Notifications.ReceivingFinished, new CslAttribute("featureId", getFeatureId()),
                new CslAttribute("duration", getContext().getTimer().getCurrentUtcMilliseconds() - start));
    }

    /**
     * Stores a collection of receive data objects (import data objects).
     * <p>
     * Default implementation does nothing.
     *
     * @param authContext The authentication context to authenticate the current user.
     * @param importData The collection of receive data objects.
     * @param receiveParameters The parameters for receiving the data.
     * @return Whether something has been imported.
     *
     * @throws IllegalArgumentException Thrown in case of invalid method arguments.
     * @throws InsufficientPrivilegesException Thrown in case of access denial.
     * @throws IOException IO exceptions.
     */
    protected boolean storeReceivedData(final IAuthContext authContext, final Collection<I> importData, final P receiveParameters)
            throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        // nothing to do
        return false;
    }
}
