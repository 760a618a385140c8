/*
 * Declares the singleton namespace for the version 9 Open Team model. The private constructor
 * hands OpenTeamInfo and the number 9 to AbstractServiceAppNamespace, and the public INSTANCE
 * field is the only place an instance is created.
 */
package org.lannorio.apps.openteam.service.model.v9;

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
public final class OpenTeamV9Namespace extends AbstractServiceAppNamespace
{
    /************************************************************************************************
     * Constant(s)
     ************************************************************************************************/
    
    /** The expected {@code serialVersionUID} */
    private static final long serialVersionUID = 1L;

    /** The single instance */
    public static final OpenTeamV9Namespace INSTANCE = new OpenTeamV9Namespace();

    /************************************************************************************************
     * Private constructor
     ************************************************************************************************/
    
    /**
     * Creates the {@link OpenTeamV9Namespace} singleton.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamV9Namespace()
    {
        // The 9 matches the v9 package of this model; OpenTeamInfo.class is passed to the base
        // class together with it.
        super(OpenTeamInfo.class, 9);
    }

}
