package org.lannorio.service.adapter.receiver;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Describes the set of parameters for an import operation used by the service model per
 * 'service-model' feature.
 */
public final class ServiceModel_1_ApplicationRdf_ReceiveParameters {

    /**
     * Used both as the bound parameter name and as the name reported when the key matches no
     * repository.
     */
    public static final String PARAMETER_REPOSITORY_KEY = "repository-key";

    /**
     * There is no setter, so the key comes only from value binding, which requires it to be
     * non-null and at least one character long.
     */
    @StringValidator(minLength = 1)
    @Value(alternateName = ServiceModel_1_ApplicationRdf_ReceiveParameters.PARAMETER_REPOSITORY_KEY, nullable = false)
    private String repositoryKey;

    /**
     * Gets the key of the repository that is to be used.
     *
     * @return A key used to reference the repository that is to be affected by the update.
     */
    public String getRepositoryKey() {
        return repositoryKey;
    }
}
