package org.lannorio.service.core;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Service defaults.
 */
public final class ServiceDefaults {

    /** The constant for "modelId". */
    public static final String PROPERTY_MODEL_ID = "modelId";

    /** The feature ID for the "command" feature. */
    public static final String FEATURE_ID_COMMAND = "command";

    /** The feature ID which is to be used as the default value. */
    public static final String FEATURE_ID_DEFAULT = "default";

    /** The feature ID for the "modify service model" feature. */
    public static final String FEATURE_ID_MODIFY_SERVICE_MODEL = "modify-service-model";

    /** The feature ID for the "ISO timestamp" feature. */
    public static final String FEATURE_ID_ISO_TIMESTAMP = "iso-timestamp";

    /** The feature ID for the "service model" feature. */
    public static final String FEATURE_ID_SERVICE_MODEL = "service-model";

    /** The feature ID for the "parameterized file output stream provider" feature. */
    public static final String FEATURE_ID_PARAMETERIZED_FILE_OUTPUT_STREAM_PROVIDER =
            "parameterized-file-output-stream-provider";

    /** The feature ID for the "parameterized file input stream provider" feature. */
    public static final String FEATURE_ID_PARAMETERIZED_FILE_INPUT_STREAM_PROVIDER =
            "parameterized-file-input-stream-provider";

    /** The feature ID for the "text plain" feature. */
    public static final String FEATURE_ID_TEXT_PLAIN = "text-plain";

    /**
     * Hidden constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ServiceDefaults() {

        // Nothing to do.
    }
}
