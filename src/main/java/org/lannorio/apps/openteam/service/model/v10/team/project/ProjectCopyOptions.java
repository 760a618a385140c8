package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.settings.v2.planning.RescheduleMode;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A ProjectCopyOptions instance carries options used to determine additional,
 * project-specific processing options for copy operations.
 * 
 * 
 */
public final class ProjectCopyOptions
    extends
        AbstractUuidIdentifiedEntity {

    /**
     * The options are filled in through the copy dialog and are not part of the project itself.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These property names must match the field names below, because the editor and date helpers
     * look fields up by these strings.
     */
    public static final String PROPERTY_NEW_PLANNED_START = "newPlannedStart";

    public static final String PROPERTY_RESCHEDULE_MODE = "rescheduleMode";

    public static final String PROPERTY_TAKE_INITIAL_PLANNED_DURATIONS
            = "takeInitialPlannedDurations";



    /**
     * new start of the planned period after copy
     */
    @Value(editable = true, nullable = false)
    private LocalDate newPlannedStart;

    /**
     * reschedule mode to use
     */
    @Value(
            defaultValue = "ConsiderDays",
            editable = true,
            nullable = false)
    private RescheduleMode rescheduleMode;

    /**
     * whether to create the copy based on initial planned values instead of
     * latest planned values
     */
    @Value(
            defaultValue = "false",
            editable = true,
            nullable = false)
    private boolean takeInitialPlannedDurations;


    /**
     * Every field here is a value type or immutable, so copying the references gives an
     * independent clone.
     */
    @Override
    protected void completeClone(final Object p_Clone)
            throws CloneNotSupportedException {

        super.completeClone(p_Clone);

        ((ProjectCopyOptions)p_Clone).newPlannedStart = this.newPlannedStart;
        ((ProjectCopyOptions)p_Clone).rescheduleMode = this.rescheduleMode;
        ((ProjectCopyOptions)p_Clone).takeInitialPlannedDurations
                = this.takeInitialPlannedDurations;
    }


    /**
     * Determines whether to create the copy based on initial planned values
     * instead of latest planned values.
     * 
     * @return the takeInitialPlannedDurations
     */
    public boolean isTakeInitialPlannedDurations() {
        return this.takeInitialPlannedDurations;
    }


    /**
     * Determines the new start of the planned period after copy.
     * 
     * @return the newPlannedStart
     */
    public LocalDate getNewPlannedStart() {
        return this.newPlannedStart;
    }


    /**
     * Determines the mode to apply for reschedule operations.
     * 
     * @return the rescheduleMode
     */
    public RescheduleMode getRescheduleMode() {
        // Defaults to ConsiderDays through the field annotation. The field is non-nullable, but
        // the setter below does not check for null.
        return this.rescheduleMode;
    }


    /**
     * @param p_Value
     *            the new value
     */
    public void setNewPlannedStart(final LocalDate p_Value) {
        // No check for null here. The non-null rule from @Value is applied by validation, and that
        // is what gates the "ok" command.
        this.newPlannedStart = p_Value;
    }


    /**
     * @param p_Value
     *            the new value
     */
    public void setRescheduleMode(final RescheduleMode p_Value) {
        this.rescheduleMode = p_Value;
    }


    /**
     * @param p_Value
     *            the new value
     */
    public void setTakeInitialPlannedDurations(final boolean p_Value) {
        this.takeInitialPlannedDurations = p_Value;
    }

} // class
