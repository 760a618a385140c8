/*
 * Checked exception raised when a view element cannot be built, for example when no factory is
 * registered for its kind. It carries a notification template with the element id as the attribute
 * "element".
 */
package org.lannorio.ui.faces.view.factory;

import java.io.Serial;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

@I18N
public final class CantCreateFacesElementException extends OasisException {

  /**************************************************************************/
  @Serial
  private static final long serialVersionUID = 1;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantCreateFacesElementException.class, "Can't create the faces element ${element}!");

  /**************************************************************************/
  public CantCreateFacesElementException (String element, Throwable cause) throws IllegalArgumentException {
    super(null, CantCreateFacesElementException.NOTIFICATION_TEMPLATE, cause);
    // This assertion runs after the super call, so an element id that is null or empty throws
    // IllegalArgumentException instead of giving this exception.
    Assertions.assertHasContent("element", element);

    addAttribute(new CslAttribute("element", element));
  }

}
