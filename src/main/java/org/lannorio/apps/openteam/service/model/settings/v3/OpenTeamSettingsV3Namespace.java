/*
 * Provides the single namespace object for version 3 of the OpenTeam settings model. The private
 * constructor hands fixed naming values to AbstractComponentInfoNamespace: App classification,
 * OpenTeamInfo as component info, Service distribution layer, Model service layer, Settings
 * supplement and the number 3. INSTANCE is the only instance this class creates. The class is
 * marked deprecated.
 */
package org.lannorio.apps.openteam.service.model.settings.v3;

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
 * Namespace for OpenTeam settings.
 *
 */
@Namespace
@Deprecated
public final class OpenTeamSettingsV3Namespace extends AbstractComponentInfoNamespace {

    /**
     * Kept fixed at 1 so that serialized instances stay compatible across compatible class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The namespace instance.
     */
    public static final OpenTeamSettingsV3Namespace INSTANCE = new OpenTeamSettingsV3Namespace();

    /**
     * Creates a new OpenTeamSettingsV3Namespace instance.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private OpenTeamSettingsV3Namespace() {

        // Only the last argument, 3, differs from the superclass call in
        // OpenTeamSettingsV4Namespace, which passes 4.
        super(ComponentClassification.App, OpenTeamInfo.class, false, DistributionLayer.Service,
              ServiceComponentLayer.Model, KnownModelSupplement.Settings, 3);
    }
}
