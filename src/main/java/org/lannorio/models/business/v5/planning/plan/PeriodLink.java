package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * This class defines a link with properties between plan periods.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PeriodLink extends AbstractUuidIdentifiedEntity {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>property</code> property. */
    public static final String PROPERTY_PROPERTY = "property";
    /** The <code>target</code> property. */
    public static final String PROPERTY_TARGET = "target";

    /** The <code>property</code> property. */
    @Value(editable = true, nullable = false)
    private LinkProperty property;
    /** The <code>target</code> property. */
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = LinkedPlanPeriod.class,
            relationType = RelationType.ManyToOne)
    private LinkedPlanPeriod target;

    /**
     * @see AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The target is an aggregated ManyToOne reference, so the clone points at the same
        // LinkedPlanPeriod; it is not cloned. The property is an enum and is shared as is.
        super.completeClone(clone);
        ((PeriodLink)clone).property = property;
        ((PeriodLink)clone).target = target;
    }

    /**
     * Getter for the <code>property</code> property.
     *
     * @return The property value.
     */
    public LinkProperty getProperty() {
        // The property is declared non-nullable, but this getter returns null until setProperty
        // has been called.
        return property;
    }

    /**
     * Getter for the <code>target</code> property.
     *
     * @return The property value.
     */
    public LinkedPlanPeriod getTarget() {
        return target;
    }

    /**
     * Setter for the <code>property</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setProperty(final LinkProperty value) {
        property = value;
    }

    /**
     * Setter for the <code>target</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setTarget(final LinkedPlanPeriod value) {
        // This does no check here. The target is an aggregation, so this link never owns the
        // period it points to.
        target = value;
    }
}
