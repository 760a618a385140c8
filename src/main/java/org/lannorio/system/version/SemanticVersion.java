package org.lannorio.system.version;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Klasse zur Darstellung von Versionsnummern.
 */
public final class SemanticVersion implements IVersion, Serializable {

  /** Eindeutige Kennung dieser Klasse für die Versionierung der Serialisierung. */
  private static final long serialVersionUID = 1L;

  /** Maximaler Wert für {@link #major}. */
  public static final int MAX_MAJOR = Integer.MAX_VALUE;

  /** Minimaler Wert für {@link #major}. */
  public static final int MIN_MAJOR = 0;

  /** Maximaler Wert für {@link #minor}. */
  public static final int MAX_MINOR = Integer.MAX_VALUE;

  /** Minimaler Wert für {@link #minor}. */
  public static final int MIN_MINOR = 0;

  /** Maximaler Wert für {@link #patch}. */
  public static final int MAX_PATCH = Integer.MAX_VALUE;

  /** Minimaler Wert für {@link #patch}. */
  public static final int MIN_PATCH = 0;

  /** Kleinster Wert. */
  public static final SemanticVersion MIN_VALUE = new SemanticVersion(MIN_MAJOR, null, null, null, null);

  /** Regel für {@link #build}. */
  public static final String RULE_BUILD = "[0-9A-Za-z-]+([.][0-9A-Za-z-]+)*"; //$NON-NLS-1$

  /** Regel für numerische Identifizierer, welche in {@link #major}, {@link #minor} und {@link #patch} verwendet wird. */
  public static final String RULE_NUMERIC_IDENTIFIER = "[0]|[1-9][0-9]*"; //$NON-NLS-1$

  /** Regel für {@link #preRelease}. */
  public static final String RULE_PRE_RELEASE = "[0-9A-Za-z-]+([.][0-9A-Za-z-]+)*"; //$NON-NLS-1$

  /** Regex für {@link #build}. */
  public static final String REGEX_BUILD = "^(" + RULE_BUILD + ")$"; //$NON-NLS-1$ //$NON-NLS-2$

  /** Regex für {@link #preRelease}. */
  public static final String REGEX_PRE_RELEASE = "^(" + RULE_PRE_RELEASE + ")$"; //$NON-NLS-1$ //$NON-NLS-2$

  /** Regex für {@link SemanticVersion}. */
  public static final String REGEX_SEMANTIC_VERSION = "^(" + RULE_NUMERIC_IDENTIFIER + ")([.](" + RULE_NUMERIC_IDENTIFIER + ")){0,2}([-]" + RULE_PRE_RELEASE + ")?([+]" + RULE_BUILD + ")?$"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /** Pattern für {@link #build}. */
  public static final Pattern PATTERN_BUILD = Pattern.compile(REGEX_BUILD);

  /** Pattern für {@link #preRelease}. */
  public static final Pattern PATTERN_PRE_RELEASE = Pattern.compile(REGEX_PRE_RELEASE);

  /** Pattern für {@link SemanticVersion}. */
  public static final Pattern PATTERN_SEMANTIC_VERSION = Pattern.compile(REGEX_SEMANTIC_VERSION);

  /** Optionale Build-Informationen. */
  private String build;

  /**
   * Hauptversionsnummer.<br>
   * <i>(Hoch, wenn API Änderungen nicht mehr backwards compatible sind.)</i>
   */
  private int major;

  /**
   * Nebenversionsnummer.<br>
   * <i>(Hoch, wenn Funktionen hinzugefügt werden die backwards compatible sind.)</i>
   */
  private Integer minor;

  /**
   * Patchversionsnummer.<br>
   * <i>(Hoch, wenn rückwärts kompatible Fehler und Fehlerkorrekturen vorgenommen werden.)</i>
   */
  private Integer patch;

  /** Optionale Pre-Release-Informationen. */
  private String preRelease;

  /**
   * Erstellt eine neue Instanz von {@link SemanticVersion}.
   */
  public SemanticVersion() {
    super();

    this.build = null;
    this.major = 0;
    this.minor = null;
    this.patch = null;
    this.preRelease = null;
  }

  /**
   * Erstellt eine neue Instanz von {@link SemanticVersion}.
   *
   * @param newMajor Hauptversionsnummer.<br>
   * <i>(Hochzählen wenn API Änderungen nicht mehr backwards compatible sind.)</i>
   * @param newMinor Nebenversionsnummer.<br>
   * <i>(Hochzählen wenn Funktionen hinzugefügt werden die backwards compatible sind.)</i>
   * @param newPatch Patchversionsnummer.<br>
   * <i>(Hochzählen wenn rückwärts kompatible Fehler und Fehlerkorrekturen vorgenommen werden.)</i>
   * @param newPreRelease Optionale Pre-Release-Informationen.
   * @param newBuild Optionale Build-Informationen.
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn mindestens ein Parameter falsch belegt ist.
   */
  public SemanticVersion(final int newMajor, final Integer newMinor, final Integer newPatch, final String newPreRelease, final String newBuild) throws IllegalArgumentException {
    super();

    // MIN_VALUE is built with null minor, patch, pre-release and build. These checks must
    // therefore keep accepting null, or class initialization fails.
    Assertions.assertIsInRange("major", newMajor, MIN_MAJOR, MAX_MAJOR); //$NON-NLS-1$
    Assertions.assertIsInRange("minor", ValueUtilities.toInt(newMinor), MIN_MINOR, MAX_MINOR); //$NON-NLS-1$
    Assertions.assertIsInRange("patch", ValueUtilities.toInt(newPatch), MIN_PATCH, MAX_PATCH); //$NON-NLS-1$
    // The true flag lets a missing pre-release or build pass. A given value must match the whole
    // pattern.
    Assertions.assertMatches("preRelease", newPreRelease, true, PATTERN_PRE_RELEASE); //$NON-NLS-1$
    Assertions.assertMatches("build", newBuild, true, PATTERN_BUILD); //$NON-NLS-1$

    this.build = newBuild;
    this.major = newMajor;
    this.minor = newMinor;
    this.patch = newPatch;
    this.preRelease = newPreRelease;
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  public Object clone() {
    // Returning this is enough because the fields are only written during construction or inside
    // decode on a new instance.
    return this;
  }

  /** {@inheritDoc} */
  @Override
  public int compareTo(final Object value) {
    int result;

    // A null argument ranks higher than this instance. Version.compareTo returns 1 for null
    // instead.
    if (value == null) {
      // Vergleichsobjekt ist null
      result = -1;
    } else if (value == this) {
      // Eigene Identität
      result = 0;
    } else if (value instanceof SemanticVersion) {
      // Subtraction cannot overflow, because both majors lie between 0 and Integer.MAX_VALUE.
      // Lowering MIN_MAJOR below 0 would break this.
      result = this.major - ((SemanticVersion)value).major;
      if (result == 0) {
        result = ValueUtilities.compare(this.minor, ((SemanticVersion)value).minor);
      }
      if (result == 0) {
        result = ValueUtilities.compare(this.patch, ((SemanticVersion)value).patch);
      }
      if (result == 0) {
        // Pre-release and build are compared as whole strings. Build therefore counts for ordering
        // and for equals, so "1.0+a" and "1.0+b" are not equal.
        result = StringUtilities.compare(this.preRelease, ((SemanticVersion)value).preRelease);
      }
      if (result == 0) {
        result = StringUtilities.compare(this.build, ((SemanticVersion)value).build);
      }
    } else if (value instanceof IVersion) {
      // Andere Versionen werden nur anhand der Major-Version verglichen
      result = Integer.compare(this.major, ((IVersion)value).getMajor());
    } else {
      // Objects that are not versions cannot be ordered against this, so they are rejected rather
      // than given an arbitrary result.
      throw new IllegalArgumentException("value", new ClassCastException()); //$NON-NLS-1$
    }

    return result;
  }

  /**
   * Dekodiert die {@link SemanticVersion} aus einem {@link String}.
   *
   * @param encodedValue Eine {@link SemanticVersion} als String.
   *
   * @return {@link SemanticVersion} aus String.
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn das Format des Parameters <i>encodedValue</i>
   *           nicht der erwarteten Konstruktion entspricht.
   *
   * @see #encode()
   */
  public static SemanticVersion decode(final String encodedValue) throws IllegalArgumentException {
    // Only one '+' and at most three numeric parts get past this check. The splits below rely on
    // that.
    Assertions.assertMatches("encodedValue", encodedValue, true, PATTERN_SEMANTIC_VERSION);

    SemanticVersion result = null;

    // Input without content skips parsing and yields null.
    if (StringUtilities.hasContent(encodedValue)) {
      try {
        // Example: "1.2.3-rc.1+b.5" splits into "1.2.3-rc.1" and "b.5".
        final String[] encodedValueWithSeparatedBuild = encodedValue.split("[+]"); //$NON-NLS-1$

        // Fields are set directly without the constructor's range checks. The pattern check above
        // has already limited the input to non-negative numbers.
        result = new SemanticVersion();

        // The build is removed first and the limit is 2, because the pre-release may itself
        // contain '-'. Example: "1.0-x-y" gives "1.0" and "x-y".
        final String[] encodedValueWithSeparatedPreReleaseAndBuild = encodedValueWithSeparatedBuild[0].split("[-]", 2); //$NON-NLS-1$

        final String[] encodedMajorMinorPatch = encodedValueWithSeparatedPreReleaseAndBuild[0].split("[.]"); //$NON-NLS-1$
        // The pattern allows digits of any length. For example, "99999999999" makes parseInt
        // throw, and the catch below turns that into IllegalArgumentException.
        result.major = Integer.parseInt(encodedMajorMinorPatch[0]);
        // Parts that are absent stay null. So "1" decodes and encodes back as "1", not as "1.0.0".
        if (encodedMajorMinorPatch.length >= 2) {
          result.minor = Integer.valueOf(encodedMajorMinorPatch[1]);
        }
        if (encodedMajorMinorPatch.length >= 3) {
          result.patch = Integer.valueOf(encodedMajorMinorPatch[2]);
        }

        if (encodedValueWithSeparatedPreReleaseAndBuild.length >= 2) {
          result.preRelease = encodedValueWithSeparatedPreReleaseAndBuild[1];
        }
        if (encodedValueWithSeparatedBuild.length >= 2) {
          result.build = encodedValueWithSeparatedBuild[1];
        }
      } catch (final Throwable exception) {
        // Every parsing failure is reported the same way, with the cause attached.
        throw new IllegalArgumentException("value", exception); //$NON-NLS-1$
      }
    }

    return result;
  }

  /** {@inheritDoc} */
  @Override
  public String encode() {
    return encode(this);
  }

  /**
   * Kodiert eine {@link SemanticVersion} als {@link String}.
   *
   * @param value Eine Version zum Konvertieren als {@link String}.
   *
   * @return String der Version.
   *
   * @see #decode(String)
   */
  public static String encode(final SemanticVersion value) {
    final StringBuilder result = new StringBuilder();

    // A null version encodes as the empty string.
    if (value != null) {
      result.append(value.major);
      if (value.minor != null) {
        result.append('.');
        result.append(value.minor);
      }
      if (value.patch != null) {
        result.append('.');
        result.append(value.patch);
      }
      // An empty pre-release or build is left out together with its separator, so it encodes the
      // same as null.
      if (StringUtilities.hasContent(value.preRelease)) {
        result.append('-');
        result.append(value.preRelease);
      }
      if (StringUtilities.hasContent(value.build)) {
        result.append('+');
        result.append(value.build);
      }
    }

    return result.toString();
  }

  /**
   * Prüft, ob das übergebene Objekt identisch mit dieser {@link SemanticVersion} ist.
   *
   * @param object Ein mögliches Vergleichsobjekt.
   *
   * @return <code>true</code>, wenn das übergebene Objekt identisch mit dieser {@link SemanticVersion} ist, <code>
   *         false</code> wenn das übergebene Objekt <code>null</code> ist oder nicht identisch mit dieser {@link
   *         SemanticVersion} ist.
   */
  @Override
  public boolean equals(final Object object) {
    boolean result = false;
    // Only SemanticVersion instances can be equal here, even though compareTo also accepts other
    // IVersion types.
    if ((object != null) && (object instanceof SemanticVersion)) {
      result = (compareTo(object) == 0);
    }
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    // Only major is used, so the hash stays consistent with equals however the other parts compare.
    return this.major;
  }

  /**
   * Prüft, ob diese {@link SemanticVersion} höher ist als die Übergebene.
   *
   * @param value Ein Vergleichsobjekt.
   *
   * @return <code>true</code>, wenn diese {@link SemanticVersion} höher ist als die Übergebene, <code>false</code> wenn
   *         dieser {@link SemanticVersion} identisch oder niedriger ist.
   */
  public boolean isHigher(final SemanticVersion value) {
    // Since compareTo(null) returns -1, isHigher(null) is false and isLower(null) is true.
    if (this.compareTo(value) > 0) {
      return true;
    }

    return false;
  }

  /**
   * Prüft, ob diese {@link SemanticVersion} niedriger ist als die Übergebene.
   *
   * @param value Ein Vergleichsobjekt.
   *
   * @return <code>true</code>, wenn diese {@link SemanticVersion} niedriger ist als die Übergebene, <code>false</code>
   *         wenn dieser {@link SemanticVersion} identisch oder höher ist.
   */
  public boolean isLower(final SemanticVersion value) {
    if (this.compareTo(value) < 0) {
      return true;
    }

    return false;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    return encode(this);
  }

  /**
   * Liefert die optionale Build-Informationen.
   *
   * @return Optionale Build-Informationen.
   */
  public String getBuild() {
    return this.build;
  }

  /** {@inheritDoc} */
  @Override
  public int getMajor() {
    return this.major;
  }

  /**
   * Liefert die Nebenversionsnummer.
   *
   * @return Nebenversionsnummer.
   */
  public Integer getMinor() {
    return this.minor;
  }

  /**
   * Liefert die Patchversionsnummer.
   *
   * @return Patchversionsnummer.
   */
  public Integer getPatch() {
    return this.patch;
  }

  /**
   * Liefert die optionale Pre-Release-Informationen.
   *
   * @return Optionale Pre-Release-Informationen.
   */
  public String getPreRelease() {
    return this.preRelease;
  }

}
