/*
 * Checked exception that wraps any failure while reading or building a controller's view.
 * AbstractViewFactory.createView uses it both for reader IOExceptions and for building errors. The
 * message names the controller's class.
 */
package org.lannorio.ui.faces.view.factory;

import java.io.Serial;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Assertions;

@I18N
public final class CantCreateViewException extends OasisException {

  /**************************************************************************/
  @Serial
  private static final long serialVersionUID = 1;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantCreateViewException.class, "Can't create the view for ${controller}!");

  /**************************************************************************/
  public CantCreateViewException(IController controller, Throwable cause) throws IllegalArgumentException {
    super(null, CantCreateViewException.NOTIFICATION_TEMPLATE, cause);
    Assertions.assertNotNull("controller", controller);

    // Class.toString is used, so a controller class a.b.MainController gives the message "Can't
    // create the view for class a.b.MainController!".
    addAttribute(new CslAttribute("controller", controller.getClass().toString()));
  }

}
