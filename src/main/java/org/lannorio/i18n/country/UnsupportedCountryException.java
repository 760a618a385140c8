/*
 * Signals an unsupported country. The country is stored as a "country" attribute, which the
 * notification template reads to build the message. The one-argument constructor delegates to the
 * two-argument one with a null cause.
 */
package org.lannorio.i18n.country;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UnsupportedCountryException
  extends
  OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * The template appends the country only when it is neither null nor empty: "FR" gives "The
   * country FR is not supported!", and null gives "The country is not supported!".
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities
      .toNotificationTemplate(
        UnsupportedCountryException.class,
        "The country${((country != null) && (country != '')) ? ' ' + country : ''} is not supported!"
      );

  public UnsupportedCountryException(String country) {
    this(country, null);
  }

  public UnsupportedCountryException(String country, Throwable cause) {
    super(
      null,
      NOTIFICATION_TEMPLATE,
      cause
    );

    // The attribute name must stay "country" to match the variable the template reads.
    addAttribute(
      new CslAttribute(
        "country",
        country
      )
    );
  }
}
