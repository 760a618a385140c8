package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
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


    /**
     * new start of the planned period after copy
     */
    @Value(editable = true, nullable = false)
    private LocalDate newPlannedStart;


    /**
     * Every field here is a value type or immutable, so copying the references gives an
     * independent clone.
     */
    @Override
    protected void completeClone(final Object p_Clone)
            throws CloneNotSupportedException {

        super.completeClone(p_Clone);

        ((ProjectCopyOptions)p_Clone).newPlannedStart = this.newPlannedStart;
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
     * @param p_Value
     *            the new value
     */
    public void setNewPlannedStart(final LocalDate p_Value) {
        // No check for null here. The non-null rule from @Value is applied by validation, and that
        // is what gates the "ok" command.
        this.newPlannedStart = p_Value;
    }

} // class
