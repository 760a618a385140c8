/*
 * Looks up the repository named by the request's repositoryKey and returns all of its entities,
 * unchanged, for output through the RDF serializer named in the annotations. fetchExportData does
 * the lookup and the read. mapToTransferData hands the fetched collection back as it is. An
 * unknown key is turned into a parameter error, not a lookup error.
 */
package org.lannorio.service.adapter.responder.common;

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
import org.lannorio.service.adapter.responder.AbstractResponder;
import org.lannorio.service.core.adapter.responder.IResponderProperties;
import org.lannorio.service.core.adapter.responder.Responder;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;

/**
 * The feature id here has the same value as FEATURE_ID; the two are separate literals, so changing
 * one without the other makes them disagree.
 */
@Responder(featureId = "select-service-model")
@SerializerUsage(featureId = "default", outputFormat = MediaType.ApplicationRdf)
public final class SelectServiceModel_1_Responder extends AbstractResponder<IResponderProperties, IEntity, IEntity, SelectServiceModel_1_ResponderApiParameters> {
    private static final long serialVersionUID = 1L;
    
    public static final String FEATURE_ID = "select-service-model";
    
    public SelectServiceModel_1_Responder(IContext context) throws IllegalArgumentException {
        super(IResponderProperties.class, context, SelectServiceModel_1_ResponderApiParameters.class, false);
    }

    @Override
    protected List<IEntity> fetchExportData(IAuthContext authContext, SelectServiceModel_1_ResponderApiParameters requestParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        IRepository<?, IEntity> repository;
        
        try {
            // The cast is unchecked; it assumes the repository under this key holds IEntity
            // values, and a repository with other entity types would only fail later, when its
            // elements are used.
            repository = (IRepository<?, IEntity>) getContext().getRepository(requestParameters.getRepositoryKey());
        } catch (UnknownRepositoryException exception) {
            // The field name "repositoryKey" matches PROPERTY_REPOSITORY_KEY in the parameter
            // class, so the error names the request parameter the caller actually sent, together
            // with the rejected value.
            throw new InvalidParameterException("repositoryKey", requestParameters.getRepositoryKey());
        }
        
        final List<IEntity> result;
        // A missing or empty repository yields null rather than an empty list. The short-circuit
        // order means findAll is never called on an empty repository.
        if ((repository == null) || (repository.isEmpty())) {
            result = null;
        } else {
            result = repository.findAll();
        }
        return result;
    }

    @Override
    protected Collection<IEntity> mapToTransferData(Collection<IEntity> exportData, SelectServiceModel_1_ResponderApiParameters requestParameters) throws IllegalArgumentException, IOException {
        // Identity mapping: entities are passed on as transfer data, and a null from
        // fetchExportData stays null here.
        return exportData;
    }
}
