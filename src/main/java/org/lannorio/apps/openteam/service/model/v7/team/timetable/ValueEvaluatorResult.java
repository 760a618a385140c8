package org.lannorio.apps.openteam.service.model.v7.team.timetable;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * ValueEvaluatorResult
 */
@Deprecated
public final class ValueEvaluatorResult extends AbstractUuidIdentifiedEntity {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/** Property name */
	public static final String PROPERTY_DESCRIPTION = "description";

	/** Property name */
	public static final String PROPERTY_EVALUATION = "evaluation";

	/** Property name */
	public static final String PROPERTY_VALUE = "value";

	/** Description */
	@Value
	private String description;

	/**
	 * Simple information of kind of value (color, severity or similar).
	 */
	@Value
	private String evaluation;

	/** Value */
	@Value
	private String value;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Inherited state is copied first. All three fields are Strings, which are immutable, so
		// sharing them keeps the clone independent of the original.
		super.completeClone(clone);

		((ValueEvaluatorResult) clone).description = this.description;
		((ValueEvaluatorResult) clone).evaluation = this.evaluation;
		((ValueEvaluatorResult) clone).value = this.value;
	}

	/**
	 * Getter for description
	 * @return Value of description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Getter for evaluation
	 * @return Value of evaluation
	 */
	public String getEvaluation() {
		// This is free text with no validator. Any value, including null, can be stored.
		return this.evaluation;
	}

	/**
	 * Getter for value
	 * @return Value of value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Setter for description
	 * @param value Value for property description
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Setter for evaluation
	 * @param value Value for property evaluation
	 */
	public void setEvaluation(String value) {
		this.evaluation = value;
	}

	/**
	 * Setter for value
	 * @param value Value for property value
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
