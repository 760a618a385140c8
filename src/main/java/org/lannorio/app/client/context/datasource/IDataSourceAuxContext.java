/*
 * Contract for the data source part of a client app context. It covers registering and lazily
 * looking up databases by id, reading their settings, and getting record sources per entity class,
 * either with an explicit database id or with one the implementation derives from the class.
 */
package org.lannorio.app.client.context.datasource;

import java.io.IOException;
import java.io.Serializable;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.db.database.Database;
import org.lannorio.db.database.UnableToSetUpDatabaseException;
import org.lannorio.db.database.settings.entities.DatabaseSettings;
import org.lannorio.db.record.source.RecordSource;
import org.lannorio.model.IEntity;

public interface IDataSourceAuxContext extends IAuxContext {
	/**
	 * Returns the given database; the implementation rejects a key already present.
	 */
	Database addDatabase(final Database database);
	
	boolean hasDataSourceSettings();
	
	/**
	 * Fails with UnableToSetUpDatabaseException when settings are missing, unreadable or invalid.
	 */
	Database getDatabase(final String id)
		throws UnableToSetUpDatabaseException;
	
	DatabaseSettings getDatabaseSettings(final String id)
		throws IOException;
	
	<I extends Comparable<I> & Serializable, R extends IEntity> RecordSource<I, R>
	getRecordSource(final Class<R> type);
	
	<I extends Comparable<I> & Serializable, R extends IEntity> RecordSource<I, R>
	getRecordSource(final Class<R> type, final String databaseId);
}
