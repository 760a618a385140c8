package org.lannorio.apps.openteam.service.model.servicedata;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * <b>Open Team</b>'s service data (the team datas the service keeps).
 */
@Namespace
public final class OpenTeamServiceNamespace extends AbstractServiceAppNamespace
{
    /************************************************************************************************
     * Constant(s)
     ************************************************************************************************/
    
    /** The expected {@code serialVersionUID} */
    private static final long serialVersionUID = 1L;

    /** The single instance */
    public static final OpenTeamServiceNamespace INSTANCE = new OpenTeamServiceNamespace();

    /************************************************************************************************
     * Private constructor
     ************************************************************************************************/
    
    /**
     * Creates the {@link OpenTeamServiceNamespace} singleton.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamServiceNamespace()
    {
        // Not versioned, unlike the team models beside it (v1 to v10).
        super(OpenTeamInfo.class);
    }

}
