package org.lannorio.ui.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Holds a column width. The annotations keep it at zero or above and default it to 0; the setter
 * does not apply those rules itself.
 */
public final class Column extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The width property.
	 */
	public static final String PROPERTY_WIDTH = "width";

	/*
	 * members.
	 */

	/**
	 * The Width.
	 */
	@IntegerValidator(minValue = 0)
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer width;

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
		// Integer is immutable, so copying the reference gives the clone an independent width.
		super.completeClone(clone);

		((Column) clone).width = this.width;
	}

	/*
	 * public methods.
	 */

	/**
	 * Returns the Width.
	 * 
	 * @return the Width.
	 */
	public Integer getWidth() {
		return this.width;
	}

	/**
	 * Sets the Width.
	 * 
	 * @param width
	 *            the new Width.
	 */
	public void setWidth(final Integer width) {
		this.width = width;
	}
}
