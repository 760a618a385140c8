package org.lannorio.system.location.locations;

import java.io.File;
import java.util.UUID;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A path is a location within the local file system of the operating system.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Path
    extends AbstractUuidIdentifiedEntity
    implements ILocation {

  private static final long serialVersionUID = 1L;

  //**************************
  // Serialized state.

  public static final String PROPERTY_ENCRYPTION_KEY = "encryptionKey";
  /**
   * Optional. It is null for paths created without a key.
   */
  @Value(editable = true)
  private String encryptionKey;

  public static final String PROPERTY_FILE = "file";
  @Value(editable = true, nullable = false)
  private java.io.File file;

  //**************************
  // Unserialized state.

  private transient PathInfo pathInfo;

  public Path() {
    super();
  }

  /**
   * Creates a new initialized path.
   *
   * @param file
   *          The file (or folder).
   */
  public Path(File file) {
    // Creates a path without an encryption key.
    this(file, null);
  }

  /**
   * Creates a new initialized path.
   *
   * @param file
   *          The file (or folder).
   * @param encryptionKey
   *          An encryption key.
   */
  public Path(File file, String encryptionKey) {
    super();
    this.encryptionKey = encryptionKey;
    // Only initialized paths get a random id here. The no-argument constructor does not set one.
    this.id = UUID.randomUUID();
    this.file = file;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    // The clone shares the file and key references but drops the cached path info, so it is
    // rebuilt lazily from the clone's file.
    super.completeClone(clone);
    ((Path) clone).encryptionKey = this.encryptionKey;
    ((Path) clone).file = this.file;
    ((Path) clone).pathInfo = null;
  }

  /**
   * Returns the encryption key.
   *
   * @return A cryptographic string.
   */
  public String getEncryptionKey() {
    return this.encryptionKey;
  }

  /**
   * Returns the file.
   *
   * @return The file.
   */
  public File getFile() {
    return this.file;
  }

  /**
   * Returns the path information.
   *
   * @return The path information.
   */
  public PathInfo getPathInfo() {
    // Computed on first use and cached. The field is transient, so it is rebuilt after
    // deserialization.
    if (this.pathInfo == null)
      this.pathInfo = PathInfo.create(this.file);
    return this.pathInfo;
  }

  /**
   * Sets the encryption key.
   *
   * @param value
   *          The encryption key.
   */
  public void setEncryptionKey(String value) {
    this.encryptionKey = value;
  }

  /**
   * Sets the file (or folder).
   *
   * @param value
   *          The file (or folder).
   */
  public void setFile(File value) {
    this.file = value;
    this.pathInfo = null;
  }

  @Override
  public String toText() {
    return this.file == null ? null : this.file.getPath();
  }
}
