package org.lannorio.system.type;

import java.lang.reflect.Field;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class InsufficientAnnotatedFieldException
    extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * ${attribute} receives the field's name alone, without its declaring class.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      InsufficientAnnotatedFieldException.class,
      "The attribute '${attribute}' is not well annotated!");

  /**
   * Creates a new insufficient annotated field exception.
   * 
   * @param attribute
   *          The insufficient annotated attribute.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>attribute</code> is missing.
   */
  public InsufficientAnnotatedFieldException(Field attribute) {
    // This constructor does not declare IllegalArgumentException, but a null attribute still
    // raises it through the delegated constructor.
    this(attribute, null);
  }

  /**
   * Creates a new insufficient annotated field exception.
   * 
   * @param attribute
   *          The insufficient annotated attribute.
   * @param cause
   *          The cause of this exception.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>attribute</code> is missing.
   */
  public InsufficientAnnotatedFieldException(Field attribute, Throwable cause)
      throws IllegalArgumentException {
    // The superclass must run first, so the template is set before the attribute is checked.
    super(null, NOTIFICATION_TEMPLATE, cause);
    Assertions.assertNotNull("attribute", attribute);
    this.addAttribute(new CslAttribute("attribute", attribute.getName()));
  }
}
