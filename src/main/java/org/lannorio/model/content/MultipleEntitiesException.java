package org.lannorio.model.content;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * 'Multiple entities' exception thrown when more than one entity is found.
 */
@I18N
public final class MultipleEntitiesException extends OasisRuntimeException {

  // Attributes
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 1L;

  // Associations
  /**
   * The notification template.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(MultipleEntitiesException.class,
          "There are more than one entity!");

  // Operations
  /**
   * Constructor.
   */
  public MultipleEntitiesException() {
    // The cause is passed as null, so the message comes only from the notification template, which
    // is built once for this class and shared by all instances.
    super(null, NOTIFICATION_TEMPLATE);
  }
}
