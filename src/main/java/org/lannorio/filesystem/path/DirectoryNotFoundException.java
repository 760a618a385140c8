package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The exception that signals that the specified directory doesn't exist.<br>
 * <br>
 * The naming of the {@code directory} argument must attend the CSL variable guidelines, even if this time<br>
 * the underlying language isn't Java but CSL!
 *
 */
@I18N()
public final class DirectoryNotFoundException extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /** The language-sensitive notification template. */
  @I18N_NotificationTemplate()
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(DirectoryNotFoundException.class,
          "The${(description != null) && (description != '') ? ' ' + description : ''} directory${(directory != null) && (directory != '') ? ' ' + directory : ''} doesn't exist!");

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   */
  public DirectoryNotFoundException(File directory) {
    // A null File encodes to null and is not rejected here. The template then omits the directory,
    // and the message reads "The directory doesn't exist!".
    this(FileEncoder.INSTANCE.encode(directory), null, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param description
   *        A brief description of the directory type (e.g., "installation directory").
   */
  public DirectoryNotFoundException(File directory, String description) {
    this(FileEncoder.INSTANCE.encode(directory), description, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param description
   *        A brief description of the directory type (e.g., "installation directory").
   * @param cause
   *        The cause of this error (if there is one).
   */
  public DirectoryNotFoundException(File directory, String description, Throwable cause) {
    this(FileEncoder.INSTANCE.encode(directory), description, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param cause
   *        The cause of this error (if there is one).
   */
  public DirectoryNotFoundException(File directory, Throwable cause) {
    // With a null description this resolves to the (File, String, Throwable) constructor, so
    // encoding happens there.
    this(directory, null, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   */
  public DirectoryNotFoundException(String directory) {
    // This resolves to the (String, String, Throwable) constructor, the single place where the
    // attributes are set.
    this(directory, null, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param cause
   *        The cause of this error (if there is one).
   */
  public DirectoryNotFoundException(String directory, Throwable cause) {
    this(directory, null, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param description
   *        A brief description of the directory type (e.g., "installation directory").
   */
  public DirectoryNotFoundException(String directory, String description) {
    this(directory, description, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that is treated as a directory but doesn't exist.
   * @param description
   *        A brief description of the directory type (e.g., "installation directory").
   * @param cause
   *        The cause of this error (if there is one).
   */
  public DirectoryNotFoundException(String directory, String description, Throwable cause) {

    // Unlike FileNotFoundException and CantCreateDirectoryException, this is unchecked, so callers
    // need not declare it.
    super(null, NOTIFICATION_TEMPLATE, cause);

    // Names must match the template variables. Null and empty values are both left out of the
    // text. For example, "/opt/app" with "installation" gives "The installation directory /opt/app
    // doesn't exist!".
    this.addAttribute(new CslAttribute("description", description));
    this.addAttribute(new CslAttribute("directory", directory));
  }
}
