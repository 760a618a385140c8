package org.lannorio.i18n.country;

import org.lannorio.system.INamedObject;

/**
 * Countries by their ISO 3166-1 alpha-2 code (the constant name), each with its alpha-3 code and
 * English short name. The constant names match {@link java.util.Locale#getCountry()}.
 */
public enum Country implements INamedObject {

  AL("ALB", "Albania"),
  AM("ARM", "Armenia"),
  AT("AUT", "Austria"),
  AZ("AZE", "Azerbaijan"),
  BA("BIH", "Bosnia and Herzegovina"),
  BD("BGD", "Bangladesh"),
  BE("BEL", "Belgium"),
  BG("BGR", "Bulgaria"),
  BO("BOL", "Bolivia"),
  BT("BTN", "Bhutan"),
  BY("BLR", "Belarus"),
  CH("CHE", "Switzerland"),
  CN("CHN", "China"),
  CY("CYP", "Cyprus"),
  CZ("CZE", "Czechia"),
  DE("DEU", "Germany"),
  DK("DNK", "Denmark"),
  ES("ESP", "Spain"),
  ET("ETH", "Ethiopia"),
  FI("FIN", "Finland"),
  FJ("FJI", "Fiji"),
  FR("FRA", "France"),
  GB("GBR", "United Kingdom"),
  GE("GEO", "Georgia"),
  GH("GHA", "Ghana"),
  GR("GRC", "Greece"),
  HR("HRV", "Croatia"),
  HT("HTI", "Haiti"),
  HU("HUN", "Hungary"),
  ID("IDN", "Indonesia"),
  IE("IRL", "Ireland"),
  IN("IND", "India"),
  IR("IRN", "Iran"),
  IS("ISL", "Iceland"),
  IT("ITA", "Italy"),
  JP("JPN", "Japan"),
  KR("KOR", "South Korea"),
  LU("LUX", "Luxembourg"),
  ML("MLI", "Mali"),
  MM("MMR", "Myanmar"),
  NL("NLD", "Netherlands"),
  NO("NOR", "Norway"),
  PL("POL", "Poland"),
  PT("PRT", "Portugal"),
  RS("SRB", "Serbia"),
  RU("RUS", "Russia"),
  SA("SAU", "Saudi Arabia"),
  SE("SWE", "Sweden"),
  SI("SVN", "Slovenia"),
  SK("SVK", "Slovakia"),
  VA("VAT", "Holy See"),
  VN("VNM", "Viet Nam"),
  VU("VUT", "Vanuatu"),
  ZA("ZAF", "South Africa");

  private final String alpha3;

  private final String name;

  private Country(String alpha3, String name) {
    this.alpha3 = alpha3;
    this.name = name;
  }

  /**
   * Returns the ISO 3166-1 alpha-3 code, e.g. "DEU" for {@link #DE}.
   */
  public String getAlpha3() {
    return alpha3;
  }

  /**
   * Returns the English short name.
   */
  @Override
  public String getName() {
    return name;
  }
}
