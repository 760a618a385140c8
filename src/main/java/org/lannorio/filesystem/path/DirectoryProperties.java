package org.lannorio.filesystem.path;

import java.io.File;

import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.PathType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.value.AbstractBuilder;

/**
 * Implementation of the {@link IDirectoryProperties} interface.
 *
 */
public class DirectoryProperties implements IDirectoryProperties, IUnmodifiable {

  /** The path, created lazily by {@link #createPath()}. */
  protected transient File path;

  /** The directory. */
  @FileValidator(allowedPathType = PathType.Directory)
  @Value()
  protected File directory;

  /**
   * {@inheritDoc}.<br>
   * A {@code DirectoryProperties} is unmodifiable, so the instance itself is returned.
   *
   * @return This instance itself!
   */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  public final Object clone() {
    // Returning this relies on the fields being written only through the builder.
    return this;
  }

  /**
   * Creates a path based on the properties defined by this class.
   *
   * @return The created path.
   */
  protected File createPath() {
    // This is an override hook for subclasses that derive a longer path. Here the path is just the
    // directory, which may be null.
    return this.directory;
  }

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.filesystem.path.IDirectoryProperties#getDirectory()
   */
  @Override
  public final File getDirectory() {
    return this.directory;
  }

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.filesystem.path.IDirectoryProperties#getPath()
   */
  @Override
  public final File getPath() {

    // The first result is cached, so later calls return the path as computed then. Because the
    // field is transient, it is rebuilt after deserialization.
    if (this.path == null) {
      this.path = this.createPath();
    }

    return this.path;
  }

  /**
   * Definition of a builder class for realizing the <i>Extended Builder</i> pattern.
   *
   * @param <E>
   *        The type of properties (event) to be built.
   * @param <B>
   *        The type of the concrete/nearest builder (for method chaining).
   */
  public static class DirectoryPropertiesBuilder<
    E extends DirectoryProperties,
    B extends DirectoryPropertiesBuilder<E, B>>
  extends AbstractBuilder<E, B> {

    /** Constructor of an (internal) instance of the current builder type for the current property chain. */
    @SuppressWarnings("unchecked")
    public DirectoryPropertiesBuilder() {
      // The double cast is needed because DirectoryProperties.class is not a Class<E>. It is only
      // correct when E is DirectoryProperties itself; subclasses must pass their own class to the
      // protected constructor.
      super((Class<E>) (Class<?>) DirectoryProperties.class);
    }

    /**
     * Constructor of an (internal) instance of the current builder type for the current property chain.
     *
     * @param type
     *        The type of additional properties (event) to be built.
     *
     * @throws IllegalArgumentException
     *         If the specified type is {@code null}.
     */
    protected DirectoryPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
      super(type);
    }

    /**
     * Defines the directory.
     *
     * @param value
     *        The part of the path that defines the directory's location or {@code null} not to define the directory.
     *
     * @return The current builder instance (for method chaining).
     */
    public final B withDirectory(File value) {

      ((DirectoryProperties) this.instance).directory = value;

      return this.thisBuilder();
    }

    /**
     * Defines the path.
     *
     * @param value
     *        The desired path or {@code null} if the path should be undefined.
     *
     * @return The current builder instance (for method chaining).
     */
    public B withPath(File value) {
      // This always overwrites the directory, because it passes false for
      // onlyMissingAttributeValues.
      return this.withPathInfo(PathInfo.createDirectory(value), false);
    }

    /**
     * Defines the path info.
     *
     * @param value
     *        This is either the path info object or {@code null}, if the path info object should be undefined.
     * @param onlyMissingAttributeValues
     *        If {@code true}, the properties that are already defined (have a value) won't be changed.
     *
     * @return The current builder instance (for method chaining).
     */
    public B withPathInfo(PathInfo value, boolean onlyMissingAttributeValues) {

      // A null value changes nothing. Otherwise the directory is replaced unless
      // onlyMissingAttributeValues is true and a directory is already set. For example, (set,
      // true) keeps the old value, while (null, true) and (any, false) take the new one.
      if (
        (value != null) &&
        ((((DirectoryProperties) this.instance).directory == null) || (!onlyMissingAttributeValues))
      ) {
        ((DirectoryProperties) this.instance).directory = value.getDirectory().toFile();
      }

      return this.thisBuilder();
    }

    /**
     * Defines all properties.
     *
     * @param value
     *        The properties to take the values from.
     * @param onlyMissingAttributeValues
     *        If {@code true}, the properties that are already defined (have a value) won't be changed.
     *
     * @return The current builder instance (for method chaining).
     */
    public final B withProperties(IDirectoryProperties value, boolean onlyMissingAttributeValues) {

      // The same rule as withPathInfo applies, except that the source's directory is copied as is,
      // including null when onlyMissingAttributeValues is false.
      if (
        (value != null) &&
        ((((DirectoryProperties) this.instance).directory == null) || (!onlyMissingAttributeValues))
      ) {
        ((DirectoryProperties) this.instance).directory = value.getDirectory();
      }

      return this.thisBuilder();
    }
  }
}
