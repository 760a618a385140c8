package org.lannorio.apps.openteam.service.model.v6.team.task;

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
 * {@link SkillKindEffort} represents a model object that specifies a certain amount of time a person with a certain
 * skill or type of skill must work on a certain {@link Ticket}.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SkillKindEffort extends AbstractUuidIdentifiedEntity
{
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the name of the attribute {@link #currentlyPlannedEnd}.
	 */
	public static final String PROPERTY_CURRENTLY_PLANNED_END = "currentlyPlannedEnd";

	/**
	 * This is the name of the attribute {@link #currentlyPlannedStart}.
	 */
	public static final String PROPERTY_CURRENTLY_PLANNED_START = "currentlyPlannedStart";

	/**
	 * This is the name of the attribute {@link #estimatedGrossEffort}.
	 */
	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";

	/**
	 * This is the name of the attribute {@link #estimatedNetEffort}.
	 */
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";

	/**
	 * This is the name of the attribute {@link #plannedEnd}.
	 */
	public static final String PROPERTY_PLANNED_END = "plannedEnd";

	/**
	 * This is the name of the attribute {@link #plannedStart}.
	 */
	public static final String PROPERTY_PLANNED_START = "plannedStart";

	/**
	 * This is the name of the attribute {@link #skillKind}.
	 */
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/**
	 * This {@link LocalDate} specifies the latest planned end of the work effort belonging to the specified skill kind.
	 */
	@Value(editable = true)
	private LocalDate currentlyPlannedEnd;

	/**
	 * This {@link LocalDate} specifies the absolute earliest start of the work effort belonging to the specified skill
	 * kind.
	 */
	@Value(editable = true)
	private LocalDate currentlyPlannedStart;

	/**
	 * This {@link Number} specifies the estimated effort that must be spend until the specified skill must be finished.
	 */
	@Value(nullable = false, editable = true, defaultValue = "8")
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	private Integer estimatedGrossEffort;

	/**
	 * This {@link Number} specifies the estimated effort that must be spend for the specified skill.
	 */
	@Value(editable = true, defaultValue = "6")
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	private Integer estimatedNetEffort;

	/**
	 * This {@link LocalDate} specifies the earliest planned end of the work effort belonging to the specified skill
	 * kind.
	 */
	@Value(editable = true)
	private LocalDate plannedEnd;

	/**
	 * This {@link LocalDate} specifies the earliest planned start of the work effort belonging to the specified skill
	 * kind.
	 */
	@Value(editable = true)
	private LocalDate plannedStart;

	/**
	 * The skill kind to use for work or this {@link SkillKindEffort}.
	 */
	@Relation(referenceType = ISkillKind.class, relationType = RelationType.ManyToOne, editable = true, associationType = AssociationType.Aggregation)
	@ReferenceValidator(nullable = false)
	private ISkillKind skillKind;

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#plannedStart} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * plannedStart may not fall after plannedEnd. The same day is accepted because isAfter is
		 * strict. If either date is null the check is skipped, so each date may be set alone.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.plannedEnd) && ((LocalDate) value).isAfter(object.plannedEnd))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#plannedEnd} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Mirror of PlannedStartValidator, reported under plannedEnd. An end one day before the
		 * start fails, and an end on the start day passes.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.plannedStart) && ((LocalDate) value).isBefore(object.plannedStart))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#estimatedNetEffort} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_ESTIMATED_NET_EFFORT)
	public static final class EstimatedNetEffortValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Net effort may not exceed gross effort. The defaults of 6 and 8 hours satisfy this. If
		 * either value is null nothing is checked, and since net is nullable it may stay unset.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.estimatedGrossEffort)
				&& (ValueUtilities.toInt((Integer) value) > ValueUtilities.toInt(object.estimatedGrossEffort)))
			{
				// The reported range runs from 1, matching the field's minValue, up to the current
				// gross effort. For example, gross 8 and net 10 report value 10 with range 1 to 8.
				result =
					new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value),
						1, ValueUtilities.toInt(object.estimatedGrossEffort));
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#estimatedGrossEffort} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_ESTIMATED_GROSS_EFFORT)
	public static final class EstimatedGrossEffortValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Gross effort must be at least net effort. If net effort is null, any gross value passes
		 * here.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.estimatedNetEffort)
				&& (ValueUtilities.toInt((Integer) value) < ValueUtilities.toInt(object.estimatedNetEffort)))
			{
				// The upper bound is Integer.MAX_VALUE because gross effort has no maximum of its
				// own. For example, gross 4 and net 6 report value 4 with range 6 to
				// Integer.MAX_VALUE.
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value),
					ValueUtilities.toInt(object.estimatedNetEffort), Integer.MAX_VALUE);
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#currentlyPlannedStart} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_START)
	public static final class CurrentlyPlannedStartValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * The currently planned dates follow the same start-not-after-end rule as the planned
		 * dates. Each pair is checked on its own; no order between plannedStart and
		 * currentlyPlannedStart is enforced here.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.currentlyPlannedEnd)
				&& ((LocalDate) value).isAfter(object.currentlyPlannedEnd))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SkillKindEffort#currentlyPlannedEnd} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_CURRENTLY_PLANNED_END)
	public static final class CurrentlyPlannedEndValidator implements IAttributeValidator<SkillKindEffort>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Mirror of CurrentlyPlannedStartValidator, reported under currentlyPlannedEnd. An end
		 * equal to the start passes.
		 */
		@Override
		public Throwable check(SkillKindEffort object, IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.currentlyPlannedStart)
				&& ((LocalDate) value).isBefore(object.currentlyPlannedStart))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * Every field is copied as a reference. LocalDate and Integer are immutable, so the clone and
	 * the original cannot change each other through them. skillKind is the same referenced object
	 * in both.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((SkillKindEffort) clone).currentlyPlannedEnd = currentlyPlannedEnd;
		((SkillKindEffort) clone).currentlyPlannedStart = currentlyPlannedStart;
		((SkillKindEffort) clone).estimatedGrossEffort = estimatedGrossEffort;
		((SkillKindEffort) clone).estimatedNetEffort = estimatedNetEffort;
		((SkillKindEffort) clone).plannedEnd = plannedEnd;
		((SkillKindEffort) clone).plannedStart = plannedStart;
		((SkillKindEffort) clone).skillKind = skillKind;
	}

	public LocalDate getCurrentlyPlannedEnd()
	{
		return currentlyPlannedEnd;
	}

	public LocalDate getCurrentlyPlannedStart()
	{
		return currentlyPlannedStart;
	}

	public Integer getEstimatedGrossEffort()
	{
		return estimatedGrossEffort;
	}

	public Integer getEstimatedNetEffort()
	{
		return estimatedNetEffort;
	}

	public LocalDate getPlannedEnd()
	{
		return plannedEnd;
	}

	public LocalDate getPlannedStart()
	{
		return plannedStart;
	}

	public ISkillKind getSkillKind()
	{
		return skillKind;
	}

	public void setCurrentlyPlannedEnd(LocalDate value)
	{
		this.currentlyPlannedEnd = value;
	}

	public void setCurrentlyPlannedStart(LocalDate value)
	{
		this.currentlyPlannedStart = value;
	}

	public void setEstimatedGrossEffort(Integer value)
	{
		this.estimatedGrossEffort = value;
	}

	public void setEstimatedNetEffort(Integer value)
	{
		this.estimatedNetEffort = value;
	}

	public void setPlannedEnd(LocalDate value)
	{
		this.plannedEnd = value;
	}

	public void setPlannedStart(LocalDate value)
	{
		this.plannedStart = value;
	}

	public void setSkillKind(ISkillKind value)
	{
		this.skillKind = value;
	}
}
