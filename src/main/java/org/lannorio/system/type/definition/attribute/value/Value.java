package org.lannorio.system.type.definition.attribute.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applying this annotation marks an attribute to be definitively
 * handled as a standardized named and described value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Value {

    /**
     * Gives the value an alternate name if the default
     * naming rule does not satisfy the requirements.
     * @return The alternate name.
     */
    String alternateName() default "";

    /**
     * If an alternatives collection exists and it is set to {@code true} the
     * value of the attribute must be included in the alternatives collection
     * determined by the {@code getAlternatives} method.
     * @return The alternatives collection is binding for the attribute value.
     */
    boolean alternativesBinding() default IValueDefinition.DEFAULT_ALTERNATIVES_BINDING;

    /**
     * Defines the default alternatives as string serialized values.
     */
    String[] defaultAlternatives() default {};

    /**
     * Defines the default value as string serialized value. If
     * there is no assigned default value, it must be a blank {@code String}.
     * @return The default value as string serialized value.
     */
    String defaultValue() default "";

    /**
     * If you set {@code true} this property directly allows the editing of the
     * field.
     * @return Possibility of editing the field.
     */
    boolean editable() default false;

    /**
     * The Class type of the Objects where the value of the selected
     * attribute refers to. For all others attributes this property does not
     * make any sense.
     * @return The Class type of the database entity Object.
     */
    Class<?> foreignKeyType() default Void.class;

    /**
     * If you set {@code true} the value of this attribute definition
     * identifies the {@code object} which provides a value for this attribute.
     * @return See above.
     */
    boolean identifying() default IValueDefinition.DEFAULT_IDENTIFYING;

    /**
     * Marks the value as key value. A key value of a {@code TypeDefinition}
     * should be stable and not modifiable if objects of that type represent
     * database entities. A key value can be used for eliding the identifying
     * property. So it is allowed to define objects of that type that have the
     * same key value by defining ALL key values to be equal. This feature is
     * used for representing objects by the same database entity.
     * @return See above.
     */
    boolean keyValue() default IValueDefinition.DEFAULT_KEY_VALUE;

    /**
     * If you set {@code true} the field could hold <code>null</code> as value.
     * @return Value can be <code>null</code>.
     */
    boolean nullable() default IValueDefinition.DEFAULT_NULLABLE;

    /**
     * Determines whether the field contains a unique value. The uniqueness
     * must be checked against another {@code Attribute}.
     * @return Uniqueness of the value.
     */
    boolean unique() default true;

}
