package org.lannorio.io;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;

/**
 * This default implementation of the {@link ISerializerProperties}-interface offers read-only access to the
 * core-attributes.
 * <p />
 * The using object is encouraged to extend this class in order to fit more needs.
 *
 * @see ISerializerProperties
 * @see DeserializerProperties
 */
public class SerializerProperties
      implements ISerializerProperties, IUnmodifiable {
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * Charset
   */
  @Value(alternateName = "charset", defaultValue = "UTF_8")
  private Charset
        charset;
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * boolean
   */
  @Value(alternateName = "omit-default-values", defaultValue = "true",
         editable = true, nullable = false)
  private boolean
        omitDefaultValues;
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * As the instance is unmodifiable, the clone is the instance itself.
   *
   * @return The using instance.
   */
  @Override
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  public final Object clone() {
    // Returning the same instance means a clone shares all state with its source. This holds only
    // while the builder no longer writes into the instance it has handed out.
    return this;
  }

  /**
   * {@inheritDoc}
   *
   * @see ISerializerProperties#isOmitDefaultValues()
   */
  @Override
  public final boolean isOmitDefaultValues() {
    // This is a primitive, so unlike getCharset it can never return null.
    return this.omitDefaultValues;
  }

  /**
   * {@inheritDoc}
   *
   * @see ISerializerProperties#getCharset()
   */
  @Override
  public final Charset getCharset() {
    // This may be null if the builder was given null. ISerializerProperties.readCharset only
    // covers a null properties object, not a null charset.
    return this.charset;
  }
  //
  //[]----------------------------------]::[----------------------------------
  /**
   * The SerializerPropertiesBuilder provides a default builder for closer <i>SerializerProperties</i>
   * specifications.
   * <p />
   * Using classes may extend it in order to fit their interface and main class.
   *
   *
   * @see DeserializerProperties
   */
  public static class SerializerPropertiesBuilder<E extends SerializerProperties, B extends SerializerPropertiesBuilder<E, B>>
        extends AbstractBuilder<E, B> {
    //
    //[]--------------------------------]::[------------------------------[]
    /**
     * Creates a new instance of the {@link SerializerProperties.SerializerPropertiesBuilder}-class building
     * {@link SerializerProperties}-instances.
     */
    @SuppressWarnings("unchecked")
    public SerializerPropertiesBuilder() {
      // The class literal is always SerializerProperties, whatever E is. A builder for a subclass
      // therefore passes its own class to the protected constructor, or the built instance is not
      // an E.
      super((Class<E>)SerializerProperties.class);
    }

    /**
     * Creates a new instance of the {@link SerializerProperties.SerializerPropertiesBuilder}-class.
     *
     * @param type The class of the instances to build/manipulate by the builder.
     * @throws IllegalArgumentException Thrown when the given {@code type}-parameter is invalid.
     */
    protected SerializerPropertiesBuilder(Class<E> type)
          throws IllegalArgumentException {
      // Validation of type is left to AbstractBuilder, which throws IllegalArgumentException for
      // an invalid type.
      super(type);
    }
    //
    //[]--------------------------------]::[------------------------------[]
    /**
     * Sets the specific {@link #charset} of the using instance.
     *
     * @param value The charset to be used for serialization.
     * @return The builder itself, now maybe as specified.
     *
     * @see #withOmitDefaultValues(boolean)
     */
    public final B withCharset(Charset value) {
      ((SerializerProperties) this.instance).charset = value;
      // The cast reaches the private field, since a nested class may access the outer class's
      // private members. thisBuilder keeps chained calls typed as the subclass builder B.
      return this.thisBuilder();
    }

    /**
     * Sets the specific setting to {@link #omitDefaultValues}.
     * <p />
     * If set to {@code true}, they may be displayed instead as anonymous values or empty tags or something
     * similar to that. <br />
     * If set to {@code false}, <b>all</b> values will definitely be displayed.
     *
     * @param value The flag, whether default values should appear as such in the serialized content.
     * @return The builder itself, now maybe as specified.
     *
     * @see #withCharset(Charset)
     */
    public final B withOmitDefaultValues(boolean value) {
      ((SerializerProperties) this.instance).omitDefaultValues = value;
      // As in withCharset, the flag is written straight into the instance under construction.
      return this.thisBuilder();
    }
  }
}
