package org.lannorio.io.data;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * Indicates that some warnings occurred during reading a source document.
 */
@I18N
public final class ReaderWarningsOccurredException extends OasisIOException {

  private static final long serialVersionUID = 1L;

  /**
   * The notification template.
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      ReaderWarningsOccurredException.class,
      "Some warnings occurred during the data reading!");

  /**
   * Creates a {@code ReaderWarningsOccurredException} instance from given parameters.
   */
  public ReaderWarningsOccurredException() {
    // Instances carry no per-instance data. Every one reports the same fixed template, so callers
    // learn that warnings occurred but not which ones.
    super(null, NOTIFICATION_TEMPLATE);
  }
}
