/*
 * Enumerates languages. Each constant's identifier is its two-letter code, and each constant
 * carries a three-letter code, an English display name and an optional country. The constructor
 * stores these three values, and the getters return them unchanged, so each constant's data is
 * fixed once the enum loads. getAlpha2 relies on name(), which ties the identifiers to the codes,
 * while getName, from INamedObject, returns the stored display name instead.
 */
package org.lannorio.i18n.language;

import org.lannorio.i18n.country.Country;
import org.lannorio.system.INamedObject;

/**
 * Declaration order fixes values() order and ordinal(), so inserting a constant in the middle
 * shifts the ordinal of every constant after it.
 */
public enum Language implements INamedObject {

  /**
   * Arguments are the three-letter code, the English name and the country, in that order; aa
   * yields getAlpha2 "aa" and getAlpha3 "aar".
   */
  aa("aar", "Afar", Country.ET),
  ab("abk", "Abkhazian", Country.GE),
  af("afr", "Afrikaans", Country.ZA),
  ak("aka", "Akan", Country.GH),
  sq("sqi", "Albanian", Country.AL),
  am("amh", "Amharic", Country.ET),
  ar("ara", "Arabic", Country.SA),
  /**
   * Several constants can share one country: an, eu and es all map to Country.ES, so a country
   * does not lead back to a single language.
   */
  an("arg", "Aragonese", Country.ES),
  hy("hye", "Armenian", Country.AM),
  as("asm", "Assamese", Country.IN),
  av("ava", "Avaric", Country.RU),
  ae("ave", "Avestan", Country.IR),
  ay("aym", "Aymara", Country.BO),
  az("aze", "Azerbaijani", Country.AZ),
  ba("bak", "Bashkir", Country.RU),
  bm("bam", "Bambara", Country.ML),
  eu("eus", "Basque", Country.ES),
  be("bel", "Belarusian", Country.BY),
  bn("ben", "Bengali", Country.BD),
  bh("bih", "Bihari", Country.IN),
  bi("bis", "Bislama", Country.VU),
  bo("bod", "Tibetan", Country.CN),
  bs("bos", "Bosnian", Country.BA),
  br("bre", "Breton", Country.FR),
  bg("bul", "Bulgarian", Country.BG),
  my("mya", "Burmese", Country.MM),
  /**
   * A null country is allowed, as here, so getCountry returns null for ca and many later
   * constants, and callers must check before use.
   */
  ca("cat", "Catalan", null),
  cs("ces", "Czech", Country.CZ),
  ch("cha", "Chamorro", null),
  ce("che", "Chechen", null),
  zh("zho", "Chinese", Country.CN),
  cu("chu", "Church Slavic", null),
  cv("chv", "Chuvash", null),
  kw("cor", "Cornish", null),
  co("cos", "Corsican", null),
  cr("cre", "Cree", null),
  cy("cym", "Welsh", null),
  da("dan", "Danish", Country.DK),
  de("deu", "German", Country.DE),
  dv("div", "Divehi", null),
  nl("nld", "Dutch", Country.NL),
  dz("dzo", "Dzongkha", Country.BT),
  el("ell", "Greek", Country.GR),
  /**
   * en is the default language of I18N_NotificationTemplate and I18N_QuestionTemplate, and it maps
   * to Country.GB.
   */
  en("eng", "English", Country.GB),
  eo("epo", "Esperanto", null),
  et("est", "Estonian", null),
  ee("ewe", "Ewe", null),
  fo("fao", "Faroese", null),
  fa("fas", "Persian", null),
  fj("fij", "Fijian", Country.FJ),
  fi("fin", "Finnish", Country.FI),
  fr("fra", "French", Country.FR),
  fy("fry", "Western Frisian", null),
  ff("ful", "Fulah", null),
  ka("kat", "Georgian", null),
  gd("gla", "Gaelic", null),
  ga("gle", "Irish", Country.IE),
  gl("glg", "Galician", null),
  gv("glv", "Manx", null),
  gn("grn", "Guarani", null),
  gu("guj", "Gujarati", null),
  ht("hat", "Haitian", Country.HT),
  ha("hau", "Hausa", null),
  he("heb", "Hebrew", null),
  hz("her", "Herero", null),
  hi("hin", "Hindi", Country.IN),
  ho("hmo", "Hiri Motu", null),
  hr("hrv", "Croatian", Country.HR),
  hu("hun", "Hungarian", Country.HU),
  ig("ibo", "Igbo", null),
  io("ido", "Ido", null),
  ii("iii", "Sichuan Yi", null),
  iu("iku", "Inuktitut", null),
  ie("ile", "Interlingue", null),
  ia("ina", "Interlingua", null),
  id("ind", "Indonesian", Country.ID),
  ik("ipk", "Inupiaq", null),
  is("isl", "Icelandic", Country.IS),
  it("ita", "Italian", Country.IT),
  jv("jav", "Javanese", null),
  ja("jpn", "Japanese", Country.JP),
  kl("kal", "Kalaallisut", null),
  kn("kan", "Kannada", Country.IN),
  ks("kas", "Kashmiri", null),
  kr("kau", "Kanuri", null),
  kk("kaz", "Kazakh", null),
  km("khm", "Central Khmer", null),
  ki("kik", "Kikuyu", null),
  rw("kin", "Kinyarwanda", null),
  ky("kir", "Kirghiz", null),
  kv("kom", "Komi", null),
  kg("kon", "Kongo", null),
  ko("kor", "Korean", Country.KR),
  kj("kua", "Kuanyama", null),
  ku("kur", "Kurdish", null),
  lo("lao", "Lao", null),
  la("lat", "Latin", null),
  lv("lav", "Latvian", null),
  li("lim", "Limburgan", null),
  ln("lin", "Lingala", null),
  lt("lit", "Lithuanian", null),
  lb("ltz", "Luxembourgish", null),
  lu("lub", "Luba-Katanga", null),
  lg("lug", "Ganda", null),
  mk("mkd", "Macedonian", null),
  mh("mah", "Marshallese", null),
  ml("mal", "Malayalam", null),
  mi("mri", "Maori", null),
  mr("mar", "Marathi", null),
  ms("msa", "Malay", null),
  mg("mlg", "Malagasy", null),
  mt("mlt", "Maltese", null),
  mn("mon", "Mongolian", null),
  na("nau", "Nauru", null),
  nv("nav", "Navajo", null),
  nr("nbl", "Ndebele, South", null),
  nd("nde", "Ndebele, North", null),
  ng("ndo", "Ndonga", null),
  ne("nep", "Nepali", null),
  nn("nno", "Norwegian Nynorsk", null),
  nb("nob", "Bokmål, Norwegian", null),
  /**
   * Among the Norwegian entries only no carries a country; nn and nb pass null.
   */
  no("nor", "Norwegian", Country.NO),
  ny("nya", "Chichewa", null),
  oc("oci", "Occitan (post 1500)", null),
  oj("oji", "Ojibwa", null),
  or("ori", "Oriya", null),
  om("orm", "Oromo", null),
  os("oss", "Ossetian", null),
  pa("pan", "Panjabi", null),
  pi("pli", "Pali", null),
  pl("pol", "Polish", Country.PL),
  pt("por", "Portuguese", Country.PT),
  ps("pus", "Pushto", null),
  qu("que", "Quechua", null),
  rm("roh", "Romansh", null),
  ro("ron", "Romanian", null),
  rn("run", "Rundi", null),
  ru("rus", "Russian", Country.RU),
  sg("sag", "Sango", null),
  sa("san", "Sanskrit", null),
  si("sin", "Sinhala", null),
  sk("slk", "Slovak", null),
  sl("slv", "Slovenian", Country.SI),
  se("sme", "Northern Sami", null),
  sm("smo", "Samoan", null),
  sn("sna", "Shona", null),
  sd("snd", "Sindhi", null),
  so("som", "Somali", null),
  st("sot", "Sotho, Southern", null),
  es("spa", "Spanish", Country.ES),
  sc("srd", "Sardinian", null),
  sr("srp", "Serbian", Country.RS),
  ss("ssw", "Swati", null),
  su("sun", "Sundanese", null),
  sw("swa", "Swahili", null),
  sv("swe", "Swedish", Country.SE),
  ty("tah", "Tahitian", null),
  ta("tam", "Tamil", null),
  tt("tat", "Tatar", null),
  te("tel", "Telugu", null),
  tg("tgk", "Tajik", null),
  tl("tgl", "Tagalog", null),
  th("tha", "Thai", null),
  ti("tir", "Tigrinya", null),
  to("ton", "Tonga (Tonga Islands)", null),
  tn("tsn", "Tswana", null),
  ts("tso", "Tsonga", null),
  tk("tuk", "Turkmen", null),
  tr("tur", "Turkish", null),
  tw("twi", "Twi", null),
  ug("uig", "Uighur", null),
  uk("ukr", "Ukrainian", null),
  ur("urd", "Urdu", null),
  uz("uzb", "Uzbek", null),
  ve("ven", "Venda", null),
  vi("vie", "Vietnamese", Country.VN),
  vo("vol", "Volapük", null),
  wa("wln", "Walloon", null),
  wo("wol", "Wolof", null),
  xh("xho", "Xhosa", null),
  yi("yid", "Yiddish", null),
  yo("yor", "Yoruba", null),
  za("zha", "Zhuang", null),
  zu("zul", "Zulu", null);

  /**
   * Three lowercase letters; every constant's value matches
   * I18NDefaults.REGEX_LANGUAGE_ALPHA_3_ISO_639_2.
   */
  private String alpha3;

  private Country country;

  /**
   * This is the English display name, not the identifier: for de, getName returns "German" while
   * name() returns "de".
   */
  private String name;

  /**
   * The parameter order matches every constant's argument list. The fields are not final but are
   * assigned only here.
   */
  Language(String alpha3, String name, Country country) {
    this.alpha3 = alpha3;
    this.country = country;
    this.name = name;
  }

  /**
   * The ISO 639-1 code.
   */
  public String getAlpha2() {
    // Renaming a constant changes its alpha-2 code and breaks valueOf lookups by code.
    return name();
  }

  /**
   * The ISO 639-2 code.
   */
  public String getAlpha3() {
    return alpha3;
  }

  /**
   * The country the language belongs to.
   */
  public Country getCountry() {
    // May be null, as for ca or eo.
    return country;
  }

  @Override
  public String getName() {
    return name;
  }
}
