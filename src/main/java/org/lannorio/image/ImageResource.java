package org.lannorio.image;

import java.io.Serializable;

import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * The base class for all image resources.
 * <p>
 * It includes a codec {@link FileType} to specify, how image should be converted into a stream of raw bytes.
 * 
 */
public class ImageResource implements INamedObject, ITypeProvider, IUnmodifiable, Serializable {

  /**
   * The class' serial version UID for serialisation.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The default codec used to save the resource.
   */
  public static final FileType DEFAULT_CODEC = FileType.PNG;

  /**
   * The codec used to save the resource.
   */
  protected FileType codec;

  /**
   * The name.
   */
  protected String name;

  /**
   * The type.
   */
  protected Class<?> type;

  /**
   * Initialises a new instance of the {@link ImageResource} class with a type.
   * 
   * @param type The type.
   * @throws IllegalArgumentException The arguments are invalid.
   */
  public ImageResource(Class<?> type) throws IllegalArgumentException {
    this(type, null, null);
  }

  /**
   * Initialises a new instance of the {@link ImageResource} class with a type and a name.
   * 
   * @param type The type.
   * @param name The name.
   * @throws IllegalArgumentException The arguments are invalid.
   */
  public ImageResource(Class<?> type, String name) throws IllegalArgumentException {
    this(type, name, null);
  }

  /**
   * Initialises a new instance of the {@link ImageResource} class with a type, a name and a codec.
   * 
   * @param type The type.
   * @param name The name.
   * @param codec The codec used to save the resource.
   * @throws IllegalArgumentException The arguments are invalid.
   */
  public ImageResource(Class<?> type, String name, FileType codec) throws IllegalArgumentException {
    // Type is mandatory because the name and equality depend on it.
    Assertions.assertNotNull("type", type);

    // A null codec falls back to DEFAULT_CODEC (PNG), so codec is never null.
    if (codec == null) {
      this.codec = DEFAULT_CODEC;
    }
    else {
      this.codec = codec;
    }

    // An empty or null name falls back to the type's simple name. This keeps name non-null, which
    // equals and toString rely on.
    if (!StringUtilities.hasContent(name)) {
      this.name = type.getSimpleName();
    }
    else {
      this.name = name;
    }

    this.type = type;
  }

  @Override
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  public final Object clone() {
    // Returns this same instance rather than a copy, which relies on the resource being treated as
    // unmodifiable.
    return this;
  }

  @Override
  public boolean equals(Object object) {
    // Codec, name and type are non-null after construction, so only the other object needs
    // guarding.
    if (object == null) {
      return false;
    }

    if (!(object instanceof ImageResource)) {
      return false;
    }

    if (!codec.equals(((ImageResource) object).codec)) {
      return false;
    }

    if (!name.equals(((ImageResource) object).name)) {
      return false;
    }

    if (!type.equals(((ImageResource) object).type)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = codec.hashCode();
    result = 31 * result + name.hashCode();
    result = 31 * result + type.hashCode();
    return result;
  }

  /**
   * For example, the name "Logo" gives "Logo." followed by the codec's extension.
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append(name);
    result.append('.');
    result.append(codec.getExtension());
    return result.toString();
  }

  /**
   * Gets the codec used to save the resource.
   * 
   * @return The codec used to save the resource.
   */
  public final FileType getCodec() {
    return codec;
  }

  /**
   * Gets the name.
   * 
   * @return The name.
   */
  @Override
  public final String getName() {
    return name;
  }

  /**
   * Gets the type.
   * 
   * @return The type.
   */
  @Override
  public final Class<?> getType() {
    return type;
  }
}
