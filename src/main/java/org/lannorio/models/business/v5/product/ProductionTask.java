package org.lannorio.models.business.v5.product;

import org.lannorio.models.business.v5.planning.task.Task;

/**
 * Production task as part of a release.
 *
 */

public final class ProductionTask extends Task
{
  /**
   * Declares no fields of its own beyond this serialization version.
   */
  private static final long serialVersionUID = 1L;
}
// end of class

//
// End-of-file
//
