package org.lannorio.models.calendar.v2;

import java.time.LocalDate;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.models.calendar.v2.kind.holiday.ComplexScheduledHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.IHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.PeriodHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.SingleDateHoliday;
import org.lannorio.models.calendar.v2.scheduler.ICalendarScheduler;
import org.lannorio.models.calendar.v2.scheduler.NonExistingDayReplacementMode;
import org.lannorio.models.calendar.v2.scheduler.PeriodCalendarScheduler;
import org.lannorio.models.calendar.v2.scheduler.SingleDateCalendarScheduler;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Utility methods provided by this calendar models.
 */
@Deprecated
public final class CalendarV2Utilities {

    /**
     * Private constructor
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CalendarV2Utilities() {
    }

    /**
     * Adds a {@link IPeriod}.
     * 
     * @param context
     *            Current {@link IContext}, must not be null
     * @param holiday
     *            The holiday to add the period to.
     * @param period
     *            The period to add, must not be null
     * @param name
     *            The name of the period to create, must have content
     * @param workday
     *            Is period workday? (true being that period is not a day off, false
     *            being that period is a day off)
     * @return New {@link IHoliday} (never null if 'holiday' is null)
     * @throws IllegalArgumentException
     *             whenever an assertion on the parameters fails
     */
    public static IHoliday addPeriod(
            IContext context, 
            IHoliday holiday, 
            IPeriod<LocalDate> period, 
            String name, 
            boolean workday) 
                    throws IllegalArgumentException {
        
        //Generic code
        Assertions.assertNotNull("period", 
                period);
        
        //Create period from given working period object
        return CalendarV2Utilities.addPeriod(
                context, 
                holiday, 
                period.getStart(), 
                period.getEnd(), 
                name, 
                workday);
    }
    
    /**
     * Adds a {@link IPeriod}.
     * 
     * @param context
     *            Current {@link IContext}, must not be null
     * @param holiday
     *            The holiday to add the period to.
     * @param start
     *            The starting date of the period to create, must not be null
     * @param end
     *            The end date of the period to create, must not be null
     * @param name
     *            The name of the period to create, must have content
     * @param workday
     *            Is period workday? (true being that period is not a day off, false
     *            being that period is a day off)
     * @return New {@link IHoliday} (never null if 'holiday' is null)
     * @throws IllegalArgumentException
     *             whenever an assertion on the parameters fails
     */
    public static IHoliday addPeriod(
            IContext context, 
            IHoliday holiday, 
            LocalDate start, 
            LocalDate end, 
            String name, 
            boolean workday) 
                    throws IllegalArgumentException {
        
        //Implementation
        IHoliday result;
        // The result's shape depends on the holiday passed. A null holiday yields a plain
        // SingleDateHoliday or PeriodHoliday. An existing holiday is turned into a new
        // ComplexScheduledHoliday with one more scheduler. In both cases, equal start and end
        // select the single-date form.
        ICalendarScheduler scheduler;
        
        //Parameters validation
        Assertions.assertNotNull("context", 
                context);
        
        // Both bounds are dereferenced by start.equals(end) below, so they are checked before any
        // branching. The name is checked even though only the new-holiday branch uses it.
        Assertions.assertNotNull("start", 
                start);
        Assertions.assertNotNull("end", 
                end);
        
        Assertions.assertHasContent("name", 
                name);
        
        //Checks
        result = null;
        
        //According to holiday nature
        if (holiday == null) {
            //Create a new holiday for given period
            //According to kind of period
            if (start.equals(end)) {
                //Case of a single date, create a single date holiday
                result = new SingleDateHoliday();
                ((SingleDateHoliday) result).setId(UUID.randomUUID());
                ((SingleDateHoliday) result).setDate(start);
                ((SingleDateHoliday) result).setName(name);
                ((SingleDateHoliday) result).setWorkday(workday);
            } else {
                //Case of a period, create a period holiday
                result = new PeriodHoliday();
                ((PeriodHoliday) result).setId(UUID.randomUUID());
                ((PeriodHoliday) result).setEnd(end);
                ((PeriodHoliday) result).setName(name);
                ((PeriodHoliday) result).setStart(start);
                ((PeriodHoliday) result).setWorkday(workday);
            }
            
        } else {
            //When holiday already exists
            //Get it as a new complex scheduled holiday instance
            result = 
                    CalendarV2Utilities
                        .toComplexScheduledHoliday(
                                context, 
                                holiday, 
                                true);
            
            //According to kind of date/period
            if (start.equals(end)) {
                //Case of a single date
                scheduler = new SingleDateCalendarScheduler();
                ((SingleDateCalendarScheduler) scheduler).setId(UUID.randomUUID());
                ((SingleDateCalendarScheduler) scheduler).setDate(start);
            } else {
                //Case of a period
                scheduler = new PeriodCalendarScheduler();
                ((PeriodCalendarScheduler) scheduler).setId(UUID.randomUUID());
                ((PeriodCalendarScheduler) scheduler).setEnd(end);
                ((PeriodCalendarScheduler) scheduler).setStart(start);
            }
            
            //Add the scheduler to list of schedulers of complex holiday
            ((ComplexScheduledHoliday) result)
                .setSchedulers(
                        CollectionUtilities.addItems(((ComplexScheduledHoliday) result).getSchedulers(), 
                                scheduler));
        }
        
        // When a holiday is given, name and workday are not applied, and the result keeps the name
        // and workday copied from that holiday. A new instance is forced, so the holiday passed in
        // is never the returned object.
        return result;
    }

    /**
     * Based on given year, month and day, determines the date to be used,
     * replacing a day which does not exist in the month according to the given mode.
     * 
     * @param year
     *            The year for which to determine the date, in the inclusive range
     *            from 1 to 9999
     * @param month
     *            The month of the year, in the inclusive range from 1 to 12
     * @param day
     *            The day of the month, in the inclusive range from 1 to 31
     * @param replacementForNonExistingDays
     *            How to replace non-existing days, must not be null when the day
     *            does not exist in the month
     * @return The corresponding computed date: the first day of the next month
     *         (next valid day mode) or the last day of the month (previous valid
     *         day mode) when the day does not exist. Null is returned when arguments
     *         are not in acceptable ranges or when a non-existing day is omitted.
     */
    public static LocalDate determineDateToBeUsed(
            final int year, 
            final int month, 
            final int day, 
            NonExistingDayReplacementMode replacementForNonExistingDays) {
        
        //Implementation
        LocalDate result;
        // The range check below keeps LocalDate.of from throwing. An out-of-range year, month or
        // day gives null instead of an exception.
        LocalDate auxiliaryDate;
        int maxDaysOfMonth;
        
        //Checks
        if (ValueUtilities.isInRange(year, 1L, 9999L) 
                && ValueUtilities.isInRange(month, 1L, 12L) 
                    && ValueUtilities.isInRange(day, 1L, 31L)) {
            //Compute maximum number of days of month, noticing different cases:
            //-February has one more day in leap years
            auxiliaryDate = LocalDate.of(year, month, 1);
            
            // The length is taken from the first of the month, which always exists, so February
            // gives 29 in leap years and 28 otherwise. Example: 2023-02-30 gives 2023-03-01 with
            // NextValidDay and 2023-02-28 with PreviousValidDay.
            maxDaysOfMonth = 
                    auxiliaryDate.getMonth().length(auxiliaryDate.isLeapYear());
            
            //If day entered is in interval
            if (day <= maxDaysOfMonth) {
                //Normal case
                result = LocalDate.of(year, month, day);
            } else {
                //According to mode to be applied
                switch (replacementForNonExistingDays) {
                // Month plus one cannot reach 13. Only months shorter than 31 days get here, and
                // December has 31, so the next month stays in the same year.
                case NextValidDay:
                    //Next month, first day
                    result = LocalDate.of(year, month + 1, 1);
                    break;
                
                case PreviousValidDay:
                    //Last day of this month
                    result = LocalDate.of(year, month, maxDaysOfMonth);
                    break;
                
                // The switch is only reached for a non-existing day. A null mode therefore does no
                // harm for valid days, but here it throws NullPointerException, as switching on a
                // null enum does. Any other mode yields null.
                default:
                    result = null;
                }
            }
        } else {
            result = null;
        }
        
        // Null signals out-of-range input or an unhandled mode, so callers must check for it
        // before use.
        return result;
    }
    
    /**
     * Transform a given holiday to a {@link ComplexScheduledHoliday} holiday object.
     * 
     * @param context
     *            Current {@link IContext}, must not be null
     * @param holiday
     *            The holiday to transform
     * @param forceNewInstance
     *            Indicates if a new instance must be created in all cases
     * @return The corresponding {@link ComplexScheduledHoliday} to return (null if
     *         null given as 'holiday')
     * @throws IllegalArgumentException
     *             whenever assertion method {@link Assertions#assertNotNull(String, Object)}
     *             fails
     */
    public static ComplexScheduledHoliday toComplexScheduledHoliday(
            IContext context, 
            IHoliday holiday, 
            boolean forceNewInstance) 
                    throws IllegalArgumentException {
        
        //Implementation
        ComplexScheduledHoliday result;
        // A ComplexScheduledHoliday is returned as is only when its class matches exactly and no
        // new instance is forced. Subclasses always go through the copying branch.
        IEntityModificationAssistant<ICalendarScheduler> assistant;
        // Any holiday that is not exactly a ComplexScheduledHoliday or a SingleDateHoliday,
        // including a subclass of either, becomes one period scheduler built from getStart and
        // getEnd.
        ICalendarScheduler scheduler;
        
        //Parameters validation
        Assertions.assertNotNull("context", 
                context);
        
        //Checks
        if (holiday == null) {
            //Case of parameter holiday null
            result = null;
        } else if (ComplexScheduledHoliday.class.equals(holiday.getClass()) 
                && !forceNewInstance) {
            //Case of given holiday already being of 'ComplexScheduledHoliday' type
            //We return it right ahead
            result = (ComplexScheduledHoliday) holiday;
        } else {
            //When given parameter 'holiday' is not a complex scheduled holiday object
            //Or if new instance demanded
            result = new ComplexScheduledHoliday();
            //Set base information
            result.setId(UUID.randomUUID());
            // The copy gets a fresh random id but keeps the source's color, creation date, name
            // and workday flag.
            result.setColor(holiday.getColor());
            result.setCreationDate(holiday.getCreationDate());
            result.setName(holiday.getName());
            result.setWorkday(holiday.isWorkday());
            
            //Based on kind of holiday instance already existing
            if (ComplexScheduledHoliday.class.equals(holiday.getClass())) {
                //Get assistant for schedulers edition
                assistant = context.getModelContext().getEntityModificationAssistant(null);
                
                //Create copies of all schedulers
                for (ICalendarScheduler item : CollectionUtilities.toSafeCollection(holiday.getSchedulers())) {
                    //Get assistant for schedulers edition
                    assistant = context.getModelContext().getEntityModificationAssistant(null);
                    
                    //Add copies of all schedulers
                    result.setSchedulers(
                            CollectionUtilities.addItems(
                                    result.getSchedulers(), 
                                    assistant.createCopy(
                                            item, 
                                            FetchType.Eager, 
                                            true)));
                }
                
            } else {
                //Create a single scheduler based
                if (SingleDateHoliday.class.equals(holiday.getClass())) {
                    //Create a single date scheduler
                    scheduler = new SingleDateCalendarScheduler();
                    ((SingleDateCalendarScheduler) scheduler).setId(UUID.randomUUID());
                    ((SingleDateCalendarScheduler) scheduler).setDate(((SingleDateHoliday) holiday).getDate());
                    
                } else {
                    //Create a period scheduler
                    scheduler = new PeriodCalendarScheduler();
                    ((PeriodCalendarScheduler) scheduler).setId(UUID.randomUUID());
                    ((PeriodCalendarScheduler) scheduler).setEnd(holiday.getEnd());
                    ((PeriodCalendarScheduler) scheduler).setStart(holiday.getStart());
                }
                
                //Add scheduler to resulting complex scheduled holiday
                result.setSchedulers(
                        CollectionUtilities.toList(
                                scheduler));
            }
        }
        
        // Null only when the holiday given is null.
        return result;
    }
}
