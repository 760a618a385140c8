package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * One link from the owning period's list to a target period, qualified by a LinkProperty.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public final class PeriodLink extends AbstractUuidIdentifiedEntity {

    public static final String PROPERTY_PROPERTY = "property";
    public static final String PROPERTY_TARGET = "target";

    private static final long serialVersionUID = 1L;

    // The property must not be null.
    @Value(editable = true, nullable = false)
    private LinkProperty property;
    // The target is typed as the LinkedPlanPeriod class, not an interface, so only that hierarchy
    // can be linked.
    @Relation(associationType = AssociationType.Aggregation, editable = true,
            referenceType = LinkedPlanPeriod.class, relationType = RelationType.ManyToOne)
    private LinkedPlanPeriod target;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // The target is assigned, not cloned, so the cloned link points at the same period as the
        // original.
        super.completeClone(clone);
        ((PeriodLink) clone).property = this.property;
        ((PeriodLink) clone).target = this.target;
    }

    /**
     * Gets the {@link #property} value.
     * @return the {@link #property}
     */
    public LinkProperty getProperty() {
        return this.property;
    }

    /**
     * Gets the {@link #target} value.
     * @return the {@link #target}
     */
    public LinkedPlanPeriod getTarget() {
        return this.target;
    }

    /**
     * Sets the {@link #property} value.
     * @param value the {@link #property} to set
     */
    public void setProperty(final LinkProperty value) {
        this.property = value;
    }

    /**
     * Sets the {@link #target} value.
     * @param value the {@link #target} to set
     */
    public void setTarget(final LinkedPlanPeriod value) {
        this.target = value;
    }
}
