package org.lannorio.models.calendar.v2.element;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v2.scheduler.ICalendarScheduler;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

/**
 * An {@link ICalendarElement} which is scheduled by a period scheduler.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PeriodCalendarElement extends AbstractCalendarElement implements ICalendarScheduler {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * End of the period set by this scheduler (if no more date is present on that
     * sequence, element cannot be scheduled anymore)
     */
    @Value(
            editable = true,
            nullable = false)
    private LocalDate end;

    /**
     * Start of the period set by this scheduler (if start date is reached, schedule is
     * effective)
     */
    @Value(
            editable = true,
            nullable = false)
    private LocalDate start;

    /**
     * Default Constructor
     */
    public PeriodCalendarElement() {
        super();
    }

    /**
     * Validator for attribute 'start'. Ensures that the start of the period is
     * not after the end of that same period.
     */
    @AttributeValidator(attributeName = "start")
    public static final class StartValidator implements IAttributeValidator<PeriodCalendarElement> {

        /**
         * Generated SerialVersionUID for this class
         */
        private static final long serialVersionUID = 1L;

        /**
         * Rejects a start strictly after the end currently stored. Equal dates are allowed, and a
         * null value or null end passes. Example: end 2024-05-01 rejects start 2024-05-02 but
         * accepts 2024-05-01.
         */
        @Override
        public Throwable check(
                final PeriodCalendarElement object,
                final IAttributeDefinition<PeriodCalendarElement, ?> attributeDefinition,
                final Object value) {

            //Implementation
            Throwable result;

            //Checks
            result = null;

            //Check
            if ((value != null) && (object.getEnd() != null)
                    && ((LocalDate) value).isAfter(
                            object.getEnd())) {
                //Case when start after end
                result =
                        new InvalidValueException(
                                attributeDefinition.getName());
            }

            return result;
        }
    }

    /**
     * Validator for attribute 'end'. Ensures that the end of the period is not
     * before the start of that same period.
     */
    @AttributeValidator(attributeName = "end")
    public static final class EndValidator implements IAttributeValidator<PeriodCalendarElement> {

        /**
         * Generated SerialVersionUID for this class
         */
        private static final long serialVersionUID = 1L;

        /**
         * Mirror of StartValidator: rejects an end strictly before the stored start, accepts equal
         * dates, and passes when either date is null.
         */
        @Override
        public Throwable check(
                final PeriodCalendarElement object,
                final IAttributeDefinition<PeriodCalendarElement, ?> attributeDefinition,
                final Object value) {

            //Implementation
            Throwable result;

            //Checks
            result = null;

            //Check
            if ((value != null) && (object.getStart() != null)
                    && ((LocalDate) value).isBefore(
                            object.getStart())) {
                //Case when end before start
                result =
                        new InvalidValueException(
                                attributeDefinition.getName());
            }

            return result;
        }
    }

    /**
     * Dates are immutable LocalDate values, so assigning them directly gives the clone independent
     * state.
     */
    @Override
    protected void completeClone(
            final Object clone)
    throws CloneNotSupportedException {

        super.completeClone(
                clone);

        ((PeriodCalendarElement) clone).end = this.end;
        ((PeriodCalendarElement) clone).start = this.start;
    }

    /**
     * The element is its own period. If its start-to-end span meets the requested bounds, the list
     * holds this element itself. Null bounds are widened to the DateDefaults limits.
     */
    @Override
    public List<IPeriod<LocalDate>> selectPeriods(
            IContext context,
            LocalDate start,
            LocalDate end) {

        //Implementation
        List<IPeriod<LocalDate>> result;

        //Check if intervals are intersecting
        if (DateUtilities.areLocalDatePeriodsIntersecting(
                this.start,
                this.end,
                (start == null) ? DateDefaults.MIN_LOCAL_DATE : start,
                (end == null) ? DateDefaults.MAX_LOCAL_DATE : end)) {
            //Case when intervals are intersecting, result is this period
            result = CollectionUtilities.toList(
                    this);
        } else {
            //Case when intervals are not intersecting, result is empty
            result = null;
        }

        // Never null: when there is no intersection, an empty unmodifiable list is returned.
        return CollectionUtilities.toUnmodifiableList(
                CollectionUtilities.toSafeList(
                        result));
    }

    @Override
    public final LocalDate getEnd() {
        return this.end;
    }

    /**
     * The element acts as its only scheduler, so the list is a one-element unmodifiable list
     * containing this element.
     */
    @Override
    public List<ICalendarScheduler> getSchedulers() {
        return CollectionUtilities.toUnmodifiableList(
                CollectionUtilities.toList(
                        this));
    }

    @Override
    public final LocalDate getStart() {
        return this.start;
    }

    /**
     * Updates the end of the period set by this scheduler (if no more date is present
     * on that sequence, element cannot be scheduled anymore)
     *
     * @param value
     *            The new end
     */
    public final void setEnd(
            final LocalDate value) {
        // No ordering check is made on assignment. A start after the end is only caught by the
        // attribute validators.
        this.end = value;
    }

    /**
     * Updates the start of the period set by this scheduler (if start date is reached,
     * schedule is effective)
     *
     * @param value
     *            The new start
     */
    public final void setStart(
            final LocalDate value) {
        // As in setEnd, ordering between start and end is left to the validators.
        this.start = value;
    }
}
