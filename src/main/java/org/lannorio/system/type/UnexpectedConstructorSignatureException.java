/*
 * Runtime exception raised when a type's constructor signature is not supported, keeping the
 * underlying cause. The type's fully qualified name is stored as the "type" attribute that fills
 * ${type} in the notification template.
 */
package org.lannorio.system.type;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class UnexpectedConstructorSignatureException extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;
  
  /**
   * @see I18N_NotificationTemplate
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(UnexpectedConstructorSignatureException.class, "The constructor signatur of the '${type}' is not supported!");

  public UnexpectedConstructorSignatureException(Class<?> type, Throwable cause) {
    super(null, NOTIFICATION_TEMPLATE, cause);
    // A null type fails here, before any attribute is added.
    Assertions.assertNotNull("type", type);
    addAttribute(new CslAttribute("type", type.getName()));
  }
}
