package org.lannorio.models.business.v3.planning.task;

import org.lannorio.models.business.v3.person.skill.ISkillKind;
import org.lannorio.models.business.v3.planning.plan.TrackedPlanPeriod;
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
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Expresses a time line element based on skill kind effort.
 */
@Deprecated
@SuppressWarningsReason(reasons =
{
	Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class SkillKindEffort
	extends TrackedPlanPeriod
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* constants */
	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";
	// The validator annotations refer to these constants, so they must equal the field names.
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";
	public static final String PROPERTY_SERVICE_TYPE = "serviceType";
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/* data model */
	/* basic values */
	/**
	 * References an estimated gross effort in hours.
	 */
	@IntegerValidator(
		minValue = 1,
		unitSymbol = UnitSymbol.h)
	@Value(
		defaultValue = "8",
		editable = true,
		nullable = false)
	private Integer estimatedGrossEffort;

	/**
	 * References an estimated net effort in hours.
	 */
	@IntegerValidator(
		minValue = 1,
		unitSymbol = UnitSymbol.h)
	@Value(
		defaultValue = "6",
		editable = true)
	private Integer estimatedNetEffort;

	/**
	 * References a service type.
	 */
	@Value(
		defaultValue = "FixedPrice",
		editable = true,
		nullable = false)
	private ServiceType serviceType;

	/**
	 * References a skill kind.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = ISkillKind.class,
		relationType = RelationType.ManyToOne)
	private ISkillKind skillKind;

	/* business constraint validators */
	/* IAttributeValidator */
	@AttributeValidator(attributeName = SkillKindEffort.PROPERTY_ESTIMATED_NET_EFFORT)
	public static final class EstimatedNetEffortValidator
		implements IAttributeValidator<SkillKindEffort>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the estimated net effort is less than or equal to estimated gross effort.
		 *
		 * @param attributeDefinition
		 *            an attribute definition
		 * @param object
		 *            an object
		 * @param value
		 *            a validated property value
		 * @return an occurring exception, <code>null</code> otherwise
		 */
		@Override
		public Throwable check(
			final SkillKindEffort object,
			final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			final Object value)
		{
			// Net above gross fails; equal passes. The defaults, gross 8 and net 6, pass. With
			// gross 8, a net of 9 fails with the reported range 1 to 8. A null on either side
			// skips the check, since net is optional. The value must be an Integer or the cast
			// throws.
			Throwable result;

			/* set default */
			result = null;

			/* check estimated net effort */
			if (
				(value != null) &&
				(object.estimatedGrossEffort != null) &&
				(ValueUtilities.toInt((Integer)value) > ValueUtilities.toInt(object.estimatedGrossEffort)))
			{
				/* invalid value */
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value), 1, ValueUtilities.toInt(object.estimatedGrossEffort));
			}

			/* ready to return */
			return result;
		}
	}

	/* IAttributeValidator */
	@AttributeValidator(attributeName = SkillKindEffort.PROPERTY_ESTIMATED_GROSS_EFFORT)
	public static final class EstimatedGrossEffortValidator
		implements IAttributeValidator<SkillKindEffort>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the estimated gross effort is greater than or equal to estimated net effort.
		 *
		 * @param attributeDefinition
		 *            an attribute definition
		 * @param object
		 *            an object
		 * @param value
		 *            a validated property value
		 * @return an occurring exception, <code>null</code> otherwise
		 */
		@Override
		public Throwable check(
			final SkillKindEffort object,
			final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
			final Object value)
		{
			// Mirror of the net check. With net 6, a gross of 5 fails with the reported range 6 to
			// Integer.MAX_VALUE. Without a net effort, any gross passes here, and minValue 1 is
			// left to the IntegerValidator.
			Throwable result;

			/* set default */
			result = null;

			/* check estimated gross effort */
			if (
				(value != null) &&
				(object.estimatedNetEffort != null) &&
				(ValueUtilities.toInt((Integer)value) < ValueUtilities.toInt(object.estimatedNetEffort)))
			{
				/* invalid value */
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value), ValueUtilities.toInt(object.estimatedNetEffort), Integer.MAX_VALUE);
			}

			/* ready to return */
			return result;
		}
	}

	/* clone / equals / hash code */
	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.models.business.v3.planning.plan.TrackedPlanPeriod#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The superclass clones the planned dates and schedule shifts. The skill kind is shared by
		// reference, and the Integer values are immutable.
		super.completeClone(clone);
		((SkillKindEffort) clone).estimatedGrossEffort = this.estimatedGrossEffort;
		((SkillKindEffort) clone).estimatedNetEffort = this.estimatedNetEffort;
		((SkillKindEffort) clone).serviceType = this.serviceType;
		((SkillKindEffort) clone).skillKind = this.skillKind;
	}

	/* properties */
	/* get */
	/**
	 * Gets an estimated gross effort in hours.
	 *
	 * @return an estimated gross effort in hours
	 */
	public Integer getEstimatedGrossEffort()
	{
		return this.estimatedGrossEffort;
	}

	/**
	 * Gets an estimated net effort in hours.
	 *
	 * @return an estimated net effort in hours
	 */
	public Integer getEstimatedNetEffort()
	{
		return this.estimatedNetEffort;
	}

	/**
	 * Gets a service type.
	 *
	 * @return a service type
	 */
	public ServiceType getServiceType()
	{
		return this.serviceType;
	}

	/**
	 * Gets a skill kind.
	 *
	 * @return a skill kind
	 */
	public ISkillKind getSkillKind()
	{
		return this.skillKind;
	}

	/* set */
	/**
	 * Sets an estimated gross effort in hours.
	 *
	 * @param value
	 *            an estimated gross effort in hours
	 */
	public void setEstimatedGrossEffort(final Integer value)
	{
		// Accepts null and values below 1. nullable=false, minValue 1 and the net/gross ordering
		// are only applied by validation.
		this.estimatedGrossEffort = value;
	}

	/**
	 * Sets an estimated net effort in hours.
	 *
	 * @param value
	 *            an estimated net effort in hours
	 */
	public void setEstimatedNetEffort(final Integer value)
	{
		// May be null. When set, it must be at least 1 and at most the gross effort, checked only
		// by validation.
		this.estimatedNetEffort = value;
	}

	/**
	 * Sets a service type.
	 *
	 * @param value
	 *            a service type
	 */
	public void setServiceType(final ServiceType value)
	{
		this.serviceType = value;
	}

	/**
	 * Sets a skill kind.
	 *
	 * @param value
	 *            a skill kind
	 */
	public void setSkillKind(final ISkillKind value)
	{
		// The reference is required by @ReferenceValidator, but this setter accepts null.
		this.skillKind = value;
	}
}
