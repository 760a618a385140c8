/*
 * Checked exception for a layout constraint node that cannot be read. XmlBasedViewDataReader
 * raises it when the context has no type definition for a container's supported constraint class.
 * The XML node name goes into the message.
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
public final class UnsupportedLayoutConstraintException extends OasisException {

  /**************************************************************************/
  @Serial
  private static final long serialVersionUID = 1;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnsupportedLayoutConstraintException.class, "The layout constraint ${constraint} is unsupported!");

  /**************************************************************************/
  public UnsupportedLayoutConstraintException (String constraint) throws IllegalArgumentException {
    super(null, UnsupportedLayoutConstraintException.NOTIFICATION_TEMPLATE);
    // The assertion runs after the super call, so a constraint name without content throws
    // IllegalArgumentException instead.
    Assertions.assertHasContent("constraint", constraint);

    addAttribute(new CslAttribute("constraint", constraint));
  }

}
