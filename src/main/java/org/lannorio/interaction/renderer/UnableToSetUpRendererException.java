package org.lannorio.interaction.renderer;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/** Exception that is thrown, if a renderer cannot be set up. */
@I18N
public final class UnableToSetUpRendererException extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  // -----------------------------------------------------------------------------------------------------------------

  // COMMON-FAILURE-TEMPLATES <<

  /** Template for this exception class. */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(UnableToSetUpRendererException.class, "Unable to set up the renderer '${rendererId}'!");

  // COMMON-FAILURE-TEMPLATES >>

  // -----------------------------------------------------------------------------------------------------------------
  // CONSTRUCTOR
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Public constructor.
   * 
   * @param rendererId
   *          the identifier of the (pre-)configured renderer
   * @param cause
   *          the causing {@link Throwable}
   * 
   * @throws IllegalArgumentException
   *           an invalid argument has been passed
   */
  public UnableToSetUpRendererException(final String rendererId, final Throwable cause) {
    // The template text contains the ${rendererId} placeholder that the attribute below fills.
    super(null, NOTIFICATION_TEMPLATE, cause);

    // Java requires super() first, so the id is only checked after the superclass is built. A null
    // or empty id still makes construction fail.
    Assertions.assertHasContent("rendererId", rendererId);

    // The attribute name must stay "rendererId" to match the placeholder in NOTIFICATION_TEMPLATE.
    addAttribute(new CslAttribute("rendererId", rendererId));
  }

}
