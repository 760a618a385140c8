/*
 * Holds the single namespace object for the location package, classed as part of the core module
 * with Core as its owner class. Its model supplement is named "location" with the short form
 * "loc", at the default version.
 */
package org.lannorio.system.location;

import org.lannorio.Core;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.ModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Namespace of the location package of the OASIS core module.
 */
@Namespace
public final class LocationNamespace
    extends AbstractComponentInfoNamespace {

  private static final long serialVersionUID = 1L;

  /**
   * The constructor is private, so every reference to this namespace resolves to this one object.
   */
  public static final LocationNamespace INSTANCE = new LocationNamespace();

  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private LocationNamespace() {
    super(
        ComponentClassification.CoreModule, Core.class, false, null, null,
        new ModelSupplement("location", "loc"), DEFAULT_VERSION);
  }
}
