package org.lannorio.xml.xpath;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Indicates an unsupported XPath.
 * 
 */
@I18N()
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class UnsupportedXPathException
  extends OasisRuntimeException {

  /** Serialization uid. */
  private static final long serialVersionUID = 1L;

  /** Notification template */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities
      .toNotificationTemplate(
        UnsupportedXPathException.class,
        "The xpath${(xpath != null) && (xpath != '') ? ' ' + xpath : ''} is not supported!"); //$NON-NLS-1$

  /**
   * Initializes a new instance of the {@link UnsupportedXPathException} class.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  public UnsupportedXPathException() {

    // With both null, the template's condition yields the bare message "The xpath is not
    // supported!".
    this(null, null);

  }

  /**
   * Initializes a new instance of the {@link UnsupportedXPathException} class.
   * 
   * @param xpath XPath
   */
  public UnsupportedXPathException(
    final XPath xpath) {

    this(xpath, null);

  }

  /**
   * Initializes a new instance of the {@link UnsupportedXPathException} class.
   * 
   * @param xpath XPath
   * @param cause Cause
   */
  public UnsupportedXPathException(
    final XPath xpath,
    final Throwable cause) {

    super(null, UnsupportedXPathException.NOTIFICATION_TEMPLATE, cause);

    if (xpath == null) {
      // The attribute is added even for null so the template's xpath variable is always set; the
      // template treats null and an empty string alike.
      this.addAttribute(new CslAttribute("xpath", null));
    } else {
      // An empty XPath encodes to an empty string, which gives the same message as null.
      this.addAttribute(new CslAttribute("xpath", xpath.toString()));
    }

  }

}
