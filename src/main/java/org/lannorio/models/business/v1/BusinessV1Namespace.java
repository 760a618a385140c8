/*
 * Declares the single namespace object for version 1 of the business models, anchored on the
 * Business class with version number 1. It is marked deprecated, and INSTANCE is its only access
 * point because the constructor is private.
 */
package org.lannorio.models.business.v1;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The business namespace.
 *
 */

@Deprecated
@Namespace
public final class BusinessV1Namespace extends AbstractModelsNamespace
{

  private static final long serialVersionUID = 1L;

  /**
   * Singleton instance of this namespace.
   */

  public static final BusinessV1Namespace INSTANCE = new BusinessV1Namespace();


  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private BusinessV1Namespace()
  {
    super(Business.class, 1);
  }

}
