package org.lannorio.apps.openteam.service.model.v2;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * <h3>
 * Namespace implementation class
 * </h3>
 * 
 * This class is part of the deprecated OpenTeam V2 service.
 */
@Namespace
@Deprecated
public final class OpenTeamV2Namespace
         extends AbstractServiceAppNamespace {

  /**
   * This class' version.
   */
  private static final long serialVersionUID = 1L;


  /**
   * Only instance of this class.
   */
  public static final OpenTeamV2Namespace INSTANCE = new OpenTeamV2Namespace();


  /**
   * No parameter constructor needed to instantiate the namespace.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private OpenTeamV2Namespace() {

    // The constructor is private, so INSTANCE is the only instance. Both arguments are passed
    // unchanged to the superclass.
    super(OpenTeamInfo.class,
          2);

  }

}
