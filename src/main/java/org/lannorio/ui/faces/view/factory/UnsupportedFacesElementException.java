/*
 * Unchecked exception for a view element type or kind that no factory supports. It is raised when
 * a lookup fails while reading XML or building a view, and it is often wrapped in a checked
 * exception.
 */
package org.lannorio.ui.faces.view.factory;

import java.io.Serial;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class UnsupportedFacesElementException extends OasisRuntimeException {

  /**************************************************************************/
  @Serial
  private static final long serialVersionUID = 1;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnsupportedFacesElementException.class, "The faces element ${type}${(name != null) && (name != '') ? ' ' + name : ''} is unsupported!");

  /**************************************************************************/
  public UnsupportedFacesElementException (Class<?> type, String name) throws NullPointerException {
    // type.toString is called directly, so a null type throws NullPointerException.
    this(type.toString(), name);
  }

  public UnsupportedFacesElementException (String type) throws IllegalArgumentException {
    // Without a name, the message shows only the type.
    this(type, null);
  }

  public UnsupportedFacesElementException (String type, String name) throws IllegalArgumentException {
    super(null, UnsupportedFacesElementException.NOTIFICATION_TEMPLATE);
    // A type without content throws IllegalArgumentException. The name attribute is added even
    // when it is null, and the template treats that as absent.
    Assertions.assertHasContent("type", type);

    addAttribute(new CslAttribute("type", type));
    addAttribute(new CslAttribute("name", name));
  }

}
