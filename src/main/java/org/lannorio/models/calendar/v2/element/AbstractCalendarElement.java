/*
 * Holds the kind that every calendar element shares, on top of the UUID identity from the base
 * entity. The kind is a many-to-one aggregation, so elements point at a kind without owning it,
 * and a clone keeps the same kind reference.
 */
package org.lannorio.models.calendar.v2.element;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * Abstract base class for all implementations of {@link ICalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractCalendarElement extends AbstractUuidIdentifiedEntity implements ICalendarElement {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kind of this calendar element
     */
    @Relation(
            editable = true,
            relationType = RelationType.ManyToOne,
            associationType = AssociationType.Aggregation,
            referenceType = CalendarElementKind.class)
    private CalendarElementKind kind;

    /**
     * Default Constructor
     */
    protected AbstractCalendarElement() {
        super();
    }

    /**
     * Runs the parent's clone step first, then gives the clone the same kind object. Each subclass
     * shown calls this through super before copying its own fields.
     */
    @Override
    protected void completeClone(
            final Object clone)
    throws CloneNotSupportedException {

        super.completeClone(
                clone);

        ((AbstractCalendarElement) clone).kind =
                this.kind;
    }

    @Override
    public final CalendarElementKind getKind() {
        return this.kind;
    }

    /**
     * Updates the kind
     *
     * @param value
     *            The new kind
     */
    public final void setKind(
            final CalendarElementKind value) {
        // Accepts null with no check, and getKind then returns null.
        this.kind = value;
    }
}
