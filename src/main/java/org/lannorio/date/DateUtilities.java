package org.lannorio.date;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.converter.decoder.DateDecoder;
import org.lannorio.date.converter.decoder.IDateDecoder;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.decoder.LocalTimeDecoder;
import org.lannorio.date.converter.decoder.TimeDecoder;
import org.lannorio.date.converter.decoder.TimestampDecoder;
import org.lannorio.date.converter.decoder.ZonedDateTimeDecoder;
import org.lannorio.date.converter.encoder.DateEncoder;
import org.lannorio.date.converter.encoder.IDateEncoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.date.converter.encoder.LocalTimeEncoder;
import org.lannorio.date.converter.encoder.TimeEncoder;
import org.lannorio.date.converter.encoder.TimestampEncoder;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.period.PeriodChange;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.country.UnsupportedCountryException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Utilities for general date and time handling.
 */
public final class DateUtilities {

    /**
     * The class holds only static helpers, and the private constructor prevents instances.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private DateUtilities() {
    }

    /**
     * Adds the specified amount of days to a date. This returns a null date
     * whenever the new date would be before the epoch. The value of the
     * passed argument remains unchanged.
     *
     * @param date The date to add the days on.
     * @param numberOfDays The days to add.
     *
     * @return The new date.
     */
    public static Date addDays(Date date, int numberOfDays) {
        // The cast to long is needed because 30 days are already 2592000000 ms, which exceeds
        // Integer.MAX_VALUE. Days are fixed 86400000 ms blocks, so across a daylight saving change
        // the local time of day shifts by an hour.
        Date result;
        long timeInMilliseconds;

        if (date == null) {
            // A null date counts from the epoch, and a negative count with a null date always
            // gives null.
            timeInMilliseconds = numberOfDays < 0 ? Long.MIN_VALUE : ((long) numberOfDays) * 86400000L;
        } else {
            timeInMilliseconds = date.getTime() + ((long) numberOfDays) * 86400000L;
        }

        // A result before the epoch becomes null. 0 ms plus 2 days is 172800000 ms; 0 ms minus 1
        // day is -86400000 ms and yields null.
        if (timeInMilliseconds < 0) {
            result = null;
        } else {
            result = new Date(timeInMilliseconds);
        }

        return result;
    }

    /**
     * Checks whether the specified {@link Date}s have exactly the same content.
     *
     * @param value1 One of the dates to check.
     * @param value2 The other date to check.
     *
     * @return True if both dates are equal.
     */
    public static boolean areEqual(Date value1, Date value2) {
        boolean result;

        if (compare(value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Checks whether the specified date periods are exactly the same.
     *
     * @param value1 One of the periods to check.
     * @param value2 The other period to check.
     *
     * @return True if both periods are equal.
     *
     * @see #arePeriodsEqual(IGetter, IPeriod, IPeriod)
     */
    public static boolean areEqual(IPeriod<LocalDate> value1, IPeriod<LocalDate> value2) {
        // This goes through compare, unlike areLocalDatePeriodsEqual. Two null periods are equal,
        // and so are two periods whose boundaries are all null, because the getter maps each null
        // boundary to Long.MIN_VALUE.
        boolean result;

        if (compare(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Checks whether the specified {@link LocalDate}s have exactly the same content.
     *
     * @param value1 One of the dates to check.
     * @param value2 The other date to check.
     *
     * @return True if both dates are equal.
     */
    public static boolean areEqual(LocalDate value1, LocalDate value2) {
        boolean result;

        if (compare(value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Checks whether the specified date periods are exactly the same.
     *
     * @param value1 One of the periods to check.
     * @param value2 The other period to check.
     *
     * @return True if both periods are equal.
     *
     * @see #arePeriodsEqual(IGetter, IPeriod, IPeriod)
     */
    public static boolean areEqual(LocalDatePeriod value1, LocalDatePeriod value2) {
        boolean result;

        if (compare(value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Checks whether the specified {@link LocalDateTime}s have exactly the same content.
     *
     * @param value1 One of the datetimes to check.
     * @param value2 The other datetime to check.
     *
     * @return True if both datetimes are equal.
     */
    public static boolean areEqual(LocalDateTime value1, LocalDateTime value2) {
        boolean result;

        if (compare(value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Checks whether the specified timestamps have exactly the same content.
     *
     * @param value1 One of the timestamps to check.
     * @param value2 The other timestamp to check.
     *
     * @return True if both timestamps are equal.
     */
    public static boolean areEqual(Timestamp value1, Timestamp value2) {
        boolean result;

        if (compare(value1, value2) == 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Determines whether two date periods are intersecting.
     *
     * @param value1 One period.
     * @param value2 Another period.
     *
     * @return True if the periods are intersecting.
     */
    public static boolean areDatePeriodsIntersecting(IPeriod<Date> value1, IPeriod<Date> value2) {
        return arePeriodsIntersecting(date -> date == null ? Long.MIN_VALUE : date.getTime(), value1, value2);
    }

    /**
     * Determines whether two local date periods are equal.
     *
     * @param value1 One period.
     * @param value2 Another period.
     *
     * @return True if the periods are equal.
     */
    public static boolean areLocalDatePeriodsEqual(IPeriod<LocalDate> value1, IPeriod<LocalDate> value2) {
        // Two periods that both lack start and end are reported unequal here, because
        // arePeriodsEqual rejects empty periods first.
        return arePeriodsEqual(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value1, value2);
    }

    /**
     * Determines whether two local date periods are intersecting.
     *
     * @param value1 One period.
     * @param value2 Another period.
     *
     * @return True if the periods are intersecting.
     */
    public static boolean areLocalDatePeriodsIntersecting(IPeriod<LocalDate> value1, IPeriod<LocalDate> value2) {
        return arePeriodsIntersecting(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value1, value2);
    }

    /**
     * Determines whether two local date periods are intersecting.
     *
     * @param period1Start The start of the first period.
     * @param period1End The end of the first period.
     * @param period2Start The start of the second period.
     * @param period2End The end of the second period.
     *
     * @return True if the periods are intersecting.
     */
    public static boolean areLocalDatePeriodsIntersecting(LocalDate period1Start, LocalDate period1End,
        LocalDate period2Start, LocalDate period2End) {
        return arePeriodsIntersecting(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(),
            period1Start, period1End, period2Start, period2End);
    }

    /**
     * Determines whether two local date-time periods are equal.
     *
     * @param value1 One period.
     * @param value2 Another period.
     *
     * @return True if the periods are equal.
     */
    public static boolean areLocalDateTimePeriodsEqual(IPeriod<LocalDateTime> value1, IPeriod<LocalDateTime> value2) {
        // The offset comes from the JVM default zone's rules for each value's own local date-time,
        // so the outcome depends on that zone. In a gap or overlap it uses the offset
        // ZoneRules.getOffset(LocalDateTime) picks.
        return arePeriodsEqual(date -> date == null ? Long.MIN_VALUE
            : date.toEpochSecond(ZoneId.systemDefault().getRules().getOffset(date)), value1, value2);
    }

    /**
     * Determines whether two local date-time periods are intersecting.
     *
     * @param value1 One period.
     * @param value2 Another period.
     *
     * @return True if the periods are intersecting.
     */
    public static boolean areLocalDateTimePeriodsIntersecting(IPeriod<LocalDateTime> value1,
        IPeriod<LocalDateTime> value2) {
        return arePeriodsIntersecting(date -> date == null ? Long.MIN_VALUE
            : date.toEpochSecond(ZoneId.systemDefault().getRules().getOffset(date)), value1, value2);
    }

    /**
     * Checks whether the specified periods are equal. If either of the periods is empty (both boundaries
     * {@code null}), it returns {@code false}.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     *
     * @param period1Start The start of the first period.
     * @param period1End The end of the first period.
     * @param period2Start The start of the second period.
     * @param period2End The end of the second period.
     *
     * @return True if the periods are equal.
     *
     * @see #areEqual(IPeriod, IPeriod)
     * @see #areEqual(LocalDatePeriod, LocalDatePeriod)
     */
    public static <D extends Comparable<?>> boolean arePeriodsEqual(IGetter<D, Long> getter, D period1Start,
        D period1End, D period2Start, D period2End) {
        // A period with both boundaries null is never equal to anything, not even to another such
        // period.
        boolean result;

        if ((period1Start == null && period1End == null) || (period2Start == null && period2End == null)) {
            result = false;
        } else {
            Long periodEndValue1 = getter.getValue(period1End);
            Long periodEndValue2 = getter.getValue(period2End);
            Long periodStartValue1 = getter.getValue(period1Start);
            Long periodStartValue2 = getter.getValue(period2Start);

            // Only a null returned by the getter is replaced here. Getters that map null to
            // Long.MIN_VALUE themselves leave an open end at Long.MIN_VALUE, so how open
            // boundaries behave depends on the getter.
            periodEndValue1 = periodEndValue1 == null ? Long.MAX_VALUE : periodEndValue1;
            periodEndValue2 = periodEndValue2 == null ? Long.MAX_VALUE : periodEndValue2;
            periodStartValue1 = periodStartValue1 == null ? Long.MIN_VALUE : periodStartValue1;
            periodStartValue2 = periodStartValue2 == null ? Long.MIN_VALUE : periodStartValue2;

            result = periodStartValue1.longValue() == periodStartValue2.longValue()
                && periodEndValue1.longValue() == periodEndValue2.longValue();
        }

        return result;
    }

    /**
     * Checks whether the specified periods are equal. If either of the periods is {@code null}, they are
     * only equal if both are {@code null}.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     *
     * @param period1 One of the periods to check.
     * @param period2 The other period to check.
     *
     * @return True if the periods are equal.
     *
     * @see #arePeriodsEqual(IGetter, Comparable, Comparable, Comparable, Comparable)
     * @see #areEqual(IPeriod, IPeriod)
     * @see #areEqual(LocalDatePeriod, LocalDatePeriod)
     */
    public static <D extends Comparable<?>> boolean arePeriodsEqual(IGetter<D, Long> getter,
        IPeriod<D> period1, IPeriod<D> period2) {
        boolean result;

        if (period1 == null || period2 == null) {
            // Two null periods are equal; a null and a non-null period are not.
            result = period1 == period2;
        } else {
            result = arePeriodsEqual(getter,
                period1.getStart(), period1.getEnd(),
                period2.getStart(), period2.getEnd());
        }

        return result;
    }

    /**
     * Checks whether two time periods are intersecting.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     *
     * @param period1Start The start of the first period.
     * @param period1End The end of the first period.
     * @param period2Start The start of the second period.
     * @param period2End The end of the second period.
     *
     * @return True if the periods are intersecting.
     */
    public static <D extends Comparable<?>>
        boolean arePeriodsIntersecting(IGetter<D, Long> getter, D period1Start, D period1End, D period2Start, D period2End) {

        boolean result;

        /*
         * First handle obviously unspecified ranges indicating false action.
         */
        if ((period1Start == null && period1End == null) || (period2Start == null && period2End == null)) {
            result = false;
        } else {
            // As in arePeriodsEqual, the open-boundary substitution below applies only to nulls
            // returned by the getter.
            Long periodEndValue1 = getter.getValue(period1End);
            Long periodEndValue2 = getter.getValue(period2End);
            Long periodStartValue1 = getter.getValue(period1Start);
            Long periodStartValue2 = getter.getValue(period2Start);

            /*
             * Undefined end interpreted as max.
             */
            periodEndValue1 = periodEndValue1 == null ? Long.MAX_VALUE : periodEndValue1;
            periodEndValue2 = periodEndValue2 == null ? Long.MAX_VALUE : periodEndValue2;

            /*
             * Undefined start interpreted as min.
             */
            periodStartValue1 = periodStartValue1 == null ? Long.MIN_VALUE : periodStartValue1;
            periodStartValue2 = periodStartValue2 == null ? Long.MIN_VALUE : periodStartValue2;

            result =
                StructureUtilities.areIntersecting(periodStartValue1, periodEndValue1, periodStartValue2, periodEndValue2);
        }

        return result;
    }

    /**
     * Checks whether two time periods are intersecting.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     *
     * @param period1 One of the periods to check.
     * @param period2 The other period to check.
     *
     * @return True if the periods are intersecting.
     */
    public static <D extends Comparable<?>>
        boolean arePeriodsIntersecting(IGetter<D, Long> getter, IPeriod<D> period1, IPeriod<D> period2) {

        boolean result;

        // A null period never intersects, even with another null period.
        if (period1 == null || period2 == null) {
            result = false;
        } else {
            result = arePeriodsIntersecting(getter,
                period1.getStart(), period1.getEnd(),
                period2.getStart(), period2.getEnd());
        }

        return result;
    }

    /**
     * Returns the day of the week on which the first day of the specified month falls.
     *
     * @param date The calendar pointing to the date in concern.
     *
     * @return The calendar week day on which the first day of the month falls.
     *
     * @throws IllegalArgumentException Thrown if the argument was null.
     */
    @Deprecated
    public static int calculateFirstDayOfWeekInMonth(Calendar date) {
        int result;
        Calendar tempFirstDayOfMonth;

        if (date == null) {
            throw new IllegalArgumentException("date", new NullPointerException());
        }

        /*
         * Need to clone the date unless it already is the first day of the month.
         */
        if (date.get(Calendar.DAY_OF_MONTH) != 1) {
            // Setting the day on the caller's instance would move it; the clone leaves the
            // argument unchanged.
            tempFirstDayOfMonth = (Calendar) date.clone();
            tempFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            tempFirstDayOfMonth = date;
        }

        result = tempFirstDayOfMonth.get(Calendar.DAY_OF_WEEK);

        return result;
    }

    /**
     * Calculates the week offset of days of the first week of the specified month.
     *
     * @param date The calendar pointing to the date in concern.
     *
     * @return The offset number of days of the first week of the month.
     */
    @Deprecated
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
    public static int calculateFirstDayOfMonthWeekOffset(Calendar date) {
        int result;

        /*
         * Obtain the calendar day of the week for the first day of the month.
         */
        int tempFirstDayOfWeekInMonth = calculateFirstDayOfWeekInMonth(date);

        /*
         * Obtain the first day of the calendar week.
         */
        int tempFirstDayOfWeek = date.getFirstDayOfWeek();

        // This switch gives the offset of the month's first weekday from Monday, with Monday 0
        // through Sunday 6.
        switch (tempFirstDayOfWeekInMonth) {
            case Calendar.SUNDAY:
                result = 6;
                break;
            case Calendar.MONDAY:
                result = 0;
                break;
            case Calendar.TUESDAY:
                result = 1;
                break;
            case Calendar.WEDNESDAY:
                result = 2;
                break;
            case Calendar.THURSDAY:
                result = 3;
                break;
            case Calendar.FRIDAY:
                result = 4;
                break;
            case Calendar.SATURDAY:
                result = 5;
                break;
            default:
                // Calendar.DAY_OF_WEEK is always 1 to 7, so this branch is not reached.
                throw new UnsupportedOperationException();
        }

        // This shifts the Monday-based offset to the calendar's own first day of week. A month
        // starting on Wednesday gives 2 for a Monday-first calendar, 2 + 1 = 3 for Sunday-first,
        // and 2 + 6 = 8, which % 7 reduces to 1, for Tuesday-first.
        switch (tempFirstDayOfWeek) {
            case Calendar.SUNDAY:
                result++;
                break;
            case Calendar.MONDAY:
                result += 0;
                break;
            case Calendar.TUESDAY:
                result += 6;
                break;
            case Calendar.WEDNESDAY:
                result += 5;
                break;
            case Calendar.THURSDAY:
                result += 4;
                break;
            case Calendar.FRIDAY:
                result += 3;
                break;
            case Calendar.SATURDAY:
                result += 2;
                break;
            default:
                // An unknown first day leaves the Monday-based offset unchanged.
                break;
        }

        /*
         * Keep the result within the range of a week.
         */
        result %= 7;

        return result;
    }

    /**
     * Obtains the number of hours for the specified day. This is neccessary as some
     * days may be a bit shorter or longer due to daylight savings adoptions. Most days
     * have 24 hours but the day where the time zone is ajusted spawns 23 hours (going from winter
     * to summer time zone) and respectively 25 hours (from summer to winter time zone).
     *
     * @param timeZone The time zone for which to retrieve the value.
     * @param locale The locale for which the value to retrieve.
     * @param day The date for which to calculate the number of hours.
     *
     * @return The number of hours for the specified day. Normally 24 hours per day unless, the day in concern is the day for
     *         time zone change.
     *
     * @throws IllegalArgumentException Thrown if an argument was invalid.
     * @throws UnsupportedCountryException Thrown if the locale is not supported.
     *
     */
    @Deprecated
    public static int calculateHoursOfDay(TimeZone timeZone, Locale locale, Date day) throws IllegalArgumentException {
        int result;
        Date[] changingTheClocks;

        // Index 0 is the spring change and index 1 the autumn change. Date.equals compares
        // milliseconds.
        changingTheClocks = getChangingTheClocks(timeZone, locale, getYear(timeZone, locale, day));

        if (changingTheClocks[0].equals(day)) {
            /*
             * The day where the clocks change from winter to summer time zone spawns on hour less.
             */
            result = 23;
        } else if (changingTheClocks[1].equals(day)) {
            /*
             * The day where the clocks change from summer to winter time zone spawns one additional hour.
             */
            result = 25;
        } else {
            /*
             * The remaining days have a regular day-hours ratio.
             */
            result = 24;
        }

        return result;
    }

    /**
     * Compares two dates.
     *
     * @param value1 One date to compare.
     * @param value2 Another date to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see Date#compareTo(Date)
     * @see Long#compare(long, long)
     */
    public static int compare(Date value1, Date value2) {
        return compare(date -> date == null ? Long.MIN_VALUE : date.getTime(), value1, value2);
    }

    /**
     * Compares two objects that can be categorized using a long value.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param value1 One date to compare.
     * @param value2 Another date to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, IPeriod, IPeriod)
     *
     * @see Date#compareTo(Date)
     * @see Long#compare(long, long)
     */
    public static <D extends Comparable<?>> int compare(IGetter<D, Long> getter, D value1, D value2) {
        // A null from the getter sorts first. The typed overloads map a null argument to
        // Long.MIN_VALUE, so a null argument sorts before every value and ties only with a value
        // whose decisive number is Long.MIN_VALUE.
        int result;
        Long decisiveValue1;
        Long decisiveValue2;

        decisiveValue1 = getter.getValue(value1);
        decisiveValue2 = getter.getValue(value2);

        if (decisiveValue1 == null) {
            if (decisiveValue2 == null) {
                /*
                 * Both values are null, so they are the same; no difference.
                 */
                result = 0;
            } else {
                result = -1;
            }
        } else {
            if (decisiveValue2 == null) {
                result = 1;
            } else {
                result = Long.compare(decisiveValue1, decisiveValue2);
            }
        }

        return result;
    }

    /**
     * Compares two periods that can be categorized using a long value.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param value1 One period to compare.
     * @param value2 Another period to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see Date#compareTo(Date)
     * @see Long#compare(long, long)
     */
    public static <D extends Comparable<?>> int compare(IGetter<D, Long> getter, IPeriod<D> value1, IPeriod<D> value2) {
        // Periods are ordered by start, and by end only when the starts tie. A null period sorts
        // before any period. The getters passed in by this class map null boundaries to
        // Long.MIN_VALUE, so an open boundary sorts before every defined one, at the end as well
        // as at the start.
        int result;
        Long decisiveValue1;
        Long decisiveValue2;

        decisiveValue1 = value1 == null ? null : getter.getValue(value1.getStart());
        decisiveValue2 = value2 == null ? null : getter.getValue(value2.getStart());

        if (decisiveValue1 == null) {
            if (decisiveValue2 == null) {
                /*
                 * Both values are null, so they are the same; no difference.
                 */
                result = 0;
            } else {
                result = -1;
            }
        } else {
            if (decisiveValue2 == null) {
                result = 1;
            } else {
                result = Long.compare(decisiveValue1, decisiveValue2);
                if (result == 0) {
                    decisiveValue1 = getter.getValue(value1.getEnd());
                    decisiveValue2 = getter.getValue(value2.getEnd());
                    // The getter must map null ends to a number, because a null result would fail
                    // on unboxing in Long.compare.
                    result = Long.compare(decisiveValue1, decisiveValue2);
                }
            }
        }

        return result;
    }

    /**
     * Compares two dates.
     *
     * @param value1 One date to compare.
     * @param value2 Another date to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see LocalDate#compareTo(java.time.chrono.ChronoLocalDate)
     * @see Long#compare(long, long)
     */
    public static int compare(LocalDate value1, LocalDate value2) {
        return compare(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value1, value2);
    }

    /**
     * Compares two local date periods.
     *
     * @param value1 One local date period to compare.
     * @param value2 Another local date period to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, IPeriod, IPeriod)
     *
     * @see LocalDate#compareTo(java.time.chrono.ChronoLocalDate)
     * @see Long#compare(long, long)
     */
    public static int compare(LocalDatePeriod value1, LocalDatePeriod value2) {
        return compare(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value1, value2);
    }

    /**
     * Compares two local date-times.
     *
     * @param value1 One local date-time to compare.
     * @param value2 Another local date-time to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see LocalDateTime#compareTo(java.time.chrono.ChronoLocalDateTime)
     * @see Long#compare(long, long)
     */
    public static int compare(LocalDateTime value1, LocalDateTime value2) {
        // Any fixed offset gives the same order for local date-times, and UTC keeps the result
        // independent of the default zone. toEpochSecond drops the fraction, so values differing
        // only below one second compare as equal.
        return compare(date -> date == null ? Long.MIN_VALUE : date.toEpochSecond(ZoneOffset.UTC), value1, value2);
    }

    /**
     * Compares two local times.
     *
     * @param value1 One local time to compare.
     * @param value2 Another local time to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see LocalTime#compareTo(LocalTime)
     * @see Long#compare(long, long)
     */
    public static int compare(LocalTime value1, LocalTime value2) {
        // Nanosecond of day keeps the full precision of LocalTime.
        return compare(date -> date == null ? Long.MIN_VALUE : date.toNanoOfDay(), value1, value2);
    }

    /**
     * Compares two times.
     *
     * @param value1 One time to compare.
     * @param value2 Another time to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see Long#compare(long, long)
     */
    public static int compare(Time value1, Time value2) {
        return compare(date -> date == null ? Long.MIN_VALUE : date.getTime(), value1, value2);
    }

    /**
     * Compares two timestamps.
     *
     * @param value1 One timestamp to compare.
     * @param value2 Another timestamp to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see Timestamp#compareTo(Timestamp)
     * @see Long#compare(long, long)
     */
    public static int compare(Timestamp value1, Timestamp value2) {
        // Timestamp.getTime carries milliseconds only, so nanoseconds below one millisecond do not
        // affect the order.
        return compare(date -> date == null ? Long.MIN_VALUE : date.getTime(), value1, value2);
    }

    /**
     * Compares two zoned date-times.
     *
     * @param value1 One zoned date-time to compare.
     * @param value2 Another zoned date-time to compare.
     *
     * @return Value less than, equal to, or greater than zero, depending on whether the first value is before, equal, or after
     *         the second value or not.
     *
     * @see #compare(IGetter, Comparable, Comparable)
     *
     * @see Long#compare(long, long)
     */
    public static int compare(ZonedDateTime value1, ZonedDateTime value2) {
        // Instants are compared at second precision. Different zones for the same instant compare
        // as equal, and fractions of a second are ignored.
        return compare(date -> date == null ? Long.MIN_VALUE : date.toEpochSecond(), value1, value2);
    }

    /**
     * Determines whether the first local date period contains the second local date period or not.
     *
     * @param enclosingPeriod The period that is supposed to enclose the other.
     * @param containedPeriod The period that is supposed to be contained in the other.
     *
     * @return Indication of whether the first period fully encloses the second period.
     *
     * @see #isInRange(IPeriod, IPeriod)
     * @see #containsPeriod(IGetter, Comparable, Comparable, Comparable, Comparable)
     */
    public static boolean containsLocalDatePeriod(IPeriod<LocalDate> enclosingPeriod, IPeriod<LocalDate> containedPeriod) {
        boolean result;

        // A missing enclosing period contains nothing, and a missing contained period counts as
        // contained.
        if (enclosingPeriod == null) {
            result = false;
        } else {
            if (containedPeriod == null) {
                result = true;
            } else {
                // This getter returns null for a null boundary, unlike most in this class, so
                // containsPeriod treats an open start as Long.MIN_VALUE and an open end as
                // Long.MAX_VALUE.
                result = containsPeriod(date -> date == null ? null : date.toEpochDay(),
                    enclosingPeriod.getStart(), enclosingPeriod.getEnd(),
                    containedPeriod.getStart(), containedPeriod.getEnd());
            }
        }
        return result;
    }

    /**
     * Determines whether the specified enclosing period contains the other period or not.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param enclosingPeriodStart The start of the period that is supposed to enclose the other.
     * @param enclosingPeriodEnd The end of the period that is supposed to enclose the other.
     * @param containedPeriodStart The start of the period that is supposed to be contained in the other.
     * @param containedPeriodEnd The end of the period that is supposed to be contained in the other.
     *
     * @return Indication of whether the first period fully encloses the second period.
     *
     * @see #containsLocalDatePeriod(IPeriod, IPeriod)
     * @see #isInRange(IGetter, Comparable, Comparable, Comparable)
     */
    public static <D extends Comparable<?>>
        boolean containsPeriod(IGetter<D, Long> getter, D enclosingPeriodStart, D enclosingPeriodEnd, D containedPeriodStart,
            D containedPeriodEnd) {

        boolean result;

        /*
         * First handle obviously unspecified ranges indicating false action.
         */
        if ((enclosingPeriodStart == null && enclosingPeriodEnd == null)
            || (containedPeriodStart == null && containedPeriodEnd == null)) {

            // A period whose boundaries are both null neither contains nor is contained.
            result = false;
        } else {
            Long containedPeriodEndValue = getter.getValue(containedPeriodEnd);
            Long containedPeriodStartValue = getter.getValue(containedPeriodStart);
            Long enclosingPeriodEndValue = getter.getValue(enclosingPeriodEnd);
            Long enclosingPeriodStartValue = getter.getValue(enclosingPeriodStart);

            /*
             * Undefined end interpreted as max.
             */
            containedPeriodEndValue = containedPeriodEndValue == null ? Long.MAX_VALUE : containedPeriodEndValue;

            /*
             * Undefined start interpreted as min.
             */
            containedPeriodStartValue = containedPeriodStartValue == null ? Long.MIN_VALUE : containedPeriodStartValue;

            /*
             * Undefined end interpreted as max.
             */
            enclosingPeriodEndValue = enclosingPeriodEndValue == null ? Long.MAX_VALUE : enclosingPeriodEndValue;

            /*
             * Undefined start interpreted as min.
             */
            enclosingPeriodStartValue = enclosingPeriodStartValue == null ? Long.MIN_VALUE : enclosingPeriodStartValue;

            result =
                ValueUtilities.isInRange(containedPeriodStartValue, enclosingPeriodStartValue, enclosingPeriodEndValue) &&
                    ValueUtilities.isInRange(containedPeriodEndValue, enclosingPeriodStartValue, enclosingPeriodEndValue);
        }

        return result;
    }

    /**
     * Counts the days that are countable within the specified period.
     *
     * @param availability A timeseries indicating the days that count.
     * @param period The period to count the days of.
     *
     * @return The number of days that fit the special time series in the period. 0 if no availability was given.
     */
    public static long countDays(EquidistantBooleanTimeseries<LocalDate> availability, IPeriod<LocalDate> period) {
        long result;

        result = 0;
        if (availability != null && DateUtilities.areLocalDatePeriodsIntersecting(availability, period)) {
            result = availability.countValues(true, period);
        }

        return result;
    }

    /**
     * Counts the days within the specified period.
     *
     * @param period The period to count the days of.
     *
     * @return The number of days in the period. If the period start is after the period end, 0
     *         is returned.
     */
    public static long countDays(IPeriod<LocalDate> period) {
        return period == null ? 0 : countDays(period.getStart(), period.getEnd());
    }

    /**
     * Counts the days between two dates.
     *
     * @param start The first date.
     * @param end The last date.
     * @return The number of days between those two dates.
     */
    public static long countDays(LocalDate start, LocalDate end) {
        long result;

        // Days are counted inclusively: equal start and end give 1, and 1 Jan to 31 Jan gives 31.
        // Without a start or an end the result is 1 if the other is given and 0 if both are null. An
        // end before the start gives 0.
        if (start == null || end == null) {
            result = start == null && end == null ? 0 : 1;
        } else {
            if (end.isBefore(start)) {
                result = 0;
            } else {
                result = ChronoUnit.DAYS.between(start, end) + 1;
            }
        }

        return result;
    }

    /**
     * Creates a clone of the specified date.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not null. Null otherwise.
     */
    public static Date createClone(Date value) {
        Date result;

        if (value == null) {
            result = null;
        } else {
            result = new Date(value.getTime());
        }

        return result;
    }

    /**
     * Creates a clone of the specified date.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not null. Null otherwise.
     */
    public static LocalDate createClone(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            result = LocalDate.of(value.getYear(), value.getMonth(), value.getDayOfMonth());
        }

        return result;
    }

    /**
     * Creates a clone of the specified date-time.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not null. Null otherwise.
     */
    public static LocalDateTime createClone(LocalDateTime value) {
        LocalDateTime result;

        if (value == null) {
            result = null;
        } else {
            result = LocalDateTime.of(value.getYear(), value.getMonth(), value.getDayOfMonth(),
                value.getHour(), value.getMinute(), value.getSecond(), value.getNano());
        }

        return result;
    }

    /**
     * Creates a clone of the specified time.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not null. Null otherwise.
     */
    public static LocalTime createClone(LocalTime value) {
        LocalTime result;

        if (value == null) {
            result = null;
        } else {
            result = LocalTime.of(value.getHour(), value.getMinute(), value.getSecond(), value.getNano());
        }

        return result;
    }

    /**
     * Creates a clone of the specified timestamp.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not null. Null otherwise.
     */
    public static Timestamp createClone(Timestamp value) {
        Timestamp result;

        if (value == null) {
            result = null;
        } else {
            result = new Timestamp(value.getTime());
            result.setNanos(value.getNanos());
        }

        return result;
    }

    /**
     * Creates a clone of the specified zoned date-time.
     *
     * @param value The instance to clone.
     *
     * @return The cloned instance if the argument was not {@code null}. {@code null} otherwise.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
    public static ZonedDateTime createClone(ZonedDateTime value) {
        ZonedDateTime result;

        if (value == null) {
            result = null;
        } else {
            try {
                // This is a round trip through the default encoder and decoder. Decoding the
                // encoder's own output is not expected to fail, hence the FatalException.
                result = ZonedDateTimeDecoder.INSTANCE.decode(ZonedDateTimeEncoder.INSTANCE.encode(value));
            } catch (InvalidFormatException exception) {
                throw new FatalException(exception);
            }
        }

        return result;
    }

    /**
     * Creates contiguous local date periods from the specified collection of periods by assembling overlapping or adjacent
     * periods.
     *
     * @param periods The periods to process.
     *
     * @return The assambled contiguous periods of the processed ones. {@code null} if the processed collection was
     *         {@code null} or had no entries.
     */
    @SuppressWarnings("unchecked")
    public static Collection<IPeriod<LocalDate>> createContiguousLocalDatePeriods(Collection<? extends IPeriod<LocalDate>> periods) {
        // The result is null, not an empty list, for null or empty input. Periods come out in
        // start order. A run that was merged becomes a Period; a lone period stays the
        // LocalDatePeriod built by toLocalDatePeriod.
        List<IPeriod<LocalDate>> result;
        IPeriod<LocalDate> contiguousPeriod;
        IPeriod<LocalDate> currentPeriod;
        List<? extends IPeriod<LocalDate>> sortedPeriods;

        result = null;
        if (CollectionUtilities.hasContent(periods)) {
            contiguousPeriod = null;
            currentPeriod = null;

            /*
             * First sort the periods by their start.
             */
            sortedPeriods = CollectionUtilities.toList(periods);
            // Sorting by start allows a single pass to merge. The comparator treats a null period
            // or a null start as the earliest.
            Collections.sort(sortedPeriods,
                (value1, value2) -> DateUtilities.compare(value1 == null ? null : value1.getStart(),
                    value2 == null ? null : value2.getStart()));

            for (IPeriod<LocalDate> period : sortedPeriods) {
                if (contiguousPeriod == null) {
                    // toLocalDatePeriod takes the earlier boundary as start and the later as end,
                    // so reversed boundaries are normalized. A period with both boundaries null
                    // yields null, and the next period then starts the run.
                    contiguousPeriod = toLocalDatePeriod(period.getStart(), period.getEnd());
                } else {
                    currentPeriod = toLocalDatePeriod(period.getStart(), period.getEnd());
                    if (currentPeriod != null) {
                        // The run's end is pushed one day further so that adjacent periods join
                        // too. 1 Jan to 10 Jan and 11 Jan to 20 Jan become 1 Jan to 20 Jan, while
                        // a next start of 12 Jan keeps them apart.
                        if (areLocalDatePeriodsIntersecting(contiguousPeriod.getStart(), contiguousPeriod.getEnd().plusDays(1),
                            currentPeriod.getStart(), currentPeriod.getEnd())) {
                            /*
                             * If we have an intersection of the conjoined periods we have to extend the preliminary period with the
                             * end of the current period.
                             */
                            contiguousPeriod = new Period<>(contiguousPeriod.getStart(),
                                max(contiguousPeriod.getEnd(), currentPeriod.getEnd()));
                        } else {
                            /*
                             * Otherwise we have to store the current preliminary contiguous to the result; the new period serves
                             * as new contiguous period.
                             */
                            result = CollectionUtilities.addItems(result, contiguousPeriod);
                            contiguousPeriod = currentPeriod;
                        }
                    }
                }
            }

            /*
             * At the end we have to store the last contiguous period element to the result.
             */
            result = CollectionUtilities.addItems(result, contiguousPeriod);
        }

        return result;
    }

    /**
     * Constructs a date formatter with all date construction and interpretation taking place in UTC.
     *
     * @param pattern The pattern to use to format.
     *
     * @return The specialized date formatter.
     */
    public static DateFormat createUtcDateFormat(String pattern) {
        SimpleDateFormat result;

        // Each call returns a new instance. SimpleDateFormat keeps parse and format state, so one
        // instance should not be used by several threads at once.
        result = new SimpleDateFormat(pattern);
        result.setTimeZone(TimeZone.getTimeZone("UTC"));

        return result;
    }

    /**
     * Determines the change caused by applying a new period version for an object using specified rules of change
     * determination.
     *
     * @param oldPeriod The old version of the period.
     * @param newPeriod The new version to potentially store.
     *
     * @return The indication of the perceived change.
     */
    public static PeriodChange determinePeriodChange(IPeriod<LocalDate> oldPeriod, IPeriod<LocalDate> newPeriod) {

        PeriodChange result;

        if (oldPeriod == null) {
            if (newPeriod == null) {
                result = PeriodChange.NoChange;
            } else {
                result = PeriodChange.Created;
            }
        } else {
            if (newPeriod == null) {
                result = PeriodChange.Deleted;
            } else {
                /*
                 * The new period starts later than the old one.
                 */
                if (oldPeriod.getStart().isBefore(newPeriod.getStart())) {
                    if (oldPeriod.getEnd().isBefore(newPeriod.getEnd())) {
                        /*
                         * The new period also ends later.
                         */
                        result = PeriodChange.MoveLater;
                    } else if (oldPeriod.getEnd().isEqual(newPeriod.getEnd())) {
                        result = PeriodChange.MoveStartLater;
                    } else {
                        result = PeriodChange.Shorten;
                    }
                } else if (oldPeriod.getStart().isEqual(newPeriod.getStart())) {
                    /*
                     * Both periods start at the same time.
                     */
                    if (oldPeriod.getEnd().isBefore(newPeriod.getEnd())) {
                        result = PeriodChange.MoveEndLater;
                    } else if (oldPeriod.getEnd().isEqual(newPeriod.getEnd())) {
                        result = PeriodChange.NoChange;
                    } else {
                        result = PeriodChange.MoveEndEarlier;
                    }
                } else {
                    /*
                     * The new period starts earlier than the old one.
                     */
                    if (oldPeriod.getEnd().isBefore(newPeriod.getEnd())) {
                        result = PeriodChange.Expand;
                    } else if (oldPeriod.getEnd().isEqual(newPeriod.getEnd())) {
                        result = PeriodChange.MoveStartEarlier;
                    } else {
                        result = PeriodChange.MoveEarlier;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Renders a date period into a string.
     *
     * @param period The period to render.
     * @return The rendered period.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @see #toEncoder(Class, String)
     */
    public static <D extends Comparable<?>> String encode(IPeriod<D> period) {
        StringBuilder result = new StringBuilder();
        if (period != null) {
            D end = period.getEnd();
            D start = period.getStart();

            if (start != null) {
                // Each boundary uses the default encoder for its own class, so unsupported classes
                // throw UnsupportedTypeException. An open boundary is rendered as '?', giving for
                // example "<start>→?". A null period gives an empty string.
                result.append(((IDateEncoder) DateUtilities.toEncoder(start.getClass(), null)).encode(start));
            } else {
                result.append('?');
            }
            result.append('→');
            if (end != null) {
                result.append(((IDateEncoder) DateUtilities.toEncoder(end.getClass(), null)).encode(end));
            } else {
                result.append('?');
            }
        }

        return result.toString();
    }

    /**
     * Calculates the days of the specified year when clocks are changing due to changes in summer and winter time.
     *
     * @param timeZone The time zone to retrieve the daylight saving time information for.
     * @param locale The locale to use. For now only German locale is supported.
     * @param year The year to obtain the days for.
     *
     * @return An array with two items. Index 0 holds the day, when the clocks change from winter to summer time zone; index
     *         1 holds the day, when the clocks change from summer to winter time zone.
     *
     * @throws IllegalArgumentException Thrown if an argument was invalid.
     * @throws UnsupportedCountryException Thrown if the locale is not supported.
     */
    public static Date[] getChangingTheClocks(TimeZone timeZone, Locale locale, int year) throws IllegalArgumentException {
        Date[] result;
        Calendar tempDate;

        // The locale's three-letter language code is compared with Country.DE's alpha-3 code, so
        // the match depends on the language and not on the locale's country. Locales that do not
        // match throw UnsupportedCountryException.
        if (locale.getISO3Language().equalsIgnoreCase(Country.DE.getAlpha3())) {
            result = new Date[2];
            /*
             * Last Sunday in March.
             */
            tempDate = Calendar.getInstance(timeZone, locale);
            tempDate.clear();
            tempDate.set(year, Calendar.MARCH, 1);

            // The weekday of 1 March is mapped to the date of the last Sunday. If 1 March is a
            // Friday, Sundays fall on 3, 10, 17, 24 and 31, giving 31; if it is a Sunday, the
            // result is 29. This holds because March has 31 days.
            switch (tempDate.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 29);
                    break;
                case Calendar.MONDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 28);
                    break;
                case Calendar.TUESDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 27);
                    break;
                case Calendar.WEDNESDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 26);
                    break;
                case Calendar.THURSDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 25);
                    break;
                case Calendar.FRIDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 31);
                    break;
                case Calendar.SATURDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 30);
                    break;
                default:
                    break;
            }

            result[0] = tempDate.getTime();
            /*
             * Last Sunday in October.
             */
            tempDate = Calendar.getInstance(timeZone, locale);
            tempDate.clear();
            tempDate.set(year, Calendar.OCTOBER, 1);

            // October also has 31 days, so the same table gives its last Sunday.
            switch (tempDate.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 29);
                    break;
                case Calendar.MONDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 28);
                    break;
                case Calendar.TUESDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 27);
                    break;
                case Calendar.WEDNESDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 26);
                    break;
                case Calendar.THURSDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 25);
                    break;
                case Calendar.FRIDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 31);
                    break;
                case Calendar.SATURDAY:
                    tempDate.set(Calendar.DAY_OF_MONTH, 30);
                    break;
                default:
                    break;
            }

            result[1] = tempDate.getTime();
        } else {
            throw new UnsupportedCountryException(locale.getISO3Country());
        }

        return result;
    }

    /**
     * Obtains the number of days per year. Normally 365 days respectively 366 days for a leap year.
     *
     * @param timeZone The time zone for which to retrieve the value.
     * @param locale The locale for which the value to retrieve.
     * @param date The date for which to calculate the number of days.
     *
     * @return Return the number of days per year.
     */
    public static int getDaysPerYear(TimeZone timeZone, Locale locale, Date date) {
        int result;
        Calendar tempCalendar = Calendar.getInstance(timeZone, locale);

        tempCalendar.setTime(date);

        // The actual maximum of DAY_OF_YEAR comes from the calendar for that zone and locale; for
        // a Gregorian leap year it is 366.
        result = tempCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        return result;
    }

    /**
     * Simply returns the end value of the specified period.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param period The period to obtain the end value of.
     *
     * @return The end value of the period or {@code null} if it was {@code null}.
     *
     * @see #getStart(IPeriod)
     */
    public static <D extends Comparable<?>> D getEnd(IPeriod<D> period) {
        return period == null ? null : period.getEnd();
    }

    /**
     * Determines the first date on or after the specified date that starts a resolution period.
     *
     * @param temporalResolution The temporal resolution in concern.
     * @param value The date to obtain the next resolution period start for.
     *
     * @return The next resolution period start. {@code null} if the date was {@code null}.
     *
     * @see #getPreviousResolutionPeriodEnd(TemporalResolution, LocalDate)
     */
    private static LocalDate getNextResolutionPeriodStart(TemporalResolution temporalResolution, LocalDate value) {
        // The value is returned if it already starts a period; otherwise the start of the
        // following period is returned. Month resolution maps 15 Jan to 1 Feb and keeps 1 Jan.
        // Week periods start on Mondays, as in toStartOfWeek. A null resolution with a non-null
        // value fails in the switch.
        LocalDate result;
        LocalDate startOfResolutionPeriod;

        if (value == null) {
            result = null;
        } else {
            switch (temporalResolution) {
                case Day:
                    /*
                     * Every day starts a day resolution period.
                     */
                    result = value;
                    break;
                case Month:
                    startOfResolutionPeriod = toStartOfMonth(value);
                    if (startOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        result = startOfResolutionPeriod.plusMonths(1);
                    }
                    break;
                case Quarter:
                    startOfResolutionPeriod = toStartOfQuarter(value);
                    if (startOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        result = startOfResolutionPeriod.plusMonths(3);
                    }
                    break;
                case Week:
                    startOfResolutionPeriod = toStartOfWeek(value);
                    if (startOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        result = startOfResolutionPeriod.plusWeeks(1);
                    }
                    break;
                case Year:
                    startOfResolutionPeriod = toStartOfYear(value);
                    if (startOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        result = startOfResolutionPeriod.plusYears(1);
                    }
                    break;

                default:
                    throw new UnsupportedOptionException(temporalResolution);
            }
        }

        return result;
    }

    /**
     * Retrieves the sequential number of the day with respect to the current year. 1-based: 1st of January is 1.
     *
     * @param timeZone The time zone to retrieve the value for.
     * @param locale The locale to retrieve the value for.
     * @param date The date in concern to retrieve ordinal date for.
     *
     * @return The ordinal day of year, 1-based.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
    public static int getOrdinalDate(TimeZone timeZone, Locale locale, Date date) {
        int result;
        Date normalizedDate;
        Date firstDayOfYear;

        try {
            // The value and 1 January are both produced by DateDecoder, so both go through the
            // same conversion. Input from the matching encoder is not expected to fail, which is
            // why any failure becomes a FatalException.
            String encodedNormalizedDate = DateEncoder.INSTANCE.encode(date);

            normalizedDate = DateDecoder.INSTANCE.decode(encodedNormalizedDate);

            int year = getYear(timeZone, locale, date);
            // The year is the one in the given zone and locale.
            firstDayOfYear = DateDecoder.INSTANCE.decode(Integer.toString(year) + "-01-01");
        } catch (InvalidFormatException exception) {
            throw new FatalException(exception);
        }

        // 1 Feb minus 1 Jan is 31 days of 86400000 ms, which gives 31 + 1 = 32. The division
        // truncates.
        long resultInMilliseconds = normalizedDate.getTime() - firstDayOfYear.getTime();
        result = (int) (resultInMilliseconds / 86400000L) + 1;

        return result;
    }

    /**
     * Determines the last date on or before the specified date that ends a resolution period.
     *
     * @param temporalResolution The temporal resolution in concern.
     * @param value The date to obtain the previous resolution period end for.
     *
     * @return The previous resolution period end. {@code null} if the date was {@code null}.
     *
     * @see #getNextResolutionPeriodStart(TemporalResolution, LocalDate)
     */
    private static LocalDate getPreviousResolutionPeriodEnd(TemporalResolution temporalResolution, LocalDate value) {
        // This mirrors getNextResolutionPeriodStart. A value that already ends a period is
        // returned as is; otherwise the end of the preceding period is returned. Month resolution
        // maps 15 Apr to 31 Mar and keeps 30 Apr. A null resolution with a non-null value fails in
        // the switch with a NullPointerException.
        LocalDate result;
        LocalDate endOfResolutionPeriod;

        if (value == null) {
            result = null;
        } else {
            switch (temporalResolution) {
                case Day:
                    /*
                     * Every day ends a day resolution period.
                     */
                    result = value;
                    break;
                case Month:
                    endOfResolutionPeriod = toEndOfMonth(value);
                    if (endOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        // The month end must be taken again because minusMonths keeps the day
                        // number where it can: 30 Apr minus one month is 30 Mar, and toEndOfMonth
                        // lifts it to 31 Mar.
                        result = toEndOfMonth(endOfResolutionPeriod.minusMonths(1));
                    }
                    break;
                case Quarter:
                    endOfResolutionPeriod = toEndOfQuarter(value);
                    if (endOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        // Quarters need the same correction: 30 Jun minus three months is 30 Mar,
                        // which toEndOfQuarter moves to 31 Mar.
                        result = toEndOfQuarter(endOfResolutionPeriod.minusMonths(3));
                    }
                    break;
                case Week:
                    endOfResolutionPeriod = toEndOfWeek(value);
                    if (endOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        // Week ends are always Sundays, so stepping back one week lands on the
                        // previous Sunday without correction.
                        result = endOfResolutionPeriod.minusWeeks(1);
                    }
                    break;
                case Year:
                    endOfResolutionPeriod = toEndOfYear(value);
                    if (endOfResolutionPeriod.equals(value)) {
                        result = value;
                    } else {
                        // Every year ends on 31 Dec, so minusYears needs no correction.
                        result = endOfResolutionPeriod.minusYears(1);
                    }
                    break;

                default:
                    throw new UnsupportedOptionException(temporalResolution);
            }
        }

        return result;
    }

    /**
     * Simply returns the start value of the specified period.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param period The period to obtain the start value of.
     *
     * @return The start value of the period or {@code null} if it was {@code null}.
     *
     * @see #getEnd(IPeriod)
     */
    public static <D extends Comparable<?>> D getStart(IPeriod<D> period) {
        return period == null ? null : period.getStart();
    }

    /**
     * Returns the offset to the UTC time zone in +/- hours for the specified {@link Date}.
     *
     * @param context The context to use.
     * @param date The date to retrieve the offset for.
     * @param considerDaylightSavingTime Not evaluated; the offset of the context's time zone at the date is used.
     *
     * @return The offset to the UTC time zone in +/- hours.
     *
     * @throws IllegalArgumentException Thrown if an argument was {@code null}.
     */
    public static int getTimeZoneOffset(IContext context, Date date, boolean considerDaylightSavingTime) throws IllegalArgumentException {
        int result;

        // If both arguments are null, the exception names the context.
        if (context == null || date == null) {
            if (context == null) {
                throw new IllegalArgumentException("context", new NullPointerException());
            }
            throw new IllegalArgumentException("date", new NullPointerException());
        } else {
            // TimeZone.getOffset(long) includes daylight saving at that instant. Integer division
            // truncates toward zero, so +05:30 gives 5 and -03:30 gives -3.
            // considerDaylightSavingTime has no effect.
            TimeZone tempTimeZone = context.getI18NContext().getTimeZone();

            /* Obtain the offset from UTC in hours. */
            result = tempTimeZone.getOffset(date.getTime()) / 3600000;
        }

        return result;
    }

    /**
     * Retrieves the year of the specified date.
     *
     * @param timeZone The time zone to retrieve the value for.
     * @param locale The locale to retrieve the value for.
     * @param date The date in concern to retrieve the year for.
     *
     * @return the year of the specified date.
     *
     * @throws IllegalArgumentException Thrown if an argument was {@code null}.
     */
    public static int getYear(TimeZone timeZone, Locale locale, Date date) throws IllegalArgumentException {
        int result;
        Calendar tempDate;

        if (date == null) {
            throw new IllegalArgumentException("date", new NullPointerException());
        }

        // The year is read in the given zone, so an instant near New Year can belong to different
        // years in different zones.
        tempDate = toCalendar(timeZone, locale, date);

        result = tempDate.get(Calendar.YEAR);

        return result;
    }

    /**
     * Checks whether the specified {@link Date} contains any usable content or not.
     *
     * @param value The value to check.
     *
     * @return True if the instance contained usable content.
     */
    public static boolean hasContent(Date value) {
        boolean result;

        if (value == null) {
            result = false;
        } else {
            // A date at exactly the milliseconds of DateDefaults.minDate() counts as having no
            // content.
            if (value.getTime() == DateDefaults.minDate().getTime()) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Retrieves the calendar week number of the given date, using the week definition of the default locale.
     *
     * @param value The date to retrieve the week number for.
     * @return The calendar week number.
     */
    public static int getCalendarWeekNumber(LocalDate value) {
        // Week numbers follow the week-based year of the default locale, so days near New Year can
        // report week 1 of the next year or the last week of the previous one.
        TemporalField temporalField = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear();
        return value.get(temporalField);
    }

    /**
     * Determines the number of calendar weeks within a year.
     *
     * @param year The year for which the calendar weeks have to be determined.
     * @return The number of calendar weeks within the given year.
     *
     * @see #getCalendarWeekNumber(LocalDate)
     */
    public static long getNumberOfCalendarWeeksWithinYear(int year) {
        LocalDate referenceDate = LocalDate.of(year, 12, 31);
        long result = getCalendarWeekNumber(referenceDate);
        // 31 Dec may belong to week 1 of the next week-based year. Stepping back day by day
        // reaches this year's last week, such as 52 or 53, within one week.
        while (result == 1) {
            referenceDate = referenceDate.minusDays(1);
            result = getCalendarWeekNumber(referenceDate);
        }
        return result;
    }

    /**
     * Same as {@link #getNumberOfCalendarWeeksWithinYear(int)} but using a date as input.
     *
     * @param value The date to retrieve the calendar week number of year for.
     * @return The calendar week number.
     */
    public static long getNumberOfCalendarWeeksWithinYear(LocalDate value) {
        return value == null ? 0 : getNumberOfCalendarWeeksWithinYear(value.getYear());
    }

    /**
     * Determines the number of calendar weeks within a month.
     *
     * @param value The date of the month the caller is interested in.
     * @return The number of calendar weeks within the given month.
     */
    public static long getNumberOfCalendarWeeksWithinMonth(LocalDate value) {
        long result;
        if (value == null) {
            result = 0;
        } else {
            YearMonth yearMonth = YearMonth.from(value);
            // ISO weekOfMonth is used here, not the default locale. Days before the first
            // Monday-based week with at least four days of the month count as week 0. In a 31-day
            // month starting on a Sunday, day 1 is week 0 and day 31 (a Tuesday) is week 5, giving
            // 6.
            long firstNumberOfCalendarWeek = yearMonth.atDay(1).get(WeekFields.ISO.weekOfMonth());
            long lastNumberOfCalendarWeek = yearMonth.atEndOfMonth().get(WeekFields.ISO.weekOfMonth());
            result = (lastNumberOfCalendarWeek - firstNumberOfCalendarWeek) + 1;
        }

        return result;
    }

    /**
     * Determines the number of days allocated by the resolution period the reference date is part of.
     *
     * @param temporalResolution The resolution period to consider.
     * @param referenceDate Used to determine the resolution period it is part of.
     * @return The determined number of days, e.g. 30 days in April.
     */
    public static long getNumberOfDaysWithinTemporalResolutionPeriod(TemporalResolution temporalResolution,
        LocalDate referenceDate) {
        long result;

        if (referenceDate == null) {
            result = 0;
        } else {
            LocalDate periodStart = toStart(temporalResolution, referenceDate);
            LocalDate periodEnd = toEnd(temporalResolution, referenceDate);
            // The result is 30 for April, 7 for a week and 92 for the third quarter.
            result = periodStart.isAfter(periodEnd) ? 0 : ChronoUnit.DAYS.between(periodStart, periodEnd) + 1;
        }
        return result;
    }

    /**
     * Gets the quarter the date falls in.
     *
     * @param value The date to consider.
     * @return The resolved quarter.
     *
     * @see Quarter#getSortOrder()
     */
    public static Quarter getQuarter(LocalDate value) {
        Quarter result;

        if (value == null) {
            result = null;
        } else {
            // Months run from 1 to 12, so the default branch is not reached.
            switch (value.getMonthValue()) {
                case 1:
                case 2:
                case 3:
                    result = Quarter.I;
                    break;

                case 4:
                case 5:
                case 6:
                    result = Quarter.II;
                    break;

                case 7:
                case 8:
                case 9:
                    result = Quarter.III;
                    break;

                case 10:
                case 11:
                case 12:
                    result = Quarter.IV;
                    break;

                default:
                    result = null;
                    break;
            }
        }

        return result;
    }

    /**
     * Determines whether the specified date is the end of the period defined by the specified resolution or not.
     *
     * @param temporalResolution The temporal resolution to calculate the end date for.
     * @param value The date value to check for being an end date of a resolution period.
     * @return If {@code true} the date is indeed end of a resolution period. {@code false} otherwise.
     *
     * @see #isStart(TemporalResolution, LocalDate)
     */
    public static boolean isEnd(TemporalResolution temporalResolution, LocalDate value) {
        // Month resolution gives true for 30 Apr and false for 30 Mar; a null value gives false.
        return value == null ? false : DateUtilities.toEnd(temporalResolution, value).isEqual(value);
    }

    /**
     * Checks whether the specified value is in the specified range.
     *
     * @param value The value to check.
     * @param minValue The minimum value of the range. Null is interpreted as minimum value.
     * @param maxValue The maximum value of the range. Null is interpreted as maximum value.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see #isInRange(IGetter, Comparable, Comparable, Comparable)
     * @see #isInRange(Date, IPeriod)
     *
     * @see DateUtilities#isInRange(LocalDate, IPeriod)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static boolean isInRange(Date value, Date minValue, Date maxValue) {
        return isInRange(date -> date == null ? Long.MIN_VALUE : date.getTime(), value, minValue, maxValue);
    }

    /**
     * Checks whether the specified value is in the specified range.
     *
     * @param value The value to check.
     * @param minValue The minimum value of the range. Null is interpreted as minimum value.
     * @param maxValue The maximum value of the range. Null is interpreted as maximum value.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see #isInRange(IGetter, Comparable, Comparable, Comparable)
     * @see #isInRange(Date, Date, Date)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static boolean isInRange(LocalDate value, LocalDate minValue, LocalDate maxValue) {
        return isInRange(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value, minValue, maxValue);
    }

    /**
     * Checks whether the specified period is in the specified range.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param start The start of the period to check.
     * @param end The end of the period to check.
     * @param minValue The minimum value of the range. Null is interpreted as minimum value.
     * @param maxValue The maximum value of the range. Null is interpreted as maximum value.
     *
     * @return True if the period is in range, false otherwise (incl. null period values).
     *
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>>
        boolean isInRange(IGetter<D, Long> getter, D start, D end, D minValue, D maxValue) {

        boolean result;

        // A period with an open start or end is never in range.
        if (start == null || end == null) {
            result = false;
        } else {
            // Null range bounds widen to the extremes of long. The getter must return a number for
            // every non-null value, since its result is unboxed to long.
            long usedMaxValue = maxValue == null ? Long.MAX_VALUE : getter.getValue(maxValue);
            long usedMinValue = minValue == null ? Long.MIN_VALUE : getter.getValue(minValue);
            long usedStart = getter.getValue(start);
            long usedEnd = getter.getValue(end);

            // The second check also requires that the end is not before the start, and an end at
            // or after the start already lies above the minimum. With range 1 Jan to 31 Jan, the
            // period 10 Jan to 5 Jan fails although both dates lie inside the range.
            result = ValueUtilities.isInRange(usedStart, usedMinValue, usedMaxValue) &&
                ValueUtilities.isInRange(usedEnd, usedStart, usedMaxValue);
        }

        return result;
    }

    /**
     * Checks whether the specified value is in the specified range.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param value The value to check.
     * @param minValue The minimum value of the range. Null is interpreted as minimum value.
     * @param maxValue The maximum value of the range. Null is interpreted as maximum value.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see #isInRange(IGetter, Comparable, IPeriod)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isInRange(IGetter<D, Long> getter, D value, D minValue, D maxValue) {
        boolean result;

        // A null value is never in range, even for a fully open range.
        if (value == null) {
            result = false;
        } else {
            long usedMaxValue = maxValue == null ? Long.MAX_VALUE : getter.getValue(maxValue);
            long usedMinValue = minValue == null ? Long.MIN_VALUE : getter.getValue(minValue);
            long usedValue = getter.getValue(value);

            result = ValueUtilities.isInRange(usedValue, usedMinValue, usedMaxValue);
        }

        return result;
    }

    /**
     * Checks whether the specified date is in the specified period.
     *
     * @param value The value to check.
     * @param period The period to check. Either periods start or end (or both, if the period is an empty period depicted by null
     *        dates) may be null, this value interpreted as minimum/maximum value, respectively.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see #isInRange(Date, Date, Date)
     * @see DateUtilities#isInRange(LocalDate, IPeriod)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     */
    public static boolean isInRange(Date value, IPeriod<Date> period) {
        return isInRange(date -> date == null ? Long.MIN_VALUE : date.getTime(), value, period);
    }

    /**
     * Checks whether the specified value is in the specified range.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param value The value to check.
     * @param period The period to check. Either periods start or end (or both, if the period is an empty period depicted by null
     *        dates) may be null, this value interpreted as minimum/maximum value, respectively.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see #isInRange(Date, IPeriod)
     * @see DateUtilities#isInRange(LocalDate, IPeriod)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isInRange(IGetter<D, Long> getter, D value, IPeriod<D> period) {
        boolean result;

        // A null period is treated as no range at all, not as an unbounded one.
        if (period == null) {
            result = false;
        } else {
            result = isInRange(getter, value, period.getStart(), period.getEnd());
        }

        return result;
    }

    /**
     * Checks whether the specified period is in the specified range.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param value The value to check.
     * @param permittedPeriod The period to check against. Either periods start or end (or both, if the period is an empty period
     *        depicted by null dates) may be null, this value interpreted as minimum/maximum value, respectively.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isInRange(IGetter<D, Long> getter, IPeriod<D> value, IPeriod<D> permittedPeriod) {
        boolean result;

        if (value == null || permittedPeriod == null) {
            result = false;
        } else {
            result =
                isInRange(getter, value.getStart(), value.getEnd(), permittedPeriod.getStart(), permittedPeriod.getEnd());
        }

        return result;
    }

    /**
     * Same as {@link #isInRange(IGetter, IPeriod, IPeriod)} but uses a {@link LocalDate} period.
     *
     * @param value The value to check.
     * @param permittedPeriod The period to check against. Either periods start or end (or both, if the period is an empty period
     *        depicted by null dates) may be null, this value interpreted as minimum/maximum value, respectively.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see DateUtilities#isInRange(IGetter, IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     * @see DateUtilities#isInRange(LocalDate, IPeriod)
     */
    public static boolean isInRange(IPeriod<LocalDate> value, IPeriod<LocalDate> permittedPeriod) {
        return isInRange(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value, permittedPeriod);
    }

    /**
     * Same as {@link #isInRange(IGetter, Comparable, IPeriod)} but uses a {@link LocalDate} period.
     *
     * @param value The value to check.
     * @param period The period to check. Either periods start or end (or both, if the period is an empty period depicted by null
     *        dates) may be null, this value interpreted as minimum/maximum value, respectively.
     *
     * @return True if the value is in range, false otherwise.
     *
     * @see DateUtilities#isInRange(IGetter, Comparable, IPeriod)
     * @see DateUtilities#isInRange(IPeriod, IPeriod)
     * @see DateUtilities#containsLocalDatePeriod(IPeriod, IPeriod)
     */
    public static boolean isInRange(LocalDate value, IPeriod<LocalDate> period) {
        return isInRange(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), value, period);
    }

    /**
     * Determines whether the median of date period #2 is after the median of date period #1 or not.
     *
     * @param period1 The first and supposed to be chronologically earlier date period.
     * @param period2 The second and supposed to be chronologically later date period.
     *
     * @return The indication of whether the median of {@code period2} is later than the median of {@code period1} or not.
     *
     * @see #isMedianAfter(IGetter, IPeriod, IPeriod)
     */
    public static boolean isLocalDateMedianAfter(IPeriod<LocalDate> period1, IPeriod<LocalDate> period2) {
        // This getter returns null for null boundaries, so toMedian treats open boundaries as
        // missing rather than as Long.MIN_VALUE.
        return isMedianAfter(date -> date == null ? null : date.toEpochDay(), period1, period2);
    }

    /**
     * Determines whether the median of date period #2 is before the median of date period #1 or not.
     *
     * @param period1 The first date period.
     * @param period2 The second date period.
     *
     * @return The indication of whether the median of {@code period2} is earlier than the median of {@code period1} or not.
     *
     * @see #isMedianBefore(IGetter, IPeriod, IPeriod)
     */
    public static boolean isLocalDateMedianBefore(IPeriod<LocalDate> period1, IPeriod<LocalDate> period2) {
        return isMedianBefore(date -> date == null ? null : date.toEpochDay(), period1, period2);
    }

    /**
     * Determines whether the medians of both local date periods are equal.
     *
     * @param period1 One of the periods to check.
     * @param period2 The other period to check.
     *
     * @return True if both medians are equal.
     *
     * @see #isMedianEqual(IGetter, IPeriod, IPeriod)
     */
    public static boolean isLocalDateMedianEqual(IPeriod<LocalDate> period1, IPeriod<LocalDate> period2) {
        return isMedianEqual(date -> date == null ? null : date.toEpochDay(), period1, period2);
    }

    /**
     * Determines whether the median of period #2 is after the median of period #1 or not.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param period1 The first and supposed to be chronologically earlier date period.
     * @param period2 The second and supposed to be chronologically later date period.
     *
     * @return The indication of whether the median of {@code period2} is later than the median of {@code period1} or not.
     *
     * @see #isLocalDateMedianAfter(IPeriod, IPeriod)
     *
     * @see #isMedianBefore(IGetter, IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isMedianAfter(IGetter<D, Long> getter, IPeriod<D> period1, IPeriod<D> period2) {
        // When the medians cannot be ordered, an empty first period with a non-empty second counts
        // as "after" but not as "before" in isMedianBefore.
        boolean result;
        double median1 = toMedian(getter, period1);
        double median2 = toMedian(getter, period2);

        if (Double.isNaN(median1)) {
            if (Double.isNaN(median2)) {
                /*
                 * Both periods do not have any value, so there is no relative postponement.
                 */
                result = false;
            } else {
                /*
                 * Period #1 is empty but period #2 has content, so period #2 is regarded as occurring after period #1.
                 */
                result = true;
            }
        } else {
            if (Double.isNaN(median2)) {
                /*
                 * Period #2 is empty but period #1 has content, so period #2 is not regarded as occurring after period #1.
                 */
                result = false;
            } else {
                /*
                 * Both periods have a median, so compare them.
                 */
                result = median2 > median1;
            }
        }

        return result;
    }

    /**
     * Determines whether the median of period #2 is before the median of period #1 or not.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param period1 The first period.
     * @param period2 The second period.
     *
     * @return The indication of whether the median of {@code period2} is earlier than the median of {@code period1} or not.
     *
     * @see #isLocalDateMedianBefore(IPeriod, IPeriod)
     *
     * @see #isMedianAfter(IGetter, IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isMedianBefore(IGetter<D, Long> getter, IPeriod<D> period1, IPeriod<D> period2) {
        // An empty second period with a non-empty first counts as "before"; this mirrors
        // isMedianAfter.
        boolean result;
        double median1 = toMedian(getter, period1);
        double median2 = toMedian(getter, period2);

        if (Double.isNaN(median1)) {
            if (Double.isNaN(median2)) {
                /*
                 * Both periods do not have any value, so there is no relative order.
                 */
                result = false;
            } else {
                /*
                 * Period #1 is empty but period #2 has content.
                 */
                result = false;
            }
        } else {
            if (Double.isNaN(median2)) {
                /*
                 * Period #2 is empty but period #1 has content.
                 */
                result = true;
            } else {
                /*
                 * Both periods have a median, so compare them.
                 */
                result = median2 < median1;
            }
        }

        return result;
    }

    /**
     * Determines whether the medians of both periods are equal.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param period1 One of the periods to check.
     * @param period2 The other period to check.
     *
     * @return True if both medians are equal.
     *
     * @see #isLocalDateMedianEqual(IPeriod, IPeriod)
     */
    public static <D extends Comparable<?>> boolean isMedianEqual(IGetter<D, Long> getter,
        IPeriod<D> period1, IPeriod<D> period2) {
        boolean result;

        double median1 = toMedian(getter, period1);
        double median2 = toMedian(getter, period2);

        // NaN never equals itself, so two empty periods do not have equal medians. 1 to 10 Jan and
        // 3 to 8 Jan both have median day 4.5 counted from 1 Jan, so they are equal.
        if (median1 == median2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Determines whether the specified period is suitable for the specified temporal resolution or not.
     *
     * @param temporalResolution The temporal resolution to determine similarity of.
     * @param availability The availability of days, e.g. for excluding bank holidays.
     * @param coverageFactor The coverage to consider to be relevant.
     * @param snippet The period to consider.
     *
     * @return The resolution period spanning the snippet if the snippet's countable days cover at least the given factor of
     *         the resolution period's countable days. {@code null} otherwise.
     */
    private static IPeriod<LocalDate>
        isSnippetSuitableForTemporalResolution(TemporalResolution temporalResolution,
            EquidistantBooleanTimeseries<LocalDate> availability, double coverageFactor, IPeriod<LocalDate> snippet) {

        // With no availability every calendar day counts, and a null snippet yields zero days, so
        // it is reported as unsuitable. With availability, only days the timeseries flags true are
        // counted, both in the snippet and in its resolution period.
        long daysWithinSnippet = availability == null ? countDays(snippet) : countDays(availability, snippet);
        IPeriod<LocalDate> result;

        if (daysWithinSnippet == 0) {
            result = null;
        } else {
            /*
             * This represents the resolution period spanning that period.
             */
            IPeriod<LocalDate> resolutionPeriod =
                DateUtilities.toTemporalResolutionPeriod(temporalResolution, snippet.getStart(), snippet.getEnd());

            long daysWithinResolutionPeriod =
                availability == null ? countDays(resolutionPeriod) : countDays(availability, resolutionPeriod);

            // This guards the division below, since a resolution period without countable days can
            // never be covered.
            if (daysWithinResolutionPeriod == 0) {
                result = null;
            } else {
                // A snippet with 12 countable days in a 31-day month gives a ratio of 0.387, which
                // passes a factor of 0.3 and fails 0.4. A ratio exactly equal to the factor
                // passes.
                if (((double) daysWithinSnippet) / daysWithinResolutionPeriod < coverageFactor) {
                    result = null;
                } else {
                    result = resolutionPeriod;
                }
            }
        }
        return result;
    }

    /**
     * Determines whether the specified date is the start day of a resolution period.
     *
     * @param temporalResolution The temporal resolution to consider.
     * @param value The value to check whether it is start of a resolution period or not.
     * @return If {@code true} then the date value is indeed the start date of a resolution period.
     *
     * @see #isEnd(TemporalResolution, LocalDate)
     */
    public static boolean isStart(TemporalResolution temporalResolution, LocalDate value) {
        // Month resolution gives true for 1 Apr and false for 2 Apr; a null value gives false.
        return value == null ? false : DateUtilities.toStart(temporalResolution, value).isEqual(value);
    }

    /**
     * Merges multiple local date periods to a single one spanning all days of the provided periods.
     *
     * @param periods The periods to be merged.
     *
     * @return The aggregated period, matching from the first chronological effective date to the latest.
     *
     * @see LocalDate#isBefore(java.time.chrono.ChronoLocalDate)
     * @see LocalDate#isAfter(java.time.chrono.ChronoLocalDate)
     */
    @SuppressWarnings("unchecked")
    public static IPeriod<LocalDate> mergeLocalDatePeriods(IPeriod<LocalDate>... periods) {
        // Null periods and null boundaries are ignored by min and max, so open boundaries do not
        // widen the result. 1 to 10 Jan together with a period starting 20 Jan with no end gives 1
        // Jan to 10 Jan. The result is null if no start or end remains, or if the start would
        // follow the end.
        IPeriod<LocalDate> result = null;
        if (ArrayUtilities.hasContent(periods)) {
            LocalDate minStart = null;
            LocalDate maxEnd = null;
            for (IPeriod<LocalDate> period : periods) {
                if (period != null) {
                    minStart = DateUtilities.min(minStart, period.getStart());
                    maxEnd = DateUtilities.max(maxEnd, period.getEnd());
                }
            }

            if (minStart != null && maxEnd != null && (minStart.isEqual(maxEnd) || minStart.isBefore(maxEnd))) {
                result = new Period<>(minStart, maxEnd);
            }
        }
        return result;
    }

    /**
     * Retrieves the maximum among the specified dates.
     *
     * @param values The dates to find the maximum among.
     *
     * @return The maximum date.
     *
     * @see #max(IGetter, Comparable...)
     * @see DateUtilities#max(LocalDate...)
     * @see DateUtilities#max(LocalDateTime...)
     */
    public static Date max(Date... values) {
        return max(date -> date == null ? Long.MIN_VALUE : date.getTime(), values);
    }

    /**
     * Retrieves the maximum among the specified values.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param values The values to find the maximum among.
     *
     * @return The maximum value.
     *
     * @see #max(Date...)
     * @see DateUtilities#max(LocalDate...)
     * @see DateUtilities#max(LocalDateTime...)
     */
    public static <D extends Comparable<?>> D max(IGetter<D, Long> getter, D... values) {
        // Null values are skipped, and a null or empty array gives null. The strict comparison
        // keeps the first of several equal maxima.
        D result;
        long maxValue;
        long currentValue;

        result = null;

        if (ArrayUtilities.hasContent(values)) {
            maxValue = Long.MIN_VALUE;

            for (D value : values) {
                if (value != null) {
                    currentValue = getter.getValue(value);
                    if (maxValue < currentValue) {
                        maxValue = currentValue;
                        result = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the maximum among the specified dates.
     *
     * @param values The dates to find the maximum among.
     *
     * @return The maximum date.
     *
     * @see DateUtilities#max(Date...)
     * @see DateUtilities#max(LocalDateTime...)
     */
    public static LocalDate max(LocalDate... values) {
        return max(date -> date == null ? Long.MIN_VALUE : date.toEpochDay(), values);
    }

    /**
     * Retrieves the maximum among the specified dates.
     *
     * @param values The dates to find the maximum among.
     *
     * @return The maximum date.
     *
     * @see DateUtilities#max(Date...)
     * @see DateUtilities#max(LocalDate...)
     */
    public static LocalDateTime max(LocalDateTime... values) {
        return max(date -> date == null ? Long.MIN_VALUE : date.toEpochSecond(ZoneOffset.UTC), values);
    }

    /**
     * Retrieves the minimum among the specified dates.
     *
     * @param values The dates to find the minimum among.
     *
     * @return The minimum date.
     *
     * @see #min(IGetter, Comparable...)
     */
    public static Date min(Date... values) {
        return min(date -> date == null ? Long.MAX_VALUE : date.getTime(), values);
    }

    /**
     * Retrieves the minimum among the specified dates.
     *
     * @param <D> The type of both periods' boundary data elements.
     *
     * @param getter Provides a decisive temporal value.
     * @param values The dates to find the minimum among.
     *
     * @return The minimum date.
     *
     * @see #min(Date...)
     */
    public static <D extends Comparable<?>> D min(IGetter<D, Long> getter, D... values) {
        // Null values are skipped, and a null or empty array gives null. The strict comparison
        // keeps the first of several equal minima.
        D result;
        long minValue;
        long currentValue;

        result = null;

        if (ArrayUtilities.hasContent(values)) {
            minValue = Long.MAX_VALUE;

            for (D value : values) {
                if (value != null) {
                    currentValue = getter.getValue(value);
                    if (minValue > currentValue) {
                        minValue = currentValue;
                        result = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the minimum among the specified dates.
     *
     * @param values The dates to find the minimum among.
     *
     * @return The minimum date.
     *
     * @see DateUtilities#min(Date...)
     * @see DateUtilities#min(LocalDateTime...)
     * @see DateUtilities#min(IGetter, Comparable...)
     */
    public static LocalDate min(LocalDate... values) {
        return DateUtilities.min(date -> date == null ? Long.MAX_VALUE : date.toEpochDay(), values);
    }

    /**
     * Retrieves the minimum among the specified dates.
     *
     * @param values The dates to find the minimum among.
     *
     * @return The minimum date.
     *
     * @see DateUtilities#min(Date...)
     * @see DateUtilities#min(LocalDate...)
     * @see DateUtilities#min(IGetter, Comparable...)
     */
    public static LocalDateTime min(LocalDateTime... values) {
        return DateUtilities.min(date -> date == null ? Long.MAX_VALUE : date.toEpochSecond(ZoneOffset.UTC), values);
    }

    /**
     * Moves the specified period to the new start day, preserving the number of days.
     *
     * @param period The period to alter.
     * @param newStart The new start date.
     *
     * @return The new period.
     *
     * @see #moveLocalDatePeriod(IPeriod, long)
     */
    public static IPeriod<LocalDate> moveLocalDatePeriod(IPeriod<LocalDate> period, LocalDate newStart) {
        IPeriod<LocalDate> result;

        if (period == null) {
            result = null;
        } else {
            if (newStart == null) {
                result = period;
            } else {
                // The length is capped by the days left up to DateDefaults.MAX_LOCAL_DATE so the
                // end cannot pass it. A 10-day period moved to newStart ends on newStart plus 9
                // days. A period counting 0 days becomes a single day.
                long maxDays = DateUtilities.countDays(newStart, DateDefaults.MAX_LOCAL_DATE);
                result = new Period<>(newStart,
                    newStart.plusDays(Math.max(0, Math.min(maxDays, DateUtilities.countDays(period)) - 1)));
            }
        }

        return result;
    }

    /**
     * Moves the specified local date period by the specified number of days shift.
     *
     * @param period The period to alter.
     * @param shiftInDays The shift interval in days.
     *
     * @return The new period.
     *
     * @see #moveLocalDatePeriod(IPeriod, LocalDate)
     */
    public static IPeriod<LocalDate> moveLocalDatePeriod(IPeriod<LocalDate> period, long shiftInDays) {
        IPeriod<LocalDate> result;

        if (period == null) {
            result = null;
        } else {
            // Both boundaries must be non-null, and a negative shift moves the period earlier.
            result = new Period<>(period.getStart().plusDays(shiftInDays), period.getEnd().plusDays(shiftInDays));
        }

        return result;
    }

    /**
     * Picks the date portion of the specified date into a {@link Calendar}.
     *
     * @param date The date to process.
     *
     * @return The calender containing the date portion.
     */
    public static Calendar pickDate(Calendar date) {
        Calendar result;

        result = (Calendar) date.clone();

        // clear() resets every field but keeps the clone's zone and locale, so setting year, month
        // and day afterwards yields midnight of that day in the calendar's zone. The argument must
        // be non-null.
        result.clear();

        result.set(Calendar.YEAR, date.get(Calendar.YEAR));
        result.set(Calendar.MONTH, date.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));

        return result;
    }

    /**
     * Picks the date portion of the specified date into a {@link Date}.
     *
     * @param date The date to process.
     *
     * @return The date containing the date portion.
     */
    public static Date pickDate(Date date) {
        Date result;
        Calendar tempCalendar;

        // This uses the JVM default zone and locale, so the resulting midnight depends on them.
        tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(date);
        tempCalendar = pickDate(tempCalendar);
        result = tempCalendar.getTime();

        return result;
    }

    /**
     * Picks the date portion of the specified date into a {@link Date}.
     *
     * @param context The process context to use for calculating results.
     * @param date The date to process.
     *
     * @return The date containing the date portion.
     */
    public static Date pickDate(IContext context, Date date) {
        Date result;
        Calendar tempCalendar;

        // Midnight is taken in the context's zone and locale.
        tempCalendar = Calendar.getInstance(context.getI18NContext().getTimeZone(), context.getI18NContext().getLocale());
        tempCalendar.setTime(date);
        tempCalendar = pickDate(tempCalendar);
        result = tempCalendar.getTime();

        return result;
    }

    /**
     * Picks the date portion of the specified date into a {@link Date}.
     *
     * @param timeZone The time zone to retrieve the value for.
     * @param locale The locale to retrieve the value for.
     * @param date The date to process.
     *
     * @return The date containing the date portion.
     */
    public static Date pickDate(TimeZone timeZone, Locale locale, Date date) {
        Date result;
        Calendar tempCalendar;

        tempCalendar = Calendar.getInstance(timeZone, locale);
        tempCalendar.setTime(date);
        tempCalendar = pickDate(tempCalendar);
        result = tempCalendar.getTime();

        return result;
    }

    /**
     * Picks the time portion of the specified date into a {@link Calendar}.
     *
     * @param date The date to process.
     *
     * @return The calendar containing the time portion.
     *
     * @throws IllegalArgumentException Thrown if the date was null.
     */
    public static Calendar pickTime(Calendar date) throws IllegalArgumentException {

        Calendar result;

        if (date == null) {
            throw new IllegalArgumentException("date", new NullPointerException());
        }

        result = (Calendar) date.clone();

        // After clear() the date fields fall back to 1 Jan 1970, and the time of day is kept in
        // the calendar's zone.
        result.clear();

        result.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, date.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, date.get(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, date.get(Calendar.MILLISECOND));

        return result;
    }

    /**
     * Picks the time portion of the specified date into a {@link Calendar}.
     *
     * @param timeZone The time zone to retrieve the value for.
     * @param locale The locale to retrieve the value for.
     * @param date The date to process.
     *
     * @return The calendar containing the time portion.
     *
     * @throws IllegalArgumentException Thrown if the date was null.
     */
    public static Calendar pickTime(TimeZone timeZone, Locale locale, Date date) throws IllegalArgumentException {

        Calendar result;
        Calendar tempCalendar;

        if (date == null) {
            throw new IllegalArgumentException("date", new NullPointerException());
        }

        tempCalendar = Calendar.getInstance(timeZone, locale);
        tempCalendar.setTime(date);
        result = pickTime(tempCalendar);

        return result;
    }

    /**
     * Modifies the specified date to the new day of the week.
     *
     * @param date The date to adapt.
     *
     * @param newDayOfWeek The new day of week of the date. If the date already has that day of week, no change will be done.
     * @return The date that was modifies to match the day of week requirement.
     */
    public static LocalDate setDayOfWeek(LocalDate date, DayOfWeek newDayOfWeek) {
        LocalDate result = null;

        if (date != null) {
            result = date;
            if (newDayOfWeek != null) {
                DayOfWeek currentDayOfWeek = date.getDayOfWeek();
                // The date moves within its Monday-to-Sunday week: Wednesday to Sunday adds 4
                // days, and Sunday to Monday subtracts 6. A null day of week leaves the date
                // unchanged.
                if (currentDayOfWeek.getValue() == newDayOfWeek.getValue()) {
                    result = date;
                } else if (currentDayOfWeek.getValue() < newDayOfWeek.getValue()) {
                    result = date.plusDays(newDayOfWeek.getValue() - currentDayOfWeek.getValue());
                } else {
                    result = date.minusDays(currentDayOfWeek.getValue() - newDayOfWeek.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the {@link Calendar} instance for the specified time zone and locale.
     *
     * @param timeZone The time zone to retrieve the value for.
     * @param locale The locale to retrieve the value for.
     * @param date The date to retrieve the value for.
     *
     * @return The {@link Calendar} instance for the specified time zone or {@code null} if the date was {@code null}.
     *
     * @throws IllegalArgumentException Thrown if the time zone or the locale equals {@code null}.
     */
    public static Calendar toCalendar(TimeZone timeZone, Locale locale, Date date) throws IllegalArgumentException {

        Calendar result;

        if (timeZone == null || locale == null) {
            // If both arguments are null, the exception names the time zone.
            throw new IllegalArgumentException(timeZone == null ? "timeZone" : "locale", new NullPointerException());
        } else {

            if (date == null) {
                result = null;
            } else {
                result = Calendar.getInstance(timeZone, locale);

                result.setTime(date);
            }
        }

        return result;
    }

    /**
     * Retrieves the end of the day of the specified local date-time.
     *
     * @param value The date-time to retrieve the end of day of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of day.
     */
    public static LocalDateTime toEndOfDay(LocalDateTime value) {
        LocalDateTime result;

        if (value == null) {
            result = null;
        } else {
            result = value.withHour(23).withMinute(59).withSecond(59).withNano(999999999);
        }

        return result;
    }

    /**
     * Retrieves the end of the day of the specified zoned date-time.
     *
     * @param value The date-time to retrieve the end of day of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of day for the same time zone as the input date-time.
     */
    public static ZonedDateTime toEndOfDay(ZonedDateTime value) {
        ZonedDateTime result;

        if (value == null) {
            result = null;
        } else {
            result = value.withHour(23).withMinute(59).withSecond(59).withNano(999999999);
        }

        return result;
    }

    /**
     * Retrieves the end of the decade of the specified date.
     *
     * @param value The date to retrieve the end of decade of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of decade.
     */
    public static LocalDate toEndOfDecade(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // 2024 gives 31 Dec 2029.
            result = LocalDate.of((value.getYear() / 10) * 10 + 9, 12, 31);
        }

        return result;
    }

    /**
     * Retrieves the end of the month of the specified date.
     *
     * @param value The date to retrieve the end of month of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of month.
     */
    public static LocalDate toEndOfMonth(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // February of a leap year ends on the 29th.
            result = value.withDayOfMonth(value.getMonth().length(value.isLeapYear()));
        }

        return result;
    }

    /**
     * Retrieves the end of the year of the specified date.
     *
     * @param value The date to retrieve the end of year of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of year.
     */
    public static LocalDate toEndOfYear(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            result = LocalDate.of(value.getYear(), 12, 31);
        }

        return result;
    }

    /**
     * Retrieves a date from milliseconds since epoch based on local time.
     *
     * @param milliseconds The milliseconds to retrieve the date of.
     *
     * @return The date representing the specified number of milliseconds since epoch, but respecting the runtime environment
     *         default time zone.
     */
    public static Date toDateLocal(long milliseconds) {
        // The instant is shifted by the offset of DateDefaults.TIME_ZONE_CURRENT_VM taken at the
        // input instant. With +01:00, 0 ms becomes -3600000 ms, which that zone shows as 1 Jan
        // 1970 00:00, the input's UTC wall-clock time.
        int offset = DateDefaults.TIME_ZONE_CURRENT_VM.getOffset(milliseconds);
        return new Date(milliseconds - offset);
    }

    /**
     * Retrieves a date decoder using the specified date pattern.
     *
     * @param type The date type to retrieve the decoder for.
     * @param pattern The pattern to use for decoding. Requires date-related indicators according to the specified type. E.g.
     *        pattern {@code yyyy-MM-dd} is illegal for typed decoding if {@code type} is {@code LocalTime} but is legal for
     *        the same as {@code LocalDate}. If no pattern is provided, the pattern suiting the specified date type is placed.
     *
     * @return The required instance.
     *
     * @throws IllegalArgumentException If the pattern is illegal for the specified type.
     * @throws UnsupportedTypeException Thrown if {@code type} is an unsupported date-type.
     */
    public static IDateDecoder<?, ?> toDecoder(Class<?> type, String pattern)
        throws IllegalArgumentException, UnsupportedTypeException {

        IDateDecoder<?, ?> result;

        if (type == null) {
            result = null;
        } else {
            if (Date.class.equals(type)) {
                // A null or empty pattern yields the shared INSTANCE; any other pattern builds a
                // new decoder on every call.
                result = StringUtilities.hasContent(pattern) ? new DateDecoder(pattern) : DateDecoder.INSTANCE;
            } else if (LocalDate.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalDateDecoder(pattern) : LocalDateDecoder.INSTANCE;
            } else if (LocalDateTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalDateTimeDecoder(pattern) : LocalDateTimeDecoder.INSTANCE;
            } else if (LocalTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalTimeDecoder(pattern) : LocalTimeDecoder.INSTANCE;
            } else if (Time.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new TimeDecoder(pattern) : TimeDecoder.INSTANCE;
            } else if (Timestamp.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new TimestampDecoder(pattern) : TimestampDecoder.INSTANCE;
            } else if (ZonedDateTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new ZonedDateTimeDecoder(pattern) : ZonedDateTimeDecoder.INSTANCE;
            } else {
                throw new UnsupportedTypeException(type);
            }
        }

        return result;
    }

    /**
     * Retrieves a date encoder using the specified date pattern.
     *
     * @param type The date type to retrieve the encoder for.
     * @param pattern The pattern to use for encoding. Requires date-related indicators according to the specified type. E.g.
     *        pattern {@code yyyy-MM-dd} is illegal for typed encoding if {@code type} is {@code LocalTime} but is legal for
     *        the same as {@code LocalDate}. If no pattern is provided, the pattern suiting the specified date type is placed.
     * @return The required instance.
     *
     * @throws IllegalArgumentException If the pattern is illegal for the specified type.
     * @throws UnsupportedTypeException Thrown if {@code type} is an unsupported date-type.
     */
    public static IDateEncoder<?, ?> toEncoder(Class<?> type, String pattern)
        throws IllegalArgumentException, UnsupportedTypeException {

        IDateEncoder<?, ?> result;

        if (type == null) {
            result = null;
        } else {
            if (Date.class.equals(type)) {
                // A null or empty pattern yields the shared INSTANCE; any other pattern builds a
                // new encoder on every call.
                result = StringUtilities.hasContent(pattern) ? new DateEncoder(pattern) : DateEncoder.INSTANCE;
            } else if (LocalDate.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalDateEncoder(pattern) : LocalDateEncoder.INSTANCE;
            } else if (LocalDateTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalDateTimeEncoder(pattern) : LocalDateTimeEncoder.INSTANCE;
            } else if (LocalTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new LocalTimeEncoder(pattern) : LocalTimeEncoder.INSTANCE;
            } else if (Time.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new TimeEncoder(pattern) : TimeEncoder.INSTANCE;
            } else if (Timestamp.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new TimestampEncoder(pattern) : TimestampEncoder.INSTANCE;
            } else if (ZonedDateTime.class.equals(type)) {
                result = StringUtilities.hasContent(pattern) ? new ZonedDateTimeEncoder(pattern) : ZonedDateTimeEncoder.INSTANCE;
            } else {
                throw new UnsupportedTypeException(type);
            }
        }

        return result;
    }

    /**
     * Determines the last date in the resolution period the specified date is part of.
     *
     * @param temporalResolution The resolution to use.
     * @param value The date to retrieve the end of resolution period of.
     * @return The end of the resolution period the date is part of.
     */
    public static LocalDate toEnd(TemporalResolution temporalResolution, LocalDate value) {
        LocalDate result;

        // A null resolution fails in the switch with a NullPointerException. Day resolution
        // returns the value unchanged, even if it is null.
        switch (temporalResolution) {
            case Day:
                result = value;
                break;
            case Month:
                result = toEndOfMonth(value);
                break;
            case Quarter:
                result = toEndOfQuarter(value);
                break;
            case Week:
                result = toEndOfWeek(value);
                break;
            case Year:
                result = toEndOfYear(value);
                break;
            default:
                throw new UnsupportedOptionException(temporalResolution);
        }
        return result;
    }

    /**
     * Retrieves the end of the quarter of the specified date.
     *
     * @param value The date to retrieve the end of quarter of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of quarter.
     */
    public static LocalDate toEndOfQuarter(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            LocalDate date;

            // The first day of the quarter's last month is picked here, and the month end is taken
            // below. The default branch is not reached because months run from 1 to 12.
            switch (value.getMonthValue()) {
                case 1:
                case 2:
                case 3:
                    date = LocalDate.of(value.getYear(), 3, 1);
                    break;

                case 4:
                case 5:
                case 6:
                    date = LocalDate.of(value.getYear(), 6, 1);
                    break;

                case 7:
                case 8:
                case 9:
                    date = LocalDate.of(value.getYear(), 9, 1);
                    break;

                case 10:
                case 11:
                case 12:
                    date = LocalDate.of(value.getYear(), 12, 1);
                    break;

                default:
                    date = null;
                    break;
            }

            result = date;

            result = toEndOfMonth(result);
        }

        return result;
    }

    /**
     * Retrieves the end of the week (Sunday) of the specified date.
     *
     * @param value The date to retrieve the end of week of. If {@code null}, {@code null} will be returned.
     *
     * @return The end of week.
     */
    public static LocalDate toEndOfWeek(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // Wednesday (3) plus 7 - 3 days gives Sunday, and a Sunday stays unchanged.
            result = value.plusDays(DayOfWeek.SUNDAY.getValue() - value.getDayOfWeek().getValue());
        }

        return result;
    }

    /**
     * Retrieves a {@link Month} instance from an {@code index-value} that starts counting with 0.
     *
     * @param index The index-value of the desired month.
     *
     * @return The desired instance.
     *
     * @throws IllegalArgumentException Thrown if the index is less than 0 or greater than 11.
     */
    public static Month toMonth(int index) throws IllegalArgumentException {
        Assertions.assertIsInRange("index", index, 0, 11);
        // This relies on the declaration order of Month: index 0 must be the first constant
        // declared. The assertion keeps the index within 0 to 11.
        return Month.class.getEnumConstants()[index];
    }

    /**
     * Retrieves a {@link Month} instance from a {@link LocalDate}.
     *
     * @param value The date to retrieve the month value for.
     *
     * @return The desired instance.
     */
    public static Month toMonth(LocalDate value) {
        Month result;

        if (value == null) {
            result = null;
        } else {
            // getMonthValue is 1-based, while toMonth(int) expects 0-based indices.
            result = toMonth(value.getMonthValue() - 1);
        }

        return result;
    }

    /**
     * Obtains a local date according to the calendar weeks of the default locale.
     *
     * @param year The year of the date.
     * @param calendarWeek The calendar week of the date. See {@link #getCalendarWeekNumber(LocalDate)}.
     * @param dayOfWeek The day of the week. See {@link DayOfWeek}.
     *
     * @return A local date which represents the given calendar week.
     */
    public static LocalDate toLocalDate(int year, int calendarWeek, int dayOfWeek) {
        LocalDate result = LocalDate.of(year, 1, 1);

        // weekOfYear counts days of January before the locale's first week as week 0. dayOfWeek is
        // localized, so 1 is the locale's first day of week: Sunday for Locale.US, Monday where
        // weeks start on Monday.
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
        result = result.withYear(year).with(weekFields.weekOfYear(), calendarWeek)
            .with(weekFields.dayOfWeek(), dayOfWeek);

        return result;
    }

    /**
     * Converts the specified period into a {@link LocalDatePeriod}.
     *
     * @param value The period to convert.
     *
     * @return The period itself if it already is a {@link LocalDatePeriod}, a new one with the same dates otherwise.
     *         {@code null} if the period was {@code null}.
     */
    public static LocalDatePeriod toLocalDatePeriod(IPeriod<LocalDate> value) {
        LocalDatePeriod result;

        if (value == null) {
            result = null;
        } else {
            // The same instance is returned, not a copy.
            if (value instanceof LocalDatePeriod) {
                result = (LocalDatePeriod) value;
            } else {
                result = new LocalDatePeriod(value.getStart(), value.getEnd());
            }
        }

        return result;
    }

    /**
     * Creates a period among the given dates. The maximum date serves period end; the minimum date serves period start.
     * {@code null} dates are ignored; if there is no date at all, then the method returns {@code null}.
     *
     * @param values The values to evaluate the period start and end of.
     * @return The desired period.
     */
    public static LocalDatePeriod toLocalDatePeriod(LocalDate... values) {
        LocalDatePeriod result = null;
        if (ArrayUtilities.hasContent(values)) {
            LocalDate end = null;
            LocalDate start = null;
            for (LocalDate value : values) {
                if (value != null) {
                    // For 5 Mar, null and 2 Jan the result is 2 Jan to 5 Mar. If all values are
                    // null the result is null.
                    end = end == null ? value : value.isAfter(end) ? value : end;
                    start = start == null ? value : value.isBefore(start) ? value : start;
                }
            }

            if (start != null && end != null) {
                result = new LocalDatePeriod(start, end);
            }
        }
        return result;
    }

    /**
     * Converts the specified date-time to its date portion.
     *
     * @param value The value to convert.
     * @return The conversion result. {@code null} if the date-time was {@code null}.
     */
    public static LocalDate toLocalDate(LocalDateTime value) {
        return value == null ? null : value.toLocalDate();
    }

    /**
     * Converts the specified milliseconds since epoch into a local date, respecting the current time zone.
     *
     * @param milliseconds The number of milliseconds to convert.
     * @return The date in the runtime's time zone represented by the number of milliseconds since epoch.
     */
    public static LocalDate toLocalDate(long milliseconds) {
        // The zone is rebuilt from the TimeZone ID. The outcome therefore depends on
        // DateDefaults.TIME_ZONE_CURRENT_VM, unlike toLocalDateTime(long) and toLocalTime(long),
        // which use UTC.
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.of(DateDefaults.TIME_ZONE_CURRENT_VM.getID())).toLocalDate();
    }

    /**
     * Converts an arbitrary temporal object into a local date.
     *
     * @param value The value to convert.
     *
     * @return The date representing the input value. {@code null} if {@code value} was {@code null}.
     *
     * @throws IllegalArgumentException Thrown if the type of the provided instance is not supported.
     */
    public static LocalDate toLocalDate(Temporal value)
        throws IllegalArgumentException {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // Classes must match exactly. Year maps to 1 Jan and YearMonth to the first day of its
            // month. Other temporals, such as Instant or OffsetDateTime, throw
            // IllegalArgumentException.
            if (LocalDate.class.equals(value.getClass())) {
                result = (LocalDate) value;
            } else if (LocalDateTime.class.equals(value.getClass())) {
                result = ((LocalDateTime) value).toLocalDate();
            } else if (Year.class.equals(value.getClass())) {
                result = ((Year) value).atDay(1);
            } else if (YearMonth.class.equals(value.getClass())) {
                result = ((YearMonth) value).atDay(1);
            } else if (ZonedDateTime.class.equals(value.getClass())) {
                result = ((ZonedDateTime) value).toLocalDate();
            } else {
                throw new IllegalArgumentException("value", new UnsupportedTypeException(value.getClass()));
            }
        }

        return result;
    }

    /**
     * Retrieves the median of a local date period in epoch days.
     *
     * @param value The local date period to determine the median of.
     *
     * @return The median in epoch days.
     *
     * @see DateUtilities#toMedian(IGetter, IPeriod)
     */
    public static double toLocalDateMedian(IPeriod<LocalDate> value) {
        return toMedian(date -> date == null ? null : date.toEpochDay(), value);
    }

    /**
     * Obtains a local date-time according to the calendar weeks of the default locale.
     *
     * @param year The year.
     * @param calendarWeek The calendar week. See {@link #getCalendarWeekNumber(LocalDate)}.
     * @param dayOfWeek The day of the week. See {@link DayOfWeek}.
     *
     * @return A local date-time which represents the given calendar week.
     */
    public static LocalDateTime toLocalDateTime(int year, int calendarWeek, int dayOfWeek) {
        LocalDateTime result = toStartOfDay(LocalDateTime.of(year, 1, 1, 0, 0));

        // The same localized week rules apply as in toLocalDate(int, int, int).
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
        result = result.withYear(year).with(weekFields.weekOfYear(), calendarWeek)
            .with(weekFields.dayOfWeek(), dayOfWeek);

        return result;
    }

    /**
     * Retrieves a local date-time constructed from the specified date- and time-data.
     *
     * @param value The date portion of the date-time.
     * @param timePortion The time portion of the date-time. If {@code null}, 00:00:00.000 is used.
     *
     * @return The date-time. In any case {@code null} if the date-value was {@code null}.
     *
     * @see #toLocalDateTime(LocalTime, LocalDate)
     */
    public static LocalDateTime toLocalDateTime(LocalDate value, LocalTime timePortion) {
        LocalDateTime result;

        if (value == null) {
            result = null;
        } else {
            LocalTime usableTimePortion = timePortion == null ? LocalTime.MIN : timePortion;
            result = LocalDateTime.of(value, usableTimePortion);
        }

        return result;
    }

    /**
     * Retrieves a local date-time constructed from the specified time- and date-data.
     *
     * @param value The time portion of the date-time.
     * @param datePortion The date portion of the date-time. If {@code null}, {@link LocalDate#MIN} is used.
     *
     * @return The date-time. In any case {@code null} if the time-value was {@code null}.
     *
     * @see #toLocalDateTime(LocalDate, LocalTime)
     */
    public static LocalDateTime toLocalDateTime(LocalTime value, LocalDate datePortion) {
        LocalDateTime result;

        if (value == null) {
            result = null;
        } else {
            LocalDate usableDatePortion = datePortion == null ? LocalDate.MIN : datePortion;
            result = LocalDateTime.of(usableDatePortion, value);
        }

        return result;
    }

    /**
     * Converts the specified milliseconds since epoch into a local date-time, based on UTC.
     *
     * @param milliseconds The number of milliseconds to convert.
     * @return The UTC-based date-time represented by the number of milliseconds since epoch.
     */
    public static LocalDateTime toLocalDateTime(long milliseconds) {
        // This always uses UTC, so 0 ms gives 1970-01-01T00:00 whatever the runtime zone.
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.of("UTC")).toLocalDateTime();
    }

    /**
     * Converts the number of milliseconds since epoch to a point in time on any day, using UTC.
     *
     * @param milliseconds The milliseconds to convert.
     * @return The resolved time.
     */
    public static LocalTime toLocalTime(long milliseconds) {
        // This uses UTC: 3600000 ms gives 01:00.
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.of("UTC")).toLocalTime();
    }

    /**
     * Retrieves the median of a period.
     *
     * @param <D> The type of both periods' boundary data elements.
     * @param getter Provides a decisive temporal value.
     * @param value The period to calculate the median of.
     * @return The median of the period, hence a number in between of its start and end. If the period has undefined start, the
     *         median is the period end and opposite. If the period is a null-period, then the function returns {@link Double#NaN}
     *         .
     *
     * @see #toLocalDateMedian(IPeriod)
     */
    public static <D extends Comparable<?>> double toMedian(IGetter<D, Long> getter, IPeriod<D> value) {
        double result;
        Long start;
        Long end;

        if (value == null) {
            result = Double.NaN;
        } else {
            start = getter.getValue(value.getStart());
            end = getter.getValue(value.getEnd());

            // With one boundary missing, the other boundary is the median. Getters that map null
            // to Long.MIN_VALUE never reach this branch, because their open boundaries enter the
            // average as numbers.
            if (start == null) {
                if (end == null) {
                    result = Double.NaN;
                } else {
                    result = end;
                }
            } else {
                if (end == null) {
                    result = start;
                } else {
                    // The sum is formed in double so that start + end cannot overflow long. Epoch
                    // days 19000 and 19009 give 19004.5.
                    result = ((double) start + (double) end) / 2;
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the next larger resolution for aggregation of values.
     *
     * @param value The value to retrieve the larger resolution for.
     *
     * @return The next larger resolution than the specified {@code value}. In any case {@code null} if the resolution value was
     *         {@code null}. If there is no larger resolution the resolution itself will be returned.
     */
    public static TemporalResolution toNextLarger(TemporalResolution value) {

        TemporalResolution result;

        if (value == null) {
            result = null;
        } else {
            // Year maps to itself. The switch expression must list every constant, so adding a
            // resolution requires a case here.
            result = switch (value) {
                case Day -> TemporalResolution.Week;
                case Week -> TemporalResolution.Month;
                case Month -> TemporalResolution.Quarter;
                case Quarter -> TemporalResolution.Year;
                case Year -> TemporalResolution.Year;
            };
        }

        return result;
    }

    /**
     * Determines the first date in the resolution period the specified date is part of.
     *
     * @param temporalResolution The temporal resolution to calculate the start date for.
     * @param value The date value to retrieve the start date for.
     *
     * @return The determined start date.
     *
     * @see #toEnd(TemporalResolution, LocalDate)
     */
    public static LocalDate toStart(TemporalResolution temporalResolution, LocalDate value) {
        LocalDate result;

        // A null resolution fails in the switch with a NullPointerException. Day resolution
        // returns the value unchanged, even if it is null.
        switch (temporalResolution) {
            case Day:
                result = value;
                break;
            case Month:
                result = toStartOfMonth(value);
                break;
            case Quarter:
                result = toStartOfQuarter(value);
                break;
            case Week:
                result = toStartOfWeek(value);
                break;
            case Year:
                result = toStartOfYear(value);
                break;
            default:
                throw new UnsupportedOptionException(temporalResolution);
        }
        return result;
    }

    /**
     * Retrieves the start of the day of the specified local date-time.
     *
     * @param value The date-time to retrieve the start of day of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of day.
     */
    public static LocalDateTime toStartOfDay(LocalDateTime value) {
        LocalDateTime result;

        if (value == null) {
            result = null;
        } else {
            result = value.withHour(0).withMinute(0).withSecond(0).withNano(0);
        }

        return result;
    }

    /**
     * Retrieves the start of the day of the specified zoned date-time.
     *
     * @param value The date-time to retrieve the start of day of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of day.
     */
    public static ZonedDateTime toStartOfDay(ZonedDateTime value) {
        ZonedDateTime result;

        if (value == null) {
            result = null;
        } else {
            result = value.withHour(0).withMinute(0).withSecond(0).withNano(0);
        }

        return result;
    }

    /**
     * Retrieves the start of decade of the specified date.
     *
     * @param value The date to retrieve the start of decade of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of decade.
     */
    public static LocalDate toStartOfDecade(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // 2024 gives 1 Jan 2020.
            result = LocalDate.of((value.getYear() / 10) * 10, 1, 1);
        }

        return result;
    }

    /**
     * Retrieves the start of the month of the specified date.
     *
     * @param value The date to retrieve the start of month of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of month.
     */
    public static LocalDate toStartOfMonth(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            result = LocalDate.of(value.getYear(), value.getMonthValue(), 1);
        }

        return result;
    }

    /**
     * Retrieves the start of quarter of the specified date.
     *
     * @param value The date to retrieve the start of quarter of. If {@code null} {@code null} will be returned.
     *
     * @return The start of quarter.
     */
    public static LocalDate toStartOfQuarter(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            LocalDate date;

            // Months run from 1 to 12, so the default branch is not reached.
            switch (value.getMonthValue()) {
                case 1:
                case 2:
                case 3:
                    date = LocalDate.of(value.getYear(), 1, 1);
                    break;

                case 4:
                case 5:
                case 6:
                    date = LocalDate.of(value.getYear(), 4, 1);
                    break;

                case 7:
                case 8:
                case 9:
                    date = LocalDate.of(value.getYear(), 7, 1);
                    break;

                case 10:
                case 11:
                case 12:
                    date = LocalDate.of(value.getYear(), 10, 1);
                    break;

                default:
                    date = null;
                    break;
            }

            result = date;
        }

        return result;
    }

    /**
     * Retrieves the start of week (Monday) of the specified date.
     *
     * @param value The date to retrieve the start of week of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of week.
     */
    public static LocalDate toStartOfWeek(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            // A Monday stays unchanged and a Sunday goes back 6 days.
            result = value.minusDays(value.getDayOfWeek().getValue() - 1);
        }

        return result;
    }

    /**
     * Obtaions the start of the year of the specified date.
     *
     * @param value The date to retrieve the start of year of. If {@code null}, {@code null} will be returned.
     *
     * @return The start of year.
     */
    public static LocalDate toStartOfYear(LocalDate value) {
        LocalDate result;

        if (value == null) {
            result = null;
        } else {
            result = LocalDate.of(value.getYear(), 1, 1);
        }

        return result;
    }

    /**
     * Determines whether the specified local date period is suitable for the specified temporal resolution or not. If it is
     * suitable, then the function returns a period that spans the suitable period.
     *
     * @param temporalResolution The temporal resolution to consider.
     * @param availability The days availability of days to indicate for example bank holidays that do not count.
     * @param coverage The quantum in percent that defines how many days of a period have to be countable (due to
     *        {@code availability}) in order to render the snippet period relevant.
     * @param value The period to check.
     *
     * @return The period that is covered by the specified resolution and suitable for the coverage or {@code null} if no such
     *         period exists.
     *
     * @see #toTemporalResolutionPeriod(TemporalResolution, LocalDate, LocalDate)
     */
    public static IPeriod<LocalDate> toPeriodSuitableForTemporalResolution(TemporalResolution temporalResolution,
        EquidistantBooleanTimeseries<LocalDate> availability, byte coverage, IPeriod<LocalDate> value) {

        // Worked example with month resolution and coverage 30 for 20 Jan to 10 Mar of a non-leap
        // year. The core is 1 Feb to 28 Feb. The start snippet 20 Jan to 31 Jan covers 12 of 31
        // days (0.39) and the end snippet 1 Mar to 10 Mar covers 10 of 31 days (0.32), so the
        // result grows to 1 Jan to 31 Mar. With coverage 40 neither snippet qualifies and only the
        // core remains. The value, its start and its end are dereferenced without checks, so all
        // three must be non-null.
        IPeriod<LocalDate> result = null;

        /*
         * Calculate the core period whose dates perfectly conform to the resolution.
         */
        LocalDate corePeriodStart = DateUtilities.getNextResolutionPeriodStart(temporalResolution, value.getStart());
        // The core starts at the first resolution boundary on or after the value's start and ends
        // at the last boundary on or before its end, so it consists only of whole resolution
        // periods.
        LocalDate corePeriodEnd = DateUtilities.getPreviousResolutionPeriodEnd(temporalResolution, value.getEnd());

        IPeriod<LocalDate> corePeriod;
        // If the value lies inside one resolution period, or straddles just one boundary, the next
        // start falls after the previous end and there is no core. For example, month resolution
        // for 20 Jan to 10 Feb yields start 1 Feb and end 31 Jan.
        if (corePeriodStart.isAfter(corePeriodEnd)) {
            corePeriod = null;
        } else {
            corePeriod = new Period<>(corePeriodStart, corePeriodEnd);
        }

        /*
         * Calculate the period snippet preceding a potential core. If value.start = corePeriod.start, then the snippet is null.
         */
        IPeriod<LocalDate> startSnippet;
        // Without a core the whole value is judged as the start snippet and the end snippet stays
        // null. A value straddling one boundary is then weighed against the resolution period
        // spanning both sides, 1 Jan to 28 Feb in the example above.
        if (corePeriod == null) {
            startSnippet = value;
        } else if (corePeriod.getStart().equals(value.getStart())) {
            startSnippet = null;
        } else {
            startSnippet = new Period<>(value.getStart(), corePeriod.getStart().minusDays(1));
        }

        /*
         * Calculate the period snippet after a potential core. If value.end = corePeriod.end, then the snippet is null.
         */
        IPeriod<LocalDate> endSnippet;
        if (corePeriod == null || corePeriod.getEnd().equals(value.getEnd())) {
            endSnippet = null;
        } else {
            endSnippet = new Period<>(corePeriod.getEnd().plusDays(1), value.getEnd());
        }

        // The coverage is a percentage, so 75 becomes the factor 0.75.
        double coverageFactor = ((double) coverage) / 100;
        result = isSnippetSuitableForTemporalResolution(temporalResolution, availability, coverageFactor, startSnippet);
        if (result == null) {
            // An unsuitable start snippet is dropped and the core stands alone; the core may
            // itself be null.
            result = corePeriod;
        } else {
            if (corePeriod != null) {
                /*
                 * The start snippet is suitable, so the result reaches from its resolution period up to the end of the core.
                 */
                result = DateUtilities.toLocalDatePeriod(result.getStart(), corePeriod.getEnd());
            }
        }

        IPeriod<LocalDate> endResolutionPeriod =
            isSnippetSuitableForTemporalResolution(temporalResolution, availability, coverageFactor, endSnippet);
        if (result == null) {
            // If neither the start snippet nor a core qualified, the end snippet's resolution
            // period alone becomes the result, which is null if that snippet fails too.
            result = endResolutionPeriod;
        } else {
            if (endResolutionPeriod != null) {
                /*
                 * The end snippet is suitable, so extend the result up to the end of its resolution period.
                 */
                result = DateUtilities.toLocalDatePeriod(result.getStart(), endResolutionPeriod.getEnd());
            }
        }

        return result;
    }

    /**
     * Retrieves the consecutive periods fitting in the specified temporal resolution which span the period.
     *
     * @param temporalResolution The temporal resolution to stuff the period into.
     * @param period The period to expand to the resolution's period start and end.
     *
     * @return The resolution periods forming the resulting period.
     *
     * @see #toTemporalResolutionPeriod(TemporalResolution, LocalDate, LocalDate)
     */
    public static IPeriod<LocalDate> toTemporalResolutionPeriod(TemporalResolution temporalResolution,
        IPeriod<LocalDate> period) {

        return period == null ? null
            : toTemporalResolutionPeriod(temporalResolution, period.getStart(), period.getEnd());
    }

    /**
     * Retrieves the consecutive periods fitting in the specified temporal resolution which span the period.
     *
     * @param temporalResolution The temporal resolution to stuff the period into.
     * @param start The first date to expand to a period.
     * @param end The last date to expand to a period.
     *
     * @return The resolution periods forming the resulting period.
     *
     * @see #toTemporalResolutionPeriod(TemporalResolution, IPeriod)
     */
    public static IPeriod<LocalDate> toTemporalResolutionPeriod(TemporalResolution temporalResolution,
        LocalDate start, LocalDate end) {

        IPeriod<LocalDate> result;

        if (start == null || end == null || end.isBefore(start)) {
            result = null;
        } else {
            // Start and end are widened to their resolution periods. In 2024, week resolution
            // turns Wed 3 Jan to Thu 11 Jan into Mon 1 Jan to Sun 14 Jan.
            result = new Period<>(DateUtilities.toStart(temporalResolution, start),
                DateUtilities.toEnd(temporalResolution, end));
        }

        return result;
    }

    /**
     * Retrieves the java type to use for processing decoded values based on the specified date string pattern.
     *
     * @param pattern The pattern to interpret the type of.
     *
     * @return The determined java type.
     *
     * @throws IllegalArgumentException Thrown if the pattern determined an illegal format pattern or was {@code null}.
     */
    public static Class<?> toTemporalType(String pattern) throws IllegalArgumentException {

        Class<?> result;
        boolean date;
        boolean time;
        boolean zone;

        Assertions.assertHasContent("pattern", pattern);

        // The zone indicator is checked first, so it overrides any date or time indicators. A
        // pattern with neither a date nor a time indicator is rejected.
        zone = StringUtilities.indexOf(pattern, DateDefaults.PATTERN_TYPE_INDICATOR_ZONE, true) != -1;
        if (zone) {
            result = ZonedDateTime.class;
        } else {
            date = StringUtilities.indexOf(pattern, DateDefaults.PATTERN_TYPE_INDICATOR_DATE, true) != -1;
            time = StringUtilities.indexOf(pattern, DateDefaults.PATTERN_TYPE_INDICATOR_TIME, true) != -1;

            if (date) {
                if (time) {
                    result = LocalDateTime.class;
                } else {
                    result = LocalDate.class;
                }
            } else {
                if (time) {
                    result = LocalTime.class;
                } else {
                    throw new IllegalArgumentException("pattern");
                }
            }
        }

        return result;
    }

    /**
     * Obtains a time-zone dependent date-time according to the calendar weeks of the default locale.
     *
     * @param year The year of the date.
     * @param calendarWeek The calendar week of the date. See {@link #getCalendarWeekNumber(LocalDate)}.
     * @param dayOfWeek The day of the week. See {@link DayOfWeek}.
     * @param zone The zone to retrieve the resulting date-time for
     *
     * @return A zoned date-time which represents the given calendar week.
     */
    public static ZonedDateTime toZonedDateTime(int year, int calendarWeek, int dayOfWeek, ZoneId zone) {
        ZonedDateTime result = toStartOfDay(ZonedDateTime.of(year, 1, 1, 0, 0, 0, 0, zone));

        // The same localized week rules apply as in toLocalDate(int, int, int), with the time
        // fixed at the start of the day in the given zone.
        WeekFields weekFields = WeekFields.of(Locale.getDefault());
        result = result.withYear(year).with(weekFields.weekOfYear(), calendarWeek)
            .with(weekFields.dayOfWeek(), dayOfWeek);

        return result;
    }

    /**
     * Converts the specified milliseconds since epoch into a zoned date-time, respecting the time zone at the runtime location.
     *
     * @param milliseconds The number of milliseconds to convert.
     * @return The date-time represented by the number of milliseconds since epoch.
     */
    public static ZonedDateTime toZonedDateTime(long milliseconds) {
        return Instant.ofEpochMilli(milliseconds).atZone(ZoneId.of(DateDefaults.TIME_ZONE_CURRENT_VM.getID()));
    }

    /**
     * Converts the two-digit representation of a year to a four-digit one.
     *
     * @param year The year to ensure to be four-digits long.
     * @param centuryStartYear A four-digit year that defines the century and the range of years considering the specified year
     *        to be part of.
     *
     * @return The four-digit representation of the specified year that meets the requirements.
     */
    public static int to4DigitYear(int year, int centuryStartYear) {
        int result;

        if (!ValueUtilities.isInRange(centuryStartYear, 0L, 9999L)) {
            throw new IllegalArgumentException("centuryStartYear",
                new ValueOutOfRangeException("centuryStartYear", centuryStartYear, 0, 9999));
        } else {
            if (!ValueUtilities.isInRange(year, 0L, 9999L)) {
                throw new IllegalArgumentException("year",
                    new ValueOutOfRangeException("year", year, 0, 9999));
            } else {
                // Only 0 to 99 are treated as two-digit years; 100 to 9999 are returned unchanged.
                if (!ValueUtilities.isInRange(year, 0L, 99L)) {
                    result = year;
                } else {
                    // With centuryStartYear 1950, year 49 gives 49 + 20 * 100 = 2049, 50 gives
                    // 1950 and 99 gives 1999.
                    int twoDigitStartYear = centuryStartYear % 100;
                    if (year < twoDigitStartYear) {
                        result = year + ((centuryStartYear / 100) + 1) * 100;
                    } else {
                        result = year + (centuryStartYear / 100) * 100;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Transfers the specified {@code source} to the {@code destination} using the operation corresponding to the given temporal
     * resolution. This method shall ensure that if the resolution is {@link TemporalResolution#Month}, then the calculated date
     * does not exceed the end of the month. If {@code keepEnd} is set and {@code source} is the end of a resolution period,
     * the end of the destination's resolution period is returned by applying {@link #toEnd(TemporalResolution, LocalDate)}.
     *
     * @param temporalResolution The temporal resolution to consider; control of the way the values are converted.
     * @param keepEnd evaluate {@code source} to be the end of a resolution period and keep the property in the converted date.
     * @param source The date to take the operation components from.
     * @param destination The date to move the operation components to.
     *
     * @return The converted date. {@code null} if {@code source} was {@code null}. {@code source} if {@code destination} was
     *         {@code null}. Else the converted date shall be returned.
     */
    public static LocalDate transfer(TemporalResolution temporalResolution, boolean keepEnd, LocalDate source,
        LocalDate destination) {

        LocalDate result;

        if (source == null) {
            result = null;
        } else {
            if (destination == null) {
                result = source;
            } else {
                // With keepEnd, month resolution turns source 30 Apr and a destination in May into
                // 31 May instead of 30 May.
                if (keepEnd && DateUtilities.isEnd(temporalResolution, source)) {
                    result = DateUtilities.toEnd(temporalResolution, destination);
                } else {
                    // This switch expression must cover every TemporalResolution constant, so
                    // adding a constant stops compilation until a case is added here.
                    result = switch (temporalResolution) {
                        case Day -> /*
                                     * For a day resolution the destination date is taken as it is.
                                     */
                            destination;
                        // The day is clamped to the destination month: source 31 Jan with a
                        // destination in Feb 2023 gives 28 Feb 2023.
                        case Month -> destination.withDayOfMonth(Math.min(destination.lengthOfMonth(), source.getDayOfMonth()));
                        // The target day is moved within the destination's Monday-to-Sunday week.
                        case Week -> setDayOfWeek(destination, source.getDayOfWeek());
                        // The month is set before the length is measured, so the clamp uses the
                        // target month in the destination's year. Source 29 Feb 2024 moved into
                        // 2023 gives 28 Feb 2023.
                        case Year -> destination.withMonth(source.getMonthValue())
                            .withDayOfMonth(Math.min(destination.withMonth(source.getMonthValue()).lengthOfMonth(),
                                source.getDayOfMonth()));
                        case Quarter -> transferQuarter(keepEnd, source, destination);
                    };
                }
            }
        }

        return result;
    }

    /**
     * Transfers the position of the specified {@code source} within its quarter into the {@code destination}'s quarter. This
     * method shall ensure that the calculated date does not exceed the end of month.
     *
     * @param keepEnd If {@code source} is end of quarter, keep the property in the converted date.
     * @param source The date to take the operation components from.
     * @param destination The date to move the operation components to.
     *
     * @return The converted date. {@code null} if {@code source} was {@code null}. {@code source} if {@code destination} was
     *         {@code null}. Else the converted date shall be returned.
     */
    public static LocalDate transferQuarter(boolean keepEnd, LocalDate source, LocalDate destination) {
        LocalDate result;

        if (source == null) {
            result = null;
        } else {
            if (destination == null) {
                result = source;
            } else {
                // With keepEnd, a source on a quarter end maps to the end of the destination's
                // quarter instead of being clamped. For example, 30 Jun carried into the first
                // quarter gives 31 Mar rather than 30 Mar.
                if (keepEnd && DateUtilities.isEnd(TemporalResolution.Quarter, source)) {
                    result = DateUtilities.toEnd(TemporalResolution.Quarter, destination);
                } else {
                    // Both dates are non-null here, so getQuarter returns a quarter for each.
                    Quarter destinationQuarter = DateUtilities.getQuarter(destination);
                    Quarter sourceQuarter = DateUtilities.getQuarter(source);
                    // The quarter distance is counted forward and wraps around the year, so a
                    // sort-order difference of -3 (source in the fourth quarter, destination in
                    // the first) becomes 1.
                    int quarterDistance = destinationQuarter.getSortOrder() - sourceQuarter.getSortOrder();
                    quarterDistance = quarterDistance < 0 ? 4 + quarterDistance : quarterDistance;

                    // Source 30 Nov with distance 1 gives (11 + 3) % 12 = 2, which is February. A
                    // September source with distance 1 gives 12 % 12 = 0, which the next line maps
                    // to 12. The year is always taken from the destination.
                    int destinationMonth = (source.getMonthValue() + quarterDistance * 3) % 12;
                    destinationMonth = destinationMonth == 0 ? 12 : destinationMonth;

                    result = destination.withMonth(destinationMonth);
                    // The day is clamped to the target month's length, so day 30 moved into
                    // February becomes 28 or 29.
                    result = result.withDayOfMonth(Math.min(result.lengthOfMonth(), source.getDayOfMonth()));
                }
            }
        }

        return result;
    }

}
