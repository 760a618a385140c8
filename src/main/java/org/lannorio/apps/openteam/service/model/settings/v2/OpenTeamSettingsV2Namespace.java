/*
 * Defines the single shared namespace object for the version-2 settings model of the OpenTeam app,
 * reached through the static INSTANCE field. The private constructor stops code outside the class
 * from creating a second instance. It passes fixed naming values to
 * AbstractComponentInfoNamespace, so every reference to version-2 settings uses the same namespace
 * identity.
 */
package org.lannorio.apps.openteam.service.model.settings.v2;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.DistributionLayer;
import org.lannorio.component.naming.KnownModelSupplement;
import org.lannorio.component.naming.ServiceComponentLayer;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The <code>OpenTeamSettingsV2Namespace</code> class represents the V2 settings namespace of an OpenTeam service.
 */

@Deprecated
@Namespace
public final class OpenTeamSettingsV2Namespace extends AbstractComponentInfoNamespace {

    private static final long serialVersionUID = 1L;

    // ==============================
    // CONSTANTS
    // ==============================

    /** the single instance */
    public static final OpenTeamSettingsV2Namespace INSTANCE = new OpenTeamSettingsV2Namespace();

    // ==============================
    // CONSTRUCTORS
    // ==============================

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamSettingsV2Namespace() {

        // The arguments match OpenTeamSettingsV1Namespace except the final 2, which is the only
        // value telling the two versions apart.
        super(ComponentClassification.App, OpenTeamInfo.class, false, DistributionLayer.Service, ServiceComponentLayer.Model,
                KnownModelSupplement.Settings, 2);
    }
}
