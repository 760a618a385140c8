package org.lannorio.system.version;

import java.util.regex.Pattern;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Klasse zur Darstellung von Versionsnummern.
 */
public final class Version implements IVersion {

  /** Maximale Cache-Größe für vorallozierte {@link Version}-Instanzen. */
  public static final int MAX_CACHE_SIZE = 10;

  /** Nummer für nicht spezifizierte Versionen. */
  public static final int UNSPECIFIED_NUMBER = -1;

  /**
   * Array mit Versionen, die (möglichst) nur aus dem Cache angefordert werden sollen. Die Anzahl der verwendbaren
   * Elemente ist mittels {@link #MAX_CACHE_SIZE} konfigurierbar.
   */
  private static final Version[] VERSIONS = new Version[MAX_CACHE_SIZE];

  /** Regex für {@link Version}. */
  public static final String REGEX_VERSION = "^([-][1-9][0-9]*)$|^[0]$|^([1-9][0-9]*)$"; //$NON-NLS-1$

  /** Pattern für {@link Version}. */
  public static final Pattern PATTERN_VERSION = Pattern.compile(REGEX_VERSION);

  /** Versionsnummer. */
  private int number;

  /**
   * Erstellt eine neue Instanz von {@link Version}.
   *
   * @param newNumber Num-Wert.
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn der Parameter <i>newNumber</i> einen negativen
   *           Wert hat. Ausgenommen ist dabei -1. Diese Versionsnummer wird als nicht spezifizierte Versionsnummer
   *           behandelt (siehe {@link IVersion#UNSPECIFIED_VERSION}).
   */
  public Version(final int newNumber) throws IllegalArgumentException {
    super();

    // Negative numbers are rejected, except -1, which marks an unspecified version such as
    // IVersion.UNSPECIFIED_VERSION.
    if ((newNumber < 0) && (newNumber != UNSPECIFIED_NUMBER)) {
      throw new IllegalArgumentException("number", new ValueOutOfRangeException("number", Integer.valueOf(newNumber), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    this.number = newNumber;
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  public Object clone() {
    return this;
  }

  /** {@inheritDoc} */
  @Override
  public int compareTo(final Object value) {
    int result;

    // Here null ranks lower than this instance, which is the opposite of SemanticVersion.
    if (value == null) {
      // Vergleichsobjekt is null, this ist größer
      result = 1;
    } else if (value == this) {
      // Eigene Identität
      result = 0;
    } else if (Version.class.equals(value.getClass())) {
      result = Integer.compare(this.number, ((Version)value).number);
    } else if (value instanceof IVersion) {
      // Other version types are compared by encoded string, which is lexicographic. Version 10
      // against a version encoding as "9" compares "10" with "9" and gives a negative result.
      // SemanticVersion compares majors numerically instead.
      result = this.encode().compareTo(((IVersion)value).encode());
    } else {
      // Any other object is compared through its toString text.
      result = this.encode().compareTo(value.toString());
    }

    return result;
  }

  /**
   * Dekodiert die {@link Version} aus einem {@link String}.
   *
   * @param encodedValue Ein {@link Version}, als String kodiert.
   *
   * @return {@link Version} aus String.
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn das Format des Parameters <i>encodedValue</i>
   *           nicht der erwarteten Konstruktion entspricht.
   *
   * @see #encode()
   */
  public static Version decode(final String encodedValue) throws IllegalArgumentException {
    // The pattern also lets through negatives other than -1, such as "-5", and overlong numbers.
    // The constructor or parseInt rejects these, and the catch below wraps the error.
    Assertions.assertMatches("encodedValue", encodedValue, true, PATTERN_VERSION); //$NON-NLS-1$

    Version result = null;

    if (StringUtilities.hasContent(encodedValue)) {
      try {
        // valueOf is used so that decoded numbers 0 to 9 return the shared cached instances.
        result = valueOf(Integer.parseInt(encodedValue));
      } catch (final Throwable exception) {
        throw new IllegalArgumentException("value", exception); //$NON-NLS-1$
      }
    }

    return result;
  }

  /** {@inheritDoc} */
  @Override
  public String encode() {
    return Integer.toString(this.number);
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(final Object obj) {
    boolean result;

    if ((obj != null) && (obj instanceof IVersion)) {
      // Equality follows compareTo, so a Version equals any IVersion with the same encoded text.
      result = (this.compareTo(obj) == 0);
    } else {
      result = false;
    }
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Only the number contributes. For example, number 3 gives 31 + 3 = 34.
    result = (prime * result) + this.number;
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public int getMajor() {
    return this.number;
  }

  /**
   * Liefert die Versionsnummer.
   *
   * @return Versionsnummer.
   */
  public int getNumber() {
    return this.number;
  }

  /**
   * Liefert eine {@link Version} für den übergebenen Versionsnummer.
   *
   * @param versionNumber Versionsnummer.
   *
   * @return {@link Version} mit der übergebenen Versionsnummer.
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn der Parameter <i>versionNumber</i> einen
   *           negativen Wert hat. Ausgenommen ist dabei -1. Diese Versionsnummer wird als nicht spezifizierte
   *           Versionsnummer behandelt (siehe {@link IVersion#UNSPECIFIED_VERSION}).
   */
  public static Version valueOf(final int versionNumber) throws IllegalArgumentException {
    Version result;

    // Only 0 to 9 are cached. -1 and numbers of 10 or more give a new instance on every call, so
    // identity comparison holds only inside the cache range.
    if ((versionNumber >= 0) && (versionNumber < MAX_CACHE_SIZE)) {
      // Locking ensures that concurrent callers asking for the same slot all receive one shared
      // instance.
      synchronized (VERSIONS) {
        result = VERSIONS[versionNumber];
        if (result == null) {
          // Set cache value if not already set
          result = new Version(versionNumber);
          VERSIONS[versionNumber] = result;
        }
      }
    } else {
      // Not using cache
      result = new Version(versionNumber);
    }

    return result;
  }

}
