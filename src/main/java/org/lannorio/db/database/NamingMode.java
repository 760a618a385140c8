package org.lannorio.db.database;

/**
 * Naming mode for SQL databases.
 * 
 * 
 */
public enum NamingMode
{
	/** Lazy */
	Lazy,
	
	/** Strict */
	Strict;
}
