/*
 * Holds the gross and net hour estimates for one skill kind within a tracked plan period, together
 * with that skill kind. Two nested validators keep net effort at or below gross effort. Each one
 * compares the candidate value with the value already stored in the other field, and returns an
 * exception object, or null when the value passes. Because each check reads the stored
 * counterpart, the result can depend on which of the two fields was set first. completeClone
 * copies the three fields after the superclass has copied its own state.
 */
package org.lannorio.models.business.v2.planning.task;

import org.lannorio.models.business.v2.person.skill.ISkillKind;
import org.lannorio.models.business.v2.planning.period.TrackedPlanPeriod;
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
 * The suppression reason covers the literal limits and defaults written into the validation
 * annotations below.
 */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public final class SkillKindEffort
        extends TrackedPlanPeriod {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ESTIMATED_GROSS_EFFORT  = "estimatedGrossEffort";
    public static final String PROPERTY_ESTIMATED_NET_EFFORT    = "estimatedNetEffort";
    public static final String PROPERTY_SKILL_KIND              = "skillKind";

    // Checks a candidate net effort against the stored gross effort. The check is skipped when
    // either is null, so an unset gross effort never blocks a net value.
    @AttributeValidator (
            attributeName   = SkillKindEffort.PROPERTY_ESTIMATED_NET_EFFORT
    )
    public static final class EstimatedNetEffortValidator
            implements
            IAttributeValidator<SkillKindEffort> {

        private static final long serialVersionUID = 1L;



        @Override
        public Throwable check(
                                final SkillKindEffort object,
                                final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
                                Object value
        ) {
            // Null means the value passed; a problem is returned as a Throwable, not thrown.
            Throwable result = null;
            if (
                    (value != null)
                    &&
                    (object.estimatedGrossEffort != null)
            ) {
                // The value is cast to Integer, so the attribute must carry Integer values. Equal
                // values pass; only a net effort strictly above gross fails. With gross 8 and net
                // 10, the result reports 10 as outside the range 1 to 8.
                if (ValueUtilities.toInt((Integer) value) > ValueUtilities.toInt(object.estimatedGrossEffort)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value), 1,
                            ValueUtilities.toInt(object.estimatedGrossEffort));
                }
            }
            return result;
        }

    }


    // Mirror of the net check: a candidate gross effort must not fall below the stored net effort,
    // and a null on either side skips the comparison.
    @AttributeValidator (
            attributeName   = SkillKindEffort.PROPERTY_ESTIMATED_GROSS_EFFORT
    )
    public static final class EstimatedGrossEffortValidator
            implements
            IAttributeValidator<SkillKindEffort> {

        private static final long serialVersionUID = 1L;



        @Override
        public Throwable check(
                                final SkillKindEffort object,
                                final IAttributeDefinition<SkillKindEffort, ?> attributeDefinition,
                                Object value
        ) {
            Throwable result = null;
            if (
                    (value != null)
                    &&
                    (object.estimatedNetEffort != null)
            ) {
                // With net 6 and gross 4, the result reports 4 as outside the range 6 to
                // Integer.MAX_VALUE, because gross effort has no upper bound of its own.
                if (ValueUtilities.toInt((Integer) value) < ValueUtilities.toInt(object.estimatedNetEffort)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), ValueUtilities.toInt((Integer) value),
                            ValueUtilities.toInt(object.estimatedNetEffort), Integer.MAX_VALUE);
                }
            }
            return result;
        }

    }



    @Override
    protected void completeClone(final Object clone)
            throws
            CloneNotSupportedException {

        // Superclass state is copied first, then this class's fields are assigned directly, so the
        // clone shares the same Integer values and the same skill kind instance.
        super.completeClone(clone);

        ((SkillKindEffort) clone).estimatedGrossEffort      = this.estimatedGrossEffort;
        ((SkillKindEffort) clone).estimatedNetEffort        = this.estimatedNetEffort;
        ((SkillKindEffort) clone).skillKind                 = this.skillKind;
    }



    // Required hour count of at least 1. The default of 8 is above the net default of 6, so a new
    // object passes both cross-field checks.
    @IntegerValidator (
            minValue    = 1,
            unitSymbol  = UnitSymbol.h
    )
    @Value (
            defaultValue    = "8",
            nullable        = false,
            editable        = true
    )
    private Integer estimatedGrossEffort;



    // Optional hour count; while it is null, neither cross-field validator compares anything.
    @IntegerValidator (
            minValue    = 1,
            unitSymbol  = UnitSymbol.h
    )
    @Value (
            defaultValue    = "6",
            nullable        = true,
            editable        = true
    )
    private Integer estimatedNetEffort;



    // Required link to the skill kind this estimate applies to; many estimates may point at one
    // skill kind.
    @ReferenceValidator (
            nullable        = false
    )
    @Relation (
            referenceType       = ISkillKind.class,
            relationType        = RelationType.ManyToOne,
            associationType     = AssociationType.Aggregation,
            editable            = true
    )
    private ISkillKind skillKind;



    public Integer getEstimatedGrossEffort() {
        return this.estimatedGrossEffort;
    }



    public Integer getEstimatedNetEffort() {
        return this.estimatedNetEffort;
    }



    public ISkillKind getSkillKind() {
        return this.skillKind;
    }



    // The setter only assigns and runs no validator itself, so it can store a gross effort below
    // the current net effort.
    public void setEstimatedGrossEffort(Integer value) {
        this.estimatedGrossEffort = value;
    }



    public void setEstimatedNetEffort(Integer value) {
        this.estimatedNetEffort = value;
    }



    public void setSkillKind(ISkillKind value) {
        this.skillKind = value;
    }

}
