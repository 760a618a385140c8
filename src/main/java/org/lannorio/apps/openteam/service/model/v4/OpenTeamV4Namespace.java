/*
 * Holds the single namespace object for version 4 of the OpenTeam service model. The private
 * constructor passes OpenTeamInfo and the version number 4 to the base namespace class, which
 * leaves INSTANCE as the only instance, and the whole class is marked @Deprecated.
 */
package org.lannorio.apps.openteam.service.model.v4;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The OpenTeam v4 {@link Namespace}.
 */
@Deprecated
@Namespace
public final class OpenTeamV4Namespace extends AbstractServiceAppNamespace {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The singleton instance. */
    public static final OpenTeamV4Namespace INSTANCE = new OpenTeamV4Namespace();

    /**
     * Default constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamV4Namespace() {

        super(OpenTeamInfo.class, 4);
    }
}
