package org.lannorio.system.type.description.attribute;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * <code>InvalidAttributeDescriptionException</code> is thrown if a <code>ITypeDescription</code> has an
 * invalid <code>IAttributeDescription</code>.
 */
@I18N
public final class InvalidAttributeDescriptionException extends OasisRuntimeException
{
  /**
   * Field holding the serialVersionUID of this class.
   */
  private static final long serialVersionUID = 1L;
  
  
  /**
   * Notification template of the <code>InvalidAttributeDescriptionException</code>.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE;

  /**
   * Built once when the class loads, so every instance shares the same fixed message.
   */
  static
  {
    NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidAttributeDescriptionException.class, "The attribute description is invalid!");
  }
  
  
  /**
   * Creates a new instance of <code>InvalidAttributeDescriptionException</code>.
   */
  public InvalidAttributeDescriptionException()
  {
    // Passes null as the first argument; the message comes only from the shared template, so it
    // has no details of the failing attribute.
    super(null, InvalidAttributeDescriptionException.NOTIFICATION_TEMPLATE);
  }
}
