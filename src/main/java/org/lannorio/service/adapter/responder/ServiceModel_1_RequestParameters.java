package org.lannorio.service.adapter.responder;

import org.lannorio.io.MediaType;
import org.lannorio.service.core.adapter.responder.IResponderSettings;
import org.lannorio.service.core.adapter.responder.RequestParameters;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * Describes the {@link ServiceModel_1_Responder} specific information that is necessary for
 * processing requests by this responder.
 */
public final class ServiceModel_1_RequestParameters extends RequestParameters {

    /**
     * Same literal as in the receiver parameters; unknown keys are reported under this name.
     */
    public static final String PARAMETER_REPOSITORY_KEY = "repository-key";

    /**
     * Describes the key for the repository to use during execution of a data request.
     */
    @StringValidator(minLength = 1)
    @Value(alternateName = ServiceModel_1_RequestParameters.PARAMETER_REPOSITORY_KEY, nullable = false)
    private String repositoryKey;

    /**
     * Initializes a new instance of the {@link ServiceModel_1_RequestParameters} class.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public ServiceModel_1_RequestParameters() {
        // Without an argument the output format defaults to DEFAULT_OUTPUT_FORMAT, ApplicationXml.
        this(IResponderSettings.DEFAULT_OUTPUT_FORMAT);
    }

    /**
     * Initializes a new instance of the {@link ServiceModel_1_RequestParameters} class.
     * @param outputFormat A parameter that specifies the output format.
     */
    public ServiceModel_1_RequestParameters(MediaType outputFormat) {
        // The implicit super() call has already set outputFormat to ApplicationXml; it is then
        // replaced here. A null argument is rejected before that replacement.
        Assertions.assertNotNull("outputFormat", outputFormat);
        this.outputFormat = outputFormat;
    }

    /**
     * Gets the key under which to reference the repository that contains the
     * data to be transferred.
     * @return A key under which to reference the repository that is to be exported.
     */
    public String getRepositoryKey() {
        // There is no setter, so the key comes only from value binding, which requires at least
        // one character.
        return repositoryKey;
    }
}
