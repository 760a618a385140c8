package org.lannorio.db.record.source;

import java.io.IOException;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.app.client.context.datasource.DataSourceNotifications;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.db.column.ColumnUtilities;
import org.lannorio.db.column.IColumn;
import org.lannorio.db.column.relation.IRelationColumn;
import org.lannorio.db.column.relation.columns.ReferenceColumn;
import org.lannorio.db.column.value.IValueColumn;
import org.lannorio.db.connection.Connection;
import org.lannorio.db.database.Database;
import org.lannorio.db.database.NamingMode;
import org.lannorio.db.record.NewRecordException;
import org.lannorio.db.record.RecordUtilities;
import org.lannorio.db.table.TableUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.AlreadyExistingEntityException;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.modelobject.source.AbstractModelObjectsProvider;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.MissingKeyException;

/**
 *
 * @param <I> the record identifier type
 * @param <R> the record type
 */
public class RecordSource<I extends Comparable<I> & Serializable, R extends IEntity> extends AbstractModelObjectsProvider<IKey, R> implements IEntitiesProvider<R>, IKeyOwner<String>
{
   
   /**
    * The query key value separator character.
    */
   private static final char QUERY_KEY_VALUE_SEPARATOR = '|';
   
   
   /**
    * The column name for the identifier.
    */
   protected final static String COLUMN_NAME_ID = ColumnUtilities.toColumnName("id");
   
   /**
    * The column name for the prepared statement count result.
    */
   protected final static String COLUMN_NAME_RECORD_COUNT = "recordCount";
   

   /**
    * The collection of columns for the record type.
    */
   protected IIndexedList<String, IColumn<R, ?>> columns;
   
   /**
    * The database.
    */
   protected Database database;
   
   /**
    * The id support.
    */
   protected IIdSupport<I> idSupport;
   
   /**
    * The unique key.
    */
   protected String key;
   

   /**
    * Creates a new instance of the class.
    * @param context the context
    * @param database the database
    * @param recordType the record type
    * @param idSupport the id support
    * @throws IllegalArgumentException if the <b>database</b> or the <b>idSupport</b> is null
    */
   public RecordSource(IClientAppContext context, Database database, Class<R> recordType, IIdSupport<I> idSupport) throws IllegalArgumentException
   {
      super(context, recordType, record -> record != null ? record.getKey() : null);
      
      Assertions.assertNotNull("database", database);
      Assertions.assertNotNull("idSupport", idSupport);
      
      this.database = database;
      this.idSupport = idSupport;
      this.key = UUID.randomUUID().toString();
      this.columns = this.createColumns(this.typeDefinition);
   }
   

   /**
    * Returns a value indicating whether an entity with specified key exists or not.
    * @param connection the connection
    * @param key the key
    * @return the value indicating whether an entity with specified key exists or not
    * @throws DataSourceException if an error occurs during operation
    */
   protected final boolean contains(Connection connection, IKey key) throws DataSourceException
   {  
      PreparedStatement query = this.getQueryFor_contains(connection);
      try
      {
         this.idSupport.setId(query, 1, key);
         ResultSet resultSet = query.executeQuery();            
         resultSet.next();
         
         boolean result = (resultSet.getInt(RecordSource.COLUMN_NAME_RECORD_COUNT) > 0);
         
         return result;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }          
   }
     
   /**
    * Returns a value indicating whether an entity with specified key exists or not.
    * @param key the key
    * @return <b>true</b> if the record with specified identifier exists; <b>false</b> otherwise
    * @throws DataSourceException
    */
   @Override
   public final boolean contains(IKey key) throws DataSourceException
   {
      Connection connection = this.database.getConnection();
      try
      {
         return this.contains(connection, key);
      }
      finally
      {
         this.database.releaseConnection(connection);
      }
   }
   
   /**
    * Returns a value indicating whether an entity exists or not.
    * @param record the entity
    * @return a value indicating whether an entity exists or not
    * @throws DataSourceException 
    */
   @Override
   public final boolean contains(R record) throws DataSourceException
   {
      if (record != null && !record.isNew())
      {
         return this.contains(record.getKey());
      }
      
      return false;
   }
   
   /**
    * Returns the count of entities matching specified criteria.
    * @param connection the connection
    * @param filter the filter
    * @return the count of entities matching specified criteria
    * @throws DataSourceException 
    */
   protected final int count(Connection connection, String filter) throws DataSourceException
   {
      int result;
      
      if (!StringUtilities.hasContent(filter))
      {
         result = this.countAll(connection);
      }
      else
      {
         String tempSqlStatement = this.getSqlStatementFor_count(filter);
         try
         {
            Statement tempStatement = connection.getStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ResultSet tempResultSet = tempStatement.executeQuery(tempSqlStatement);
            tempResultSet.next();
            result = tempResultSet.getInt(COLUMN_NAME_RECORD_COUNT);            
         }
         catch (SQLException exception)
         {
            throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
         }
      }
      
      return result;
   }

   /**
    * Returns the count of records matching specified criteria.
    * @param filter the filter (SQL <b>WHERE</b> expression, parameterless)
    * @return the count of records matching specified criteria
    * @throws DataSourceException if an error occurs during operation
    */
   public final int count(String filter) throws DataSourceException
   {
      Connection tempConnection = this.database.getConnection();
      try
      {
         return this.count(tempConnection, filter);
      }
      finally
      {
         this.database.releaseConnection(tempConnection);
      }
   }
   
   /**
    * Returns the count of entities.
    * @return the count
    * @throws DataSourceException 
    */
   @Override
   public final long countAll() throws DataSourceException
   {
      Connection tempConnection = this.database.getConnection();
      try
      {
         return this.countAll(tempConnection);
      }
      finally
      {
         this.database.releaseConnection(tempConnection);
      }
   }     
   
   /**
    * Returns the count of entities.
    * @param connection the connection
    * @return the count of entities
    * @throws DataSourceException 
    */
   protected final int countAll(Connection connection) throws DataSourceException
   {
      PreparedStatement tempQuery = this.getQueryFor_countAll(connection);
      
      try
      {
         ResultSet tempResultSet = tempQuery.executeQuery();            
         tempResultSet.next();
      
         int result = tempResultSet.getInt(COLUMN_NAME_RECORD_COUNT);
         
         return result;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }          
   }   
   
   /**
    * Deletes an entity.
    * @param connection the connection
    * @param id the identifier
    * @throws DataSourceException if an error occurs during operation
    */
   protected final void delete(Connection connection, I id) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_delete(connection);
      
      try
      {
         this.idSupport.setId(query, 1, id);
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }                
   }
     
   /**
    * Delete an entity.
    * @param key The key.
    * @throws DataSourceException 
    */
   public final void delete(IKey key) throws DataSourceException 
   {
      Connection connection = this.database.getConnection();
      try
      {
         this.delete(connection, this.idSupport.toId(key));
      }
      finally
      {
         this.database.releaseConnection(connection);
      }
   }
   
   /**
    * Deletes an entity; does nothing if the entity is null or new.
    * @param record the entity
    * @throws DataSourceException if an error occurs during operation
    */
   public final void delete(R record) throws DataSourceException
   {
      if (record != null && !record.isNew())
      {
         this.delete(record.getKey());
      }
   }
   
   /**
    * Releases allocated resources.
    */
   @Override
   public void dispose()
   {
      this.columns = null;
      this.typeDefinition = null;
      this.database = null;
      this.context = null;
   }
   
   /**
    * Returns the records matching specified criteria.
    * @param connection the connection
    * @param filter the filter (SQL <b>WHERE</b> expression, parameterless)
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records
    * @return the records matching specified criteria
    * @throws DataSourceException if an error occurs during operation
    */
   protected final IIndexedList<I, R> find(Connection connection, String filter, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      if (!StringUtilities.hasContent(filter))
      {
         return this.<I>findAll(connection, fetchType, alreadyFetchedRecords);
      }
      
      String sqlStatement = this.getSqlStatementFor_find(filter);
            
      try
      {
         Statement statement = connection.getStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
         ResultSet resultSet = statement.executeQuery(sqlStatement);

         IIndexedList<I, R> result = this.<I>loadAll(connection, resultSet, fetchType, alreadyFetchedRecords);
         
         return result;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }
   
   /**
    * Returns the entities matching specified criteria.
    * @param filter the filter (SQL <b>WHERE</b> expression, parameterless)
    * @param fetchType the fetch type
    * @return the entities matching specified criteria
    * @throws DataSourceException if an error occurs during operation
    */   
   public final IIndexedList<IKey, R> find(String filter, FetchType fetchType) throws DataSourceException
   {
      Assertions.assertNotNull("fetchType", fetchType);
      
      Connection connection = this.database.getConnection();
      try
      {
         return CollectionUtilities.<IKey, R>toIndexedList((entity) -> entity.getKey(), false, this.find(connection, filter, fetchType, new HashMap<I, IEntity>()));
      }
      finally
      {
         this.database.releaseConnection(connection);
      }
   }
   
   /**
    * Returns all the entities.
    * @param fetchType the fetch type
    * @return all the entities
    * @throws DataSourceException if an error occurs
    * @throws IllegalArgumentException if the <b>fetchType</b> is null
    */  
   @Override
   public final IIndexedList<IKey, R> findAll(FetchType fetchType) throws DataSourceException
   {
      Assertions.assertNotNull("fetchType", fetchType);
      
      Connection connection = this.database.getConnection();
      try
      {
         return CollectionUtilities.<IKey, R>toIndexedList((entity) -> entity.getKey(), false, this.<I>findAll(connection, fetchType, new HashMap<I, IEntity>()));
      }
      finally
      {
         this.database.releaseConnection(connection);
      }
   }
   
   /**
    * Returns all the entities.
    * @param connection the connection
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records
    * @return all the entities
    * @throws DataSourceException if an error occurs
    */
   protected final IIndexedList<I, R> findAll(Connection connection, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_findAll(connection);
      
      ResultSet resultSet;
      try
      {
         resultSet = query.executeQuery();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
      
      return this.<I>loadAll(connection, resultSet, fetchType, alreadyFetchedRecords);
   }  
   
   /**
    * Inserts the specified record.
    * @param connection the connection
    * @param record the record
    * @param referrerInfo the referrer info
    * @return the record identifier
    * @throws DataSourceException if insertion fails
    */
   protected final I insert(Connection connection, R record, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      int columnCount = this.columns.size();
      String columnNameForReferrer = null;
      int columnOffest = 1;
      I foreignRecordId_OneToOne = null;
      I id = this.idSupport.toId(record.getKey());
      NamingMode namingMode = this.database.getNamingMode();
      Timestamp now = this.context.getTimer().getCurrentUtcTimestamp();
      boolean relationReworkNecessary = false;
      
      if (referrerInfo != null)
      {
         switch (referrerInfo.relationType)
         {
            case OneToOne:
               foreignRecordId_OneToOne = referrerInfo.recordId;
               break;
               
            case ManyToOne:
               columnNameForReferrer = ColumnUtilities.toColumnName(referrerInfo.tableName);
               break;
         }
      }
      
      for (int i = 0; i < columnCount; i++)
      {
         IColumn<R, ?> column = this.columns.get(i);
         if (column instanceof IRelationColumn)
         {
            Object value = this.typeDefinition.getAttributeDefinition(i).getValue(record);            
            switch (((IRelationColumn)column).getRelationType())
            {
               case OneToOne:
               {
                  I currentId = this.insertForeignRecord_OneToOne(connection, (ReferenceColumn<R, ?>)column, (IEntity)value);
                  if (currentId != null)
                  {
                     if (foreignRecordId_OneToOne == null)
                     {
                        foreignRecordId_OneToOne = currentId;
                     }
                     else if (!this.idSupport.areIdsEqual(currentId, foreignRecordId_OneToOne))
                     {
                        throw new InvalidKeyException();
                     }
                  }
                  
                  break;
               }
                  
               case ManyToOne:
                  if (!StringUtilities.areEqual(column.getName(), columnNameForReferrer) && value != null)
                  {
                     this.insertForeignRecord_ManyToOne(connection, (ReferenceColumn<R, ?>)column, (IEntity)value);
                  }
                  
                  break;
            }
         }
      }
      
      PreparedStatement query = this.getQueryFor_insert(connection, columnNameForReferrer);
      
      try
      {
         for (int i = 0; i < columnCount; i++)
         {
            IAttributeDefinition<R, ?> attributeDefinition = this.typeDefinition.getAttributeDefinition(i);
            IColumn<R, ?> column = this.columns.get(i);
            Object value = attributeDefinition.getValue(record);
            
            if (column instanceof IRelationColumn)
            {               
               switch (((IRelationColumn)column).getRelationType())
               {
                  case OneToOne:
                     columnOffest--;
                     break;
                     
                  case OneToMany:
                     if (relationReworkNecessary == false)
                     {
                        relationReworkNecessary = true;
                     }
                     
                     columnOffest--;
                     break;
                     
                  case ManyToOne:
                     if (StringUtilities.areEqual(column.getName(), columnNameForReferrer))
                     {
                        this.idSupport.setId(query, (i + columnOffest), referrerInfo.recordId);
                     }
                     else
                     {
                        if (value == null)
                        {
                           query.setNull((i + columnOffest), Types.INTEGER);
                        }
                        else
                        {
                           this.idSupport.setId(query, (i + columnOffest), ((IEntity)value).getKey());
                        }
                     }
                     
                     break;
                     
                  case ManyToMany:
                     if (relationReworkNecessary == false)
                     {
                        relationReworkNecessary = true;
                     }
                     
                     columnOffest--;
                     break;
               }
            }
            else
            {
               if (namingMode == NamingMode.Strict)
               {
                  if (column.getName().equals(RecordSource.COLUMN_NAME_ID))
                  {
                     if (foreignRecordId_OneToOne == null)
                     {
                        if (id == null)
                        {
                           id = this.idSupport.generateId(this, connection);
                        }
                     }
                     else
                     {
                        id = foreignRecordId_OneToOne;
                     }
                     
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), id);
                  }
                  else if (column.getName().equals("creationDate"))
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), now);
                     ((IValueDefinition)attributeDefinition).setValue(record, now);
                  }
                  else
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), value);
                  }
               }
               else
               {
                  if (column.getName().equalsIgnoreCase(COLUMN_NAME_ID))
                  {
                     if (foreignRecordId_OneToOne == null)
                     {
                        if (id == null)
                        {
                           id = this.idSupport.generateId(this, connection);
                        }
                     }
                     else
                     {
                        id = foreignRecordId_OneToOne;
                     }
                     
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), id);
                  }
                  else if (column.getName().equalsIgnoreCase("creationDate"))
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), now);
                     ((IValueDefinition)attributeDefinition).setValue(record, now);
                  }
                  else
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), value);
                  }
               }
            }
         }
         
         record.setKey(this.idSupport.toKey(this.typeDefinition.getType(), id));
         
         if (StringUtilities.hasContent(columnNameForReferrer) && !this.columns.contains(columnNameForReferrer))
         {
            this.idSupport.setId(query, (columnCount + columnOffest), referrerInfo.recordId);          
         }
         
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
      
      if (relationReworkNecessary)
      {
         for (int i = 0; i < columnCount; i++)
         {
            IColumn<R, ?> column = this.columns.get(i);
            if (column instanceof IRelationColumn)
            {
               Object value = this.typeDefinition.getAttributeDefinition(i).getValue(record);            
               switch (((IRelationColumn)column).getRelationType())
               {
                  case OneToMany:
                     this.insertForeignRecords_OneToMany(connection, (IRelationColumn<R, ?, ?>)column, id, column.<List>fromValue(List.class, value));
                     break;

                  case ManyToMany:
                     this.insertForeignRecords_ManyToMany(connection, (IRelationColumn<R, ?, ?>)column, id, column.<List>fromValue(List.class, value));
                     break;
               }
            }
         }
         
         return id;
      }
      else
      {
         return id;
      }
   }
   
   /**
    * Inserts the specified entity.
    * @param record the entity
    * @return the entity (same instance)
    * @throws IllegalArgumentException if the entity already exists
    * @throws DataSourceException if an error occurs during operation
    */
   public final R insert(R record) throws DataSourceException
   {
      if (record != null)
      {
         if (!record.isNew())
         {
            throw new IllegalArgumentException("record", new AlreadyExistingEntityException());
         }
         
         Connection connection = this.database.getConnection();
         try
         {
            connection.startTransaction();
            try
            {
               this.insert(connection, record, null);
               connection.commit();
            }
            catch (DataSourceException exception)
            {
               connection.rollback();
               throw exception;
            }
         }
         finally
         {
            this.database.releaseConnection(connection);
         }
      }
      
      return record;
   }
   
   /**
    * Does nothing.
    * @throws IOException
    */
   @Override
   public void refresh() throws IOException
   {
   }
   
   /**
    * Selects the entities identified by specified keys. 
    * @param keys the keys
    * @return the entities identified by specified keys
    * @throws IOException 
    * @throws UnsupportedOperationException 
    */
   @Override
   public IIndexedList<IKey, R> select(Collection<IKey> keys) throws IOException, UnsupportedOperationException
   {
      IIndexedList<IKey, R> result;
      
      if (CollectionUtilities.hasContent(keys))
      {
         result = new IndexedList<IKey, R>(keys.size());
         for (IKey tempKey : keys)
         {
            R record = this.select(tempKey, FetchType.Lazy);
            if (record != null)
            {
               result.add(record);
            }
         }
      }
      else
      {
         result = null;
      }
      
      return CollectionUtilities.hasContent(result) ? result : null;
   }
   
   /**
    * Selects the entity identified by specified identifier.
    * @param connection the connection
    * @param id the identifier
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records (identified by id)
    * @return the entity identified by specified identifier or <b>null</b> if no entity with requested identifier exists
    * @throws DataSourceException if an error occurs during operation
    */
   protected final R select(Connection connection, I id, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_select(connection);
      
      try
      {
         this.idSupport.setId(query, 1, id);
         ResultSet resultSet = query.executeQuery();
         
         R result;
         if (!resultSet.next())
         {
            result = null;
         }
         else
         {
            result = this.<I>load(connection, resultSet, fetchType, alreadyFetchedRecords);            
         }
         
         return result;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }      
   }
      
   /**
    * Selects an entity.
    * @param key the key
    * @param fetchType the fetch type
    * @return the entity identified by specified identifier or <b>null</b> if no entity with requested identifier exists
    * @throws DataSourceException if an error occurs during operation
    * @throws IllegalArgumentException if the <b>fetchType</b> is null
    */  
   @Override
   public final R select(IKey key, FetchType fetchType) throws DataSourceException
   {
      Assertions.assertNotNull("fetchType", fetchType);
      
      Connection connection = this.database.getConnection();
      try
      {
         return select(connection, this.idSupport.toId(key), fetchType, new HashMap<I, IEntity>());
      }
      finally
      {
         this.database.releaseConnection(connection);
      }
   }

   /**
    * Updates the specified entity.
    * @param connection the connection
    * @param record the entity
    * @param fetchType the fetch type
    * @param referrerInfo the referrer info
    * @return the entity (same instance)
    * @throws DataSourceException
    */
   protected final R update(Connection connection, R record, FetchType fetchType, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      int columnCount = this.columns.size();
      int columnOffest = 1;
      I id = this.idSupport.toId(record.getKey());
      NamingMode namingMode = this.database.getNamingMode();
      String columnNameForReferrer;
      
      if (referrerInfo == null)
      {
         columnNameForReferrer = null;
      }
      else
      {
         columnNameForReferrer = ColumnUtilities.toColumnName(referrerInfo.tableName);
      }
      
      PreparedStatement query = this.getQueryFor_update(connection, fetchType, columnNameForReferrer);
      
      try
      {
         FetchType nextFetchType = (fetchType == FetchType.Eager ? FetchType.Eager : FetchType.Lazy);
         
         for (int i = 0; i < columnCount; i++)
         {
            IAttributeDefinition<R, ?> attributeDefinition = this.typeDefinition.getAttributeDefinition(i);
            IColumn<R, ?> column = this.columns.get(i);
            Object value = attributeDefinition.getValue(record);
            
            if (column instanceof IRelationColumn)
            {
               if (fetchType == FetchType.Lazy)
               {
                  columnOffest--;
               }
               else
               {
                  switch (((IRelationColumn)column).getRelationType())
                  {
                     case OneToOne:
                        this.updateForeignRecord_OneToOne(connection, (ReferenceColumn<R, ?>)column, id, (IEntity)value);
                        columnOffest--;
                        break;

                     case OneToMany:
                        this.updateForeignRecords_OneToMany(connection, (IRelationColumn<R, ?, ?>)column, id, nextFetchType, column.<List>fromValue(List.class, value));
                        columnOffest--;
                        break;

                     case ManyToOne:
                        if (StringUtilities.areEqual(column.getName(), columnNameForReferrer))
                        {
                           this.idSupport.setId(query, (i + columnOffest), referrerInfo.recordId);
                        }
                        else
                        {
                           this.updateForeignRecord_ManyToOne(connection, (ReferenceColumn<R, ?>)column, (IEntity)value);
                           
                           if (value == null)
                           {
                              query.setNull((i + columnOffest), Types.INTEGER);
                           }
                           else
                           {
                              this.idSupport.setId(query, (i + columnOffest), ((IEntity)value).getKey());
                           }
                        }
                        
                        break;

                     case ManyToMany:
                        this.updateForeignRecords_ManyToMany(connection, (IRelationColumn<R, ?, ?>)column, id, column.<List>fromValue(List.class, value));
                        columnOffest--;
                        break;
                  }
               }
            }
            else
            {
               if (namingMode == NamingMode.Strict)
               {
                  if (column.getName().equals(RecordSource.COLUMN_NAME_ID) || column.getName().equals("creationDate"))
                  {
                     columnOffest--;
                  }
                  else
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), value);
                  }
               }
               else
               {
                  if (column.getName().equalsIgnoreCase(COLUMN_NAME_ID) || column.getName().equalsIgnoreCase("creationDate"))
                  {
                     columnOffest--;
                  }
                  else
                  {
                     ((IValueColumn)column).setValueExpress(query, (i + columnOffest), value);
                  }
               }
            }
         }
         
         if (StringUtilities.hasContent(columnNameForReferrer) && !this.columns.contains(columnNameForReferrer) && fetchType != FetchType.Lazy)
         {
            this.idSupport.setId(query, (columnCount + columnOffest), referrerInfo.recordId);
            columnOffest++;
         }
         
         this.idSupport.setId(query, (columnCount + columnOffest), id);
         
         query.executeUpdate();
         
         return record;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }
   
   /**
    * Updates the specified entity.
    * @param record the entity
    * @param fetchType the fetch type
    * @return the entity (same instance) or <b>null</b> if the entity is null
    * @throws IllegalArgumentException if the <b>fetchType</b> is null, or the entity has no key or is new
    * @throws DataSourceException if an error occurs during operation
    */
   public final R update(R record, FetchType fetchType) throws DataSourceException
   {
      if (fetchType == null)
      {
         throw new IllegalArgumentException("fetchType", new NullPointerException());
      }
      
      if (record == null)
      {
         return null;
      }
      
      if (!record.hasKey() || record.isNew())
      {
         if (!record.hasKey())
         {
            throw new IllegalArgumentException("record", new MissingKeyException(record));
         }
         else
         {
            throw new IllegalArgumentException("record", new NewRecordException());
         }
      }
      
      Connection tempConnection = this.database.getConnection();
      try
      {
         tempConnection.startTransaction();
         try
         {
            R result = this.update(tempConnection, record, fetchType, null);
            tempConnection.commit();
            
            return result;
         }
         catch (DataSourceException exception)
         {
            tempConnection.rollback();
            throw exception;
         }
      }
      finally
      {
         this.database.releaseConnection(tempConnection);
      }
   }

   
   // MARK: Protected methods 
   
   
   /**
    * Creates a new column.
    * @param attributeDefinition the current attribute definition
    * @return a new column
    */
   protected IColumn<R, ?> createColumn(IAttributeDefinition<R, ?> attributeDefinition)
   {
      IColumn<R, ?> result;
      if (attributeDefinition instanceof IValueDefinition)
      {
         result = ColumnUtilities.createValueColumn((IValueDefinition)attributeDefinition);
      }
      else
      {
         result = ColumnUtilities.createRelationColumn((IRelationDefinition)attributeDefinition);
      }
      
      return result;
   }
   
   /**
    * Creates columns for specified type definition.
    * @param typeDefinition the type definition
    * @return a new collection of columns or <b>null</b> if the type has no attributes
    */
   protected final IIndexedList<String, IColumn<R, ?>> createColumns(TypeDefinition<R> typeDefinition)
   {
      IIndexedList<String, IColumn<R, ?>> result;
      if (typeDefinition.hasAttributes())
      {
         IIndexedList<String, IColumn<R, ?>> tempColumns = new IndexedList<String, IColumn<R, ?>>(typeDefinition.getAttributeCount());
         for (IAttributeDefinition<R, ?> tempAttribute : typeDefinition.getAttributeDefinitions())
         {
            IColumn<R, ?> tempColumn = this.createColumn(tempAttribute);

            tempColumns.add(tempColumn);
         }

         result = CollectionUtilities.toUnmodifiableIndexedList(tempColumns);
      }
      else
      {
         result = null;
      }
      
      return result;
   }   
   
   /**
    * Deletes an association between two records.
    * @param connection the connection
    * @param column the many to many column
    * @param recordId the record id
    * @param foreignRecordId the foreign record id
    * @throws DataSourceException if an error occurs during operation
    */
   private void deleteAssociation_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, I foreignRecordId) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_deleteAssociation_ManyToMany(connection, column);
      
      try
      {
         this.idSupport.setId(query, 1, recordId);
         this.idSupport.setId(query, 2, foreignRecordId);
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }
   
   /**
    * Returns a value indicating whether the instances of this class have keys.
    * @return a value indicating whether the instances of this class have keys
    */
   @Override
   public final boolean hasKey()
   {
      return true;
   }
   
   /**
    * Inserts an association between two records.
    * @param connection the connection
    * @param column the many to many column
    * @param recordId the record id
    * @param foreignRecordId the foreign record id
    * @throws DataSourceException if an error occurs during operation
    */
   private void insertAssociation_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, I foreignRecordId) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_insertAssociation_ManyToMany(connection, column);
      
      try
      {
         this.idSupport.setId(query, 1, recordId);
         this.idSupport.setId(query, 2, foreignRecordId);
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }   
   
   private void insertForeignRecord_ManyToOne(Connection connection, ReferenceColumn<R, ?> column, IEntity foreignRecord) throws DataSourceException
   {
      if (foreignRecord != null && foreignRecord.isNew())
      {
         RecordSource<I, IEntity> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
         foreignRecordSource.insert(connection, foreignRecord, null);
      }
   }
   
   private I insertForeignRecord_OneToOne(Connection connection, ReferenceColumn<R, ?> column, IEntity foreignRecord) throws DataSourceException
   {
      I result = null;
      
      if (foreignRecord != null)
      {
         if (foreignRecord.isNew())
         {
            RecordSource<I, IEntity> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
            result = foreignRecordSource.insert(connection, foreignRecord, null);
         }
         else
         {
            result = this.idSupport.toId(foreignRecord.getKey());
         }
      }
      
      return result;
   }
   
   /**
    * Inserts foreign records.
    * @param connection the connection
    * @param recordId 
    */
   private void insertForeignRecords_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, List<? extends IEntity> foreignRecords) throws DataSourceException
   {
      if (CollectionUtilities.hasContent(foreignRecords))
      {
         RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());     
         
         for (IEntity foreignRecord : foreignRecords)
         {
            if (foreignRecord.isNew())
            {
               foreignRecordSource.insertReferencedRecord_ManyToMany(connection, foreignRecord);
            }

            this.<I>insertAssociation_ManyToMany(connection, column, recordId, this.idSupport.<I>toId(foreignRecord.getKey()));
         }
      }
   }
   
   /**
    * Inserts foreign records.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @param foreignRecords the foreign records
    * @throws DataSourceException if an error occurs during operation
    */
   private void insertForeignRecords_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, List<? extends IEntity> foreignRecords) throws DataSourceException
   {
      if (CollectionUtilities.hasContent(foreignRecords))
      {
         RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());     
         ReferrerInfo<I> referrerInfo = new ReferrerInfo<I>(this.getTableName(), RelationType.ManyToOne, recordId);
         
         for (IEntity foreignRecord : foreignRecords)
         {
            if (foreignRecord.isNew())
            {
               foreignRecordSource.insertReferencedRecord_OneToMany(connection, foreignRecord, referrerInfo);
            }
            else
            {
               foreignRecordSource.updateReferencedRecord(connection, foreignRecord, FetchType.Lazy, referrerInfo);
               foreignRecordSource.updateReferrer(connection, foreignRecord, referrerInfo);
            }
         }
      }
   }
   
   private void insertReferencedRecord_ManyToMany(Connection connection, IEntity record) throws DataSourceException
   {
      this.insert(connection, (R)record, null);
   }
   
   private void insertReferencedRecord_OneToMany(Connection connection, IEntity record, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      this.insert(connection, (R)record, referrerInfo);
   }   
   
   /**
    * Reads the current row into a record instance.
    * @param connection the connection
    * @param resultSet the result set
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records (indexed by id)
    * @return the record instance or <b>null</b> if the result set is null
    * @throws DataSourceException 
    */
   protected final R load(Connection connection, ResultSet resultSet, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      R result;
      
      if (resultSet == null)
      {
         result = null;
      }
      else
      {
         int columnCount = this.columns.size();
         
         I id;
         
         try
         {
            id = this.idSupport.getId(resultSet, RecordSource.COLUMN_NAME_ID);
         }
         catch (SQLException exception)
         {
            throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
         }
         
         IEntity fetchedRecord = alreadyFetchedRecords.get(id);
         result = this.typeDefinition.getType().isInstance(fetchedRecord) ? (R)fetchedRecord : null;
         if (result == null)
         {
            result = this.typeDefinition.createInstance();
            alreadyFetchedRecords.putIfAbsent(id, result);
            
            for (int i = 0; i < columnCount; i++)
            {
               IColumn<R, ?> column = this.columns.get(i);            
               Object tempAttributeValue = this.loadAttributeValue(connection, resultSet, column, i, id, fetchType, alreadyFetchedRecords);
               
               ((IAttributeDefinition)this.typeDefinition.getAttributeDefinition(i)).setValue(result, tempAttributeValue);
            }
            
         }
      }
      
      return result;
   }  
   
   /**
    * Loads data from the result set in records.
    * @param connection the connection
    * @param resultSet the result set
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records (indexed by id)
    * @return the records or <b>null</b> if the result set is null
    * @throws DataSourceException if an error occurs during operation
    */
   protected final IIndexedList<I, R> loadAll(Connection connection, ResultSet resultSet, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      IIndexedList<I, R> result;
      
      if (resultSet != null)
      {
         int columnCount = this.columns.size();       
         result = new IndexedList<I, R>();
         
         try
         {
            while (resultSet.next())
            {
               I id = this.idSupport.getId(resultSet, RecordSource.COLUMN_NAME_ID);
               IEntity fetchedRecord = alreadyFetchedRecords.get(id);
               R record = this.typeDefinition.getType().isInstance(fetchedRecord) ? (R)fetchedRecord : null;
               if (record == null)
               {
                  record = this.typeDefinition.createInstance();
                  alreadyFetchedRecords.putIfAbsent(id, record);

                  for (int i = 0; i < columnCount; i++)
                  {
                     IColumn<R, ?> column = this.columns.get(i);            
                     Object tempAttributeValue = this.loadAttributeValue(connection, resultSet, column, i, id, fetchType, alreadyFetchedRecords);

                     ((IAttributeDefinition)this.typeDefinition.getAttributeDefinition(i)).setValue(record, tempAttributeValue);
                  }
                  
               }
               
               result.add(record);
            }
         }
         catch (SQLException exception)
         {
            throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
         }
      }
      else
      {
         result = null;
      }

      return result;
   }
   
   private Object loadAttributeValue(Connection connection, ResultSet resultSet, IColumn<R, ?> column, int columnIndex, I recordId, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      Object result = null;
      
      if (column instanceof IRelationColumn)
      {
         if (fetchType == FetchType.Eager)
         {
           switch (((IRelationColumn)column).getRelationType())
           {
              case OneToOne:
              { 
                 result = this.selectForeignRecord_OneToOne(connection, (ReferenceColumn<R, ?>)column, recordId, fetchType, alreadyFetchedRecords);
                 break;
              }
              
              case OneToMany:
              { 
                 IIndexedList<I, ?> foreignRecords = this.selectForeignRecords_OneToMany(connection, ((IRelationColumn)column), recordId, fetchType, alreadyFetchedRecords);
                 if (CollectionUtilities.hasContent(foreignRecords))
                 {
                    result = foreignRecords;
                 }
                 
                 break;
              }
              
              case ManyToOne:
              { 
                 result = this.selectForeignRecord_ManyToOne(connection, resultSet, (ReferenceColumn<R, ?>)column, fetchType, alreadyFetchedRecords);
                 break;
              }              
              
              case ManyToMany:
              { 
                 IIndexedList<I, ?> foreignRecords = this.selectForeignRecords_ManyToMany(connection, ((IRelationColumn)column), recordId, fetchType, alreadyFetchedRecords);
                 if (CollectionUtilities.hasContent(foreignRecords))
                 {
                    result = foreignRecords;
                 }
                 
                 break;
              }
              
           }
         }        
      }
      else
      {
         try
         {
            result = ((IValueColumn<R, ?>)column).getValueExpress(resultSet);
         }
         catch (SQLException exception)
         {
            throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
         }
      }
      
      return column.toValue(result);
   }
   
   private IEntity selectForeignRecord_ManyToOne(Connection connection, ResultSet resultSet, ReferenceColumn<R, ?> column, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      try
      {
         I referenceId = this.idSupport.getId(resultSet, column.getColumnName());
         IEntity result;
         
         if (!resultSet.wasNull())
         {
            RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
            if (fetchType == FetchType.Eager)
            {
               result = foreignRecordSource.<I, IEntity>select(connection, referenceId, FetchType.Eager, alreadyFetchedRecords);
            }
            else
            {
               result = foreignRecordSource.<I, IEntity>select(connection, referenceId, FetchType.Lazy, alreadyFetchedRecords);
            }
         }
         else
         {
            result = null;
         }    
         
         return result;
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }
   
   /**
    * Selects the foreign record.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records
    * @return the foreign record
    * @throws DataSourceException 
    */
   private IEntity selectForeignRecord_OneToOne(Connection connection, ReferenceColumn<R, ?> column, I recordId, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      IEntity result;
      
      if (fetchType == FetchType.Eager)
      {
         result = foreignRecordSource.<I, IEntity>select(connection, recordId, FetchType.Eager, alreadyFetchedRecords);
      }
      else
      {
         result = foreignRecordSource.<I, IEntity>select(connection, recordId, FetchType.Lazy, alreadyFetchedRecords);
      }
      
      return result;
   } 
   
   /**
    * Selects foreign record keys.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @return the foreign record keys
    * @throws DataSourceException if an error occurs during operation
    */
   private Set<I> selectForeignRecordKeys_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId) throws DataSourceException
   {
      Set<I> result = new HashSet<I>();
      
      PreparedStatement query = this.getQueryFor_selectForeignRecordKeys_ManyToMany(connection, column);
                  
      try
      {
         this.idSupport.setId(query, 1, recordId);
         ResultSet resultSet = query.executeQuery();
         while (resultSet.next())
         {
            I foreignRecordId = this.idSupport.getId(resultSet, ColumnUtilities.toColumnName(TableUtilities.toTableName(column.getReferenceType())));
            result.add(foreignRecordId);
         }            
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }           
      
      return result;     
   }  
   
   /**
    * Selects foreign record keys.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @return the foreign record keys
    * @throws DataSourceException if an error occurs during operation
    */
   private Set<I> selectForeignRecordIds_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId) throws DataSourceException
   {
      Set<I> result = new HashSet<I>();
      
      PreparedStatement query = this.getQueryFor_selectForeignRecordKeys_OneToMany(connection, column);
                  
      try
      {
         this.idSupport.setId(query, 1, recordId);
         ResultSet resultSet = query.executeQuery();
         while (resultSet.next())
         {
            I foreignRecordId = this.idSupport.getId(resultSet, RecordSource.COLUMN_NAME_ID);
            result.add(foreignRecordId);
         }            
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }           
      
      return result;     
   }   
   
   /**
    * Selects the foreign records.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records
    * @return the foreign records
    * @throws DataSourceException if an error occurs during operation
    */
   private IIndexedList<I, ? extends IEntity> selectForeignRecords_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_selectForeignRecords_ManyToMany(connection, column);
      
      ResultSet foreignResultSet;
      try
      {
         this.idSupport.setId(query, 1, recordId);
         foreignResultSet = query.executeQuery();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      } 
      
      RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      
      IIndexedList<I, ? extends IEntity> result;
      
      if (fetchType == FetchType.Eager)
      {
         result = foreignRecordSource.<I, IEntity>loadAll(connection, foreignResultSet, FetchType.Eager, alreadyFetchedRecords);
      }
      else
      {
         result = foreignRecordSource.<I, IEntity>loadAll(connection, foreignResultSet, FetchType.Lazy, alreadyFetchedRecords);
      }
      
      return result;
   }   
   
   /**
    * Selects the foreign records.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @param fetchType the fetch type
    * @param alreadyFetchedRecords already fetched records
    * @return the foreign records
    * @throws DataSourceException if an error occurs during operation
    */
   private IIndexedList<I, ? extends IEntity> selectForeignRecords_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, FetchType fetchType, Map<I, IEntity> alreadyFetchedRecords) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_selectForeignRecords_OneToMany(connection, column);
      
      ResultSet foreignResultSet;
      try
      {
         this.idSupport.setId(query, 1, recordId);
         foreignResultSet = query.executeQuery();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      } 
      
      RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      
      IIndexedList<I, ? extends IEntity> result;
      
      if (fetchType == FetchType.Eager)
      {
         result = foreignRecordSource.<I, IEntity>loadAll(connection, foreignResultSet, FetchType.Eager, alreadyFetchedRecords);
      }
      else
      {
         result = foreignRecordSource.<I, IEntity>loadAll(connection, foreignResultSet, FetchType.Lazy, alreadyFetchedRecords);
      }
      
      return result;
   }  
      
   private void updateForeignRecord_ManyToOne(Connection connection, ReferenceColumn<R, ?> column, IEntity foreignRecord) throws DataSourceException
   {
      if (foreignRecord != null && foreignRecord.isNew())
      {
         RecordSource<I, IEntity> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
         foreignRecordSource.insert(connection, foreignRecord, null);
      }
   }
   
   private void updateForeignRecord_OneToOne(Connection connection, ReferenceColumn<R, ?> column, I recordId, IEntity foreignRecord) throws DataSourceException
   {
      RecordSource<I, IEntity> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      
      if (foreignRecord == null)
      {
         if (column.getAssociationType() == AssociationType.Composition)
         {
            foreignRecordSource.<I>delete(connection, recordId);
         }
      }
      else if (foreignRecord.isNew())
      {
         foreignRecordSource.insert(connection, foreignRecord, new ReferrerInfo<I>(this.getTableName(), RelationType.OneToOne, recordId));
      }
   }   
   
   private void updateForeignRecords_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, List<? extends IEntity> foreignRecords) throws DataSourceException
   {
      RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      Set<I> foreignRecordIds = this.selectForeignRecordKeys_ManyToMany(connection, column, recordId);
     
      if (CollectionUtilities.hasContent(foreignRecords))
      {
         for (IEntity foreignRecord : foreignRecords)
         {
            if (foreignRecord.isNew())
            {
               foreignRecordSource.<I>insertReferencedRecord_ManyToMany(connection, foreignRecord);
               this.insertAssociation_ManyToMany(connection, column, recordId, this.idSupport.<I>toId(foreignRecord.getKey()));
            }
            else if (!foreignRecordIds.remove(this.idSupport.toId(foreignRecord.getKey())))
            {
               this.insertAssociation_ManyToMany(connection, column, recordId, this.idSupport.<I>toId(foreignRecord.getKey()));
            }
         }
      }
      
      if (CollectionUtilities.hasContent(foreignRecordIds))
      {
         for (I foreignRecordId : foreignRecordIds)
         {
            this.deleteAssociation_ManyToMany(connection, column, recordId, foreignRecordId);
         }
      }
   }   
   
   /**
    * Updates foreign records.
    * @param connection the connection
    * @param column the relation column
    * @param recordId the record id
    * @param fetchType the fetch type
    * @param foreignRecords the foreign records
    * @throws DataSourceException if an error occurs during operation
    */
   private void updateForeignRecords_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column, I recordId, FetchType fetchType, List<? extends IEntity> foreignRecords) throws DataSourceException
   {
      RecordSource<I, ?> foreignRecordSource = ((IClientAppContext)this.context).getDataSourceContext().<I, IEntity>getRecordSource((Class<IEntity>) column.getReferenceType());
      ReferrerInfo<I> referrerInfo = new ReferrerInfo<I>(this.getTableName(), RelationType.ManyToOne, recordId);
      Set<I> foreignRecordIds = this.selectForeignRecordIds_OneToMany(connection, column, recordId);
     
      if (CollectionUtilities.hasContent(foreignRecords))
      {
         for (IEntity foreignRecord : foreignRecords)
         {
            if (foreignRecord.isNew())
            {
               foreignRecordSource.insertReferencedRecord_OneToMany(connection, foreignRecord, referrerInfo);
            }
            else if (!foreignRecordIds.remove(this.idSupport.toId(foreignRecord.getKey())))
            {
               foreignRecordSource.updateReferencedRecord(connection, foreignRecord, fetchType, referrerInfo);
            }
         }
      }
      
      if (CollectionUtilities.hasContent(foreignRecordIds))
      {
         if (column.getAssociationType() == AssociationType.Composition)
         {
            for (I foreignRecordId : foreignRecordIds)
            {
               foreignRecordSource.delete(connection, foreignRecordId);
            }
         }
         else
         {
            for (I foreignRecordId : foreignRecordIds)
            {
               foreignRecordSource.updateRemovedReferencedRecord(connection, foreignRecordId, referrerInfo);
            }
         }
      }
   }
      
   private void updateReferencedRecord(Connection connection, IEntity record, FetchType fetchType, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      this.<I>update(connection, (R)record, fetchType, referrerInfo);
   }
   
   private void updateReferrer(Connection connection, IEntity record, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      String columnNameForReferrer = ColumnUtilities.toColumnName(referrerInfo.tableName);
      String queryKey = this.createQueryKey("updateReferrer", columnNameForReferrer);
      try
      {
         PreparedStatement query = connection.getPreparedStatement(queryKey);
         if (query == null)
         {
            String sqlStatement;
            if (this.database.getNamingMode() == NamingMode.Strict)
            {
               sqlStatement = "UPDATE \"" + this.getTableName() + "\" SET \"" + columnNameForReferrer + "\" = ? WHERE(\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
            }
            else
            {
               sqlStatement = "UPDATE " + this.getTableName() + " SET " + columnNameForReferrer + " = ? WHERE(" + RecordSource.COLUMN_NAME_ID + " = ?);";
            }
            
            query = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
         }
         
         this.idSupport.setId(query, 1, referrerInfo.recordId);
         this.idSupport.setId(query, 2, record.getKey());
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }
   }
   
   private void updateRemovedReferencedRecord(Connection connection, I recordId, ReferrerInfo<I> referrerInfo) throws DataSourceException
   {
      PreparedStatement query = this.getQueryFor_updateRemovedReferencedRecord(connection, ColumnUtilities.toColumnName(referrerInfo.tableName));      
      try
      {
         this.idSupport.setId(query, 1, recordId);
         query.executeUpdate();
      }
      catch (SQLException exception)
      {
         throw new DataSourceException(DataSourceNotifications.SqlException, new CslAttribute("dataSource", this.database.getName()), new CslAttribute("cause", exception.getMessage()));
      }  
   }
   
   
   // MARK: Property accessors
   
   
   /**
    * Returns the column at specified position.
    * @param index the index
    * @return the column at specified position
     * @throws IndexOutOfBoundsException if the <b>index</b> is out of range (<b>index</b> &lt; 0 || <b>index</b> >= <i>size()</i>)
    */
   public final IColumn<R, ?> getColumn(int index)
   {
      if (!CollectionUtilities.hasContent(this.columns))
      {
         throw new IndexOutOfBoundsException();
      }
      
      return this.columns.get(index);
   }
   
   /**
    * Returns the column with specified name.
    * @param name the name
    * @return the column with specified name or <b>null</b> if no such column exists
    * @throws IllegalArgumentException if the <b>name</b> is null or empty
    */
   public final IColumn<R, ?> getColumn(String name) throws IllegalArgumentException
   {
      Assertions.assertHasContent("name", name);
      if (!CollectionUtilities.hasContent(this.columns))
      {
         return null;
      }
      
      return this.columns.get(name);
   }

   /**
    * Returns the database.
    * @return the database
    */
   public final Database getDatabase()
   {
      return this.database;
   }   
   
   /**
    * Returns the key.
    * @return the key
    */
   @Override
   public final String getKey()
   {
      return this.key;
   }

   /**
    * Returns the table name.
    * @return the table name
    */
   public final String getTableName()
   {
      return TableUtilities.toTableName(this.typeDefinition.getType());
   }

   
   // MARK: Query support
   
   
   /**
    * Creates a key with specified values.
    * @param keyValues the key values
    * @return a key with specified values
    */
   protected String createQueryKey(String... keyValues)
   {
      StringBuilder result = new StringBuilder();
      result.append(this.key);
      
      for (String keyValue : keyValues)
      {
         if (StringUtilities.hasContent(keyValue))
         {
            result.append(RecordSource.QUERY_KEY_VALUE_SEPARATOR);
            result.append(keyValue);
         }
      }
      
      return result.toString();
   }
   
   /**
    * Returns the prepared statement to support the <i>contains</i> method.
    * @param connection the connection
    * @return the prepared statement to support the <i>contains</i> method.
    * @throws DataSourceException
    */
   protected final PreparedStatement getQueryFor_contains(Connection connection) throws DataSourceException
   {
      String queryKey = this.createQueryKey("contains");
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT COUNT(*) AS \"" + RecordSource.COLUMN_NAME_RECORD_COUNT + "\" FROM \"" + this.getTableName() + "\" WHERE (\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
         }
         else
         {
            sqlStatement = "SELECT COUNT(*) AS " + RecordSource.COLUMN_NAME_RECORD_COUNT + " FROM " + this.getTableName() + " WHERE (" + RecordSource.COLUMN_NAME_ID + " = ?);";
         }
         
         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
   
   /**
    * Returns the prepared statement to support the <i>countAll</i> method.
    * @param connection the connection
    * @return the prepared statement to support the <i>countAll</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_countAll(Connection connection) throws DataSourceException
   {
      String queryKey = this.createQueryKey("countAll");
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT COUNT(*) AS \"" + RecordSource.COLUMN_NAME_RECORD_COUNT + "\" FROM \"" + this.getTableName() + "\";";
         }
         else
         {
            sqlStatement = "SELECT COUNT(*) AS " + RecordSource.COLUMN_NAME_RECORD_COUNT + " FROM " + this.getTableName() + ";";
         }
         
         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }
   
   /**
    * Returns the prepared statement to support the <i>delete</i> method.
    * @param connection the connection
    * @return the prepared statement to support the <i>delete</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_delete(Connection connection) throws DataSourceException
   {
      String queryKey = this.createQueryKey("delete");
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "DELETE FROM \"" + this.getTableName() + "\" WHERE(\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
         }
         else
         {
            sqlStatement = "DELETE FROM " + this.getTableName() + " WHERE(" + RecordSource.COLUMN_NAME_ID + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }  
   
   /**
    * Returns the prepared statement to support the <i>deleteAssociation_ManyToMany</i> method.
    * @param connection the connection
    * @param column the many to many column
    * @return the prepared statement to support the <i>deleteAssociation_ManyToMany</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_deleteAssociation_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("deleteAssociation_ManyToMany", column.getName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         String assciationTableName = TableUtilities.createAssociationTableName(this.getTableName(), foreignTableName, database.getNamingMode());

         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "DELETE FROM \"" + assciationTableName + "\" WHERE((\"" + ColumnUtilities.toColumnName(this.getTableName()) + "\" = ?) AND (\"" + ColumnUtilities.toColumnName(foreignTableName) + "\" = ?));";
         }
         else
         {
            sqlStatement = "DELETE FROM " + assciationTableName + " WHERE((" + ColumnUtilities.toColumnName(this.getTableName()) + " = ?) AND (" + ColumnUtilities.toColumnName(foreignTableName) + " = ?));";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }    
   
   /**
    * Returns the prepared statement to support the <i>findAll</i> method.
    * @param connection the connection
    * @return the prepared statement to support the <i>findAll</i> method.
    * @throws DataSourceException
    */
   protected final PreparedStatement getQueryFor_findAll(Connection connection) throws DataSourceException
   {
      String queryKey = this.createQueryKey("findAll");
      PreparedStatement result = connection.getPreparedStatement(queryKey);

      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT * FROM \"" + this.getTableName() + "\";";
         }
         else
         {
            sqlStatement = "SELECT * FROM " + this.getTableName() + ";";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }

      return result;
   }  
   
   /**
    * Returns the prepared statement to support the <i>insert</i> method.
    * @param connection the connection
    * @param columnNameForReferrer the column name for the referrer
    * @return the prepared statement to support the <i>insert</i> method.
    * @throws DataSourceException 
    */  
   protected final PreparedStatement getQueryFor_insert(Connection connection, String columnNameForReferrer) throws DataSourceException
   {
      String queryKey = this.createQueryKey("insert", columnNameForReferrer);
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         StringBuilder commaSeparatedColumnNames = new StringBuilder();
         StringBuilder commaSeparatedValues = new StringBuilder();
         
         for (IColumn<R, ?> column : this.columns)
         {
            if (column instanceof IRelationColumn)
            {
               if (((IRelationColumn)column).getRelationType() == RelationType.ManyToOne)
               {
                  if (commaSeparatedColumnNames.length() != 0)
                  {
                     commaSeparatedColumnNames.append(", ");
                     commaSeparatedValues.append(", ");
                  }
                                    
                  if (this.database.getNamingMode() == NamingMode.Strict)
                  {
                     commaSeparatedColumnNames.append('"');
                     commaSeparatedColumnNames.append(column.getColumnName());
                     commaSeparatedColumnNames.append('"');
                  }
                  else
                  {
                     commaSeparatedColumnNames.append(column.getColumnName());
                  }
                  
                  commaSeparatedValues.append('?');
               }
               
               continue;
            }
            
            if (commaSeparatedColumnNames.length() != 0)
            {
               commaSeparatedColumnNames.append(", ");
               commaSeparatedValues.append(", ");
            }
                                    
            if (this.database.getNamingMode() == NamingMode.Strict)
            {
               commaSeparatedColumnNames.append('"');
               commaSeparatedColumnNames.append(column.getColumnName());
               commaSeparatedColumnNames.append('"');
            }
            else
            {
               commaSeparatedColumnNames.append(column.getColumnName());
            }
            
            commaSeparatedValues.append('?');
         }
                 
         if (StringUtilities.hasContent(columnNameForReferrer) && !this.columns.contains(columnNameForReferrer))
         {
            if (commaSeparatedColumnNames.length() != 0)
            {
               commaSeparatedColumnNames.append(", ");
               commaSeparatedValues.append(", ");
            }
            
            if (this.database.getNamingMode() == NamingMode.Strict)
            {
               commaSeparatedColumnNames.append('"');
               commaSeparatedColumnNames.append(columnNameForReferrer);
               commaSeparatedColumnNames.append('"');
            }
            else
            {
               commaSeparatedColumnNames.append(columnNameForReferrer);
            }
            
            commaSeparatedValues.append('?');
         }
         
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "INSERT INTO \"" + this.getTableName() + "\" (" + commaSeparatedColumnNames + ") VALUES (" + commaSeparatedValues + ");";
         }
         else
         {
            sqlStatement = "INSERT INTO " + this.getTableName() + " (" + commaSeparatedColumnNames + ") VALUES (" + commaSeparatedValues + ");";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }
   
   /**
    * Returns the prepared statement to support the <i>insertAssociation_ManyToMany</i> method.
    * @param connection the connection
    * @param column the many to many column
    * @return the prepared statement to support the <i>insertAssociation_ManyToMany</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_insertAssociation_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("insertAssociation_ManyToMany", column.getName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         String assciationTableName = TableUtilities.createAssociationTableName(this.getTableName(), foreignTableName, this.database.getNamingMode());
         
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "INSERT INTO \"" + assciationTableName + "\" (\"" + ColumnUtilities.toColumnName(this.getTableName()) + "\", \"" + ColumnUtilities.toColumnName(foreignTableName) + "\") VALUES (?, ?);";
         }
         else
         {
            sqlStatement = "INSERT INTO " + assciationTableName + " (" + ColumnUtilities.toColumnName(this.getTableName()) + ", " + ColumnUtilities.toColumnName(foreignTableName) + ") VALUES (?, ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
   
   /**
    * Returns the prepared statement to support the <i>select</i> method.
    * @param connection the connection
    * @return the prepared statement to support the <i>select</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_select(Connection connection) throws DataSourceException
   {
      String queryKey = this.createQueryKey("select");
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT * FROM \"" + this.getTableName() + "\" WHERE(\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
         }
         else
         {
            sqlStatement = "SELECT * FROM " + this.getTableName() + " WHERE(" + RecordSource.COLUMN_NAME_ID + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }  
   
   /**
    * Returns the prepared statement to support the <i>selectForeignRecordKeys_ManyToMany</i> method.
    * @param connection the connection
    * @param column the many to many column
    * @return the prepared statement to support the <i>selectForeignRecordKeys_ManyToMany</i> method.
    * @throws DataSourceException
    */   
   protected final PreparedStatement getQueryFor_selectForeignRecordKeys_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("selectForeignRecordKeys_ManyToMany", column.getColumnName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         String assciationTableName = TableUtilities.createAssociationTableName(this.getTableName(), foreignTableName, database.getNamingMode());
         
         /*
          *   SELECT "foreignRecordId"
          *   FROM "associationTableName"
          *   WHERE("recordId" = ?);
          */
         
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT \"" + ColumnUtilities.toColumnName(foreignTableName) + "\" FROM \"" + assciationTableName + "\" WHERE(\"" + ColumnUtilities.toColumnName(this.getTableName()) + "\" = ?);";
         }
         else
         {
            sqlStatement = "SELECT " + ColumnUtilities.toColumnName(foreignTableName) + " FROM " + assciationTableName + " WHERE(" + ColumnUtilities.toColumnName(this.getTableName()) + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }
   
   /**
    * Returns the prepared statement to support the <i>selectForeignRecordIds_OneToMany</i> method.
    * @param connection the connection
    * @param column the one to many column
    * @return the prepared statement to support the <i>selectForeignRecordIds_OneToMany</i> method.
    * @throws DataSourceException
    */   
   protected final PreparedStatement getQueryFor_selectForeignRecordKeys_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("selectForeignRecordIds_OneToMany", column.getColumnName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         
         /*
          *   SELECT "id"
          *   FROM "foreignTableName"
          *   WHERE("recordId" = ?);
          */
         
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT \"" + RecordSource.COLUMN_NAME_ID + "\" FROM \"" + foreignTableName + "\" WHERE(\"" + ColumnUtilities.toColumnName(this.getTableName()) + "\" = ?);";
         }
         else
         {
            sqlStatement = "SELECT " + RecordSource.COLUMN_NAME_ID + " FROM " + foreignTableName + " WHERE(" + ColumnUtilities.toColumnName(this.getTableName()) + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
   
   /**
    * Returns the prepared statement to support the <i>selectForeignRecords_ManyToMany</i> method.
    * @param connection the connection
    * @param column the many to many column
    * @return the prepared statement to support the <i>selectForeignRecords_ManyToMany</i> method.
    * @throws DataSourceException
    */
   protected final PreparedStatement getQueryFor_selectForeignRecords_ManyToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("selectForeignRecords_ManyToMany", column.getColumnName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         String tableName = this.getTableName();
         String assciationTableName = TableUtilities.createAssociationTableName(foreignTableName, tableName, this.database.getNamingMode());
         
         String keyColumnName = RecordUtilities.getKeyColumnName(((IClientAppContext)this.context).getTypeContext().getTypeDefinition(this.typeDefinition.getType()));
         String foreignKeyColumnName = RecordUtilities.getKeyColumnName(((IClientAppContext)this.context).getTypeContext().getTypeDefinition(column.getReferenceType()));
         
         /*
          *   SELECT "foreignTable".*
          *   FROM "foreignTable" INNER JOIN ("table" INNER JOIN "associationTable" ON "table"."id" = "associationTable"."tableId") ON "foreignTable"."id" = "associationTable"."foreignTableId"
          *   WHERE("table"."id" = ?)
          */
         
         String sqlStatement;
         if (database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT \"" + foreignTableName + "\".* FROM \"" + foreignTableName + "\" INNER JOIN (\"" + tableName + "\" INNER JOIN \"" + assciationTableName + "\" ON \"" + tableName + "\".\"" + keyColumnName + "\" = \"" + assciationTableName + "\".\"" + ColumnUtilities.toColumnName(tableName) + "\") ON \"" + foreignTableName + "\".\"" + foreignKeyColumnName + "\" = \"" + assciationTableName + "\".\"" + ColumnUtilities.toColumnName(foreignTableName) + "\" WHERE (((\"" + tableName + "\".\"" + keyColumnName + "\")=?));";
         }
         else
         {
            sqlStatement = "SELECT " + foreignTableName + ".* FROM " + foreignTableName + " INNER JOIN (" + tableName + " INNER JOIN " + assciationTableName + " ON " + tableName + "." + keyColumnName + " = " + assciationTableName + "." + ColumnUtilities.toColumnName(tableName) + ") ON " + foreignTableName + "." + foreignKeyColumnName + " = " + assciationTableName + "." + ColumnUtilities.toColumnName(foreignTableName) + " WHERE (((" + tableName + "." + keyColumnName + ")=?));";
         }
         
         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }
   
   /**
    * Returns the prepared statement to support the <i>selectForeignRecords_OneToMany</i> method.
    * @param connection the connection
    * @param column the one to many column
    * @return the prepared statement to support the <i>selectForeignRecords_OneToMany</i> method.
    * @throws DataSourceException
    */
   protected final PreparedStatement getQueryFor_selectForeignRecords_OneToMany(Connection connection, IRelationColumn<R, ?, ?> column) throws DataSourceException
   {
      String queryKey = this.createQueryKey("selectForeignRecords_OneToMany", column.getColumnName());
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String foreignTableName = TableUtilities.toTableName(column.getReferenceType());
         
         /*
          *   SELECT *
          *   FROM "foreignTable"
          *   WHERE("recordId" = ?)
          */
         
         String sqlStatement;
         if (database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "SELECT * FROM \"" + foreignTableName + "\" WHERE(\"" + ColumnUtilities.toColumnName(this.getTableName()) + "\" = ?);";
         }
         else
         {
            sqlStatement = "SELECT * FROM " + foreignTableName + " WHERE(" + ColumnUtilities.toColumnName(this.getTableName()) + " = ?);";
         }
         
         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
   
   /**
    * Returns the prepared statement to support the <i>update</i> method.
    * @param connection the connection
    * @param fetchType the fetch type
    * @param columnNameForReferrer the column name for the referrer
    * @return the prepared statement to support the <i>update</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_update(Connection connection, FetchType fetchType, String columnNameForReferrer) throws DataSourceException
   {
      String queryKey = this.createQueryKey("update", fetchType.name(), columnNameForReferrer);
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         StringBuilder commaSeparatedUpdateExpressions = new StringBuilder();
         
         for (IColumn<R, ?> column : this.columns)
         {
            if (column instanceof IRelationColumn)
            {
               if (fetchType != FetchType.Lazy)
               {
                  if (((IRelationColumn)column).getRelationType() == RelationType.ManyToOne)
                  {
                     
                     if (commaSeparatedUpdateExpressions.length() != 0)
                     {
                        commaSeparatedUpdateExpressions.append(", ");
                     }

                     if (this.database.getNamingMode() == NamingMode.Strict)
                     {
                        commaSeparatedUpdateExpressions.append('"');
                        commaSeparatedUpdateExpressions.append(column.getColumnName());
                        commaSeparatedUpdateExpressions.append('"');
                     }
                     else
                     {
                        commaSeparatedUpdateExpressions.append(column.getColumnName());
                     }

                     commaSeparatedUpdateExpressions.append(" = ?");
                  }
               }
               
               continue;
            }
            
            if (!column.getName().equals(RecordSource.COLUMN_NAME_ID) && !column.getName().equals("creationDate"))
            {
               if (commaSeparatedUpdateExpressions.length() != 0)
               {
                  commaSeparatedUpdateExpressions.append(", ");
               }
               
               if (this.database.getNamingMode() == NamingMode.Strict)
               {
                  commaSeparatedUpdateExpressions.append('"');
                  commaSeparatedUpdateExpressions.append(column.getColumnName());
                  commaSeparatedUpdateExpressions.append('"');
               }
               else
               {
                  commaSeparatedUpdateExpressions.append(column.getColumnName());
               }
               
               commaSeparatedUpdateExpressions.append(" = ?");
            }
         }
         
         if (StringUtilities.hasContent(columnNameForReferrer) && (fetchType != FetchType.Lazy && !this.columns.contains(columnNameForReferrer)))
         {
            if (commaSeparatedUpdateExpressions.length() != 0)
            {
               commaSeparatedUpdateExpressions.append(", ");
            }
            
            if (this.database.getNamingMode() == NamingMode.Strict)
            {
               commaSeparatedUpdateExpressions.append('"');
               commaSeparatedUpdateExpressions.append(columnNameForReferrer);
               commaSeparatedUpdateExpressions.append('"');
            }
            else
            {
               commaSeparatedUpdateExpressions.append(columnNameForReferrer);
            }
            
            commaSeparatedUpdateExpressions.append(" = ?");
         }

         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "UPDATE \"" + this.getTableName() + "\" SET " + commaSeparatedUpdateExpressions + " WHERE(\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
         }
         else
         {
            sqlStatement = "UPDATE " + this.getTableName() + " SET " + commaSeparatedUpdateExpressions + " WHERE(" + RecordSource.COLUMN_NAME_ID + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
  
   /**
    * Returns the prepared statement to support the <i>updateRemovedReferencedRecord</i> method.
    * @param connection the connection
    * @param columnNameForReferrer the column name for the referrer
    * @return the prepared statement to support the <i>updateRemovedReferencedRecord</i> method.
    * @throws DataSourceException 
    */
   protected final PreparedStatement getQueryFor_updateRemovedReferencedRecord(Connection connection, String columnNameForReferrer) throws DataSourceException
   {
      String queryKey = this.createQueryKey("updateRemovedReferencedRecord", columnNameForReferrer);
      PreparedStatement result = connection.getPreparedStatement(queryKey);
      
      if (result == null)
      {
         String sqlStatement;
         if (this.database.getNamingMode() == NamingMode.Strict)
         {
            sqlStatement = "UPDATE \"" + this.getTableName() + "\" SET \"" + columnNameForReferrer + "\" = NULL WHERE(\"" + RecordSource.COLUMN_NAME_ID + "\" = ?);";
         }
         else
         {
            sqlStatement = "UPDATE " + this.getTableName() + " SET " + columnNameForReferrer + " = NULL WHERE(" + RecordSource.COLUMN_NAME_ID + " = ?);";
         }

         result = connection.prepareStatement(queryKey, sqlStatement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
      }
      
      return result;
   }   
   
   /**
    * Returns the SQL statement to support the <i>count</i> method.
    * @param recordFilter the filter.
    * @return the SQL statement.
    */
   protected final String getSqlStatementFor_count(String recordFilter)
   {
      String result;
      if (this.database.getNamingMode() == NamingMode.Strict)
      {
         result = "SELECT COUNT(*) AS \"" + RecordSource.COLUMN_NAME_RECORD_COUNT + "\" FROM \"" + this.getTableName() + "\" WHERE(" + recordFilter + ");";
      }
      else
      {
         result = "SELECT COUNT(*) AS " + RecordSource.COLUMN_NAME_RECORD_COUNT + " FROM " + this.getTableName() + " WHERE(" + recordFilter + ");";
      }
      
      return result;
   }
   
   /**
    * Returns the SQL statement to support the <i>find</i> method.
    * @param recordFilter the filter.
    * @return the SQL statement.
    */
   protected final String getSqlStatementFor_find(String recordFilter)
   {
      String result;
      if (this.database.getNamingMode() == NamingMode.Strict)
      {
         result = "SELECT * FROM \"" + this.getTableName() + "\" WHERE(" + recordFilter + ");";
      }
      else
      {
         result = "SELECT * FROM " + this.getTableName() + " WHERE(" + recordFilter + ");";
      }
      
      return result;
   }
   
   
   private static final class ReferrerInfo<I extends Comparable<I> & Serializable>
   {
      
      public I recordId;
      
      public RelationType relationType;

      public String tableName;
      
      private ReferrerInfo(String tableName, RelationType relationType, I recordId)
      {
         this.recordId = recordId;
         this.relationType = relationType;
         this.tableName = tableName;
      }
      
   }
}
