package org.lannorio.db.database;

/**
 * Default values regarding SQL databases.
 * 
 * 
 */
public final class DatabaseDefaults
{	
	/** Regular expression for a valid name for a database instance */
	public static final String _REGEX_DATABASE_NAME = "[a-zA-Z0-9]+";
	
	/** Null value */
	public static final String NULL_VALUE = "NULL";
	
	/** Regular expression for a valid sub-expression for the "search" SQL
	 * parameter
	 */
	public static final String _REGEX_SQL_SEARCH = "[^\"]+";
	
	
	/**
	 * Private, so this class only holds constants and is never instantiated.
	 */
	private DatabaseDefaults()
	{
		super();
	}
}
