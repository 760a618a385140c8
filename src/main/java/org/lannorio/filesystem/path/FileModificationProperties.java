package org.lannorio.filesystem.path;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.Assertions;

/**
 * A class for providing file modification related properties.<br>
 *
 */
public class FileModificationProperties extends FileProperties implements IFileModificationProperties {

  /** The kind of file modifications. */
  @Value(nullable = false)
  private FileModificationMode modificationMode;

  /**
   * Gets the kind of file modification.
   *
   * @return The desired kind of file modification.
   */
  public final FileModificationMode getModificationMode() {
    // This stays null until the builder sets a mode, because no default is assigned.
    return this.modificationMode;
  }

  /**
   * Definition of a builder class for realizing the <i>Extended Builder</i> pattern.
   *
   * @param <E>
   *        The type of properties (event) to be built.
   * @param <B>
   *        The type of the concrete/nearest builder (for method chaining).
   */
  public static class FileModificationPropertiesBuilder<
    E extends FileModificationProperties,
    B extends FileModificationPropertiesBuilder<E, B>>
  extends FileProperties.FilePropertiesBuilder<E, B> {

    /** Constructor of an (internal) instance of the current builder type for the current property chain. */
    @SuppressWarnings("unchecked")
    public FileModificationPropertiesBuilder() {
      // The cast is only correct when E is FileModificationProperties itself; subclasses use the
      // protected constructor.
      super((Class<E>) (Class<?>) FileModificationProperties.class);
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
    protected FileModificationPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
      super(type);
    }

    /**
     * Defines how the file should be modified.
     *
     * @param value
     *        The desired mode.
     *
     * @return The current builder instance (for method chaining).
     *
     * @throws IllegalArgumentException
     *         If {@code value} is {@code null}.
     */
    public final B withModificationMode(FileModificationMode value) throws IllegalArgumentException {

      // Direct assignment refuses null, so a mode set this way is never null.
      Assertions.assertNotNull("value", value);

      ((FileModificationProperties) this.instance).modificationMode = value;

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
    public final B withProperties(IFileModificationProperties value, boolean onlyMissingAttributeValues) {

      // A null source leaves every property unchanged.
      if (value != null) {

        // Inherited properties are copied first, under the same onlyMissingAttributeValues rule.
        super.withProperties(value, onlyMissingAttributeValues);

        // Unlike withModificationMode, this copy does not reject a null mode coming from the
        // source when the current mode is replaced.
        if ((((FileModificationProperties) this.instance).modificationMode == null) || (!onlyMissingAttributeValues)) {
          ((FileModificationProperties) this.instance).modificationMode = value.getModificationMode();
        }
      }

      return this.thisBuilder();
    }
  }
}
