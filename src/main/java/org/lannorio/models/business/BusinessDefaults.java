package org.lannorio.models.business;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The {@code BusinessDefaults} class provides default values for objects from the
 * Oasis Business Model module.
 *
 */
public final class BusinessDefaults {

  /**
   * The (common) regular expression representing the syntax of a tracking system
   * identifier.
   */
  public static final String REGEX_TRACKING_SYSTEM_ID = "^[A-Z0-9]{1,32}$";


  /** Creates an instance of class {@link BusinessDefaults}. */
  @SuppressWarningsReason(reasons=Reason.Checkstyle_ConstructorWithoutParameter)
  private BusinessDefaults() {
    // Never instantiated; the class only holds constants. The identifier pattern allows 1 to 32
    // uppercase ASCII letters or digits, e.g. "AB12".
    super();
  }

}
