package org.lannorio.ui.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Position and size settings. Width and height are validated to 0 through Integer.MAX_VALUE; x and
 * y have no validator, so negative coordinates pass. All four default to 0 and are not nullable.
 */
public final class Component extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Minimal height.
	 */
	public static final int MIN_HEIGHT = 0;

	/**
	 * Maximal height.
	 */
	public static final int MAX_HEIGHT = Integer.MAX_VALUE;

	/**
	 * Minimal width.
	 */
	public static final int MIN_WIDTH = 0;

	/**
	 * Maximal width.
	 */
	public static final int MAX_WIDTH = Integer.MAX_VALUE;

	/**
	 * The height property.
	 */
	public static final String PROPERTY_HEIGHT = "height";

	/**
	 * The width property.
	 */
	public static final String PROPERTY_WIDTH = "width";

	/**
	 * The x property.
	 */
	public static final String PROPERTY_X = "x";

	/**
	 * The y property.
	 */
	public static final String PROPERTY_Y = "y";

	/*
	 * members.
	 */

	/**
	 * The height.
	 */
	@IntegerValidator(minValue = MIN_HEIGHT, maxValue = MAX_HEIGHT)
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer height;

	/**
	 * The width.
	 */
	@IntegerValidator(minValue = MIN_WIDTH, maxValue = MAX_WIDTH)
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer width;

	/**
	 * The x.
	 */
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer x;

	/**
	 * The y.
	 */
	@Value(defaultValue = "0", editable = true, nullable = false)
	private Integer y;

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
		// All four fields are immutable Integers, so copying references is enough for an
		// independent clone.
		super.completeClone(clone);

		((Component) clone).height = this.height;
		((Component) clone).width = this.width;
		((Component) clone).x = this.x;
		((Component) clone).y = this.y;
	}

	/*
	 * public methods.
	 */

	public Integer getHeight() {
		return this.height;
	}

	public Integer getWidth() {
		return this.width;
	}

	public Integer getX() {
		return this.x;
	}

	public Integer getY() {
		return this.y;
	}

	/**
	 * The setters do not check the validator bounds themselves.
	 */
	public void setHeight(final Integer height) {
		this.height = height;
	}

	public void setWidth(final Integer width) {
		this.width = width;
	}

	public void setX(final Integer x) {
		this.x = x;
	}

	public void setY(final Integer y) {
		this.y = y;
	}
}
