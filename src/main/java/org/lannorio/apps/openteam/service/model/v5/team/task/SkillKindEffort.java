/*
 * Holds one planned effort for a single skill kind: two start/end date pairs (planned and
 * currently planned), gross and net hour estimates, and a required reference to the skill kind.
 * The field annotations declare editability, nullability, defaults and a minimum of 1 hour. The
 * nested validator classes add rules across fields, bound to their fields by attribute name: each
 * end must not fall before its start, and net effort must not exceed gross effort. Each validator
 * compares a proposed value with the other field as currently stored on the object, and returns
 * null to accept or an exception to reject. The plain setters do not call these validators.
 */
package org.lannorio.apps.openteam.service.model.v5.team.task;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * SkillKindEffort.
 *
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SkillKindEffort extends AbstractUuidIdentifiedEntity {
	private static final long serialVersionUID = 1L;
	public static final String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
	public static final String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";
	public static final String PROPERTY_PLANNED_END = "plannedEnd";
	public static final String PROPERTY_PLANNED_START = "plannedStart";
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/** Currently planned end property. */
	@Value(editable = true)
	private LocalDate currentlyPlannedEnd;

	/** Currently planned start property. */
	@Value(editable = true)
	private LocalDate currentlyPlannedStart;

	/** Estimated gross effort in hours. */
	@SuppressWarnings(
		{
			"absence-of-value-defaults", "inappropriate-binding"
		}
	)
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(defaultValue = "8", editable = true, nullable = false)
	private Integer estimatedGrossEffort;

	/** Estimated net effort in hours. */
	@SuppressWarnings(
		{
			"absence-of-value-defaults"
		}
	)
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(defaultValue = "6", editable = true)
	private Integer estimatedNetEffort;

	/** Planned end property. */
	@Value(editable = true)
	private LocalDate plannedEnd;

	/** Planned start property. */
	@Value(editable = true)
	private LocalDate plannedStart;

	/** The involved skill kind. */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class, relationType = RelationType.ManyToOne)
	private ISkillKind skillKind;

	/**
	 * Default constructor.
	 */
	public SkillKindEffort() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass copies its own state first. Every field is then assigned by reference, so
		// the clone and the original share the same skill kind object. The dates and Integer
		// efforts are immutable, so sharing them cannot let one copy change the other.
		super.completeClone(clone);

		((SkillKindEffort) clone).currentlyPlannedEnd = this.currentlyPlannedEnd;
		((SkillKindEffort) clone).currentlyPlannedStart = this.currentlyPlannedStart;
		((SkillKindEffort) clone).estimatedGrossEffort = this.estimatedGrossEffort;
		((SkillKindEffort) clone).estimatedNetEffort = this.estimatedNetEffort;
		((SkillKindEffort) clone).plannedEnd = this.plannedEnd;
		((SkillKindEffort) clone).plannedStart = this.plannedStart;
		((SkillKindEffort) clone).skillKind = this.skillKind;

		/* Return back. */
		return;
	}

	/**
	 * @return currentlyPlannedEnd
	 */
	public LocalDate getCurrentlyPlannedEnd() {
		return this.currentlyPlannedEnd;
	}

	/**
	 * @return currentlyPlannedStart
	 */
	public LocalDate getCurrentlyPlannedStart() {
		return this.currentlyPlannedStart;
	}

	/**
	 * @return estimatedGrossEffort
	 */
	public Integer getEstimatedGrossEffort() {
		return this.estimatedGrossEffort;
	}

	/**
	 * @return estimatedNetEffort
	 */
	public Integer getEstimatedNetEffort() {
		return this.estimatedNetEffort;
	}

	/**
	 * @return plannedEnd
	 */
	public LocalDate getPlannedEnd() {
		return this.plannedEnd;
	}

	/**
	 * @return plannedStart
	 */
	public LocalDate getPlannedStart() {
		return this.plannedStart;
	}

	/**
	 * @return skillKind
	 */
	public ISkillKind getSkillKind() {
		return this.skillKind;
	}

	/**
	 * @param value the currentlyPlannedEnd to set
	 */
	public void setCurrentlyPlannedEnd(final LocalDate value) {
		// Assigns directly; the ordering against currentlyPlannedStart is enforced only where
		// CurrentlyPlannedEndValidator is run.
		this.currentlyPlannedEnd = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the currentlyPlannedStart to set
	 */
	public void setCurrentlyPlannedStart(final LocalDate value) {
		this.currentlyPlannedStart = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the estimatedGrossEffort to set
	 */
	public void setEstimatedGrossEffort(final Integer value) {
		// Stores the value as given, null included. Neither the minimum of 1 nor the rule against
		// a smaller net effort is checked here; only EstimatedGrossEffortValidator checks the
		// latter.
		this.estimatedGrossEffort = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the estimatedNetEffort to set
	 */
	public void setEstimatedNetEffort(final Integer value) {
		// Stores the value as given; the upper bound of the gross effort is applied only by
		// EstimatedNetEffortValidator.
		this.estimatedNetEffort = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the plannedEnd to set
	 */
	public void setPlannedEnd(final LocalDate value) {
		this.plannedEnd = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the plannedStart to set
	 */
	public void setPlannedStart(final LocalDate value) {
		this.plannedStart = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the skillKind to set
	 */
	public void setSkillKind(final ISkillKind value) {
		// Accepts null, even though @ReferenceValidator marks the skill kind as required.
		this.skillKind = value;

		/* Return back. */
		return;
	}

	/**
	 * CurrentlyPlannedEndValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_END)
	public static final class CurrentlyPlannedEndValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public CurrentlyPlannedEndValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			// A null result means the value is accepted; any Throwable returned is the reason for
			// rejection.
			Throwable result = null;

			// The value is the proposed end, not yet stored, and is compared with the start
			// already on the object. If either is null, the check passes. isBefore is strict, so
			// an end on the same day as the start is accepted, and an end one day earlier is
			// rejected. A non-null value that is not a LocalDate throws ClassCastException at the
			// cast.
			if (value != null && object.currentlyPlannedStart != null && ((LocalDate) value).isBefore(object.currentlyPlannedStart)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * CurrentlyPlannedStartValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_START)
	public static final class CurrentlyPlannedStartValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public CurrentlyPlannedStartValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Mirrors the end check: a proposed start later than the stored currentlyPlannedEnd is
			// rejected, while a start on the same day passes.
			if (value != null && object.currentlyPlannedEnd != null && ((LocalDate) value).isAfter(object.currentlyPlannedEnd)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * EstimatedGrossEffortValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_ESTIMATED_GROSS_EFFORT)
	public static final class EstimatedGrossEffortValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public EstimatedGrossEffortValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Rejects a gross effort strictly below the stored net effort. With a net of 6, a
			// gross of 5 is rejected, while 6 or the default 8 passes. The two null checks come
			// first, so toInt is only reached with non-null values.
			if (value != null && object.estimatedNetEffort != null && ValueUtilities.toInt((Integer) value) < ValueUtilities.toInt(object.estimatedNetEffort)) {
				// Reports the rejected gross value together with the stored net effort and
				// Integer.MAX_VALUE as the bounds.
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value), ValueUtilities.toInt(object.estimatedNetEffort),
					Integer.MAX_VALUE);
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * EstimatedNetEffortValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_ESTIMATED_NET_EFFORT)
	public static final class EstimatedNetEffortValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public EstimatedNetEffortValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Rejects a net effort strictly above the stored gross effort. With a gross of 8, a
			// net of 9 fails and a net of 8 passes.
			if (value != null && object.estimatedGrossEffort != null && ValueUtilities.toInt((Integer) value) > ValueUtilities.toInt(object.estimatedGrossEffort)) {
				// The lower bound of 1 reported here matches the minValue declared on the field's
				// @IntegerValidator, and the upper bound is the stored gross effort.
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value), 1, ValueUtilities.toInt(object.estimatedGrossEffort));
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * PlannedEndValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public PlannedEndValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Applies the same rule to plannedEnd against plannedStart. This pair is checked
			// independently of the currently planned pair, so the two pairs may differ freely.
			if (value != null && object.plannedStart != null && ((LocalDate) value).isBefore(object.plannedStart)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * PlannedStartValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator implements IAttributeValidator<SkillKindEffort> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public PlannedStartValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Rejects a proposed plannedStart strictly after the stored plannedEnd; null on either
			// side passes.
			if (value != null && object.plannedEnd != null && ((LocalDate) value).isAfter(object.plannedEnd)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}

}
