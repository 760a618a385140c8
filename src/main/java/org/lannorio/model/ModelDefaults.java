package org.lannorio.model;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Holds naming suffixes for generated model types. For a type named Person these give PersonDto,
 * PersonProxyDto, PersonProperties and PersonApiParameters.
 */
public final class ModelDefaults {

    /** Suffix for modelobject containing all API-Parameters. */
    public static final String API_PARAMETERS_POSTFIX = "ApiParameters";

    /** Suffix for classes which are to be used for data transfer between datastore and business-logic. */
    public static final String DATA_TRANSFER_OBJECT_POSTFIX = "Dto";

    /** Suffix for modelobject containing all properties/parameters. */
    public static final String PROPERTIES_POSTFIX = "Properties";

    /**
     * Suffix for dto-sets which are to be used inside dto classes bound to a entity to make references to the
     * corresponding dto classes bound to the referenced entities possible.
     */
    public static final String PROXY_DATA_TRANSFER_OBJECT_POSTFIX = "ProxyDto";

    /**
     * Private constructor, because utility classes should not have a public or default constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    private ModelDefaults() {
        // Never called from outside, so no instance of this constant holder can be created.
        super();
    }
}
