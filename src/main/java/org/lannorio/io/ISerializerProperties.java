package org.lannorio.io;

import org.lannorio.component.properties.IPropertiesObject;

/**
 * This interface extends {@link IPropertiesObject} and handles the mechanism of transparent serialization standard
 * issues. For more complex issues, the using object is encouraged to extend this interface.
 *
 *
 * @see ISerializer
 * @see IDeserializerProperties
 */
public interface ISerializerProperties
      extends IPropertiesObject {
  /**
   * Property names used as keys for the two settings of this interface.
   */
  public static final String
        PROPERTY_CHARSET = "charset",
        PROPERTY_OMIT_DEFAULT_VALUES = "omitDefaultValues";

  /**
   * Used by readCharset when no properties object is given.
   */
  public static final Charset
        DEFAULT_CHARSET = Charset.UTF_8;

  /**
   * readOmitDefaultValues uses a literal true instead of this constant, so the two must be kept in
   * step.
   */
  public static final boolean
        DEFAULT_OMIT_DEFAULT_VALUES = true;

  /**
   * Defines whether default values should be shown as such in the serialized content.
   * <p />
   * If set to {@code true}, they may be displayed instead as anonymous values or empty tags or something
   * similar to that. <br />
   * If set to {@code false}, <b>all</b> values will definitely be displayed.
   *
   * @return Whether default values may be omitted by the serialization.
   */
  public boolean isOmitDefaultValues();

  /**
   * Retrieves the specific charset to be used.
   *
   * @return The charset to be used for serialization.
   *
   * @see Charset
   */
  public Charset getCharset();

  /**
   * Tries to read the assigned charset with regard to potential {@code null}-values.
   *
   * @param object The {@link ISerializerProperties}-object to read the default value from.
   * @return The read charset or {@link #DEFAULT_CHARSET} if the object is {@code null}.
   *
   * @see Charset
   * @see #readOmitDefaultValues(ISerializerProperties)
   */
  public static Charset readCharset(ISerializerProperties object) {
    // Only a null object falls back to the default; a non-null object whose getCharset returns
    // null passes null on.
    return object == null ? ISerializerProperties.DEFAULT_CHARSET : object.getCharset();
  }

  /**
   * Tries to retrieve the assigned properties with regard to potential {@code null}-values.
   *
   * @param object The {@link ISerializerProperties}-object to read the default value from.
   * @return Whether default values of the using class should be ignored as defined; {@code true} if the object
   *           is {@code null}.
   *
   * @see #readCharset(ISerializerProperties)
   */
  public static boolean readOmitDefaultValues(ISerializerProperties object) {
    // A null object means default values may be omitted, matching DEFAULT_OMIT_DEFAULT_VALUES.
    return object == null ? true : object.isOmitDefaultValues();
  }
}
