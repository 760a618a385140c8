/*
 * An agenda item holds a required start time and title plus an optional description, and it is the
 * shared base that lecture and session items extend. Values come in either through the setters,
 * one field at a time, or through the three-argument constructor. Cloning copies these three
 * fields after the inherited entity fields.
 */
package org.lannorio.models.business.v4.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Base class for all agenda items.
 */
@Deprecated
public class AgendaItem extends AbstractUuidIdentifiedEntity implements IAgendaItem {

    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_DESCRIPTION = "description";

    /** Property name. */
    public static final String PROPERTY_START = "start";

    /** Property name. */
    public static final String PROPERTY_TITLE = "title";

    /**
     * No minimum length is set, but the pattern needs a non-blank first character and a non-blank
     * last character, so "x" does not match while "xy" does.
     */
    @StringValidator(
        maxLength = 2048,
        regex = "^[^ ][\\w\\W]*[^ ]$")
    // no leading or trailing blank
    @Value(editable = true)
    private String description;

    @Value(editable = true, nullable = false)
    private Timestamp start;

    /**
     * The optional group lets a single character such as "A" match, while " A" and "A " fail
     * because of the blank at the edge.
     */
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex = "^[^ ]([\\w\\W]*[^ ])?$")
    // no leading or trailing blank
    @Value(editable = true, identifying = true, nullable = false)
    private String title;

    public AgendaItem() {
    }

    /**
     * Stores the arguments without validation, so a null start or title is accepted here despite
     * nullable = false.
     */
    public AgendaItem(final Timestamp start, final String title, final String description) {
        this.description = description;
        this.start = start;
        this.title = title;
    }

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((AgendaItem) clone).description = this.description;
        ((AgendaItem) clone).start = this.start;
        ((AgendaItem) clone).title = this.title;
    }

    // getter and setter

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final Timestamp getStart() {
        return this.start;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(final String value) {
        this.description = value;
    }

    public final void setStart(final Timestamp value) {
        this.start = value;
    }

    public final void setTitle(final String value) {
        this.title = value;
    }

}
