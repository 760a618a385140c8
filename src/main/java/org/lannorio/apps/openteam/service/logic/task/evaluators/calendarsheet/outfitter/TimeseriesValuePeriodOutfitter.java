/*
 * Places single timeseries values on a calendar sheet, one period for each value. By default each
 * value occupies the one-day period of its own date and is centered in its cell, while any
 * provider that is set overrides the matching default. Values are ordered by the timeseries value
 * comparator handed to the base outfitter.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.timeseries.LocalDateTimeseriesValue;
import org.lannorio.structure.ContentAlignment;

/**
 * The Class TimeseriesValuePeriodOutfitter.
 *
 * @param <C>
 *          the generic type
 */
public class TimeseriesValuePeriodOutfitter<C> extends CalendarSheetPeriodOutfitter<TimeseriesValuePeriodOutfitter<C>, LocalDateTimeseriesValue, C> {

    /**
     * Instantiates a new timeseries value period outfitter.
     *
     * @param context
     *          the context
     * @param configuration
     *          the configuration
     * @param executionParameters
     *          the execution parameters
     * @throws IllegalArgumentException
     *           the illegal argument exception
     */
    public TimeseriesValuePeriodOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters) throws IllegalArgumentException {
        // Supplies the comparator that orders the values, with a null parent path because values
        // are not nested under other items.
        super(context, configuration, LocalDateTimeseriesValue.class, new LocalDateTimeseriesValue.LocalDateTimeseriesValueComparator(), null, executionParameters);
    }

    @Override
    public IPeriod<LocalDate> createActualPeriod(LocalDateTimeseriesValue value) {
        IPeriod<LocalDate> result;

        if (actualPeriodProvider != null) {
            result = actualPeriodProvider.getValue(value);
        }
        else {
            // Builds a period from the value's single date; a null value throws a
            // NullPointerException when its field is read.
            result = new Period<>(value.date);
        }

        return result;
    }

    @Override
    public ContentAlignment toContentAlignment(LocalDateTimeseriesValue value) {
        ContentAlignment result;

        if (contentAlignmentProvider != null) {
            result = contentAlignmentProvider.getValue(value);
        }
        else {
            // Centered by default, unlike the timeseries label rows, which default to the right.
            result = ContentAlignment.MiddleCenter;
        }

        return result;
    }
}
