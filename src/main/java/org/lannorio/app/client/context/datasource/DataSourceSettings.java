/*
 * Settings entity, identified by a string id, that holds database settings indexed by key.
 * DataSourceAuxContext reads it from the data source settings file and finds single entries by a
 * path through the property named by PROPERTY_DATABASES.
 */
package org.lannorio.app.client.context.datasource;

import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.db.database.settings.entities.DatabaseSettings;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

public final class DataSourceSettings
extends AbstractStringIdentifiedEntity {

	private static final long serialVersionUID = 1L;



	public static final String PROPERTY_DATABASES = "databases";



	/**
	 * Editable one-to-many relation to DatabaseSettings. It stays null until set, which
	 * getDatabase treats as having no entries.
	 */
	@Relation(editable = true, referenceType = DatabaseSettings.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, DatabaseSettings> databases;



	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		super.completeClone(clone);

		// The clone gets a new IndexedList built from this one instead of sharing the list object,
		// and a null list stays null.
		if (databases == null) {
			((DataSourceSettings)clone).databases = null;
		}
		else {
			((DataSourceSettings)clone).databases = new IndexedList<IKey, DatabaseSettings>(databases);
		}

	}

	/**
	 * Returns null when no list is set; otherwise the list's own lookup decides the result.
	 */
	public DatabaseSettings getDatabase(final IKey key) {

		DatabaseSettings result;
		if (databases == null) {
			result = null;
		}
		else {
			result = databases.get(key);
		}

		return result;

	}

	public IIndexedList<IKey, DatabaseSettings> getDatabases() {

		// Returns the field itself, so changes to the returned list change these settings.
		return databases;

	}

	public void setDatabases(final IIndexedList<IKey, DatabaseSettings> value) {

		databases = value;

	}

}
