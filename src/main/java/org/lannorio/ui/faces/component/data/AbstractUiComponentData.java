/*
 * Holds the state that UI component data objects share: an enabled flag, a layout constraint, and
 * minimum, preferred and maximum width and height measures. Annotations mark each of these fields
 * as an editable value or relation. The getters and setters read and write the fields directly.
 * completeClone carries every field into a clone after the superclass has copied its own state; it
 * duplicates the layout constraint but shares the measure references.
 */
package org.lannorio.ui.faces.component.data;

import org.lannorio.structure.Measure;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.data.AbstractFacesElementData;

/**
 * Base class for UI component data objects.
 */
public abstract class AbstractUiComponentData
extends AbstractFacesElementData
implements
	IUiComponentData {

	//
	// Constants
	//

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	//
	// Fields
	//

    /** {@link IUiComponentData#isEnabled()} */
    @Value(
    editable = true,
    nullable = false,
    defaultValue = "true"
    )
	private boolean enabled;

	/** {@link IUiComponentData#getLayoutConstraint()} */
    @Relation(
    editable = true,
    referenceType = ILayoutConstraint.class
    )
	private ILayoutConstraint layoutConstraint;

    /** {@link IUiComponentData#getMaximumHeight()} */
    @Value(
    editable = true
    )
	private Measure maximumHeight;

	/** {@link IUiComponentData#getMaximumWidth()} */
    @Value(
    editable = true
    )
	private Measure maximumWidth;

    /** {@link IUiComponentData#getMinimumHeight()} */
    @Value(
    editable = true
    )
	private Measure minimumHeight;

	/** {@link IUiComponentData#getMinimumWidth()} */
    @Value(
    editable = true
    )
	private Measure minimumWidth;

    /** {@link IUiComponentData#getPreferredHeight()} */
    @Value(
    editable = true
    )
	private Measure preferredHeight;

	/** {@link IUiComponentData#getPreferredWidth()} */
    @Value(
    editable = true
    )
	private Measure preferredWidth;

	//
	// Functional methods
	//

	/**
	 * Copies this data object's property values to the clone; the layout constraint is cloned as well.
	 */
	@Override
	protected void completeClone(
	final Object clone)
	throws CloneNotSupportedException {
		// This runs first so the superclass copies its own state before this level's fields. The
		// clone must be an AbstractUiComponentData, or each cast below throws ClassCastException.
		super.completeClone(clone);

		((AbstractUiComponentData)clone).enabled = this.enabled;

		// A null constraint stays null in the clone. Otherwise the constraint is cloned, so the
		// original and the clone do not hold the same constraint object, whereas the measures
		// below are copied as shared references.
		if (this.layoutConstraint == null) {
			((AbstractUiComponentData)clone).layoutConstraint = null;
		} else {
			((AbstractUiComponentData)clone).layoutConstraint = (ILayoutConstraint)this.layoutConstraint.clone();
		}

		((AbstractUiComponentData)clone).maximumHeight = this.maximumHeight;
		((AbstractUiComponentData)clone).maximumWidth = this.maximumWidth;
		((AbstractUiComponentData)clone).minimumHeight = this.minimumHeight;
		((AbstractUiComponentData)clone).minimumWidth = this.minimumWidth;
		((AbstractUiComponentData)clone).preferredHeight = this.preferredHeight;
		((AbstractUiComponentData)clone).preferredWidth = this.preferredWidth;
	}

	//
	// Property methods
	//

	/**
	 * @see IUiComponentData#isEnabled()
	 */
	@Override
	public final boolean isEnabled() {
		// Like every accessor here, this is final, so subclasses cannot change how these
		// properties are read or written.
		return this.enabled;
	}

	/**
	 * @see IUiComponentData#getLayoutConstraint()
	 */
	@Override
	public final ILayoutConstraint getLayoutConstraint() {
		// Returns the stored constraint itself rather than a copy, so changes a caller makes to it
		// show up in this data object.
		return this.layoutConstraint;
	}

	/**
	 * @see IUiComponentData#getMaximumHeight()
	 */
	@Override
	public final Measure getMaximumHeight() {
		// May be null, which matches the null default that IUiComponentData declares for every
		// measure.
		return this.maximumHeight;
	}

	/**
	 * @see IUiComponentData#getMaximumWidth()
	 */
	@Override
	public final Measure getMaximumWidth() {
		return this.maximumWidth;
	}

	/**
	 * @see IUiComponentData#getMinimumHeight()
	 */
	@Override
	public final Measure getMinimumHeight() {
		return this.minimumHeight;
	}

	/**
	 * @see IUiComponentData#getMinimumWidth()
	 */
	@Override
	public final Measure getMinimumWidth() {
		return this.minimumWidth;
	}

	/**
	 * @see IUiComponentData#getPreferredHeight()
	 */
	@Override
	public final Measure getPreferredHeight() {
		return this.preferredHeight;
	}

	/**
	 * @see IUiComponentData#getPreferredWidth()
	 */
	@Override
	public final Measure getPreferredWidth() {
		return this.preferredWidth;
	}

	/**
	 * @see IUiComponentData#setEnabled(boolean)
	 */
	@Override
	public final void setEnabled(
	final boolean value) {
		this.enabled = value;
	}

	/**
	 * @see IUiComponentData#setLayoutConstraint(org.lannorio.ui.faces.container.layouter.ILayoutConstraint)
	 */
	@Override
	public final void setLayoutConstraint(
	final ILayoutConstraint value) {
		// Stores the reference as given, null included. Unlike completeClone, no copy is made
		// here, so the caller and this object share the constraint.
		this.layoutConstraint = value;
	}

	/**
	 * @see IUiComponentData#setMaximumHeight(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setMaximumHeight(
	final Measure value) {
		// Each measure is set on its own, with no check against the others; for example, a maximum
		// height below the minimum height is accepted unchanged.
		this.maximumHeight = value;
	}

	/**
	 * @see IUiComponentData#setMaximumWidth(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setMaximumWidth(
	final Measure value) {
		this.maximumWidth = value;
	}

	/**
	 * @see IUiComponentData#setMinimumHeight(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setMinimumHeight(
	final Measure value) {
		this.minimumHeight = value;
	}

	/**
	 * @see IUiComponentData#setMinimumWidth(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setMinimumWidth(
	final Measure value) {
		this.minimumWidth = value;
	}

	/**
	 * @see IUiComponentData#setPreferredHeight(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setPreferredHeight(
	final Measure value) {
		// Preferred sizes are stored as given, so a preferred height outside the minimum and
		// maximum heights is kept as is.
		this.preferredHeight = value;
	}

	/**
	 * @see IUiComponentData#setPreferredWidth(org.lannorio.structure.Measure)
	 */
	@Override
	public final void setPreferredWidth(
	final Measure value) {
		// Same as the other measure setters: a null value clears the preferred width back to the
		// interface's null default.
		this.preferredWidth = value;
	}
}
