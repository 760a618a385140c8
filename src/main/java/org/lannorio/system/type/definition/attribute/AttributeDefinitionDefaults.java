/*
 * A fixed lookup table that maps a field's declared class to the attribute definition class that
 * handles it, grouped as arrays, values and relations. It is filled once in a static initializer
 * and published as an unmodifiable map. Keys are exact Class objects, so
 * AttributeDefinitionUtilities maps enums, status types, model objects and other Serializable
 * types onto the broad keys Enum, IStatus, IModelObject and Serializable before or after an exact
 * lookup. Primitive and boxed keys share one definition class each.
 */
package org.lannorio.system.type.definition.attribute;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.color.PaletteColor;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.font.PaletteFont;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.structure.Measure;
import org.lannorio.system.type.definition.attribute.array.definitions.BooleanArrayDefinition;
import org.lannorio.system.type.definition.attribute.array.definitions.StringArrayDefinition;
import org.lannorio.system.type.definition.attribute.array.definitions.UuidArrayDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.IndexRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.MapRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ReferenceDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.BooleanValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.ByteValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.CharacterValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.ColorValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.DateValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.DoubleValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.EnumValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.FileValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.FloatValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.FontValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.IntegerValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDatePeriodValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateTimeValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalTimeValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.LongValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.MeasureValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.PaletteColorValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.PaletteFontValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.SerializableValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.ShortValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.StatusValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.StringValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.TimeValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.TimestampValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.TypeValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.UuidValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.ZonedDateTimeValueDefinition;
import org.lannorio.value.status.IStatus;

/**
 * Link between attribute types and according {@link IAttributeDefinition} implementation classes
 *
 */
public final class AttributeDefinitionDefaults {
    /// @cond DoxygenIgnore
    private AttributeDefinitionDefaults() {/*empty*/}
    /// @endcond

    public static final Map<Class<?>, Class<?>> ATTRIBUTE_DEFINITION_TYPES;

    static {
        // Filled as a HashMap and wrapped at the end. Because Class uses identity equality, a
        // subclass such as ArrayList does not match the List key.
        final Map<Class<?>, Class<?>> attributeDefinitionTypes = new HashMap<>();
        // Category: Arrays
        attributeDefinitionTypes.put(boolean[].class, BooleanArrayDefinition.class);
        // Both boolean[] and Boolean[] fields go to the same definition class, which therefore
        // receives both component kinds.
        attributeDefinitionTypes.put(Boolean[].class, BooleanArrayDefinition.class);
        // Only String[] has a direct entry among the object arrays; other component types depend
        // on the fallbacks in AttributeDefinitionUtilities.
        attributeDefinitionTypes.put(String[].class, StringArrayDefinition.class);
        attributeDefinitionTypes.put(UUID[].class, UuidArrayDefinition.class);
        // Category: Values
        attributeDefinitionTypes.put(boolean.class, BooleanValueDefinition.class);
        // A primitive field reports int.class and not Integer.class as its type, so the primitive
        // keys here and the boxed keys below are both needed.
        attributeDefinitionTypes.put(byte.class, ByteValueDefinition.class);
        attributeDefinitionTypes.put(char.class, CharacterValueDefinition.class);
        attributeDefinitionTypes.put(double.class, DoubleValueDefinition.class);
        attributeDefinitionTypes.put(float.class, FloatValueDefinition.class);
        attributeDefinitionTypes.put(int.class, IntegerValueDefinition.class);
        attributeDefinitionTypes.put(long.class, LongValueDefinition.class);
        attributeDefinitionTypes.put(short.class, ShortValueDefinition.class);
        // The boxed types map to the same definition classes as their primitive counterparts.
        attributeDefinitionTypes.put(Boolean.class, BooleanValueDefinition.class);
        attributeDefinitionTypes.put(Byte.class, ByteValueDefinition.class);
        attributeDefinitionTypes.put(Character.class, CharacterValueDefinition.class);
        // Matches fields declared with type Class.
        attributeDefinitionTypes.put(Class.class, TypeValueDefinition.class);
        attributeDefinitionTypes.put(Color.class, ColorValueDefinition.class);
        attributeDefinitionTypes.put(Date.class, DateValueDefinition.class);
        attributeDefinitionTypes.put(Double.class, DoubleValueDefinition.class);
        // A concrete enum field never has Enum as its exact type; createValueDefinition redirects
        // every enum subtype to this key.
        attributeDefinitionTypes.put(Enum.class, EnumValueDefinition.class);
        attributeDefinitionTypes.put(File.class, FileValueDefinition.class);
        attributeDefinitionTypes.put(Float.class, FloatValueDefinition.class);
        attributeDefinitionTypes.put(Font.class, FontValueDefinition.class);
        attributeDefinitionTypes.put(Integer.class, IntegerValueDefinition.class);
        // The java.time value types each have their own entry.
        attributeDefinitionTypes.put(LocalDate.class, LocalDateValueDefinition.class);
        attributeDefinitionTypes.put(LocalDatePeriod.class, LocalDatePeriodValueDefinition.class);
        attributeDefinitionTypes.put(LocalDateTime.class, LocalDateTimeValueDefinition.class);
        attributeDefinitionTypes.put(LocalTime.class, LocalTimeValueDefinition.class);
        attributeDefinitionTypes.put(Long.class, LongValueDefinition.class);
        attributeDefinitionTypes.put(Measure.class, MeasureValueDefinition.class);
        attributeDefinitionTypes.put(PaletteColor.class, PaletteColorValueDefinition.class);
        attributeDefinitionTypes.put(PaletteFont.class, PaletteFontValueDefinition.class);
        // This fallback key is used by createValueDefinition when no exact entry matched and the
        // type implements Serializable. For example, a BigDecimal field reaches
        // SerializableValueDefinition through it.
        attributeDefinitionTypes.put(Serializable.class, SerializableValueDefinition.class);
        attributeDefinitionTypes.put(Short.class, ShortValueDefinition.class);
        // Reached only through the IStatus branch in createValueDefinition, because status fields
        // are declared with concrete types.
        attributeDefinitionTypes.put(IStatus.class, StatusValueDefinition.class);
        attributeDefinitionTypes.put(String.class, StringValueDefinition.class);
        // Time and Timestamp are subclasses of Date but have their own keys, and exact lookup
        // picks them instead of DateValueDefinition.
        attributeDefinitionTypes.put(Time.class, TimeValueDefinition.class);
        attributeDefinitionTypes.put(Timestamp.class, TimestampValueDefinition.class);
        attributeDefinitionTypes.put(UUID.class, UuidValueDefinition.class);
        attributeDefinitionTypes.put(ZonedDateTime.class, ZonedDateTimeValueDefinition.class);
        // Category: Relations
        attributeDefinitionTypes.put(IModelObject.class, ReferenceDefinition.class);
        // Relation keys are interfaces, so a field must be declared with exactly that interface
        // type to be found. The exception is model objects, which createRelationDefinition maps
        // onto IModelObject.
        attributeDefinitionTypes.put(IIndexedList.class, IndexRelationDefinition.class);
        // A field declared as ArrayList finds no entry here and makes createRelationDefinition
        // throw.
        attributeDefinitionTypes.put(List.class, ListRelationDefinition.class);
        attributeDefinitionTypes.put(Map.class, MapRelationDefinition.class);
        // Readers receive a table that cannot be modified; every entry is fixed once class
        // initialization finishes.
        ATTRIBUTE_DEFINITION_TYPES = CollectionUtilities.toUnmodifiableMap(attributeDefinitionTypes);
    }
}
