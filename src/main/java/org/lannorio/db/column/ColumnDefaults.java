/*
 * Holds the static lookup from a Java type to the column class that stores it, plus the pattern
 * allowed for column names. The map is filled once in the static initializer and read by
 * ColumnUtilities. ColumnUtilities maps enums and entity subtypes onto the Enum and IEntity keys,
 * and falls back to the Serializable key when an exact-class lookup finds nothing.
 */
package org.lannorio.db.column;

import java.io.File;
import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.db.column.relation.columns.IndexColumn;
import org.lannorio.db.column.relation.columns.ListColumn;
import org.lannorio.db.column.relation.columns.MapColumn;
import org.lannorio.db.column.relation.columns.ReferenceColumn;
import org.lannorio.db.column.value.columns.BooleanColumn;
import org.lannorio.db.column.value.columns.ByteColumn;
import org.lannorio.db.column.value.columns.CharacterColumn;
import org.lannorio.db.column.value.columns.DateColumn;
import org.lannorio.db.column.value.columns.DoubleColumn;
import org.lannorio.db.column.value.columns.EnumColumn;
import org.lannorio.db.column.value.columns.FileColumn;
import org.lannorio.db.column.value.columns.FloatColumn;
import org.lannorio.db.column.value.columns.IntegerColumn;
import org.lannorio.db.column.value.columns.LongColumn;
import org.lannorio.db.column.value.columns.SerializableColumn;
import org.lannorio.db.column.value.columns.ShortColumn;
import org.lannorio.db.column.value.columns.StringColumn;
import org.lannorio.db.column.value.columns.TimeColumn;
import org.lannorio.db.column.value.columns.TimestampColumn;
import org.lannorio.db.column.value.columns.UUIDColumn;
import org.lannorio.model.IEntity;

public final class ColumnDefaults {
    /**
     * Keys are matched by exact class, so a subtype finds no entry of its own. For example,
     * java.sql.Date is not a key, so createValueColumn falls back to SerializableColumn for it
     * rather than DateColumn.
     */
    public static final Map<Class<?>, Class<?>> COLUMN_TYPES;
    /**
     * Allows one or more ASCII letters, digits or underscores: "order_id" matches and "order-id"
     * does not. ColumnDelegate repeats this pattern as a literal instead of reading the constant,
     * so both must change together.
     */
    public static final String _REGEX_COLUMN_NAME = "[a-zA-Z0-9_]+";

    static {
        Map<Class<?>, Class<?>> tempTypes = new HashMap<Class<?>, Class<?>>();

        tempTypes.put(Boolean.class, BooleanColumn.class);
        tempTypes.put(Byte.class, ByteColumn.class);
        tempTypes.put(Character.class, CharacterColumn.class);
        tempTypes.put(Date.class, DateColumn.class);
        tempTypes.put(Double.class, DoubleColumn.class);
        tempTypes.put(Enum.class, EnumColumn.class);
        tempTypes.put(File.class, FileColumn.class);
        tempTypes.put(Float.class, FloatColumn.class);
        tempTypes.put(Integer.class, IntegerColumn.class);
        tempTypes.put(Long.class, LongColumn.class);
        tempTypes.put(Serializable.class, SerializableColumn.class);
        tempTypes.put(Short.class, ShortColumn.class);
        tempTypes.put(String.class, StringColumn.class);
        tempTypes.put(Time.class, TimeColumn.class);
        tempTypes.put(Timestamp.class, TimestampColumn.class);
        tempTypes.put(UUID.class, UUIDColumn.class);

        // Relation keys: IEntity is reached for any entity subtype, while the collection keys must
        // equal the declared relation type exactly.
        tempTypes.put(IEntity.class, ReferenceColumn.class);
        tempTypes.put(IIndexedList.class, IndexColumn.class);
        tempTypes.put(List.class, ListColumn.class);
        tempTypes.put(Map.class, MapColumn.class);

        // Published only after all entries are in, through CollectionUtilities.toUnmodifiableMap.
        COLUMN_TYPES = CollectionUtilities.toUnmodifiableMap(tempTypes);
    }

    private ColumnDefaults() {
    }
}
