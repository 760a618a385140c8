package org.lannorio.db.connection;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.app.client.context.datasource.DataSourceNotifications;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.db.database.Database;
import org.lannorio.system.IDisposable;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

/**
 * Database connection.
 * 
 * 
 */
public final class Connection
	implements IDisposable, IKeyOwner<UUID>
{
	/** DATABASE */
	private Database database;
	
	/** JDBC CONNECTION */
	private java.sql.Connection jdbcConnection;
	
	/** KEY */
	private UUID key;
	
	/** PREPARED STATEMENTS */
	private Map<String,PreparedStatement> preparedStatements;
	
	/** STARTED TRANSACTION? */
	private boolean startedTransaction;
	
	/** STATEMENTS */
	private Map<String,Statement> statements;
	
	
	// ==============================
	// CONSTRUCTORS
	// ==============================	
	
	/**
	 * Instantiates a database connection.
	 * 
	 * @param database		The database to connect to; cannot be 
	 * 						<code>null</code>.
	 */
	public Connection(Database database)
	{
		// The JDBC connection is not opened here but on first use, so constructing an instance
		// never touches the database.
		super();
		
		Assertions.assertNotNull("database", database);		
		this.database = database;
		
		this.jdbcConnection = null;				
		// A random UUID identifies this instance in the database's used-connections list;
		// releaseConnection looks it up by this key.
		this.key = UUID.randomUUID();		
		this.preparedStatements = null;
		this.startedTransaction = false;
		this.statements = null;		
	}
	
	
	// ==============================
	// METHODS
	// ==============================
		
	/** 
	 * Commits changes carried out until now in the scope of the opened
	 * transaction.
	 * 
	 * @throws DataSourceException	If there is an issue running the operation.
	 */
	public void commit() throws DataSourceException
	{
		// make sure a transaction is opened
		if(!this.startedTransaction)
			throw new DataSourceException(
				DataSourceNotifications.TransactionNotStarted,
				new CslAttribute("dataSource", this.database.getName()));
		
		// The flag is cleared only after both the commit and the auto-commit reset succeed. If
		// either throws, the flag stays set and rollback can still be called.
		try
		{		
			java.sql.Connection tempOpenJdbcConnection = 
				this.getOpenJdbcConnection();
			
			tempOpenJdbcConnection.commit();
			// Auto-commit is restored so later statements on this pooled connection run outside a
			// transaction again.
			tempOpenJdbcConnection.setAutoCommit(true);
			this.startedTransaction = false;
		}
		catch(SQLException exception)
		{
			throw new DataSourceException(
				DataSourceNotifications.SqlException,
				exception,
				new CslAttribute("dataSource", this.database.getName()),
				new CslAttribute("cause", exception.getMessage()));
		}
	}
	
	/**
	 * Disposes the current instance.
	 */
	@Override
	public void dispose()
	{
		// dispose the prepared statements, if any		
		if(CollectionUtilities.hasContent(this.preparedStatements))			
			for(PreparedStatement tempPreparedStatement: 
				this.preparedStatements.values())
			{
				// Each close has its own try, so one failing statement does not stop the rest from
				// closing. Errors go to the notification handler instead of propagating out of
				// dispose.
				try
				{
					tempPreparedStatement.close();
				}
				catch(SQLException exception)
				{
					this.database.getContext().getNotificationHandler()
						.errorExc(this, exception, true);
				}
			}
		
		// dispose the statements, if any
		if(CollectionUtilities.hasContent(this.statements))			
			for(Statement tempStatement: this.statements.values())
			{
				try
				{
					tempStatement.close();
				}
				catch(SQLException exception)
				{
					this.database.getContext().getNotificationHandler()
						.errorExc(this, exception, true);
				}
			}
		
		// close connection, if any
		if(this.jdbcConnection != null)
		{
			// The connection is closed last, after every statement created from it.
			try
			{		
				this.jdbcConnection.close();
			}
			catch(SQLException exception)
			{
				this.database.getContext().getNotificationHandler()
					.errorExc(this, exception, true);
			}
		}
	}
	
	/**
	 * Checks whether this owner has its own unique key.
	 * 
	 * @return	Always <code>true</code>.
	 */
	@Override
	public boolean hasKey()
	{
		// The key is always assigned in the constructor, so there is always one.
		return true;
	}
	
	/**
	 * Creates a prepared statement according to the given parameters and
	 * stores it in the cache under the given key.
	 * 
	 * @param key					The key to identify the prepared statement;
	 * 								cannot be <code>null</code>.
	 * @param sqlStatement			The statement to prepare; cannot be 
	 * 								<code>null</code>.
	 * @param resultSetType			The type of result set.
	 * @param resultSetConcurrency	The result set concurrency.
	 * @return						The specified prepared statement.
	 * @throws IllegalArgumentException	If <code>key</code> is already used.
	 * @throws DataSourceException	If there is an issue with the data source
	 * 								or the driver.
	 */
	public PreparedStatement prepareStatement(String key, String sqlStatement,
		int resultSetType, int resultSetConcurrency) 
		throws DataSourceException
	{
		// A new map is empty, so the duplicate check only runs when the map already exists.
		PreparedStatement result;
		
		// check if the map exists
		if(this.preparedStatements == null)
			this.preparedStatements = new HashMap<String,PreparedStatement>();
		
		// otherwise, checks if the key is already used
		else if(this.preparedStatements.containsKey(key))
			throw new IllegalArgumentException(
				"key", new AlreadyExistingItemException(key));
				
		// The key is stored only after preparation succeeds. A failed attempt leaves no entry, and
		// the same key can be used again.
		try
		{
			// generate the statement
			result = this.getOpenJdbcConnection().prepareStatement(
				sqlStatement, resultSetType, resultSetConcurrency);
		}
		catch(SQLException exception)
		{
			throw new DataSourceException(
				DataSourceNotifications.SqlException,
				exception,
				new CslAttribute("dataSource", this.database.getName()),
				new CslAttribute("cause", exception.getMessage()));
		}
		
		// add the prepared statement to the cache
		this.preparedStatements.put(key, result);
		
		return result;
	}
	
	/** 
	 * Rolls back changes carried out until now in the scope of the opened
	 * transaction.
	 * 
	 * @throws DataSourceException	If there is an issue running the operation.
	 */
	public void rollback()
		throws DataSourceException
	{				
		// make sure a transaction is opened
		if(!this.startedTransaction)
			throw new DataSourceException(
				DataSourceNotifications.TransactionNotStarted,
				new CslAttribute("dataSource", this.database.getName()));

		try
		{		
			java.sql.Connection tempOpenJdbcConnection = 
				this.getOpenJdbcConnection();
			
			// This mirrors commit: auto-commit is reset and the flag is cleared only if both calls
			// succeed.
			tempOpenJdbcConnection.rollback();
			tempOpenJdbcConnection.setAutoCommit(true);		
			this.startedTransaction = false;
			
		}
		catch(SQLException exception)
		{
			throw new DataSourceException(
				DataSourceNotifications.SqlException,
				exception,
				new CslAttribute("dataSource", this.database.getName()),
				new CslAttribute("cause", exception.getMessage()));
		}
	}
	
	/** 
	 * Starts a transaction 
	 * 
	 * @throws DataSourceException	If there is an issue running the operation.
	 */
	public void startTransaction()
		throws DataSourceException
	{
		// make sure a transaction is not already opened
		if(this.startedTransaction)
			throw new DataSourceException(
				DataSourceNotifications.AlreadyStartedTransaction,
				new CslAttribute("dataSource", this.database.getName()));
		
		try
		{			
			// The flag is set only once auto-commit is actually off, so a failure leaves no
			// transaction marked as started.
			this.getOpenJdbcConnection().setAutoCommit(false);
			this.startedTransaction = true;
		}
		catch(SQLException exception)
		{
			throw new DataSourceException(
				DataSourceNotifications.SqlException,
				exception,
				new CslAttribute("dataSource", this.database.getName()),
				new CslAttribute("cause", exception.getMessage()));
		}
	}
	
	
	// ==============================
	// GETTERS
	// ==============================
	
	/**
	 * Gets the key.
	 * 
	 * @return	The key; it cannot be <code>null</code>.
	 */
	@Override
	public UUID getKey()
	{
		return this.key;
	}
	
	/** 
	 * Gets the JDBC connection (creating it if it does not already exist)
	 * 
	 * @return						The JDBC connection.
	 * @throws DataSourceException	If there is an issue with the data source
	 * 								or with the driver.
	 */
	private java.sql.Connection getOpenJdbcConnection()
		throws DataSourceException		
	{
		// A closed connection is never reopened. Only the first call opens one, and later calls
		// return that same instance.
		try
		{
			// check if the connection has already been created
			if(this.jdbcConnection == null)
			{
				// open the connection
				java.sql.Connection result = DriverManager.getConnection(
					this.database.getUrl(), 
					this.database.getUserName(),
					this.database.getPassword());
				
				this.jdbcConnection = result;
			}
			
			// otherwise, make sure it is still opened
			else if(this.jdbcConnection.isClosed())
				throw new DataSourceException(
					DataSourceNotifications.ClosedDatabaseConnection,
					new CslAttribute("dataSource", this.database.getName()));
		}
		catch(SQLException exception)
		{
			throw new DataSourceException(
				DataSourceNotifications.SqlException,
				exception,
				new CslAttribute("dataSource", this.database.getName()),
				new CslAttribute("cause", exception.getMessage()));
		}
		
		return this.jdbcConnection;
	}
	
	/**
	 * Gets the prepared statement corresponding to the specified key.
	 * 
	 * @param key	The key of the prepared statement to get.
	 * @return		The corresponding prepared statement, otherwise
	 * 				<code>null</code>.
	 */
	public PreparedStatement getPreparedStatement(String key)
	{
		// Returns null rather than failing when no statement has been prepared yet.
		return CollectionUtilities.hasContent(this.preparedStatements) ?
			this.preparedStatements.get(key) : null;
	}
	
	/**
	 * Gets (eventually creating) a statement with the given parameters.
	 * 
	 * @param resultSetType			The type of result set.
	 * @param resultSetConcurrency	The result set concurrency.
	 * @return						The corresponding statement.
	 * @throws DataSourceException	If there is an issue with the data source
	 * 								or the driver.
	 */
	public Statement getStatement(int resultSetType, int resultSetConcurrency)
		throws DataSourceException
	{
		// generates the key
		String tempKey = Integer.toString(resultSetType) + '|' +
			Integer.toString(resultSetConcurrency);
		
		// The cache key joins both parameters with '|'. For example, TYPE_FORWARD_ONLY (1003) and
		// CONCUR_READ_ONLY (1007) give "1003|1007". Every caller with the same pair shares one
		// Statement.
		Statement result;
		
		// check if the statements map exists
		if(this.statements == null)
		{
			// On the very first call the map is empty, so a statement is always created.
			this.statements = new HashMap<String,Statement>();
			result = null;
		}
		
		// otherwise, retrieve the statement
		else
		{
			result = this.statements.get(tempKey);
		}
		
		// if the statement was not found, generate it
		if(result == null)
		{
			try
			{
				result = this.getOpenJdbcConnection().createStatement(
					resultSetType, resultSetConcurrency);
			}
			catch(SQLException exception)
			{
				throw new DataSourceException(
					DataSourceNotifications.SqlException,
					exception,
					new CslAttribute("dataSource", this.database.getName()),
					new CslAttribute("cause", exception.getMessage()));
			}
		}
		
		// adds the statement to the cache
		this.statements.put(tempKey, result);
		
		return result;
	}
}
