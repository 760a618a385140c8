package org.lannorio.db.record.source;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;

import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.app.client.context.datasource.DataSourceNotifications;
import org.lannorio.csl.CslAttribute;
import org.lannorio.db.connection.Connection;
import org.lannorio.db.database.Database;
import org.lannorio.db.database.NamingMode;

/**
 * Handles Integer ids. Generation draws random ints and asks the record source how many rows
 * already use each one, returning the first unused value. Ids are read and bound through the JDBC
 * int accessors.
 */
public final class IntegerIdSupport
   implements
   IIdSupport<Integer>
{
   private static final int DEFAULT_MAX_ATTEMPTS = 10000;

   @Override
   public boolean areIdsEqual(final Integer value1, final Integer value2)
   {
      // Two nulls count as equal and a single null as unequal. Otherwise Integer.equals compares
      // the values.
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
   public Integer generateId(final RecordSource<Integer, ?> recordSource,
      final Connection connection) throws DataSourceException
   {
      String filter;
      int primaryKey;
      Random random;

      int attempts = 0;

      final Database database = recordSource.getDatabase();

      // Seeding from System.nanoTime gives a new sequence on each call. nextInt covers the whole
      // int range, so negative ids can occur.
      random = new Random(System.nanoTime());

      primaryKey = random.nextInt();

      while (attempts < DEFAULT_MAX_ATTEMPTS)
      {
         attempts++;

         // In Strict mode the id column name is wrapped in double quotes. For example, candidate
         // 42 gives the quoted COLUMN_NAME_ID followed by " = 42"; in other modes the name stays
         // bare.
         if (database.getNamingMode() == NamingMode.Strict)
         {
            filter = "\"" + RecordSource.COLUMN_NAME_ID + "\" = "
               + Integer.toString(primaryKey);
         }
         else
         {
            filter = RecordSource.COLUMN_NAME_ID + " = "
               + Integer.toString(primaryKey);
         }

         if (recordSource.count(connection, filter) == 0)
         {
            return primaryKey;
         }
         
         // A new candidate is drawn only after a collision. After DEFAULT_MAX_ATTEMPTS count
         // queries the exception below reports the database name and the limit.
         primaryKey = random.nextInt();
      }

      throw new DataSourceException(
         DataSourceNotifications.MaxKeyGenerationAttemptsExceeded,
         new CslAttribute("dataSource", database.getName()),
         new CslAttribute("maxAttempts", DEFAULT_MAX_ATTEMPTS));
   }

   @Override
   public Integer getId(final ResultSet resultSet, final String columnName)
      throws SQLException
   {
      // JDBC getInt returns 0 for SQL NULL, so a null column reads as id 0.
      return resultSet.getInt(columnName);
   }

   @Override
   public void setId(final PreparedStatement query, final int parameterIndex,
      final Integer id) throws SQLException
   {
      // The Integer is unboxed, so a null id throws NullPointerException.
      query.setInt(parameterIndex, id);
   }
}
