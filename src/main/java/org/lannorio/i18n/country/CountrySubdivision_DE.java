/*
 * Lists German subdivisions as enum constants, each tied to Country.DE and an English label, with
 * the constant identifier serving as the subcode.
 */
package org.lannorio.i18n.country;

public enum CountrySubdivision_DE implements ICountrySubdivision {

  /**
   * Arguments are the country, then the label; every constant here passes Country.DE.
   */
  BB(Country.DE, "Brandenburg"),
  BE(Country.DE, "Berlin"),
  BW(Country.DE, "Baden-Württemberg"),
  BY(Country.DE, "Bavaria"),
  HB(Country.DE, "Bremen"),
  HE(Country.DE, "Hesse"),
  HH(Country.DE, "Hamburg"),
  MV(Country.DE, "Mecklenburg-Western Pomerania"),
  NI(Country.DE, "Lower Saxony"),
  NW(Country.DE, "North Rhine-Westphalia"),
  RP(Country.DE, "Rhineland-Palatinate"),
  SH(Country.DE, "Schleswig-Holstein"),
  SL(Country.DE, "Saarland"),
  SN(Country.DE, "Saxony"),
  ST(Country.DE, "Saxony-Anhalt"),
  TH(Country.DE, "Thuringia");

  private Country country;

  private String label;

  private CountrySubdivision_DE(Country country, String label) {
    this.country = country;
    this.label = label;
  }

  @Override
  public Country getCountry() {
    return country;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getSubcode() {
    // The subcode is the identifier, so BY yields "BY" with the label "Bavaria". Identifiers must
    // stay two uppercase letters to match PATTERN_COUNTRY_SUBDIVISION_ISO_3166_2.
    return name();
  }
}
