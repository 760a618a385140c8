package org.lannorio.ui.settings;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * Holds column settings as a many-to-many relation keyed by IKey.
 */
public final class Table extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The columns property.
	 */
	public static final String PROPERTY_COLUMNS = "columns";

	/*
	 * members.
	 */

	/**
	 * The columns.
	 */
	@Relation(editable = true, referenceType = Column.class, relationType = RelationType.ManyToMany)
	private IIndexedList<IKey, Column> columns;

	/**
	 * Completes the cloning.
	 * 
	 * @param clone
	 *            the clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             Thrown if cloning is not supported at all.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The column list is cloned, not shared, so the clone has its own list instance.
		super.completeClone(clone);

		((Table) clone).columns = CollectionUtilities.createClone(this.columns);
	}

	/*
	 * public methods.
	 */

	/**
	 * Returns the columns.
	 * 
	 * @return the columns.
	 */
	public IIndexedList<IKey, Column> getColumns() {
		return this.columns;
	}

	/**
	 * Sets the columns.
	 * 
	 * @param columns
	 *            the columns.
	 */
	public void setColumns(final IIndexedList<IKey, Column> columns) {
		// Stored as given; null is accepted and leaves the table without a column list.
		this.columns = columns;
	}
}
