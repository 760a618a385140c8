/*
 * Declares the single namespace object for version 2 of the business settings model module,
 * anchored on the Business class and the Settings supplement. The constructor is private, so
 * INSTANCE is the only way to reach it.
 */
package org.lannorio.models.business.settings.v2;

import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.KnownModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class BusinessSettingsV2Namespace extends AbstractComponentInfoNamespace
{

  private static final long serialVersionUID = 1L;

  /**
   * Singleton instance of this namespace.
   */

  public static final BusinessSettingsV2Namespace INSTANCE = new BusinessSettingsV2Namespace();


  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private BusinessSettingsV2Namespace()
  {
    // Passes the model-module classification, the Business anchor class, the Settings supplement
    // and the version number 2, which lines up with the v2 package; the v1 business namespace
    // passes 1.
    super(ComponentClassification.ModelModule,
          Business.class,
          false,
          null,
          null,
          KnownModelSupplement.Settings,
          2);
  }

}
