package org.lannorio.service.adapter.responder;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.io.MediaType;
import org.lannorio.model.IEntity;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.repository.UnknownRepositoryException;
import org.lannorio.service.core.adapter.responder.IResponderProperties;
import org.lannorio.service.core.adapter.responder.Responder;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;

/**
 * Serves service model requests by supplying an collection for a specific set of service model objects.
 */
@Responder(featureId = "service-model")
@SerializerUsage(featureId = "default", outputFormat = MediaType.ApplicationRdf)
public final class ServiceModel_1_Responder
    extends AbstractResponder<
            IResponderProperties,
            IEntity,
            IEntity,
            ServiceModel_1_RequestParameters> {

    /**
     * Fixed serial version, so serialized responders stay readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of an {@link ServiceModel_1_Responder} implementation.
     * @param context An {@link IContext}.
     * @throws IllegalArgumentException Thrown if any parameter validation fails.
     */
    public ServiceModel_1_Responder(IContext context) throws IllegalArgumentException {
        // Initialization is not suspended: the class is final, so no subclass exists to complete
        // it later.
        super(IResponderProperties.class, context, ServiceModel_1_RequestParameters.class, false);
    }

    /**
     * Gets the list of objects to export from the given repository.
     * @param securityContext The current user's {@link IAuthContext}.
     * @param requestParameters The set of request parameters applied to the export operation.
     * @return {@link List} of {@link IEntity}s, or <code>null</code> if the repository is empty.
     * @throws IllegalArgumentException Thrown if any validation fails.
     * @throws InsufficientPrivilegesException Thrown if the user is not allowed to access the item.
     * @throws IOException Thrown if an error occurs while reading from the specified repository.
     */
    @Override
    protected List<IEntity> fetchExportData(
        IAuthContext securityContext,
        ServiceModel_1_RequestParameters requestParameters)
        throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        IRepository<?, IEntity> repository;
        try {
            // The cast is unchecked; the repository under this key is expected to hold IEntity
            // items.
            repository = (IRepository<?, IEntity>) getContext().getRepository(requestParameters.getRepositoryKey());
        } catch (UnknownRepositoryException exception) {
            // An unknown key becomes an invalid 'repository-key' parameter carrying the given key,
            // not a repository exception.
            throw new InvalidParameterException(
                ServiceModel_1_RequestParameters.PARAMETER_REPOSITORY_KEY,
                requestParameters.getRepositoryKey());
        }

        List<IEntity> result;

        // A missing or empty repository yields null rather than an empty list, so callers must
        // treat null as "nothing to export".
        if ((repository != null) && !repository.isEmpty()) {
            // All entities are returned; no filtering, sorting or paging happens here, and these
            // parameters carry no paging fields.
            result = repository.findAll();
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Converts the given list of objects to the collection that is to be exported.
     * @param exportData The collection of objects to export.
     * @param requestParameters The set of request parameters applied to the export operation.
     * @return The collection of values that shall actually be exported.
     * @throws IllegalArgumentException Thrown if any validation fails.
     * @throws IOException Thrown if an I/O error occurs.
     */
    @Override
    protected Collection<IEntity> mapToTransferData(
        Collection<IEntity> exportData,
        ServiceModel_1_RequestParameters requestParameters)
        throws IllegalArgumentException, IOException {
        // Returned unchanged as the same instance; a null input stays null.
        return exportData;
    }
}
