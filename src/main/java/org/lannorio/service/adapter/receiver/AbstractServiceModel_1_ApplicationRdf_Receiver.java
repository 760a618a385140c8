package org.lannorio.service.adapter.receiver;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.model.IEntity;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.repository.UnknownRepositoryException;
import org.lannorio.service.core.adapter.receiver.IReceiverSettings;

/**
 * Generic base class of all implementations of an 'ServiceModel_1_ApplicationRdf' receiver.
 */
public abstract class AbstractServiceModel_1_ApplicationRdf_Receiver
    extends AbstractReceiver<IReceiverSettings, IEntity, IEntity, ServiceModel_1_ApplicationRdf_ReceiveParameters> {

    /**
     * Fixed serial version, so serialized receivers stay readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new {@link AbstractServiceModel_1_ApplicationRdf_Receiver}.
     * @param context An {@link IContext}.
     * @param suspendInit Whether initialization is to be suspended (parameter is used by
     * derived classes).
     * @throws IllegalArgumentException Thrown if any parameter validation fails.
     */
    protected AbstractServiceModel_1_ApplicationRdf_Receiver(IContext context, boolean suspendInit)
        throws IllegalArgumentException {
        // Ties the base class to ServiceModel_1_ApplicationRdf_ReceiveParameters for binding
        // receive parameters; suspendInit is passed on unchanged for subclasses to use.
        super(IReceiverSettings.class, context, ServiceModel_1_ApplicationRdf_ReceiveParameters.class, suspendInit);
    }

    /**
     * Processes a list of {@link IEntity}s in order to prepare it for being stored by calling the method.
     * This implementation transparently returns the given set of objects without any transformations
     * applied to the collection.
     * @param transferData A list of {@link IEntity}s to process.
     * @param receiveParameters A set of parameters for processing the data.
     * @return The mapped set of {@link IEntity}s transformed to the format that is usable by the
     * {@link #storeReceivedData(IAuthContext, Collection, ServiceModel_1_ApplicationRdf_ReceiveParameters)}
     *  method.
     * @throws IllegalArgumentException if any parameter validation fails.
     * @throws IOException if any error occurs while processing to source stream.
     */
    @Override
    protected final Collection<IEntity> mapToReceiveData(
        Collection<IEntity> transferData,
        ServiceModel_1_ApplicationRdf_ReceiveParameters receiveParameters)
        throws IllegalArgumentException, IOException {
        // Identity mapping: the same collection instance goes on to storeReceivedData. Being
        // final, no subclass can add a transformation here.
        return transferData;
    }

    /**
     * Stores the given list of {@link IEntity}s to the target system.
     * @param securityContext The current user's security context.
     * @param importData The list of {@link IEntity}s to store.
     * @param receiveParameters A set of parameters for the storage.
     * @return Whether the import completed successfully.
     * @throws IllegalArgumentException thrown if any parameter validation fails.
     * @throws IOException Thrown if any error occurs while writing to the repository.
     */
    @Override
    protected final boolean storeReceivedData(
        IAuthContext securityContext,
        Collection<IEntity> importData,
        ServiceModel_1_ApplicationRdf_ReceiveParameters receiveParameters)
        throws IllegalArgumentException, IOException {
        IRepository<?, IEntity> repository;
        try {
            // The cast is unchecked; the repository under this key is expected to hold IEntity
            // items.
            repository = (IRepository<?, IEntity>) getContext().getRepository(receiveParameters.getRepositoryKey());
        } catch (UnknownRepositoryException exception) {
            // An unknown key is reported as an invalid 'repository-key' parameter carrying the
            // given key, instead of passing on the repository exception.
            throw new InvalidParameterException(
                ServiceModel_1_ApplicationRdf_ReceiveParameters.PARAMETER_REPOSITORY_KEY,
                receiveParameters.getRepositoryKey());
        }

        // Clearing before inserting makes each import a full replacement: entities absent from
        // importData are gone afterwards, and an empty importData leaves the repository empty.
        repository.clear();
        repository.insert(importData);
        // This is the only return, so the result is always true; any failure leaves through an
        // exception instead.
        return true;
    }
}
