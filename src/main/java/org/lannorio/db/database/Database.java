package org.lannorio.db.database;

import java.io.Serializable;
import java.util.Stack;
import java.util.UUID;

import org.lannorio.app.client.context.datasource.DataSourceException;
import org.lannorio.app.client.context.datasource.DataSourceNotifications;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.db.connection.Connection;
import org.lannorio.db.database.settings.entities.DatabaseSettings;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.value.key.IKeyOwner;

/**
 * Database.
 */
public final class Database
	implements IContextProvider, IDisposable, IKeyOwner<String>, Serializable
{
	/** Serialization constant */
    private static final long serialVersionUID = 1L;
	
	/** DISPOSED? */
	private Boolean disposed;
	
	/** CONTEXT */
	private IContext context;
	
	/** DRIVER */
	private String driver;
	
	/** NAME */
	private String name;
	
	/** NAMING MODE */
	private NamingMode namingMode;
	
	/** PASSWORD */
	private String password;
	
	/** UNUSED CONNECTIONS */
	private transient Stack<Connection> unusedConnections;
	
	/** URL */
	private String url;
	
	/** USED CONNECTIONS */
	private transient IIndexedList<UUID,Connection> usedConnections;
	
	/** USER NAME */
	private String userName;
	
	
	/**
	 * Instantiates a database.
	 * 
	 * @param context	The context.
	 * @param settings	The settings of the database to instantiate.
	 */
	public Database(IContext context, DatabaseSettings settings)
	{
		super();
		
		// One guard covers three cases. A null context reports "context", while null settings and
		// settings the type definition rejects both report "settings". The null checks run first,
		// so getTypeContext is only reached with non-null arguments.
		if((context == null) || (settings == null) || 
				!context.getTypeContext().getTypeDefinition(
					DatabaseSettings.class).isValid(settings))		
		{
			if(context == null)
				throw new IllegalArgumentException(
					"context", new NullPointerException());
			else
				throw new IllegalArgumentException(
					"settings", new NullPointerException());
		}
		else
		{	
			this.context = context;			
			this.disposed = Boolean.FALSE;
			this.driver = settings.getDriver();
			this.name = settings.getName();
			this.namingMode = settings.getNamingMode();
			this.password = settings.getPassword();
			this.unusedConnections = null;
			this.url = settings.getUrl();
			this.usedConnections = null;
			this.userName = settings.getUserName();
			
			// load driver
			try 
			{
				// Loading the class runs its static initializer, which is how a JDBC driver
				// registers itself with DriverManager. A failure becomes the unchecked
				// InvalidDriverException.
				Class.forName(this.driver);
			}
			catch(ClassNotFoundException exception) 
			{
				throw new InvalidDriverException(this.driver, exception);
			}
		}
	}
	
	
	/**
	 * Disposes the current instance.
	 */
	@Override
	public void dispose()
	{
		synchronized(this)
		{
			// Both pools are disposed and dropped. Once disposed is true, getConnection and
			// releaseConnection throw DisposedDatabase.
			if(CollectionUtilities.hasContent(this.unusedConnections))
			{
				for(Connection tempConnection : this.unusedConnections)
					tempConnection.dispose();
			}
			
			this.unusedConnections = null;
			
			
			if(CollectionUtilities.hasContent(this.usedConnections))
			{
				for(Connection tempConnection : this.usedConnections)
					tempConnection.dispose();
			}
			
			this.usedConnections = null;
			this.disposed = Boolean.TRUE;
		}
	}
	
	/**
	 * Gets a connection to the data source represented by the current
	 * instance.
	 * 
	 * @return	The connection.
	 * @throws DataSourceException	If <code>this</code> (the current instance)
	 * 								is disposed or cannot connect to the 
	 * 								database.
	 */
	public Connection getConnection()
		throws DataSourceException
	{
		Connection result;
		
		// The most recently released connection is reused first (stack order). A new one is
		// created only when none is free.
		synchronized(this)
		{		
			// make sure the instance is still alive
			if(this.disposed)
				throw new DataSourceException(
					DataSourceNotifications.DisposedDatabase,
					new CslAttribute("dataSource", this.name));
			
			// get an available connection, and update the stock of used ones
			if(!CollectionUtilities.hasContent(this.unusedConnections))
				result = new Connection(this);
			else
				result = this.unusedConnections.pop();
			
			if(this.usedConnections == null)
				this.usedConnections = new IndexedList<UUID,Connection>();
			
			// Tracked under its UUID key so that releaseConnection can find and remove it.
			this.usedConnections.add(result);
		}
		
		return result;
	}
	

	/**
	 * Tells whether the resource owns a key.
	 * 
	 * @return	Whether the name has content.
	 */
	@Override
	public boolean hasKey()
	{
		// The key is the name, so there is a key only when the name has content.
		return StringUtilities.hasContent(this.name);
	}
	
	/**
	 * Releases a connection to the current instance.
	 * 
	 * @param connection		The connection to release.
	 * @throws IllegalArgumentException	If <code>connection</code> is 
	 * 									<code>null</code>.
	 * @throws DataSourceException	If <code>this</code> (the current instance)
	 * 								is disposed.
	 */
	public void releaseConnection(Connection connection)
		throws DataSourceException
	{
		if(connection == null)
			throw new IllegalArgumentException("connection",
				new NullPointerException());
		
		synchronized(this)
		{
			// make sure the instance is still alive
			if(this.disposed)
				throw new DataSourceException(
					DataSourceNotifications.DisposedDatabase,
					new CslAttribute("dataSource", this.name));
			
			
			// retrieve the connection, and update the stocks of used
			// and unused connections
			Connection tempConnection = this.usedConnections.remove(
				connection.getKey());
			
			// A connection not found in the used list is ignored, so releasing the same one twice
			// does not push it twice.
			if(tempConnection != null)
			{
				if(this.unusedConnections == null)
					this.unusedConnections = new Stack<Connection>();
				
				// The connection is not disposed. It keeps its JDBC connection and cached
				// statements for the next getConnection.
				this.unusedConnections.push(tempConnection);
			}
		}
	}
	
	
	
	
	// ======================================
	// GETTERS
	// ======================================

	/**
	 * Gets the context associated to <code>this</code> (the current instance).
	 * 
	 * @return This context.
	 */
	@Override
	public IContext getContext()
	{
		return this.context;
	}
	
	/**
	 * Gets the driver.
	 * 
	 * @return	The driver.
	 */
	public String getDriver()
	{
		return this.driver;
	}
	
	/**
	 * Gets the key.
	 * 
	 * @return	The key.
	 */
	@Override
	public String getKey()
	{
		return this.name;
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return	The instance name.
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Gets the naming mode.
	 * 
	 * @return	The naming mode.
	 */
	public NamingMode getNamingMode()
	{
		return this.namingMode;
	}
	
	/**
	 * Gets the password.
	 * 
	 * @return	The password.
	 */
	public String getPassword()
	{
		return this.password;
	}
	
	/**
	 * Gets the URL.
	 * 
	 * @return	The URL.
	 */
	public String getUrl()
	{
		return this.url;
	}
	
	/**
	 * Gets the user name.
	 * 
	 * @return	The user name.
	 */
	public String getUserName()
	{
		return this.userName;
	}
}
