package org.lannorio.models.calendar.v2.element;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.ICollectionBuilder;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v2.scheduler.CalendarSchedulerComparator;
import org.lannorio.models.calendar.v2.scheduler.ICalendarScheduler;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;

/**
 * An {@link ICalendarElement} which is scheduled by a sequence of
 * {@link ICalendarScheduler}s.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class ComplexScheduledCalendarElement extends AbstractCalendarElement {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sequence of schedulers which allow for knowing whether that element can be
     * used or not
     */
    @CollectionValidator(lowerBound = 1)
    @Relation(
            editable = true,
            relationType = RelationType.OneToMany,
            referenceType = ICalendarScheduler.class)
    private List<ICalendarScheduler> schedulers;

    /**
     * Default Constructor
     */
    public ComplexScheduledCalendarElement() {
        super();
    }

    /**
     * Schedulers are passed through CollectionUtilities.createClone, unlike kind in the
     * superclass, which is assigned directly.
     */
    @Override
    protected void completeClone(
            final Object clone)
    throws CloneNotSupportedException {

        super.completeClone(
                clone);

        ((ComplexScheduledCalendarElement) clone).schedulers =
                CollectionUtilities.createClone(
                        this.schedulers);
    }

    /**
     * Gathers the periods of every scheduler within the bounds, then orders them by start date.
     * Overlapping or repeated periods from different schedulers are all kept.
     */
    @Override
    public List<IPeriod<LocalDate>> selectPeriods(
            IContext context,
            LocalDate start,
            LocalDate end) {

        //Implementation
        List<IPeriod<LocalDate>> result;
        // Built with an ArrayList builder so the aggregate is mutable and Collections.sort can
        // reorder it in place.
        List<IPeriod<LocalDate>> unsortedPeriods;

        //Checks
        result = null;

        //Check
        if (CollectionUtilities.hasContent(this.schedulers)) {
            //Case when some schedulers exist

            //Prepare aggregation collection for unsorted periods
            unsortedPeriods = null;

            //Select all periods active within selection
            for (ICalendarScheduler scheduler : this.schedulers) {
                //Add to list unfiltered periods found for that scheduler
                unsortedPeriods = CollectionUtilities.addItems(
                        (ICollectionBuilder<List<IPeriod<LocalDate>>>) ArrayList::new,
                        unsortedPeriods,
                        scheduler.selectPeriods(
                                context,
                                start,
                                end));
            }

            // Sorting happens only when there is content. A null period is compared through a null
            // start date.
            if (CollectionUtilities.hasContent(unsortedPeriods)) {
                //Case when some periods are returned
                //Sort elements in the list
                Collections.sort(unsortedPeriods, (value1, value2) -> {
                    //Defaults to comparing them by their start date
                    return
                            DateUtilities.compare(
                                    (value1 == null) ? null : value1.getStart(),
                                    (value2 == null) ? null : value2.getStart());
                });

                //Define result
                result = unsortedPeriods;
            }
        }

        // A null result becomes an empty list, and the returned list is unmodifiable, matching the
        // provider contract of never returning null.
        return CollectionUtilities.toUnmodifiableList(
                CollectionUtilities.toSafeList(
                        result));
    }

    @Override
    public final List<ICalendarScheduler> getSchedulers() {
        // Returns the stored list itself, so changes callers make to it affect this element.
        return this.schedulers;
    }

    /**
     * Latest end among all schedulers, or null when there are none. A copy is sorted, so the
     * stored scheduler order never changes. Example: ends of 2024-03-10 and 2024-05-01 give
     * 2024-05-01.
     */
    @Override
    public final LocalDate getEnd() {

        //Implementation
        LocalDate result;
        ICalendarScheduler schedulerWithLatestEnd;
        List<ICalendarScheduler> sortedSchedulers;

        //Checks
        result = null;

        //Check
        if (CollectionUtilities.hasContent(this.schedulers)) {
            //Case when some schedulers exist

            //According to number of schedulers
            if (this.schedulers.size() == 1) {
                //Case when one scheduler is alone
                //Extract it
                schedulerWithLatestEnd = CollectionUtilities.getUnique(this.schedulers);

            } else {
                //Create a duplicated collection to sort it and find end date
                sortedSchedulers = new ArrayList<>(this.schedulers);

                //Sort elements in the list
                Collections.sort(sortedSchedulers, new CalendarSchedulerComparator(
                        "ascending-by-end"));

                schedulerWithLatestEnd = CollectionUtilities.getLast(sortedSchedulers);
            }

            if (schedulerWithLatestEnd != null) {
                //Define result
                result = schedulerWithLatestEnd.getEnd();
            }
        }

        return result;
    }

    /**
     * Earliest start among all schedulers, or null when there are none. As in getEnd, the stored
     * list keeps its order, and a single scheduler skips the sort.
     */
    @Override
    public final LocalDate getStart() {

        //Implementation
        LocalDate result;
        ICalendarScheduler schedulerWithEarliestStart;
        List<ICalendarScheduler> sortedSchedulers;

        //Checks
        result = null;

        //Check
        if (CollectionUtilities.hasContent(this.schedulers)) {
            //Case when some schedulers exist

            //According to number of schedulers
            if (this.schedulers.size() == 1) {
                //Case when one scheduler is alone
                //Extract it
                schedulerWithEarliestStart = CollectionUtilities.getUnique(this.schedulers);

            } else {
                //Create a duplicated collection to sort it and find start date
                sortedSchedulers = new ArrayList<>(this.schedulers);

                //Sort elements in the list
                Collections.sort(sortedSchedulers, new CalendarSchedulerComparator(
                        "ascending-by-start"));

                schedulerWithEarliestStart = CollectionUtilities.getFirst(sortedSchedulers);
            }

            if (schedulerWithEarliestStart != null) {
                //Define result
                result = schedulerWithEarliestStart.getStart();
            }
        }

        return result;
    }

    /**
     * Updates the schedulers
     *
     * @param value
     *            The new schedulers
     */
    public final void setSchedulers(
            final List<ICalendarScheduler> value) {
        // Stored as given. The validator asks for at least one scheduler, yet getStart, getEnd and
        // selectPeriods all tolerate a null or empty list.
        this.schedulers = value;
    }
}
