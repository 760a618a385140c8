package org.lannorio.models.business.v4.planning.plan;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * Named group of plans with its own calendar events and a color. It is not itself a period.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public class PlanContainer extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_COLOR = "color";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PLAN_CONTAINER_EVENTS = "planContainerEvents";
    public static final String PROPERTY_PLANS = "plans";

    // The color has no validator and no default here.
    @Value(editable = true)
    private Color color;
    // The name is required and 1 to 128 characters. No whitespace pattern is applied, unlike
    // SkillKind.
    @StringValidator(maxLength = 128, minLength = 1)
    @Value(editable = true, identifying = true, nullable = false)
    private String name;
    @Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, ICalendarEvent> planContainerEvents;
    // Holds IPlan references, so any implementation of the interface may appear, not only Plan.
    @Relation(editable = true, referenceType = IPlan.class, relationType = RelationType.OneToMany)
    private List<IPlan> plans;

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // Color and String are immutable, so assigning them shares nothing mutable. Only the two
        // collections go through createClone.
        super.completeClone(clone);
        ((PlanContainer) clone).color = this.color;
        ((PlanContainer) clone).name = this.name;
        ((PlanContainer) clone).planContainerEvents = CollectionUtilities.createClone(this.planContainerEvents);
        ((PlanContainer) clone).plans = CollectionUtilities.createClone(this.plans);
    }

    /**
     * Gets the {@link #color} value.
     * @return the {@link #color}
     */
    public final Color getColor() {
        return this.color;
    }

    /**
     * Gets the {@link #name} value.
     * @return the {@link #name}
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the {@link #planContainerEvents} collection.
     * @return demanded collection
     */
    public final IIndexedList<IKey, ICalendarEvent> getPlanContainerEvents() {
        // Returned as stored, without a copy. Changes made through it affect this container.
        return this.planContainerEvents;
    }

    /**
     * Returns the {@link #plans} collection.
     * @return demanded collection
     */
    public final List<IPlan> getPlans() {
        // Returned as stored, without a copy.
        return this.plans;
    }

    /**
     * Sets the {@link #color} value.
     * @param value the {@link #color} to set
     */
    public final void setColor(final Color value) {
        this.color = value;
    }

    /**
     * Sets the {@link #name} value.
     * @param value the {@link #name} to set
     */
    public final void setName(final String value) {
        this.name = value;
    }

    /**
     * Sets the {@link #planContainerEvents} collection.
     * @param value collection to set
     */
    public final void setPlanContainerEvents(final IIndexedList<IKey, ICalendarEvent> value) {
        this.planContainerEvents = value;
    }

    /**
     * Sets the {@link #plans} collection.
     * @param value collection to set
     */
    public final void setPlans(final List<IPlan> value) {
        this.plans = value;
    }
}
