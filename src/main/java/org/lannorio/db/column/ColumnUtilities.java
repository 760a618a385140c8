/*
 * Builds column objects for attribute definitions by choosing a column class from
 * ColumnDefaults.COLUMN_TYPES and invoking its public constructor that takes the definition
 * interface. Relation definitions widen entity types to IEntity; value definitions widen enums to
 * Enum and fall back to Serializable. Every lookup or reflection failure surfaces as
 * IllegalArgumentException naming the definition parameter.
 */
package org.lannorio.db.column;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.db.column.relation.IRelationColumn;
import org.lannorio.db.column.value.IValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

public final class ColumnUtilities {
    private ColumnUtilities() {
    }

    public static <R extends IEntity> IRelationColumn<R, ?, ?> createRelationColumn(
            IRelationDefinition<R, ?, ?> relationDefinition) {
        Class<?> tempType;

        // Any entity subtype is widened so that a reference to a concrete entity class resolves to
        // the IEntity entry. Other types, such as List or Map, must match a key exactly.
        if (IEntity.class.isAssignableFrom(relationDefinition.getType())) {
            tempType = IEntity.class;
        } else {
            tempType = relationDefinition.getType();
        }

        Class<?> tempColumnType = ColumnDefaults.COLUMN_TYPES.get(tempType);

        // A type with no entry fails as an UnsupportedTypeException wrapped in
        // IllegalArgumentException.
        if (tempColumnType == null) {
            throw new IllegalArgumentException("relationDefinition",
                    new UnsupportedTypeException(tempType));
        }

        try {
            // getConstructor needs a public constructor whose declared parameter is exactly
            // IRelationDefinition. A narrower parameter type or a non-public constructor ends in
            // NoSuchMethodException.
            Constructor<?> tempConstructor = tempColumnType.getConstructor(IRelationDefinition.class);

            IRelationColumn<R, ?, ?> result = (IRelationColumn<R, ?, ?>) tempConstructor.newInstance(relationDefinition);

            return result;
        } catch (InstantiationException instantiationException) {
            throw new IllegalArgumentException("relationDefinition",
                    instantiationException);
        } catch (IllegalAccessException illegalAccessException) {
            throw new IllegalArgumentException("relationDefinition",
                    illegalAccessException);
        } catch (IllegalArgumentException illegalArgumentException) {
            throw new IllegalArgumentException("relationDefinition",
                    illegalArgumentException);
        } catch (InvocationTargetException invocationTargetException) {
            throw new IllegalArgumentException("relationDefinition",
                    invocationTargetException);
        } catch (NoSuchMethodException noSuchMethodException) {
            throw new IllegalArgumentException("relationDefinition",
                    noSuchMethodException);
        } catch (SecurityException securityException) {
            throw new IllegalArgumentException("relationDefinition",
                    securityException);
        }
    }

    public static <R extends IEntity> IValueColumn<R, ?> createValueColumn(
            IValueDefinition<R, ?> valueDefinition) {
        Class<?> tempType = valueDefinition.getType();
        Class<?> tempColumnType;

        // The enum check comes first because enum types are Serializable and have no exact entry;
        // skipping it would send them to SerializableColumn instead of EnumColumn.
        if (Enum.class.isAssignableFrom(tempType)) {
            tempColumnType = ColumnDefaults.COLUMN_TYPES.get(Enum.class);
        } else {
            tempColumnType = ColumnDefaults.COLUMN_TYPES.get(tempType);
        }

        // Fallback for types without an exact entry: a Serializable class like java.sql.Date or a
        // custom value class gets SerializableColumn. A primitive such as int.class is not
        // assignable to Serializable and is rejected.
        if (tempColumnType == null) {
            if (Serializable.class.isAssignableFrom(tempType)) {
                tempColumnType = ColumnDefaults.COLUMN_TYPES.get(Serializable.class);
            } else {
                throw new IllegalArgumentException("valueDefinition",
                        new UnsupportedTypeException(tempType));
            }
        }

        try {
            // Same constructor contract as for relations, with IValueDefinition as the exact
            // parameter type.
            Constructor<?> tempConstructor = tempColumnType.getConstructor(IValueDefinition.class);

            IValueColumn<R, ?> result = (IValueColumn<R, ?>) tempConstructor.newInstance(valueDefinition);

            return result;
        } catch (InstantiationException instantiationException) {
            throw new IllegalArgumentException("valueDefinition",
                    instantiationException);
        } catch (IllegalAccessException illegalAccessException) {
            throw new IllegalArgumentException("valueDefinition",
                    illegalAccessException);
        } catch (IllegalArgumentException illegalArgumentException) {
            throw new IllegalArgumentException("valueDefinition",
                    illegalArgumentException);
        } catch (InvocationTargetException invocationTargetException) {
            throw new IllegalArgumentException("valueDefinition",
                    invocationTargetException);
        } catch (NoSuchMethodException noSuchMethodException) {
            throw new IllegalArgumentException("valueDefinition",
                    noSuchMethodException);
        } catch (SecurityException securityException) {
            throw new IllegalArgumentException("valueDefinition",
                    securityException);
        }
    }

    public static String toColumnName(String value) {
        return StringUtilities.toLowerCase(value, 0, 1);
    }
}
