package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * The notification that signals that a file is missing.<br>
 * <br>
 * The naming of the {@code file} argument must attend the CSL variable guidelines, even if this time<br>
 * the underlying language isn't Java but CSL!
 *
 */
@I18N()
public final class FileNotFoundException extends OasisIOException {

  /**
   * This class is not java.io.FileNotFoundException; it is an OasisIOException. Callers must
   * import the intended one.
   */
  private static final long serialVersionUID = 1L;

  /** The language-sensitive notification template. */
  @I18N_NotificationTemplate()
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(FileNotFoundException.class,
          "The${(description != null) && (description != '') ? ' ' + description : ''} file ${file} doesn't exist!");

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   *
   * @throws IllegalArgumentException
   *         If the argument is {@code null} or empty.
   */
  public FileNotFoundException(File file) throws IllegalArgumentException {
    // A null File encodes to null, which the assertion in the main constructor rejects with
    // IllegalArgumentException.
    this(FileEncoder.INSTANCE.encode(file), null, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param description
   *        A brief description of the file type (e.g., "global configuration file").
   *
   * @throws IllegalArgumentException
   *         If the argument is {@code null} or empty.
   */
  public FileNotFoundException(File file, String description) throws IllegalArgumentException {
    this(FileEncoder.INSTANCE.encode(file), description, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param description
   *        A brief description of the file type (e.g., "global configuration file").
   * @param cause
   *        The cause of this error (if there is one).
   *
   * @throws IllegalArgumentException
   *         If the first argument is {@code null} or empty.
   */
  public FileNotFoundException(File file, String description, Throwable cause) throws IllegalArgumentException {
    this(FileEncoder.INSTANCE.encode(file), description, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param cause
   *        The cause of this error (if there is one).
   *
   * @throws IllegalArgumentException
   *         If the first argument is {@code null} or empty.
   */
  public FileNotFoundException(File file, Throwable cause) throws IllegalArgumentException {
    // With a null description this resolves to the (File, String, Throwable) constructor, so
    // encoding happens there.
    this(file, null, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   *
   * @throws IllegalArgumentException
   *         If the argument is {@code null} or empty.
   */
  public FileNotFoundException(String file) {
    // This has no throws clause, but the same IllegalArgumentException can occur, since it is
    // unchecked.
    this(file, null, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param cause
   *        The cause of this error (if there is one).
   *
   * @throws IllegalArgumentException
   *         If the first argument is {@code null} or empty.
   */
  public FileNotFoundException(String file, Throwable cause) throws IllegalArgumentException {
    this(file, null, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param description
   *        A brief description of the file type (e.g., "global configuration file").
   *
   * @throws IllegalArgumentException
   *         If the first argument is {@code null} or empty.
   */
  public FileNotFoundException(String file, String description) throws IllegalArgumentException {
    this(file, description, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param file
   *        The file that doesn't exist.
   * @param description
   *        A brief description of the file type (e.g., "global configuration file").
   * @param cause
   *        The cause of this error (if there is one).
   *
   * @throws IllegalArgumentException
   *         If the first argument is {@code null} or empty.
   */
  public FileNotFoundException(String file, String description, Throwable cause) throws IllegalArgumentException {

    // The super call must come first, so the check below runs on an already created exception.
    super(null, NOTIFICATION_TEMPLATE, cause);

    // Empty strings are rejected as well as null, so the message always names a file.
    Assertions.assertHasContent("file", file);

    // The attribute names must match the template variables. A null or empty description is left
    // out, giving "The file /etc/app.conf doesn't exist!" instead of "The global configuration
    // file /etc/app.conf doesn't exist!".
    this.addAttribute(new CslAttribute("description", description));
    this.addAttribute(new CslAttribute("file", file));
  }
}
