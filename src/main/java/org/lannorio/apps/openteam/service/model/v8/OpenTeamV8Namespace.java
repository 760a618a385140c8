/*
 * Defines one shared namespace object for the Open Team service model, deprecated and marked with
 * @Namespace. The private constructor and the public INSTANCE field mean exactly one object is
 * created, when the class is first initialized, and other code reaches it only through INSTANCE.
 */
package org.lannorio.apps.openteam.service.model.v8;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * <b>Open Team</b>'s model.
 */
@Deprecated
@Namespace
public final class OpenTeamV8Namespace extends AbstractServiceAppNamespace
{
    /************************************************************************************************
     * Constant(s)
     ************************************************************************************************/
    
    /** The expected {@code serialVersionUID} */
    private static final long serialVersionUID = 1L;

    /** The single instance */
    public static final OpenTeamV8Namespace INSTANCE = new OpenTeamV8Namespace();

    /************************************************************************************************
     * Private constructor
     ************************************************************************************************/
    
    /**
     * Creates the {@link OpenTeamV8Namespace} singleton.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamV8Namespace()
    {
        // Hands OpenTeamInfo.class and the value 8, which matches the v8 package, up to
        // AbstractServiceAppNamespace.
        super(OpenTeamInfo.class, 8);
    }

}
