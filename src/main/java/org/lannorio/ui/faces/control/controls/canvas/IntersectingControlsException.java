/*
 * Runtime exception signalling that controls intersect. Its message is not passed by callers but
 * comes from a single notification template built from this class and a default English text.
 */
package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception representing an occurred intersection of controls.
 */
@I18N
public final class IntersectingControlsException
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
          IntersectingControlsException.class,
          "There are intersecting controls!");

  // Constructors ===========================================================

  /** {@inheritDoc} */
  public IntersectingControlsException() {
    // No cause is given; the shared notification template supplies the message.
    super(null, NOTIFICATION_TEMPLATE);
  }
}
