package org.lannorio.models.business.v5.planning.plan;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.i18n.I18N;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This class defines schedule shifts.
 */
@I18N(id = "4a84c02c-8979-4f19-8df6-d37e3132e97b")
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ScheduleShift extends AbstractUuidIdentifiedEntity implements IPeriod<LocalDate> {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The <code>accepted</code> property. */
    public static final String PROPERTY_ACCEPTED = "accepted";
    /** The <code>description</code> property. */
    public static final String PROPERTY_DESCRIPTION = "description";
    /** The <code>newPeriod</code> property. */
    public static final String PROPERTY_NEW_PERIOD = "newPeriod";
    /** The <code>reason</code> property. */
    public static final String PROPERTY_REASON = "reason";

    /** The <code>accepted</code> property. */
    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean accepted;
    /** The <code>description</code> property. */
    @StringValidator(maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String description;
    /** The <code>newPeriod</code> property. */
    @Value(editable = true, nullable = false)
    private LocalDatePeriod newPeriod;
    /** The <code>reason</code> property. */
    @ReferenceValidator(nullable = false)
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = ScheduleShiftReason.class,
            relationType = RelationType.ManyToOne)
    private ScheduleShiftReason reason;

    /**
     * @see AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Every field is copied by reference. The reason is an aggregated ManyToOne link and is
        // never cloned, so original and clone share the same ScheduleShiftReason and
        // LocalDatePeriod.
        super.completeClone(clone);
        ((ScheduleShift)clone).accepted = accepted;
        ((ScheduleShift)clone).description = description;
        ((ScheduleShift)clone).newPeriod = newPeriod;
        ((ScheduleShift)clone).reason = reason;
    }

    /**
     * Test if the new period was accepted.
     *
     * @return The test result.
     */
    public boolean isAccepted() {
        // This is false for a new shift, per the default value in the annotation.
        return accepted;
    }

    /**
     * Getter for the <code>description</code> property.
     *
     * @return The property value.
     */
    public String getDescription() {
        return description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LocalDate getEnd() {
        // The end comes from newPeriod, and this returns null while newPeriod is unset. The
        // non-nullable rule on newPeriod is enforced by validation, not by this getter.
        return newPeriod == null ? null : newPeriod.getEnd();
    }

    /**
     * Getter for the <code>newPeriod</code> property.
     *
     * @return The property value.
     */
    public LocalDatePeriod getNewPeriod() {
        return newPeriod;
    }

    /**
     * Getter for the <code>reason</code> property.
     *
     * @return The property value.
     */
    public ScheduleShiftReason getReason() {
        return reason;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LocalDate getStart() {
        // Like getEnd, this returns null while newPeriod is unset instead of throwing.
        return newPeriod == null ? null : newPeriod.getStart();
    }

    /**
     * Setter for the <code>accepted</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setAccepted(final boolean value) {
        accepted = value;
    }

    /**
     * Setter for the <code>description</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setDescription(final String value) {
        // This setter does not apply the @StringValidator. The pattern requires the first and last
        // characters to be non-whitespace: "late" passes, " late" fails, and a single character
        // passes only if it is non-whitespace. Up to 4096 characters are allowed, and null is
        // allowed.
        description = value;
    }

    /**
     * Setter for the <code>newPeriod</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setNewPeriod(final LocalDatePeriod value) {
        // No null check is made here, although the annotation marks newPeriod as non-nullable.
        newPeriod = value;
    }

    /**
     * Setter for the <code>reason</code> property.
     *
     * @param value
     *        The new property value.
     */
    public void setReason(final ScheduleShiftReason value) {
        // This stores a shared reference. The reason must be non-null only at validation time.
        reason = value;
    }
}
