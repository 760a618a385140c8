/*
 * Base entity for calendar elements whose periods and overall span come entirely from the
 * scheduler list they own. selectPeriods gathers every scheduler's periods within the bounds and
 * sorts them by start. getStart and getEnd use the scheduler with the earliest start or the latest
 * end, chosen through CalendarSchedulerComparator. A clone gets its scheduler list through
 * CollectionUtilities.createClone.
 */
package org.lannorio.models.calendar.v3.element;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.ICollectionBuilder;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v3.scheduler.CalendarSchedulerComparator;
import org.lannorio.models.calendar.v3.scheduler.ICalendarScheduler;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;

public abstract class AbstractCalendarElement
        extends AbstractUuidIdentifiedEntity
        implements ICalendarElement {

    private static final long serialVersionUID = 1L;

    /**
     * Validation asks for at least one scheduler, but the methods below still handle a null or
     * empty list and then return null or an empty result.
     */
    @CollectionValidator(lowerBound = 1)
    @Relation(editable = true, referenceType = ICalendarScheduler.class, relationType = RelationType.OneToMany)
    private List<ICalendarScheduler> schedulers;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        super.completeClone(clone);

        ((AbstractCalendarElement) clone).schedulers = CollectionUtilities.createClone(this.schedulers);
    }

    @Override
    public List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate start, LocalDate end) {
        List<IPeriod<LocalDate>> result = null;

        if (CollectionUtilities.hasContent(schedulers)) {
            List<IPeriod<LocalDate>> unsortedPeriods = null;
            for (ICalendarScheduler scheduler : schedulers) {
                // The ArrayList builder creates the list on the first add; later schedulers append
                // to it, so overlapping periods from different schedulers are all kept.
                unsortedPeriods = CollectionUtilities.addItems((ICollectionBuilder<List<IPeriod<LocalDate>>>) ArrayList::new, unsortedPeriods, scheduler.selectPeriods(context, start, end));
            }

            if (CollectionUtilities.hasContent(unsortedPeriods)) {
                // Sorts by start only; a null period is compared through a null start, and
                // DateUtilities.compare decides where nulls go.
                Collections.sort(unsortedPeriods, (value1, value2) -> DateUtilities.compare((value1 == null) ? null : value1.getStart(), (value2 == null) ? null : value2.getStart()));

                result = unsortedPeriods;
            }
        }

        // result stays null when there are no schedulers or none yield periods; it is then passed
        // through toSafeList and toUnmodifiableList before being returned.
        return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.date.period.IPeriod#getEnd()
     */
    @Override
    public final LocalDate getEnd() {

        LocalDate result = null;

        if (CollectionUtilities.hasContent(schedulers)) {

            ICalendarScheduler schedulerWithLatestEnd;
            // With a single scheduler there is no copying or sorting.
            if (schedulers.size() == 1) {
                schedulerWithLatestEnd = CollectionUtilities.getUnique(schedulers);
            } else {
                // A copy is sorted so that the order of the stored list is never changed.
                List<ICalendarScheduler> sortedSchedulers = new ArrayList<>(schedulers);
                Collections.sort(sortedSchedulers, new CalendarSchedulerComparator("ascending-by-end"));
                // After an ascending sort by end, the last scheduler has the latest end; with ends
                // on the 5th and the 20th, the 20th is returned.
                schedulerWithLatestEnd = CollectionUtilities.getLast(sortedSchedulers);
            }
            if (schedulerWithLatestEnd != null) {
                result = schedulerWithLatestEnd.getEnd();
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.date.period.IPeriod#getStart()
     */
    @Override
    public final LocalDate getStart() {

        LocalDate result = null;

        if (CollectionUtilities.hasContent(schedulers)) {

            ICalendarScheduler schedulerWithEarliestStart;
            if (schedulers.size() == 1) {
                schedulerWithEarliestStart = CollectionUtilities.getUnique(schedulers);
            } else {
                List<ICalendarScheduler> sortedSchedulers = new ArrayList<>(schedulers);
                Collections.sort(sortedSchedulers, new CalendarSchedulerComparator("ascending-by-start"));
                // After an ascending sort by start, the first scheduler has the earliest start.
                schedulerWithEarliestStart = CollectionUtilities.getFirst(sortedSchedulers);
            }
            if (schedulerWithEarliestStart != null) {
                result = schedulerWithEarliestStart.getStart();
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.lannorio.models.calendar.v3.element.ICalendarElement#getSchedulers()
     */
    @Override
    public final List<ICalendarScheduler> getSchedulers() {
        // Returns the stored list itself, so changes made through it change this element.
        return this.schedulers;
    }

    @Override
    public final void setSchedulers(List<ICalendarScheduler> value) {
        this.schedulers = value;
    }

}
