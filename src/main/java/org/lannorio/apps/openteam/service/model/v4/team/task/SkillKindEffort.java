/*
 * Records the effort estimate and two date ranges, planned and currently planned, for one required
 * skill kind. Six nested validators are bound to fields by property name. Each one checks a new
 * value against the partner field's value stored on the entity, and returns an exception object,
 * or null when the value is fine, instead of throwing it. Together they keep plannedStart no later
 * than plannedEnd, currentlyPlannedStart no later than currentlyPlannedEnd, and estimatedNetEffort
 * no greater than estimatedGrossEffort. The plain setters bypass all of these checks.
 */
package org.lannorio.apps.openteam.service.model.v4.team.task;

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
 * The magic-number warning is suppressed because the annotations below hold literal numbers such
 * as the minimum of 1.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SkillKindEffort
	extends AbstractUuidIdentifiedEntity
	{
	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Passes when either date is missing. Equal dates also pass because isAfter is strict: a
		 * start on day 10 with an end on day 5 fails, and day 5 with day 5 passes.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			// The cast requires the value to be a LocalDate. Any other type raises
			// ClassCastException rather than producing a returned error.
			if (value != null
				&& entity.plannedEnd != null
				&& ((LocalDate) value).isAfter(entity.plannedEnd))
				{
				result = new InvalidValueException(property.getName());
				}
			return result;
			}
		}

	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * This mirrors PlannedStartValidator from the end side. Checking either field of the pair
		 * catches the same reversed range, whichever field is edited.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			if (value != null
				&& entity.plannedStart != null
				&& ((LocalDate) value).isBefore(entity.plannedStart))
				{
				result = new InvalidValueException(property.getName());
				}
			return result;
			}
		}

	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_ESTIMATED_NET_EFFORT)
	public static final class EstimatedNetEffortValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Fails only when the net effort is greater than the gross effort. For a net of 10 and a
		 * gross of 8, the exception reports the value 10 with an allowed range of 1 to 8. The
		 * lower bound of 1 matches the field's own minimum.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			if (value != null
				&& entity.estimatedGrossEffort != null
				&& ValueUtilities.toInt((Integer) value) > ValueUtilities.toInt(entity.estimatedGrossEffort))
				{
				result = new ValueOutOfRangeException(property.getName(),
					ValueUtilities.toInt((Integer) value),
					1,
					ValueUtilities.toInt(entity.estimatedGrossEffort));
				}
			return result;
			}
		}

	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_ESTIMATED_GROSS_EFFORT)
	public static final class EstimatedGrossEffortValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Fails when the gross effort is below the net effort. For a gross of 4 and a net of 6,
		 * the exception reports 4 with an allowed range of 6 to Integer.MAX_VALUE. An equal gross
		 * and net passes.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			if (value != null
				&& entity.estimatedNetEffort != null
				&& ValueUtilities.toInt((Integer) value) < ValueUtilities.toInt(entity.estimatedNetEffort))
				{
				result = new ValueOutOfRangeException(property.getName(),
					ValueUtilities.toInt((Integer) value),
					ValueUtilities.toInt(entity.estimatedNetEffort),
					Integer.MAX_VALUE);
				}
			return result;
			}
		}

	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_CURRENTLY_PLANNED_START)
	public static final class CurrentlyPlannedStartValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Same rule as for the planned range, applied to the currently planned range. The two
		 * ranges are never compared with each other.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			if (value != null
				&& entity.currentlyPlannedEnd != null
				&& ((LocalDate) value).isAfter(entity.currentlyPlannedEnd))
				{
				result = new InvalidValueException(property.getName());
				}
			return result;
			}
		}

	/** Constraints between fields exist. */
	@AttributeValidator(
		attributeName = SkillKindEffort.PROPERTY_CURRENTLY_PLANNED_END)
	public static final class CurrentlyPlannedEndValidator
		implements IAttributeValidator<SkillKindEffort>
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Mirrors CurrentlyPlannedStartValidator. A missing start or a missing value skips the
		 * check.
		 */
		@Override
		public Throwable check(final SkillKindEffort entity,
			final IAttributeDefinition<SkillKindEffort, ?> property,
			final Object value)
			{
			Throwable result = null;
			if (value != null
				&& entity.currentlyPlannedStart != null
				&& ((LocalDate) value).isBefore(entity.currentlyPlannedStart))
				{
				result = new InvalidValueException(property.getName());
				}
			return result;
			}
		}

	public static final String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";
	public static final String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";
	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";
	public static final String PROPERTY_PLANNED_END = "plannedEnd";
	public static final String PROPERTY_PLANNED_START = "plannedStart";
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	private static final long serialVersionUID = 1L;

	// ==========================================================================
	// FIELDS

	@Value(
		editable = true)
	private LocalDate currentlyPlannedEnd;

	@Value(
		editable = true)
	private LocalDate currentlyPlannedStart;

	/**
	 * Whole hours, at least 1, and required. The default of 8 satisfies the net-versus-gross rule
	 * together with the net default of 6.
	 */
	@IntegerValidator(
		minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(
		defaultValue = "8", editable = true,
		nullable = false)
	private Integer estimatedGrossEffort;

	/**
	 * May be null, unlike the gross effort. In that case the gross validator skips its comparison.
	 */
	@IntegerValidator(
		minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(
		defaultValue = "6", editable = true)
	private Integer estimatedNetEffort;

	@Value(
		editable = true)
	private LocalDate plannedEnd;

	@Value(
		editable = true)
	private LocalDate plannedStart;

	/**
	 * Required, and typed by the ISkillKind interface rather than by a concrete class.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = ISkillKind.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(
		nullable = false)
	private ISkillKind skillKind;

	// ==========================================================================
	// METHODS

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
		{
		// All the copied values are either immutable LocalDate or Integer objects or a shared
		// skill-kind reference, so no field needs a deep copy.
		super.completeClone(clone);
		((SkillKindEffort) clone).currentlyPlannedEnd = this.currentlyPlannedEnd;
		((SkillKindEffort) clone).currentlyPlannedStart = this.currentlyPlannedStart;
		((SkillKindEffort) clone).estimatedGrossEffort = this.estimatedGrossEffort;
		((SkillKindEffort) clone).estimatedNetEffort = this.estimatedNetEffort;
		((SkillKindEffort) clone).plannedEnd = this.plannedEnd;
		((SkillKindEffort) clone).plannedStart = this.plannedStart;
		((SkillKindEffort) clone).skillKind = this.skillKind;
		}

	public LocalDate getCurrentlyPlannedEnd() {
		return this.currentlyPlannedEnd;
		}

	public LocalDate getCurrentlyPlannedStart() {
		return this.currentlyPlannedStart;
		}

	/** @return in hours */
	public Integer getEstimatedGrossEffort() {
		return this.estimatedGrossEffort;
		}

	/** @return in hours */
	public Integer getEstimatedNetEffort() {
		return this.estimatedNetEffort;
		}

	public LocalDate getPlannedEnd() {
		return this.plannedEnd;
		}

	public LocalDate getPlannedStart() {
		return this.plannedStart;
		}

	public ISkillKind getSkillKind() {
		return this.skillKind;
		}

	public void setCurrentlyPlannedEnd(final LocalDate date) {
		this.currentlyPlannedEnd = date;
		}

	public void setCurrentlyPlannedStart(final LocalDate date) {
		this.currentlyPlannedStart = date;
		}

	/**
	 * Stores the value without running EstimatedGrossEffortValidator. A gross below the current
	 * net is accepted here.
	 */
	public void setEstimatedGrossEffort(final Integer value) {
		this.estimatedGrossEffort = value;
		}

	public void setEstimatedNetEffort(final Integer value) {
		this.estimatedNetEffort = value;
		}

	/**
	 * Does not compare the value with plannedStart, so a reversed range can be stored through this
	 * setter.
	 */
	public void setPlannedEnd(final LocalDate value) {
		this.plannedEnd = value;
		}

	public void setPlannedStart(final LocalDate value) {
		this.plannedStart = value;
		}

	/**
	 * Accepts null despite the non-null reference rule on the field.
	 */
	public void setSkillKind(final ISkillKind kind) {
		this.skillKind = kind;
		}
	}
