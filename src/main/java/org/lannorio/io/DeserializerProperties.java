/*
 * Adds a flag for skipping unknown elements to the serializer properties, plus a generic builder
 * that sets this flag on the instance it builds. The field is declared with a default of true and
 * is read back through isIgnoreUnknownElements. The self-typed parameter B lets each applicator
 * return the concrete builder, so calls can be chained with the inherited serializer applicators.
 */
package org.lannorio.io;

import org.lannorio.system.type.definition.attribute.value.Value;

/** Default {@link IDeserializerProperties}. */
public class DeserializerProperties extends SerializerProperties implements IDeserializerProperties {

  /** @see IDeserializerProperties */
  @Value(defaultValue = "true", nullable = false)
  private boolean ignoreUnknownElements;

  // -------------------------------------------------------------------------------------------------------------------
  // CONTRACT-REALIZATION
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IDeserializerProperties#isIgnoreUnknownElements() */
  @Override
  public final boolean isIgnoreUnknownElements() {

    return ignoreUnknownElements;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // BUILDER
  // -------------------------------------------------------------------------------------------------------------------

  /** Builder for {@link DeserializerProperties}. */
  public static class DeserializerPropertiesBuilder<E extends DeserializerProperties, B extends DeserializerPropertiesBuilder<E, B>>
      extends SerializerPropertiesBuilder<E, B> {

    // CONSTRUCTOR <<

    /** Internal constructor. */
    protected DeserializerPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
      // Lets builders of subclasses pass their own properties type instead of
      // DeserializerProperties.
      super(type);
    }

    /** Public constructor. */
    @SuppressWarnings("unchecked")
    public DeserializerPropertiesBuilder() {
      // The double cast is needed because DeserializerProperties.class is not a Class<E>; it is
      // unchecked, so E should be DeserializerProperties itself here.
      super((Class<E>) (Class<?>) DeserializerProperties.class);
    }

    // CONSTRUCTOR >>

    // APPLICATORS <<

    /** @see IDeserializerProperties#isIgnoreUnknownElements() */
    @SuppressWarnings("unchecked")
    public final B withIgnoreUnknownElements(final boolean ignoreUnknownElements) {
      ((DeserializerProperties) instance).ignoreUnknownElements = ignoreUnknownElements;

      // Returns the builder typed as B so further applicators can be chained.
      return thisBuilder();
    }

    // APPLICATORS >>

  }

}
