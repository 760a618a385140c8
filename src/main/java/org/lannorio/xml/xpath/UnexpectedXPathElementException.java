/*
 * Builds a runtime notification for an XPath element that was not expected: the constructor checks
 * the element, then fills the template's ${element} placeholder with the element's string form.
 */
package org.lannorio.xml.xpath;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Indicates an unexpected XPath element.
 * 
 */
@I18N()
@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class UnexpectedXPathElementException
  extends OasisRuntimeException {

  /** Serialization uid. */
  private static final long serialVersionUID = 1L;

  /** Notification template */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities
      .toNotificationTemplate(
        UnexpectedXPathElementException.class,
        "The xpath-element ${element} is unexpected!"); //$NON-NLS-1$

  /**
   * Initializes a new instance of the {@link UnexpectedXPathElementException} class.
   * 
   * @param element Current xpath-element
   * 
   * @throws IllegalArgumentException Indicates an invalid argument.
   */
  public UnexpectedXPathElementException(
    final IXPathElement element)
      throws IllegalArgumentException {

    // Java requires the superclass constructor to run first, so the template is attached before
    // the argument can be checked.
    super(null, UnexpectedXPathElementException.NOTIFICATION_TEMPLATE);

    // The check must come before the next line, which calls toString() on element.
    Assertions.assertNotNull("element", element);

    // The attribute name must match the ${element} placeholder; an XPathAttribute named id with
    // value x renders as attribute::id='x'.
    this.addAttribute(new CslAttribute("element", element.toString()));

  }

}
