package org.lannorio.system.version;

import org.lannorio.system.type.IUnmodifiable;

/**
 * Definiert eine Versionsnummerierung.
 */
public interface IVersion extends Comparable<Object>, IUnmodifiable {

  /** Nicht spezifizierte Versionsnummer. */
  IVersion UNSPECIFIED_VERSION = new Version(Version.UNSPECIFIED_NUMBER);

  /**
   * Kodiert die Version als {@link String}.
   *
   * @return String Repräsentation der Version.
   */
  String encode();

  /**
   * Liefert den Wert der Major-Version.
   *
   * @return Major-Version.
   */
  int getMajor();

}
