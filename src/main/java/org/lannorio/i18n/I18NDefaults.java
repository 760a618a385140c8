/*
 * Holds anchored regular expressions for ISO country, subdivision and language codes, and
 * precompiles only the subdivision expression.
 */
package org.lannorio.i18n;

import java.util.regex.Pattern;

public final class I18NDefaults {

  public static final String REGEX_COUNTRY_ALPHA_2_ISO_3166_1 =
    "^[A-Z]{2}$";

  public static final String REGEX_COUNTRY_ALPHA_3_ISO_3166_1 =
    "^[A-Z]{3}$";

  /**
   * Same rule as the alpha-2 country code: "BY" matches, but "by" or "BYX" does not.
   */
  public static final String REGEX_COUNTRY_SUBDIVISION_ISO_3166_2 =
    "^[A-Z]{2}$";

  public static final String REGEX_LANGUAGE_ALPHA_2_ISO_639_1 =
    "^[a-z]{2}$";

  public static final String REGEX_LANGUAGE_ALPHA_3_ISO_639_2 =
    "^[a-z]{3}$";

  public static final Pattern PATTERN_COUNTRY_SUBDIVISION_ISO_3166_2 =
    Pattern
      .compile(
        REGEX_COUNTRY_SUBDIVISION_ISO_3166_2
      );

  private I18NDefaults() {
    super();
  }
}
