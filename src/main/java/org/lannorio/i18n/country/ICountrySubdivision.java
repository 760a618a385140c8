/*
 * Contract for a country subdivision that exposes its country, label and subcode, with static
 * readers that accept a null subdivision.
 */
package org.lannorio.i18n.country;

public interface ICountrySubdivision {

  /**
   * These property names correspond to the three getters below.
   */
  public static final String PROPERTY_COUNTRY = "country";

  public static final String PROPERTY_LABEL = "label";

  public static final String PROPERTY_SUBCODE = "subcode";

  public static final Country DEFAULT_COUNTRY = null;

  public static final String DEFAULT_LABEL = null;

  public static final String DEFAULT_SUBCODE = null;

  public static Country readCountry(ICountrySubdivision settings) {
    // A null settings value yields DEFAULT_COUNTRY, which is null, instead of throwing; readLabel
    // and readSubcode follow the same rule.
    return settings == null
      ? DEFAULT_COUNTRY
      : settings.getCountry();
  }

  public static String readLabel(ICountrySubdivision settings) {
    return settings == null
      ? DEFAULT_LABEL
      : settings.getLabel();
  }

  public static String readSubcode(ICountrySubdivision settings) {
    return settings == null
      ? DEFAULT_SUBCODE
      : settings.getSubcode();
  }

  Country getCountry();

  String getLabel();

  String getSubcode();
}
