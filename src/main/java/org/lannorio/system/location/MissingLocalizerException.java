package org.lannorio.system.location;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * This exception will be thrown if a localizer for a location is missing.
 */
@I18N
public final class MissingLocalizerException
    extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * ${location} is filled from the attribute added in the constructor. That attribute holds the
   * location's class name, not the location itself.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      MissingLocalizerException.class,
      "The localizer for the location '${location}' is missing!");

  private final ILocation location;

  /**
   * Creates a new missing localizer exception.
   * 
   * @param location
   *          The location a localizer is missing for.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>location</code> is illegal.
   */
  public MissingLocalizerException(ILocation location)
      throws IllegalArgumentException {
    this(location, null);
  }

  /**
   * Creates a new missing localizer exception.
   * 
   * @param location
   *          The location a localizer is missing for.
   * @param cause
   *          The cause of this exception.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>location</code> is illegal.
   */
  public MissingLocalizerException(ILocation location, Throwable cause)
      throws IllegalArgumentException {
    // The superclass runs first, so the template is set before the location is checked. A null
    // location still ends in IllegalArgumentException.
    super(null, NOTIFICATION_TEMPLATE, cause);
    Assertions.assertNotNull("location", location);
    this.location = location;
    // Only the class name is recorded, e.g. org.lannorio.system.location.locations.Path.
    this.addAttribute(new CslAttribute("location", location.getClass().getName()));
  }

  /**
   * Returns the location a localizer is missing for.
   *
   * @return A location.
   */
  public ILocation getLocation() {
    return this.location;
  }
}
