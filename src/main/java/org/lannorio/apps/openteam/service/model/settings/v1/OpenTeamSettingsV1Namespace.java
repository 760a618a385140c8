/*
 * Defines the single shared namespace object for the version-1 settings model of the OpenTeam app,
 * reached through the static INSTANCE field. The constructor is private, so code outside the class
 * cannot create a second instance. It hands a fixed set of naming values to
 * AbstractComponentInfoNamespace, so every use of this namespace carries the same identity.
 */
package org.lannorio.apps.openteam.service.model.settings.v1;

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
 * The <code>OpenTeamSettingsV1Namespace</code> class represents the V1 settings namespace of an OpenTeam service.
 */

@Deprecated
@Namespace
public final class OpenTeamSettingsV1Namespace extends AbstractComponentInfoNamespace {

    private static final long serialVersionUID = 1L;

    // ==============================
    // CONSTANTS
    // ==============================

    /** the single instance */
    public static final OpenTeamSettingsV1Namespace INSTANCE = new OpenTeamSettingsV1Namespace();

    // ==============================
    // CONSTRUCTORS
    // ==============================

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamSettingsV1Namespace() {

        // Only the final argument differs from OpenTeamSettingsV2Namespace, which passes 2 where
        // this passes 1, so the two settings versions form distinct namespaces.
        super(ComponentClassification.App, OpenTeamInfo.class, false, DistributionLayer.Service, ServiceComponentLayer.Model,
                KnownModelSupplement.Settings, 1);
    }
}
