package org.lannorio.filesystem.filetype;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

/**
 * A common file type, identified by its default extension and a regular expression that matches its extensions.
 *
 */
public final class FileType
implements Comparable<FileType>, FileFilter, IKeyOwner<String>, IUnmodifiable, Serializable {

  private static final long serialVersionUID = 1L;

  /** The Active Server Page file type. */
  public static final FileType ASP = new FileType("asp", "^[Aa][Ss][Pp]$");

  /** The AVI movie file type. */
  public static final FileType AVI = new FileType("avi", "^[Aa][Vv][Ii]$");

  /** The bitmap file type. */
  public static final FileType BMP = new FileType("bmp", "^[Bb][Mm][Pp]$");

  /** The binary Java file type. */
  public static final FileType CLASS = new FileType("class", "^[Cc][Ll][Aa][Ss][Ss]$");

  /** The CSV file type. */
  public static final FileType CSV = new FileType("csv", "^[Cc][Ss][Vv]$");

  /** The “Enterprise Application aRchive” file type. */
  public static final FileType EAR = new FileType("ear", "^[Ee][Aa][Rr]$");

  /** The FHG file type. */
  public static final FileType FHG = new FileType("fhg", "^[Ff][Hh][Gg]$");

  /** The Flash video file type. */
  public static final FileType FLV = new FileType("flv", "^[Ff][Ll][Vv]$");

  /** The HTML file type. */
  public static final FileType HTML = new FileType("html", "^[Hh][Tt][Mm][Ll]?$");

  /** The JAR (Java ARchive) file type. */
  public static final FileType JAR = new FileType("jar", "^[Jj][Aa][Rr]$");

  /** The Java file type. */
  public static final FileType JAVA = new FileType("java", "^[Jj][Aa][Vv][Aa]$");

  /** The Java property file type. */
  public static final FileType JAVA_PROPERTIES = new FileType("properties", "^[Pp][Rr][Oo][Pp][Ee][Rr][Tt][Ii][Ee][Ss]$");

  /** The JPEG file type. */
  public static final FileType JPG = new FileType("jpg", "^[Jj][Pp][Ee]?[Gg]$");

  /** The ICS file type. */
  public static final FileType ICS = new FileType("ics", "^[Ii][Cc][Ss]$");

  /** The key file type. */
  public static final FileType KEY = new FileType("key", "^[Kk][Ee][Yy]$");

  /** The lock file type. */
  public static final FileType LOCK = new FileType("lock", "^[Ll][Oo][Cc][Kk]$");

  /** The MP4 audio file type. */
  public static final FileType M4A = new FileType("m4a", "^[Mm][4][Aa]$");

  /** The MOV movie file type. */
  public static final FileType MOV = new FileType("mov", "^[Mm][Oo][Vv]$");

  /** The MP3 audio file type. */
  public static final FileType MP3 = new FileType("mp3", "^[Mm][Pp][3]$");

  /** The MP4 video file type. */
  public static final FileType MP4 = new FileType("mp4", "^[Mm][Pp][4]$");

  /** The MPG movie file type. */
  public static final FileType MPG = new FileType("mpg", "^[Mm][Pp][Ee]?[Gg]$");

  /** The PCX file type. */
  public static final FileType PCX = new FileType("pcx", "^[Pp][Cc][Xx]$");

  /** The PHP file type. */
  public static final FileType PHP = new FileType("php", "^[Pp][Hh][Pp]$");

  /** The PNG file type. */
  public static final FileType PNG = new FileType("png", "^[Pp][Nn][Gg]$");

  /** The SHTML file type. */
  public static final FileType SHTML = new FileType("shtml", "^[Ss][Hh][Tt][Mm][Ll]?$");

  /** The SQL file type. */
  public static final FileType SQL = new FileType("sql", "^[Ss][Qq][Ll]$");

  /** The SVG file type. */
  public static final FileType SVG = new FileType("svg", "^[Ss][Vv][Gg]$");

  /** The temporary file type. */
  public static final FileType TMP = new FileType("tmp", "^[Tt][Mm][Pp]$");

  /** The plain text file type. */
  public static final FileType TXT = new FileType("txt", "^[Tt][Xx][Tt]$");

  /** The "type" file type. */
  public static final FileType TYPE = new FileType("type", "^[Tt][Yy][Pp][Ee]$");

  /** The “Web application ARchive” file type. */
  public static final FileType WAR = new FileType("war", "^[Ww][Aa][Rr]$");

  /** The WMA audio file type. */
  public static final FileType WMA = new FileType("wma", "^[Ww][Mm][Aa]$");

  /** The WMV video file type. */
  public static final FileType WMV = new FileType("wmv", "^[Ww][Mm][Vv]$");

  /** The XHTML file type. */
  public static final FileType XHTML = new FileType("xhtml", "^[Xx][Hh][Tt][Mm][Ll]?$");

  /** The XMI file type. */
  public static final FileType XMI = new FileType("xmi", "^[Xx][Mm][Ii]$");

  /** The untyped XML file type. */
  public static final FileType XML = new FileType("xml", "^[Xx][Mm][Ll]$");

  /** The XSD (XML Schema Definition) file type. */
  public static final FileType XSD = new FileType("xsd", "^[Xx][Ss][Dd]$");

  /** The Excel file type. */
  public static final FileType XLSX = new FileType("xlsx", "^[Xx][Ll][Ss][Xx]$");

  /** The YAML file type. */
  public static final FileType YAML = new FileType("yaml", "^[Yy][Aa][Mm][Ll]$");

  /** The ZIP file type. */
  public static final FileType ZIP = new FileType("zip", "^[Zz][Ii][Pp]$");

  /** The known file types. */
  public static final Set<FileType> KNOWN_FILE_TYPES;
  /**
   * This block must stay below every constant it adds. Static initializers run in textual order,
   * so a constant declared later would still be null here, and TreeSet rejects null under natural
   * ordering.
   */
  static
  {
    // A TreeSet orders by compareTo, which means by getExtension(). A new type whose extension
    // equals an existing one is treated as a duplicate and silently not added. The sorted order
    // also decides which type decode() tries first.
    Set<FileType> internalFileTypes = new TreeSet<FileType>();
    internalFileTypes.add(ASP);
    internalFileTypes.add(AVI);
    internalFileTypes.add(BMP);
    internalFileTypes.add(CLASS);
    internalFileTypes.add(CSV);
    internalFileTypes.add(EAR);
    internalFileTypes.add(FHG);
    internalFileTypes.add(FLV);
    internalFileTypes.add(HTML);
    internalFileTypes.add(JAR);
    internalFileTypes.add(JAVA);
    internalFileTypes.add(JAVA_PROPERTIES);
    internalFileTypes.add(JPG);
    internalFileTypes.add(ICS);
    internalFileTypes.add(KEY);
    internalFileTypes.add(LOCK);
    internalFileTypes.add(M4A);
    internalFileTypes.add(MOV);
    internalFileTypes.add(MP3);
    internalFileTypes.add(MP4);
    internalFileTypes.add(MPG);
    internalFileTypes.add(PCX);
    internalFileTypes.add(PHP);
    internalFileTypes.add(PNG);
    internalFileTypes.add(SHTML);
    internalFileTypes.add(SQL);
    internalFileTypes.add(SVG);
    internalFileTypes.add(TMP);
    internalFileTypes.add(TXT);
    internalFileTypes.add(TYPE);
    internalFileTypes.add(WAR);
    internalFileTypes.add(WMA);
    internalFileTypes.add(WMV);
    internalFileTypes.add(XHTML);
    internalFileTypes.add(XMI);
    internalFileTypes.add(XML);
    internalFileTypes.add(XSD);
    internalFileTypes.add(XLSX);
    internalFileTypes.add(YAML);
    internalFileTypes.add(ZIP);
    KNOWN_FILE_TYPES = internalFileTypes;
  }

  private String defaultExtension;

  /**
   * Both constructors leave this null, so getExtension() falls back to defaultExtension and
   * equals() compares null with null.
   */
  private String extension;

  /**
   * Not serialized. After deserialization it is null again and getPattern() recompiles it from
   * regex.
   */
  private transient Pattern pattern;

  private String regex;

  /**
   * Constructs a new instance with the specified {@code extension}.
   *
   * @param extension
   *        The file's extension.
   */
  public FileType(String extension) throws IllegalArgumentException {
    // The extension doubles as the regex, so the match is exact and case-sensitive. For example,
    // new FileType("dat") accepts "a.dat" but not "a.DAT", unlike the predefined types, which list
    // both cases per letter.
    this(extension, extension);
  }

  /**
   * Constructs a new instance with the specified file {@code extension}.
   *
   * @param defaultExtension
   *        The file's preferred (default) extension. Note, that the value must not be {@code null} or an empty string.
   * @param regex
   *        The value is the pattern (a regular expression) which is used to check if a specified extension matches the file type.
   *
   * @throws IllegalArgumentException if the arguments is not valid, regarding the requirements documented for the arguments.
   */
  public FileType(String defaultExtension, String regex) throws IllegalArgumentException {

    // Validation happens before any field is assigned, so a failing argument never yields a
    // half-initialized instance.
    Assertions.assertMatches("defaultExtension", defaultExtension, false, FileSystemDefaults.PATTERN_FILE_EXTENSION);
    // The regex is only checked for content, not compiled. A malformed expression first fails in
    // accept(String) or getPattern() with a PatternSyntaxException.
    Assertions.assertHasContent("regex", regex);

    this.defaultExtension = defaultExtension;
    this.extension = null;
    this.pattern = null;
    this.regex = regex;
  }

  /**
   * {@inheritDoc}.<br>
   * If the file is {@code null}, the method will get {@code false}.
   *
   * @see java.io.FileFilter#accept(java.io.File)
   */
  public boolean accept(File file) {
    // Only the name is tested; the parent path is ignored. A null file is simply not accepted.
    return (file == null) ? false : this.accept(file.getName());
  }

  /**
   * Checks whether the extension of the given file name matches this file type.
   *
   * @param fileName
   *        The name of the file.
   *
   * @return {@code true} if the file name has an extension that matches the type's regular expression.
   */
  public boolean accept(String fileName) {

    // Get the extension from the file name.
    String extension = FileSystemUtilities.getFileExtension(fileName);
    // A name without an extension is never accepted, whatever the regex. For the rest,
    // String.matches() requires the whole extension to match and compiles the regex on every call
    // instead of using the cached pattern.
    if (!StringUtilities.hasContent(extension)) {
      return false;
    }

    // Check if the extracted extension matches its correct extension type.
    return extension.matches(this.regex);
  }

  /**
   * {@inheritDoc}.<br>
   * <br>
   * A type is unmodifiable, so the instance itself is returned.
   *
   * @return This instance.
   */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  public Object clone() {
    // Returning this is sound because no method changes the identifying fields. The only state
    // written later is the cached pattern, which is derived from regex.
    return this;
  }

  /**
   * {@inheritDoc}.<br>
   * <br>
   * The method uses the {@link #getExtension()} and not the {@link #getDefaultExtension()} to determine the relation.
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(FileType value) {

    int result;

    // A null argument sorts before every type.
    if (value == null) {
      result = 1;
    } else if (value == this) {
      result = 0;
    } else {
      // Only the extension is compared. Two types with the same extension but different regexes
      // compare as 0 while equals() is false, and a TreeSet keeps just one of them.
      result = this.getExtension().compareTo(value.getExtension());
    }

    return result;
  }

  /**
   * Decodes the given file extension and maps them to an instance of the {@code FileType} class.<br>
   * <br>
   * If the extension matches one of the {@linkplain #KNOWN_FILE_TYPES known file types}, that type is returned,<br>
   * otherwise a new file type is created with the specified value as its extension.
   *
   * @param value
   *        A file extension to be mapped to this {@code FileType}.
   *
   * @return One of the static instances of this class, a new one with the specified value or {@code null}
   *         if the value is {@code null} or empty!
   */
  public static FileType decode(String value) throws IllegalArgumentException {

    FileType result = null;

    // Null or empty input yields null, not an exception.
    if (StringUtilities.hasContent(value)) {

      // Types are tried in the set's extension order and the first match wins. For example, "JPEG"
      // maps to JPG and "htm" maps to HTML.
      for (FileType fileType : KNOWN_FILE_TYPES) {
        if (StringUtilities.matches(value, false, fileType.getPattern())) {
          result = fileType;
          break;
        }
      }

      if (result == null) {
        // An unknown extension gets a fresh instance on every call, with the extension itself as
        // regex. It must still satisfy PATTERN_FILE_EXTENSION, otherwise IllegalArgumentException
        // is thrown.
        result = new FileType(value);
      }

      return result;
    }

    return result;
  }

  /**
   * {@inheritDoc}
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object value) {

    if (value != this) {

      // The class is final, so comparing classes is equivalent to an instanceof check, apart from
      // null.
      if ((value == null) || (!this.getClass().equals(value.getClass()))) {
        return false;
      }

      FileType decodedValue = (FileType) value;

      // The raw fields are compared, not getExtension(). All three must agree for equality.
      if (!StringUtilities.areEqual(this.defaultExtension, decodedValue.defaultExtension)) {
        return false;
      } else if (!StringUtilities.areEqual(this.extension, decodedValue.extension)) {
        return false;
      } else if (!StringUtilities.areEqual(this.regex, decodedValue.regex)) {
        return false;
      }
    }

    return true;
  }

  /**
   * {@inheritDoc}
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Uses the same raw fields as equals().
    return Objects.hash(this.defaultExtension, this.extension, this.regex);
  }

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.value.key.IKeyOwner#hasKey()
   */
  @Override
  public boolean hasKey() {
    // Always true, because the constructor guarantees a valid defaultExtension, which getKey()
    // returns.
    return true;
  }

  /**
   * {@inheritDoc}
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Shows the type's extension, not a matched file's spelling. For example, JPG prints "jpg"
    // even when it was decoded from "JPEG".
    return this.getExtension();
  }

  /**
   * Gets the file type's default extension.<br>
   *
   * @return The default file type extension (never {@code null} or empty)!
   */
  public String getDefaultExtension() {
    return this.defaultExtension;
  }

  /**
   * Gets the file type's extension.
   *
   * @return The file type extension. If not provided, this method will return the {@linkplain #getDefaultExtension() default extension}.
   */
  public String getExtension() {

    // An empty extension counts as unset, just like null.
    if (!StringUtilities.hasContent(this.extension)) {
      return this.defaultExtension;
    } else {
      return this.extension;
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.value.key.IKeyOwner#getKey()
   */
  @Override
  public String getKey() {
    // The key is always defaultExtension, independent of any extension field.
    return this.defaultExtension;
  }

  /**
   * Gets the pattern that is used to validate the type's extension.
   *
   * @return A pattern (the pattern will compiled from the {@link #getRegex() regular expression}, if it isn't done yet)!
   */
  public Pattern getPattern() {
    // The pattern is compiled on first use and again after deserialization, since the field is
    // transient.
    if (this.pattern == null) {
      this.pattern = Pattern.compile(this.regex);
    }
    return this.pattern;
  }

  /**
   * Gets the pattern (a regular expression) that is used to validate the type's extension.
   *
   * @return A regular expression (never {@code null} or empty)!
   */
  public String getRegex() {
    return this.regex;
  }
}
