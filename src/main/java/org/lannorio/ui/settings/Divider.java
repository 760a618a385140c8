package org.lannorio.ui.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Holds a divider location, at least 0, defaulting to 0 and not nullable by annotation.
 */
public final class Divider extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The location property.
	 */
	public static final String PROPERTY_LOCATION = "location";

	/*
	 * members.
	 */

	/**
	 * The location.
	 */
	@IntegerValidator(minValue = 0)
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer location;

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
		// Integer is immutable, so copying the reference is enough.
		super.completeClone(clone);
		((Divider) clone).location = this.location;
	}

	/*
	 * public methods.
	 */

	/**
	 * Returns the location.
	 * 
	 * @return the location.
	 */
	public Integer getLocation() {
		return this.location;
	}

	/**
	 * Sets the location.
	 * 
	 * @param location
	 *            the new location.
	 */
	public void setLocation(final Integer location) {
		// No range check here; the lower bound of 0 comes only from the annotation.
		this.location = location;
	}
}
