package org.lannorio.filesystem.path;

import java.io.File;
import java.util.EventObject;

/**
 * An event for a file that was modified, deleted or created.
 *
 */
public final class FileEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /** An enumeration of event kinds. */
  public enum Kind {

    /** Indicates that an entry has been created. */
    Created,

    /** Indicates that an entry has been deleted. */
    Deleted,

    /** Indicates an entry has been modified. */
    Modified
  }

  /** The file that changed. */
  private File file;

  /** The kind of event. */
  private Kind kind;

  /**
   * Constructs a new instance.
   *
   * @param source
   *        The source of the event.
   * @param kind
   *        The kind of event.
   * @param file
   *        The file that changed.
   *
   * @throws IllegalArgumentException
   *         If {@code kind} or {@code file} is {@code null}.
   */
  public FileEvent(Object source, Kind kind, File file) throws IllegalArgumentException {

    // EventObject itself throws IllegalArgumentException for a null source, before kind and file
    // are checked.
    super(source);

    if ((kind == null) || (file == null)) {

      // Kind is checked first, so when both arguments are null the error names "kind".
      if (kind == null) {
        // The message is the parameter name, with a NullPointerException attached as the cause.
        throw new IllegalArgumentException("kind", new NullPointerException());
      } else {
        throw new IllegalArgumentException("file", new NullPointerException());
      }
    } else {

      this.kind = kind;
      this.file = file;
    }
  }

  /**
   * Gets the file that changed.
   *
   * @return The file (never {@code null}).
   */
  public File getFile() {
    return this.file;
  }

  /**
   * Gets the kind of event.
   *
   * @return The kind (never {@code null}).
   */
  public Kind getKind() {
    return this.kind;
  }
}
