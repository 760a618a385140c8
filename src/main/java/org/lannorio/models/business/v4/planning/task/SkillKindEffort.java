/*
 * Records the estimated effort for one skill kind within a tracked plan period. It extends
 * TrackedPlanPeriod, so it also carries planned dates and schedule shifts, and it adds gross and
 * net effort in hours, a service type and the required skill kind. Two nested validators keep the
 * effort pair consistent from both sides: whichever effort is being set is checked against the one
 * already stored, so that net effort does not exceed gross effort. completeClone copies the four
 * added fields after the superclass copy.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.planning.plan.TrackedPlanPeriod;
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

@Deprecated
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SkillKindEffort extends TrackedPlanPeriod
{
	/**
	 * Rejects a gross effort below the stored net effort. The check is skipped while either value
	 * is null, and equal values pass.
	 */
	@AttributeValidator(attributeName=PROPERTY_ESTIMATED_GROSS_EFFORT)
	public static final class EstimatedGrossEffortValidator implements IAttributeValidator<SkillKindEffort>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Example: with net effort 6, a gross of 5 fails and the exception reports the allowed
			// range 6 to Integer.MAX_VALUE, while a gross of 6 or the default 8 passes. The cast
			// expects an Integer, so any other value type raises ClassCastException.
			if ((value != null) && (object.estimatedNetEffort != null) && (ValueUtilities.toInt((Integer)value) < ValueUtilities.toInt(object.estimatedNetEffort)))
			{
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer)value), ValueUtilities.toInt(object.estimatedNetEffort), Integer.MAX_VALUE);
			}
			return(result);
		}
	}


	@AttributeValidator(attributeName=PROPERTY_ESTIMATED_NET_EFFORT)
	public static final class EstimatedNetEffortValidator implements IAttributeValidator<SkillKindEffort>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final SkillKindEffort object, final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Example: with gross effort 8, a net of 9 fails and the reported range is 1 to 8, the
			// lower bound matching minValue=1 on the field; the default net of 6 passes.
			if ((value != null) && (object.estimatedGrossEffort != null) && (ValueUtilities.toInt((Integer)value) > ValueUtilities.toInt(object.estimatedGrossEffort)))
			{
				result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer)value), 1, ValueUtilities.toInt(object.estimatedGrossEffort));
			}
			return(result);
		}
	}


	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";
	public static final String PROPERTY_SERVICE_TYPE = "serviceType";
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((SkillKindEffort)clone).estimatedGrossEffort = this.estimatedGrossEffort;
		((SkillKindEffort)clone).estimatedNetEffort = this.estimatedNetEffort;
		((SkillKindEffort)clone).serviceType = this.serviceType;
		((SkillKindEffort)clone).skillKind = this.skillKind;
	}


	public Integer getEstimatedGrossEffort()
	{
		return(this.estimatedGrossEffort);
	}

	public Integer getEstimatedNetEffort()
	{
		return(this.estimatedNetEffort);
	}

	public ServiceType getServiceType()
	{
		return(this.serviceType);
	}

	/** Required qualification for a member of the team entrusted with this ticket. */
	public ISkillKind getSkillKind()
	{
		return(this.skillKind);
	}

	/** Primary amount of work. */
	public void setEstimatedGrossEffort(final Integer value)
	{
		this.estimatedGrossEffort = value;
	}

	public void setEstimatedNetEffort(final Integer value)
	{
		this.estimatedNetEffort = value;
	}

	public void setServiceType(final ServiceType value)
	{
		this.serviceType = value;
	}

	public void setSkillKind(final ISkillKind value)
	{
		this.skillKind = value;
	}


	@IntegerValidator(minValue=1, unitSymbol=UnitSymbol.h)
	@Value(defaultValue="8", editable=true, nullable=false)
	private Integer estimatedGrossEffort;

	/**
	 * Net effort may be null, unlike gross, and a null net switches off both cross checks. Its
	 * default of 6 stays below the gross default of 8, so a fresh object satisfies both
	 * validators.
	 */
	@IntegerValidator(minValue=1, unitSymbol=UnitSymbol.h)
	@Value(defaultValue="6", editable=true)
	private Integer estimatedNetEffort;

	/**
	 * The default string matches the FixedPrice constant of ServiceType by name.
	 */
	@Value(defaultValue="FixedPrice", editable=true, nullable=false)
	private ServiceType serviceType;

	/**
	 * Required reference. completeClone copies it as the same object, so a clone shares the skill
	 * kind with its source.
	 */
	@ReferenceValidator(nullable=false)
	@Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=ISkillKind.class, relationType=RelationType.ManyToOne)
	private ISkillKind skillKind;
}
