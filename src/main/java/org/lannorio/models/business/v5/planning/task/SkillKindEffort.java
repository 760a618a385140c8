/*
 * Entity pairing a skill kind with estimated net and gross effort in hours and a service type,
 * with two cross-field validators that together keep net effort no greater than gross effort. Each
 * validator checks the value being set against the other field as currently stored on the object,
 * so the rule holds whichever of the two is edited. All four fields are plain and mutable through
 * setters, and completeClone copies them into a clone.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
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
 * Needed because the nested validators read the enclosing class's private effort fields directly.
 */
@SuppressWarnings("synthetic-access")
public final class SkillKindEffort extends
		AbstractUuidIdentifiedEntity {

	/**
	 * Rejects a gross effort below the stored net effort, reporting the allowed range as the net
	 * effort up to Integer.MAX_VALUE. With net 6, a gross of 5 fails with range 6 to MAX_VALUE,
	 * while 6 or 8 pass.
	 */
	@AttributeValidator(attributeName = "estimatedGrossEffort")
	public static final class EstimatedGrossEffortValidator implements
			IAttributeValidator<SkillKindEffort> {
		private static final long serialVersionUID = 1L;

		// Methods
		@Override
		public Throwable check(final SkillKindEffort object,
				final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
				final Object value) {
			Throwable result;

			// With either side null there is nothing to compare, so the value passes this check.
			if ((value != null) && (object.estimatedNetEffort != null)) {
				if (ValueUtilities.toInt((Integer) value) < ValueUtilities.toInt(object.estimatedNetEffort)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(),
							ValueUtilities.toInt((Integer) value), ValueUtilities.toInt(object.estimatedNetEffort),
							Integer.MAX_VALUE);
				} else {
					result = null;
				}
			} else {
				result = null;
			}

			return result;
		}
	}

	/**
	 * Mirror of the gross check: rejects a net effort above the stored gross effort and reports
	 * the allowed range as 1 to the gross effort. With gross 8, a net of 9 fails with range 1 to
	 * 8, while 8 or less passes.
	 */
	@AttributeValidator(attributeName = "estimatedNetEffort")
	public static final class EstimatedNetEffortValidator implements
			IAttributeValidator<SkillKindEffort> {
		private static final long serialVersionUID = 1L;

		// Methods
		@Override
		public Throwable check(final SkillKindEffort object,
				final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
				final Object value) {
			Throwable result;

			if ((value != null) && (object.estimatedGrossEffort != null)) {
				if (ValueUtilities.toInt((Integer) value) > ValueUtilities.toInt(object.estimatedGrossEffort)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(),
							ValueUtilities.toInt((Integer) value), 1, ValueUtilities.toInt(object.estimatedGrossEffort));
				} else {
					result = null;
				}
			} else {
				result = null;
			}

			return result;
		}
	}

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ESTIMATED_GROSS_EFFORT = "estimatedGrossEffort";
	public static final String PROPERTY_ESTIMATED_NET_EFFORT = "estimatedNetEffort";
	public static final String PROPERTY_SERVICE_TYPE = "serviceType";
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/**
	 * Gross effort is required; its default of 8 hours sits above the net default of 6, so a new
	 * object satisfies the net-not-above-gross rule.
	 */
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(nullable = false, editable = true, defaultValue = "8")
	private Integer estimatedGrossEffort;

	/**
	 * Net effort may be null, which makes both cross-field checks pass.
	 */
	@IntegerValidator(minValue = 1, unitSymbol = UnitSymbol.h)
	@Value(editable = true, defaultValue = "6")
	private Integer estimatedNetEffort;

	@Value(nullable = false, editable = true, defaultValue = "FixedPrice")
	private ServiceType serviceType;

	/**
	 * Required, editable many-to-one reference; the comparator and renderer both label and order
	 * efforts by this skill kind.
	 */
	@Relation(associationType = AssociationType.Aggregation, relationType = RelationType.ManyToOne, referenceType = ISkillKind.class, editable = true)
	@ReferenceValidator(nullable = false)
	private ISkillKind skillKind;

	/**
	 * Copies field values into the clone after the superclass part; the skill kind is the same
	 * reference in both objects, not a copy.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((SkillKindEffort) clone).estimatedGrossEffort = this.estimatedGrossEffort;
		((SkillKindEffort) clone).estimatedNetEffort = this.estimatedNetEffort;
		((SkillKindEffort) clone).serviceType = this.serviceType;
		((SkillKindEffort) clone).skillKind = this.skillKind;
	}

	public Integer getEstimatedGrossEffort() {
		return this.estimatedGrossEffort;
	}

	public Integer getEstimatedNetEffort() {
		return this.estimatedNetEffort;
	}

	public ServiceType getServiceType() {
		return this.serviceType;
	}

	public ISkillKind getSkillKind() {
		return this.skillKind;
	}

	/**
	 * Setters store the value as given; none of them runs the validators above.
	 */
	public void setEstimatedGrossEffort(final Integer value) {
		this.estimatedGrossEffort = value;
	}

	public void setEstimatedNetEffort(final Integer value) {
		this.estimatedNetEffort = value;
	}

	public void setServiceType(final ServiceType value) {
		this.serviceType = value;
	}

	public void setSkillKind(final ISkillKind value) {
		this.skillKind = value;
	}
}
