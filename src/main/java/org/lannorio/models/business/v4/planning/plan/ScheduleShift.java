package org.lannorio.models.business.v4.planning.plan;

import java.time.LocalDate;

import org.lannorio.date.DateDefaults;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Proposed move of a period to new start and end dates, with a required reason and an acceptance
 * flag.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation, })
public final class ScheduleShift extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ACCEPTED = "accepted";
    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_NEW_END = "newEnd";
    public static final String PROPERTY_NEW_START = "newStart";
    public static final String PROPERTY_REASON = "reason";

    // Primitive boolean, so it is never null and starts as false.
    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean accepted;
    @StringValidator(maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String description;
    // Both new dates are required. Their order is checked by the two validators below, each
    // against the other date as it is currently stored.
    @Value(editable = true, nullable = false)
    private LocalDate newEnd;
    @Value(editable = true, nullable = false)
    private LocalDate newStart;
    // The reason is required. Like other aggregated references in this model, it is shared with a
    // clone of the shift.
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ScheduleShiftReason.class,
            relationType = RelationType.ManyToOne)
    private ScheduleShiftReason reason;

    /** Rejects a new end that lies before the new start. */
    @AttributeValidator(attributeName = "newEnd")
    public static final class NewEndValidator implements IAttributeValidator<ScheduleShift> {

        private static final long serialVersionUID = 1L;

        /** {@inheritDoc} */
        @Override
        public Throwable check(final ScheduleShift object,
                final IAttributeDefinition<ScheduleShift, ?> attributeDefinition, final Object value) {
            // A null result means no violation. The attribute name in the annotation is a literal,
            // so it has to follow any rename of newEnd.
            Throwable result = null;
            // The check is skipped while either date is missing. isBefore is strict, so a newEnd
            // equal to newStart passes and one day earlier fails.
            if ((value != null) && (object.newStart != null) && ((LocalDate) value).isBefore(object.newStart)) {
                // Reports the allowed range as the stored newStart up to
                // DateDefaults.MAX_LOCAL_DATE.
                result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, object.newStart,
                        DateDefaults.MAX_LOCAL_DATE);
            }
            return result;
        }
    }

    /** Rejects a new start that lies after the new end. */
    @AttributeValidator(attributeName = "newStart")
    public static final class NewStartValidator implements IAttributeValidator<ScheduleShift> {

        private static final long serialVersionUID = 1L;

        /** {@inheritDoc} */
        @Override
        public Throwable check(final ScheduleShift object,
                final IAttributeDefinition<ScheduleShift, ?> attributeDefinition, final Object value) {
            // A null result means no violation. The annotation's literal has to follow any rename
            // of newStart.
            Throwable result = null;
            // Mirrors NewEndValidator. isAfter is strict, so a start equal to the stored end
            // passes.
            if ((value != null) && (object.newEnd != null) && ((LocalDate) value).isAfter(object.newEnd)) {
                // The allowed range runs from DateDefaults.MIN_LOCAL_DATE up to the stored newEnd.
                result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value,
                        DateDefaults.MIN_LOCAL_DATE, object.newEnd);
            }
            return result;
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings({ "unchecked" })
    @Override
    protected void completeClone(
            final @SuppressWarnings("rawtypes") Object clone) throws CloneNotSupportedException {
        // LocalDate and String are immutable, so assigning them shares nothing mutable.
        super.completeClone(clone);
        ((ScheduleShift) clone).accepted = this.accepted;
        ((ScheduleShift) clone).description = this.description;
        ((ScheduleShift) clone).newEnd = this.newEnd;
        ((ScheduleShift) clone).newStart = this.newStart;
        // The reason is a shared many-to-one reference, so the clone refers to the same reason.
        if (this.reason == null) {
            ((ScheduleShift) clone).reason = null;
        } else {
            ((ScheduleShift) clone).reason = this.reason;
        }
    }

    /**
     * Gets the {@link #accepted} value.
     * @return the {@link #accepted}
     */
    public boolean isAccepted() {
        return this.accepted;
    }

    /**
     * Gets the {@link #description} value.
     * @return the {@link #description}
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the {@link #newEnd} value.
     * @return the {@link #newEnd}
     */
    public LocalDate getNewEnd() {
        return this.newEnd;
    }

    /**
     * Gets the {@link #newStart} value.
     * @return the {@link #newStart}
     */
    public LocalDate getNewStart() {
        return this.newStart;
    }

    /**
     * Gets the {@link #reason} value.
     * @return the {@link #reason}
     */
    public ScheduleShiftReason getReason() {
        return this.reason;
    }

    /**
     * Sets the {@link #accepted} value.
     * @param value the {@link #accepted} to set
     */
    public void setAccepted(final boolean value) {
        this.accepted = value;
    }

    /**
     * Sets the {@link #description} value.
     * @param value the {@link #description} to set
     */
    public void setDescription(final String value) {
        this.description = value;
    }

    /**
     * Sets the {@link #newEnd} value.
     * @param value the {@link #newEnd} to set
     */
    public void setNewEnd(final LocalDate value) {
        this.newEnd = value;
    }

    /**
     * Sets the {@link #newStart} value.
     * @param value the {@link #newStart} to set
     */
    public void setNewStart(final LocalDate value) {
        this.newStart = value;
    }

    /**
     * Sets the {@link #reason} value.
     * @param value the {@link #reason} to set
     */
    public void setReason(final ScheduleShiftReason value) {
        this.reason = value;
    }
}
