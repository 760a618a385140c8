package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.value.key.IKey;

/**
 * This interface defines plan containers.
 */
public interface IPlanContainer extends IUuidIdentifiedEntity {
    /** The <code>name</code> property. */
    String PROPERTY_NAME = "name";
    /** The <code>planContainerEvents</code> property. */
    String PROPERTY_PLAN_CONTAINER_EVENTS = "planContainerEvents";
    /** The <code>plans</code> property. */
    String PROPERTY_PLANS = "plans";

    /** The default value for the <code>name</code> property. */
    String DEFAULT_NAME = null;
    /** The default value for the <code>planContainerEvents</code> property. */
    IIndexedList<IKey, CalendarEvent> DEFAULT_PLAN_CONTAINER_EVENTS = null;
    /** The default value for the <code>plans</code> property. */
    List<IPlan> DEFAULT_PLANS = null;

    /**
     * Getter for the <code>name</code> property.
     *
     * @param object
     *        The object.
     * @return The property value.
     */
    static String readName(final IPlanContainer object) {
        // This is null-tolerant. A null container yields DEFAULT_NAME, which is null, so a null
        // result can mean either a missing container or an unset name.
        return object == null ? DEFAULT_NAME : object.getName();
    }

    /**
     * Getter for the <code>planContainerEvents</code> property.
     *
     * @param object
     *        The object.
     * @return The property value.
     */
    static IIndexedList<IKey, CalendarEvent> readPlanContainerEvents(final IPlanContainer object) {
        // A null container yields DEFAULT_PLAN_CONTAINER_EVENTS, which is null. Callers get null
        // rather than an empty list in both the missing and the unset case.
        return object == null ? DEFAULT_PLAN_CONTAINER_EVENTS : object.getPlanContainerEvents();
    }

    /**
     * Getter for the <code>plans</code> property.
     *
     * @param object
     *        The object.
     * @return The property value.
     */
    static List<IPlan> readPlans(final IPlanContainer object) {
        // A null container yields DEFAULT_PLANS, which is null. Callers must handle null either
        // way before iterating.
        return object == null ? DEFAULT_PLANS : object.getPlans();
    }

    /**
     * Getter for the <code>name</code> property.
     *
     * @return The property value.
     */
    String getName();

    /**
     * Getter for the <code>planContainerEvents</code> property.
     *
     * @return The property value.
     */
    IIndexedList<IKey, CalendarEvent> getPlanContainerEvents();

    /**
     * Getter for the <code>plans</code> property.
     *
     * @return The property value.
     */
    List<IPlan> getPlans();

    /**
     * Setter for the <code>name</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setName(String value);

    /**
     * Setter for the <code>planContainerEvents</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setPlanContainerEvents(IIndexedList<IKey, CalendarEvent> value);

    /**
     * Setter for the <code>plans</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setPlans(List<IPlan> value);
}
