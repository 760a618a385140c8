package org.lannorio.system.location;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

/**
 * This exception will be thrown if a location is not reachable.
 */
@I18N
public final class UnreachableLocationException
    extends OasisException {

  private static final long serialVersionUID = 1L;

  /**
   * ${location} receives the location's class name, not its link or file.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      UnreachableLocationException.class,
      "The location '${location}' is not reachable!");

  private final ILocation location;

  /**
   * Creates a new unreachable location exception.
   * 
   * @param location
   *          The location that is not reachable.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>location</code> is illegal.
   */
  public UnreachableLocationException(ILocation location)
      throws IllegalArgumentException {
    this(location, null);
  }

  /**
   * Creates a new unreachable location exception.
   * 
   * @param location
   *          The location that is not reachable.
   * @param cause
   *          The cause of this exception.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>location</code> is illegal.
   */
  public UnreachableLocationException(ILocation location, Throwable cause)
      throws IllegalArgumentException {
    // The superclass runs first, so the location is checked only after the template is set.
    super(null, NOTIFICATION_TEMPLATE, cause);
    Assertions.assertNotNull("location", location);
    this.location = location;
    // Only the type is recorded, so two unreachable paths produce the same message.
    this.addAttribute(new CslAttribute("location", location.getClass().getName()));
  }

  /**
   * Returns the unreachable location.
   *
   * @return A location.
   */
  public ILocation getLocation() {
    return this.location;
  }
}
