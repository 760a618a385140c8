/*
 * Top-level entity grouping a named list of plans together with container-wide calendar events.
 * The name is declared required and identifying, limited to 1 to 128 characters by its validator,
 * while both collections are editable one-to-many relations. Cloning shares the name reference and
 * passes both collections through CollectionUtilities.createClone, so the clone does not hold the
 * original collection references.
 */
package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * This class defines plan containers.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PlanContainer extends AbstractUuidIdentifiedEntity implements IPlanContainer {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>name</code> property. */
    public static final String PROPERTY_NAME = "name";
    /** The <code>planContainerEvents</code> property. */
    public static final String PROPERTY_PLAN_CONTAINER_EVENTS = "planContainerEvents";
    /** The <code>plans</code> property. */
    public static final String PROPERTY_PLANS = "plans";

    /** The <code>name</code> property. */
    @StringValidator(maxLength = 128, minLength = 1)
    @Value(editable = true, identifying = true, nullable = false)
    private String name;
    /** The <code>planContainerEvents</code> property. */
    @Relation(editable = true, referenceType = CalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, CalendarEvent> planContainerEvents;
    /** The <code>plans</code> property. */
    @Relation(editable = true, referenceType = IPlan.class, relationType = RelationType.OneToMany)
    private List<IPlan> plans;

    /**
     * @see AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass clone runs first; the name can be shared because Java strings are
        // immutable, while the two collections are handed to createClone.
        super.completeClone(clone);
        ((PlanContainer)clone).name = name;
        ((PlanContainer)clone).planContainerEvents = CollectionUtilities.createClone(planContainerEvents);
        ((PlanContainer)clone).plans = CollectionUtilities.createClone(plans);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getName() {
        // Null until setName is called, since the field has no initializer.
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IIndexedList<IKey, CalendarEvent> getPlanContainerEvents() {
        // The stored collection is returned directly, so changes made through it affect this
        // container's events.
        return planContainerEvents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<IPlan> getPlans() {
        // Elements are typed as IPlan, so the list can hold any implementation of that interface,
        // such as Plan; it is returned without copying.
        return plans;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setName(final String value) {
        // Any value is stored, including null or a string longer than 128 characters; the limits
        // are declared by the field's annotations, not checked in this setter.
        name = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPlanContainerEvents(final IIndexedList<IKey, CalendarEvent> value) {
        // The reference is stored as given, without copying, and null is accepted.
        planContainerEvents = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPlans(final List<IPlan> value) {
        // The list reference is stored as given, so later changes to the caller's list show up in
        // this container.
        plans = value;
    }
}
