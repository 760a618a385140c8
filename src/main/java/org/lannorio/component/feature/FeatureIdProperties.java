package org.lannorio.component.feature;

import java.util.regex.Pattern;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

/**
 * Default implementation of {@link IFeatureIdProvider}.
 *
 */
public class FeatureIdProperties implements IFeatureIdProvider, IPropertiesObject, IUnmodifiable {
    // ===== fields =====
    /** The version of this class for serialization */
    private static final long serialVersionUID = 1L;

    /**
     * The ID of the feature.
     * 
     * @see #getFeatureId()
     */
    @StringValidator(minLength = 1)
    @Value(identifying = true, nullable = false)
    private String featureId;

    // ===== methods =====
    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        // The type is unmodifiable, so clone returns this same instance instead of a copy. Callers
        // must not expect the clone to be a different object.
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFeatureId() {
        return featureId;
    }

    // ===== inner classes =====
    /**
     * Builder for this type.
     * 
     * @param <E>
     *            the element type
     * @param <B>
     *            the builder type
     */
    public static class FeatureIdPropertiesBuilder<E extends FeatureIdProperties, B extends FeatureIdPropertiesBuilder<E, B>> extends AbstractBuilder<E, B> {

        /**
         * The default constructor.
         */
        public FeatureIdPropertiesBuilder() {
            // The unchecked cast lets the default builder create plain FeatureIdProperties
            // instances. Builders for subclasses pass their own type through the protected
            // constructor instead.
            super((Class<E>) FeatureIdProperties.class);
        }

        /**
         * The constructor with the type.
         *
         * @param type
         *            the object type used for creating
         * @throws IllegalArgumentException
         *             Will be thrown if the passed argument is invalid
         */
        protected FeatureIdPropertiesBuilder(Class<E> type) throws IllegalArgumentException {
            super(type);
        }

        /**
         * Applies the feature ID.
         * 
         * @param value
         *            the feature ID
         * 
         * @return the builder instance
         * @throws IllegalArgumentException
         *             Will be thrown if the feature ID value is invalid
         */
        public final B withFeatureId(String value) throws IllegalArgumentException {
            // The length bounds of 1 to Integer.MAX_VALUE match minLength = 1 on the field's
            // validator. The empty pattern array adds no format rule, so any non-empty ID passes
            // this check.
            Assertions.assertMatches("value", value, false, 1, Integer.MAX_VALUE, new Pattern[0]);

            ((FeatureIdProperties) instance).featureId = value;

            return thisBuilder();
        }
    }
}
