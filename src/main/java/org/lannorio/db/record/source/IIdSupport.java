package org.lannorio.db.record.source;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.db.connection.Connection;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public interface IIdSupport<I extends Comparable<I> & Serializable>
{
   boolean areIdsEqual(I value1, I value2);

   I generateId(RecordSource<I, ?> recordSource, Connection connection)
      throws DataSourceException;

   I getId(ResultSet resultSet, String columnName) throws SQLException;

   void setId(PreparedStatement query, int parameterIndex, I id)
      throws SQLException;

   default void setId(final PreparedStatement query, final int parameterIndex,
      final IKey key) throws SQLException
   {
      setId(query, parameterIndex, (I)key.getId());
   }

   default I toId(final IKey key)
   {
      // Null maps to null in both directions: a missing key gives no id, and in toKey a missing id
      // gives no key.
      return key == null ? null : (I)key.getId();
   }

   default IKey toKey(final Class<?> recordType, final I id)
   {
      return id == null ? null : new Key<>(recordType, id);
   }
}
