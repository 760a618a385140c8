package org.lannorio.models.business.v4;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The namespace for all business entities in version 4 of the business model.
 */
@Deprecated
@Namespace
public final class BusinessV4Namespace extends AbstractModelsNamespace {

    /**
     * INSTANCE is the only instance because the constructor is private, so pass it around rather
     * than creating namespaces.
     */
    private static final long serialVersionUID = 1L;

    /** The singleton instance of the namespace container. */
    public static final BusinessV4Namespace INSTANCE = new BusinessV4Namespace();

    /**
     * A purely private constructor, for internal use only. The actual
     * "constructor" is done by the compiler.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private BusinessV4Namespace() {
        // The version 4 matches the v4 package this namespace covers, and is paired with the
        // Business model class.
        super(Business.class, 4);
    }

}
