package org.lannorio.service.adapter.receiver;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.service.core.ServiceDefaults;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.receiver.Receiver;

/**
 * Receives the RDF of service model entities and replaces the content of the repository named by
 * the 'repository-key' parameter with them.
 */
@Receiver(featureId = ServiceDefaults.FEATURE_ID_SERVICE_MODEL)
@DeserializerUsage(featureId = "default", inputFormat = MediaType.ApplicationRdf)
public final class ServiceModel_1_ApplicationRdf_Receiver extends AbstractServiceModel_1_ApplicationRdf_Receiver {

    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of an {@link ServiceModel_1_ApplicationRdf_Receiver}.
     * @param context An {@link IContext}.
     * @throws IllegalArgumentException Thrown if any parameter validation fails.
     */
    public ServiceModel_1_ApplicationRdf_Receiver(IContext context) throws IllegalArgumentException {
        super(context, false);
    }
}
