/*
 * Factories that pick the definition class for a reflected field from AttributeDefinitionDefaults
 * and instantiate it through a public constructor taking (TypeDefinition, Field). Each factory
 * first normalizes the field type onto a broader key where needed, looks the key up in the table,
 * and for arrays and values falls back to a Serializable key. Every lookup or instantiation
 * failure surfaces as an IllegalArgumentException carrying "attribute" and the cause.
 */
package org.lannorio.system.type.definition.attribute;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.array.IArrayDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.status.IStatus;

/**
 * Utility methods for {@link IAttributeDefinition Attribute Definitions}
 *
 */
public final class AttributeDefinitionUtilities {
    /// @cond DoxygenIgnore
    private AttributeDefinitionUtilities() {/* empty */}
    /// @endcond

    /**
     * @throws IllegalArgumentException
     *             The requested type cannot be instantiated or instantiation leads to an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> IArrayDefinition<T, ?, ?> createArrayDefinition(
            final TypeDefinition<T> typeDefinition, final Field attribute)
            throws IllegalArgumentException {
        // The field must be an array type. Otherwise getComponentType returns null and the first
        // isAssignableFrom call throws NullPointerException.
        final Class<?> attributeType = attribute.getType();
        final Class<?> attributeTypeComponent = attributeType.getComponentType();
        Class<?> attributeDefinitionType;
        // Enum and IStatus component types are looked up under the keys Enum[].class and
        // IStatus[].class instead of the field's own array class.
        if (Enum.class.isAssignableFrom(attributeTypeComponent))
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(Enum[].class);
        else if (IStatus.class.isAssignableFrom(attributeTypeComponent))
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(IStatus[].class);
        else
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(attributeType);
        // For a component type with no entry that implements Serializable, such as an Integer[]
        // field, the Serializable[].class key is tried; otherwise the method throws.
        if (attributeDefinitionType == null)
            if (Serializable.class.isAssignableFrom(attributeTypeComponent))
                attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                        .get(Serializable[].class);
            else
                throw new IllegalArgumentException("attribute", new UnsupportedTypeException(
                        attributeType));
        // Catches a null result from any branch above, including the Serializable fallback, before
        // reflection is attempted.
        if (attributeDefinitionType == null)
            throw new IllegalArgumentException("attribute", new UnsupportedTypeException(
                    attributeType));
        try {
            // getConstructor finds only a public constructor with exactly these two parameter
            // types. Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException and are rewrapped below.
            final Constructor<?> constructor = attributeDefinitionType.getConstructor(
                    TypeDefinition.class, Field.class);
            return (IArrayDefinition<T, ?, ?>) constructor.newInstance(typeDefinition, attribute);
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            throw new IllegalArgumentException("attribute", exception);
        }
    }

    /**
     * @throws IllegalArgumentException
     *             The requested type cannot be instantiated or instantiation leads to an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> IRelationDefinition<T, ?, ?> createRelationDefinition(
            final TypeDefinition<T> typeDefinition, final Field attribute)
            throws IllegalArgumentException {
        Class<?> attributeType;
        // Any model object type maps to the IModelObject key and so to ReferenceDefinition.
        // ForeignReference is matched only as that exact class, so its subclasses fall through to
        // the exact-type lookup.
        if (IModelObject.class.isAssignableFrom(attribute.getType()))
            attributeType = IModelObject.class;
        else if (ForeignReference.class.equals(attribute.getType()))
            attributeType = IModelObject.class;
        else
            attributeType = attribute.getType();
        final Class<?> attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                .get(attributeType);
        // Relations have no Serializable fallback; any other declared type not in the table is
        // rejected.
        if (attributeDefinitionType == null)
            throw new IllegalArgumentException("attribute", new UnsupportedTypeException(
                    attributeType));
        try {
            final Constructor<?> constructor = attributeDefinitionType.getConstructor(
                    TypeDefinition.class, Field.class);
            return (IRelationDefinition<T, ?, ?>) constructor.newInstance(typeDefinition, attribute);
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            throw new IllegalArgumentException("attribute", exception);
        }
    }

    /**
     * @throws IllegalArgumentException
     *             The requested type cannot be instantiated or instantiation leads to an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> IValueDefinition<T, ?> createValueDefinition(
            final TypeDefinition<T> typeDefinition, final Field attribute)
            throws IllegalArgumentException {
        final Class<?> attributeType = attribute.getType();
        Class<?> attributeDefinitionType;
        // The first matching branch wins, so an enum that also implements IStatus uses the Enum
        // key.
        if (Enum.class.isAssignableFrom(attributeType))
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(Enum.class);
        else if (IStatus.class.isAssignableFrom(attributeType))
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(IStatus.class);
        else
            attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                    .get(attributeType);
        if (attributeDefinitionType == null) {
            // A type with no entry uses SerializableValueDefinition if it implements Serializable;
            // for example, BigDecimal takes this route.
            if (Serializable.class.isAssignableFrom(attributeType))
                attributeDefinitionType = AttributeDefinitionDefaults.ATTRIBUTE_DEFINITION_TYPES
                        .get(Serializable.class);
            else
                throw new IllegalArgumentException("attribute", new UnsupportedTypeException(
                        attributeType));
        }
        try {
            final Constructor<?> constructor = attributeDefinitionType.getConstructor(
                    TypeDefinition.class, Field.class);
            return (IValueDefinition<T, ?>) constructor.newInstance(typeDefinition, attribute);
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            throw new IllegalArgumentException("attribute", exception);
        }
    }
}
