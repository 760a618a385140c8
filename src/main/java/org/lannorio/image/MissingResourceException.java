package org.lannorio.image;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * An exception that indicates that an image resource could not be loaded.
 * 
 */
@I18N public final class MissingResourceException extends OasisException {

  /**
   * The class' serial version UID for serialisation.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The notification template associated with the class.
   */
  @I18N_NotificationTemplate public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities
          .toNotificationTemplate(
              MissingResourceException.class,
              "The resource${(resourceLocation != null) && (resourceLocation != '') ? ' ' + resourceLocation : ''} is invalid or cannot be loaded!");

  /**
   * Initialises a new instance of the {@link MissingResourceException} class.
   * 
   * @param resourceLocation The location, the resource was loaded from.
   */
  public MissingResourceException(String resourceLocation) {
    // Same as the two-argument form, with no cause.
    this(resourceLocation, null);
  }

  /**
   * Initialises a new instance of the {@link MissingResourceException} class.
   * 
   * @param resourceLocation The location, the resource was loaded from.
   * @param cause The original exception that caused this exception.
   */
  public MissingResourceException(String resourceLocation, Throwable cause) {
    super(null, NOTIFICATION_TEMPLATE, cause);

    // The attribute name must match resourceLocation in NOTIFICATION_TEMPLATE. A null or empty
    // location drops it, giving "The resource is invalid or cannot be loaded!"; otherwise it is
    // inserted after a space.
    addAttribute(new CslAttribute("resourceLocation", resourceLocation));
  }
}
