/*
 * Unchecked exception thrown by SwingAuxContext when UIManager rejects its look and feel. The
 * notification text comes from a template built once from this class and a fixed message, and the
 * constructor keeps the original failure as the cause.
 */
package org.lannorio.ui.swing.app.client.context;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UnableToSetUpLookAndFeelException extends OasisRuntimeException
{
  private static final long serialVersionUID = 1L;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnableToSetUpLookAndFeelException.class, "Unable to se up the look & feel!");

  public UnableToSetUpLookAndFeelException(final Throwable cause)
  {
    super(null, NOTIFICATION_TEMPLATE, cause);
  }
}
