package org.lannorio.filesystem.path;

import java.io.File;
import java.io.IOException;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * A {@link IOException} that signals that a directory can't be created.
 *
 */
@I18N()
public final class CantCreateDirectoryException extends OasisIOException {

  private static final long serialVersionUID = 1L;

  /** The language-sensitive notification template. */
  @I18N_NotificationTemplate()
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(CantCreateDirectoryException.class,
          "Can't create${(description != null) && (description != '') ? ' ' + description : ''} directory ${directory}!");

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that can't be created.
   */
  public CantCreateDirectoryException(File directory) {
    this(directory, null, null);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that can't be created.
   * @param cause
   *        The cause of this exception.
   */
  public CantCreateDirectoryException(File directory, IOException cause) {
    this(directory, null, cause);
  }

  /**
   * Constructs a new instance.
   *
   * @param directory
   *        The file that can't be created.
   * @param description
   *        A brief description of the directory type (e.g., "temporary directory").
   * @param cause
   *        The cause of this exception.
   */
  public CantCreateDirectoryException(File directory, String description, IOException cause) {

    // Java requires the super call first, so the argument check below runs only after the
    // exception object exists.
    super(null, NOTIFICATION_TEMPLATE, cause);

    // A null directory is rejected with an IllegalArgumentException instead of producing a message
    // with a missing path.
    Assertions.assertNotNull("directory", directory);

    // The attribute names must match the ${...} variables of NOTIFICATION_TEMPLATE. A null or
    // empty description is dropped, giving "Can't create directory /tmp/x!" instead of "Can't
    // create temporary directory /tmp/x!".
    this.addAttribute(new CslAttribute("description", description));
    this.addAttribute(new CslAttribute("directory", FileEncoder.INSTANCE.encode(directory)));
  }
}
