package org.lannorio.apps.openteam.client.settings;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.DistributionLayer;
import org.lannorio.component.naming.KnownModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The namespace of this package.
 */
@Namespace
public final class SettingsNamespace extends AbstractComponentInfoNamespace {

  /** The actual serial version UID. */
  private static final long serialVersionUID = 1L;

  /** An instance of this namespace. */
  public static final SettingsNamespace INSTANCE = new SettingsNamespace();

  /**
   * Creates a new namespace with the default version.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private SettingsNamespace() {
    // This is the namespace for the client-layer settings supplement of the OpenTeam app, at the
    // default version. Because the constructor is private, INSTANCE is the only instance.
    super(ComponentClassification.App,
        OpenTeam.class,
        false,
        DistributionLayer.Client,
        null,
        KnownModelSupplement.Settings,
        AbstractComponentInfoNamespace.DEFAULT_VERSION);
  }

}
