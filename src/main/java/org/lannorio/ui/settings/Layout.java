package org.lannorio.ui.settings;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * Groups component, divider, frame and table settings as one-to-many relations keyed by IKey. Any
 * list may be null, and the single-item getters then return null.
 */
public final class Layout extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The components property.
	 */
	public static final String PROPERTY_COMPONENTS = "components";

	/**
	 * The dividers property.
	 */
	public static final String PROPERTY_DIVIDERS = "dividers";

	/**
	 * The frames property.
	 */
	public static final String PROPERTY_FRAMES = "frames";

	/**
	 * The tables property.
	 */
	public static final String PROPERTY_TABLES = "tables";

	/*
	 * members.
	 */

	/**
	 * The components.
	 */
	@Relation(editable = true, referenceType = Component.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Component> components;

	/**
	 * The dividers.
	 */
	@Relation(editable = true, referenceType = Divider.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Divider> dividers;

	/**
	 * The frames.
	 */
	@Relation(editable = true, referenceType = Frame.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Frame> frames;

	/**
	 * The tables.
	 */
	@Relation(editable = true, referenceType = Table.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Table> tables;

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
		// Each list is cloned through CollectionUtilities so the two layouts do not share list
		// instances.
		super.completeClone(clone);
		((Layout) clone).components = CollectionUtilities.createClone(this.components);
		((Layout) clone).dividers = CollectionUtilities.createClone(this.dividers);
		((Layout) clone).frames = CollectionUtilities.createClone(this.frames);
		((Layout) clone).tables = CollectionUtilities.createClone(this.tables);
	}

	/*
	 * public methods.
	 */

	/**
	 * Returns the component with given key.
	 * 
	 * @param key
	 *            the relation key.
	 * 
	 * @return the requested instance or <code>null</code> if not found.
	 */
	public Component getComponent(final IKey key) {
		Component result;

		// A missing list is treated like an empty one: the lookup yields null instead of failing.
		if (this.components == null) {
			result = null;
		} else {
			result = this.components.get(key);
		}

		return result;
	}

	/**
	 * Returns the components.
	 * 
	 * @return the components.
	 */
	public IIndexedList<IKey, Component> getComponents() {
		// Returns the stored list itself, not a copy; changes through it alter this layout.
		return this.components;
	}

	/**
	 * Returns the divider with given key.
	 * 
	 * @param key
	 *            the relation key.
	 * 
	 * @return the requested instance or <code>null</code> if not found.
	 */
	public Divider getDivider(final IKey key) {
		Divider result;

		if (this.dividers == null) {
			result = null;
		} else {
			result = this.dividers.get(key);
		}

		return result;
	}

	/**
	 * Returns the dividers.
	 * 
	 * @return the dividers.
	 */
	public IIndexedList<IKey, Divider> getDividers() {
		return this.dividers;
	}

	/**
	 * Returns the frame with given key.
	 * 
	 * @param key
	 *            the relation key.
	 * 
	 * @return the requested instance or <code>null</code> if not found.
	 */
	public Frame getFrame(final IKey key) {
		Frame result;

		if (this.frames == null) {
			result = null;
		} else {
			result = this.frames.get(key);
		}

		return result;
	}

	/**
	 * Returns the frames.
	 * 
	 * @return the frames.
	 */
	public IIndexedList<IKey, Frame> getFrames() {
		return this.frames;
	}

	/**
	 * Returns the table with given key.
	 * 
	 * @param key
	 *            the relation key.
	 * 
	 * @return the requested instance or <code>null</code> if not found.
	 */
	public Table getTable(final IKey key) {
		Table result;

		if (this.tables == null) {
			result = null;
		} else {
			result = this.tables.get(key);
		}

		return result;
	}

	/**
	 * Returns the tables.
	 * 
	 * @return the tables.
	 */
	public IIndexedList<IKey, Table> getTables() {
		return this.tables;
	}

	/**
	 * Sets the components.
	 * 
	 * @param components
	 *            the components.
	 */
	public void setComponents(final IIndexedList<IKey, Component> components) {
		// Stored as given, without copying, so the caller keeps sharing the list; null is
		// accepted.
		this.components = components;
	}

	/**
	 * Sets the dividers.
	 * 
	 * @param dividers
	 *            the dividers.
	 */
	public void setDividers(final IIndexedList<IKey, Divider> dividers) {
		this.dividers = dividers;
	}

	/**
	 * Sets the frames.
	 * 
	 * @param frames
	 *            the frames.
	 */
	public void setFrames(final IIndexedList<IKey, Frame> frames) {
		this.frames = frames;
	}

	/**
	 * Sets the tables.
	 * 
	 * @param tables
	 *            the tables.
	 */
	public void setTables(final IIndexedList<IKey, Table> tables) {
		this.tables = tables;
	}
}
