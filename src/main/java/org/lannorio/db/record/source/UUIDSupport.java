package org.lannorio.db.record.source;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.db.connection.Connection;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Handles UUID ids. New ids come from UUID.randomUUID without querying the record source, and
 * values are read and bound as plain JDBC objects.
 */
public final class UUIDSupport
   implements
   IIdSupport<UUID>
{
   @Override
   public boolean areIdsEqual(final UUID value1, final UUID value2)
   {
      if (value1 == null)
      {
         if (value2 == null)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         return value1.equals(value2);
      }
   }

   @Override
   public UUID generateId(final RecordSource<UUID, ?> recordSource,
      final Connection connection) throws DataSourceException
   {
      return UUID.randomUUID();
   }

   @Override
   public UUID getId(final ResultSet resultSet, final String columnName)
      throws SQLException
   {
      // The cast needs the driver to return a UUID for this column. SQL NULL reads as null.
      return (UUID)resultSet.getObject(columnName);
   }

   @Override
   public void setId(final PreparedStatement query, final int parameterIndex,
      final UUID id) throws SQLException
   {
      query.setObject(parameterIndex, id);
   }

   /**
    * Unlike the interface defaults, these overrides do not map null to null: toId dereferences the
    * key directly, and toKey builds a Key even for a null id.
    */
   @Override
   public UUID toId(final IKey key)
   {
      return (UUID)key.getId();
   }

   @Override
   public IKey toKey(final Class<?> recordType, final UUID id)
   {
      return new Key<UUID>(recordType, id);
   }
}
