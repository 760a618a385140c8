/*
 * Static helpers for records: a recursive validation of an entity graph driven by type
 * definitions, a lookup of the single key column name, and a table name fallback for value
 * columns. The private constructor prevents instances.
 */
package org.lannorio.db.record;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.db.column.value.IValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;

public final class RecordUtilities
{
   public static final int DEFAULT_MAX_ATTEMPTS = 10000;

   private RecordUtilities()
   {
      // Nothing to do
   }

   /**
    * Checks every attribute of the record and adds one InvalidValue per failing attribute. It then
    * recurses into every non-null referenced entity not yet visited, using that entity's own type
    * definition, and merges the findings into the same result.
    */
   public static <R extends IEntity> Validation check(final IContext context,
      final R record)
   {
      // The visited set compares by identity. Two distinct instances that are equal by equals are
      // both checked, while one instance reached twice is checked once.
      return check(context, record,
         Collections.newSetFromMap(new IdentityHashMap<IEntity, Boolean>()));
   }

   private static <R extends IEntity> Validation check(final IContext context,
      final R record, final Set<IEntity> visited)
   {
      Validation result;

      result = new Validation();

      // Marking the record before its relations are followed is what ends cycles. If A references
      // B and B references A, check(A) visits B, and B's reference back to A is skipped.
      visited.add(record);

      // The type definition comes from the record's runtime class, so a subclass is checked
      // against its own attributes.
      final TypeDefinition<R> typeDefinition = context.getTypeContext()
         .getTypeDefinition((Class<R>) record.getClass());

      final int attributeCount = typeDefinition.getAttributeCount();

      for (int i = 0; i < attributeCount; i++)
      {
         final IAttributeDefinition<R, ?> attributeDefinition =
            typeDefinition.getAttributeDefinition(i);

         // The attribute named "id" is never validated, so its value cannot make a record invalid.
         if (!StringUtilities.areEqual("id", attributeDefinition.getName()))
         {
            final Throwable exception = attributeDefinition.check(record);

            if (exception != null)
            {
               result.add(
                  new InvalidValue(attributeDefinition.getName(), exception));
            }
         }
      }

      for (final IRelationDefinition<R, ?, ?> relationDefinition : CollectionUtilities
         .toSafeList(typeDefinition.getRelationDefinitions()))
      {
         for (final IEntity reference : CollectionUtilities
            .toSafeList(
               (List<IEntity>)relationDefinition.getReferences(record)))
         {
            if (reference != null && !visited.contains(reference))
            {
               // Each nested Validation is merged into this one, giving the caller one result for
               // the whole reachable graph.
               result.add(check(context, reference, visited));
            }
         }
      }

      return result;
   }

   public static <R> String getKeyColumnName(
      final TypeDefinition<R> typeDefinition) throws IllegalArgumentException,
      UnsupportedOperationException
   {
      Assertions.assertNotNull("typeDefinition", typeDefinition);

      IAttributeDefinition<R, ?> result;

      result = null;

      // The loop keeps scanning after a match so that a second key value attribute raises
      // UnsupportedOperationException. With no key attribute, or no attributes at all, null is
      // returned.
      if (typeDefinition.hasAttributes())
      {
         for (final IAttributeDefinition<R, ?> tempAttribute : typeDefinition
            .getAttributeDefinitions())
         {
            if (tempAttribute instanceof IValueDefinition)
            {
               if (((IValueDefinition<R, ?>)tempAttribute).isKeyValue())
               {
                  if (result != null)
                  {
                     throw new UnsupportedOperationException(
                        "There are more than one key attributes!");
                  }

                  result = tempAttribute;
               }
            }
         }
      }

      if (result == null)
      {
         return null;
      }
      else
      {
         return result.getName();
      }
   }

   public static <R extends IEntity> String
      toTableNameExpress(final R record, final IValueColumn<R, ?> column)
   {
      String result;

      result = column.getTableName();

      // A column without a table name falls back to the record's simple class name, passed through
      // StringUtilities.toUpperCase over the range 0 to 1.
      if (!StringUtilities.hasContent(result))
      {
         result = record.getClass().getSimpleName();

         result = StringUtilities.toUpperCase(result, 0, 1);
      }

      return result;
   }
}
