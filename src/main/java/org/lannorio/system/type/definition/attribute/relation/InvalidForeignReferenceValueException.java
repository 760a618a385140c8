package org.lannorio.system.type.definition.attribute.relation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception to indicate, that the value of an attribute should be used as a
 * foreign reference, but it's not possible!
 * 
 * @see IRelationDefinition#isForeignReference()
 */
@I18N
public final class InvalidForeignReferenceValueException extends
    OasisRuntimeException {

  /**
   * Serial version UID for serialization
   */
  private static final long serialVersionUID = 1L;

  /**
   * Localised notification message
   */
  @I18N_NotificationTemplate
  public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(InvalidForeignReferenceValueException.class,
          "The value of the attribute ${attribute} is not usable as foreign "
              + "references!");

  /**
   * @param attribute
   *          Any content
   * @param cause
   *          Cause of the failure; not stored
   * @throws IllegalArgumentException
   *           If {@code attribute} is empty
   */
  public InvalidForeignReferenceValueException(String attribute, Throwable cause)
      throws IllegalArgumentException {
    // The cause is not handed to the base class. Only the attribute name reaches the notification.
    super(null, InvalidForeignReferenceValueException.NOTIFICATION_TEMPLATE);

    // Runs after the base is built, so an empty name throws IllegalArgumentException instead.
    Assertions.assertHasContent("attribute", attribute);

    // Supplies the ${attribute} placeholder of NOTIFICATION_TEMPLATE.
    this.addAttribute(new CslAttribute("attribute", attribute));
  }

}
