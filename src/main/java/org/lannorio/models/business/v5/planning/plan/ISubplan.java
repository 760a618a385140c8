package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

import org.lannorio.models.business.v5.planning.task.Task;

/**
 * This interface defines subplans.
 */
public interface ISubplan extends ILinkedPlanPeriod {
    /** The <code>description</code> property. */
    String PROPERTY_DESCRIPTION = "description";
    /** The <code>subplans</code> property. */
    String PROPERTY_SUBPLANS = "subplans";
    /** The <code>tasks</code> property. */
    String PROPERTY_TASKS = "tasks";

    /** The default value for the <code>description</code> property. */
    String DEFAULT_DESCRIPTION = null;
    /** The default value for the <code>subplans</code> property. */
    List<ISubplan> DEFAULT_SUBPLANS = null;
    /** The default value for the <code>tasks</code> property. */
    List<Task> DEFAULT_TASKS = null;

    /**
     * Getter for the <code>description</code> property.
     *
     * @param settings
     *        The settings.
     * @return The property value.
     */
    static String readDescription(final ISubplan settings) {
        // A null argument yields DEFAULT_DESCRIPTION, which is null, so callers cannot tell a
        // missing subplan from an empty description.
        return settings == null ? DEFAULT_DESCRIPTION : settings.getDescription();
    }

    /**
     * Getter for the <code>subplans</code> property.
     *
     * @param settings
     *        The settings.
     * @return The property value.
     */
    static List<ISubplan> readSubplans(final ISubplan settings) {
        // A null argument yields DEFAULT_SUBPLANS, which is null, not an empty list.
        return settings == null ? DEFAULT_SUBPLANS : settings.getSubplans();
    }

    /**
     * Getter for the <code>tasks</code> property.
     *
     * @param settings
     *        The settings.
     * @return The property value.
     */
    static List<Task> readTasks(final ISubplan settings) {
        // A null argument yields DEFAULT_TASKS, which is null. Check before iterating.
        return settings == null ? DEFAULT_TASKS : settings.getTasks();
    }

    /**
     * Getter for the <code>description</code> property.
     *
     * @return The property value.
     */
    String getDescription();

    /**
     * Getter for the <code>subplans</code> property.
     *
     * @return The property value.
     */
    List<ISubplan> getSubplans();

    /**
     * Getter for the <code>tasks</code> property.
     *
     * @return The property value.
     */
    List<Task> getTasks();
}
