/*
 * Runtime exception signalling that an operation would exceed the device borders. Its message is
 * not passed by callers but comes from a single notification template built from this class and a
 * default English text.
 */
package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception representing an occurred surpassing of the device borders.
 */
@I18N
public final class ExceedingDeviceBorderException
    extends
      OasisRuntimeException {

  // Constants ==============================================================

  private static final long serialVersionUID = 1L;

  /**
   * The notification template.
   * 
   * @category I18N
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities.toNotificationTemplate(
          ExceedingDeviceBorderException.class,
          "Operation exceeds Device-Borders!");

  // Constructors ===========================================================

  /** {@inheritDoc} */
  public ExceedingDeviceBorderException() {
    // No cause is given; the shared notification template supplies the message.
    super(null, NOTIFICATION_TEMPLATE);
  }
}
