package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.util.Collection;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.functionalinterfaces.IGetter;

/**
 * This implementation of the {@link ICalendarSheetRowOutfitter} interface provides basic functionality for the concrete
 * {@link ICalendarSheetRowOutfitter} implementations.
 *
 *
 * @param <V>
 * The type of the values being outfitted.
 *
 * @param <C>
 * The type of the configuration the implementation uses for parametrization.
 */
public class CalendarSheetRowOutfitter<O extends CalendarSheetRowOutfitter<O, V, C>, V, C>
    extends AbstractCalendarSheetElementOutfitter<O, V, C>
    implements ICalendarSheetRowOutfitter<V, C>
{

    // Provider for {@link #getCalendarEvents calendar events}.
    protected IGetter<V, Collection<CalendarEventOutfitterInfo>> calendarEventsProvider;

    // Provider for {@link #getCalendarSheetRowType calendar sheet row type}. If this provider isn't set, the default
    // {@link CalendarSheetRow} type will be used.
    protected IGetter<V, Class<? extends ICalendarSheetRow>> calendarSheetRowTypeProvider;

    /**
     * Initializes a new instance of the {@link CalendarSheetRowOutfitter} class with the specified parameters.
     *
     * @param context
     * The context which to use, mustn't be {@code null}.
     *
     * @param configuration
     * The configuration to use, mustn't be {@code null}.
     *
     * @param valueType
     * The type of the values for which this element outfitter performs element outfitting, mustn't be {@code null}.
     *
     * @param parentPath
     * The stack of parents of the outfitted objects.
     *
     * @param executionParameters
     * The execution parameters to use, mustn't be {@code null}.
     *
     * @throws IllegalArgumentException
     * Thrown iff either {@code context}, {@code configuration}, {@code valueType} or {@code executionParameters} is {@code null}.
     */
    public CalendarSheetRowOutfitter(IContext context, C configuration, Class<?> valueType, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
        throws IllegalArgumentException
    {
        // Only the two row-specific providers are added. They start unset, so the default row type
        // is used and no calendar events are reported.
        super(context, configuration, valueType, parentPath, executionParameters);

        this.calendarEventsProvider = null;
        this.calendarSheetRowTypeProvider = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ICalendarSheetRow applyOutfitter(V value)
    {
        // applyOutfitter is final, so subclasses shape rows only through providers and the
        // overridable getters.
        ICalendarSheetRow result = null;

        final Class<? extends ICalendarSheetRow> resultType = getCalendarSheetRowType(value);

        // A null row type from the provider suppresses the row, and the method returns null.
        if (resultType != null)
        {
            result = context.getTypeContext().getTypeDefinition(resultType).createInstance(true, true);

            // Calendar events are not applied to the row here; they are exposed only through
            // getCalendarEvents.
            result.setSource(getSource(value));
            result.setContentAlignment(toContentAlignment(value));
            result.setColor(toColor(value));
            result.setFont(toFont(value));
            result.setText(toText(value));
            result.setTextColor(toTextColor(value));
        }
        return result;
    }

    // Functional methods //

    /**
     * Configures this calendar sheet row outfitter to use the passed provider for determining its {@link #getCalendarEvents(Object) calendar events}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet row outfitter, never {@code null}.
     */
    public final O withCalendarEventsProvider(IGetter<V, Collection<CalendarEventOutfitterInfo>> provider)
    {
        this.calendarEventsProvider = provider;
        // Unchecked cast, valid only when the subclass passes itself as O.
        return (O)this;
    }

    /**
     * Configures this calendar sheet row outfitter to use the passed provider for determining its {@link #getCalendarSheetRowType(Object) calendar sheet
     * row type}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet row outfitter, never {@code null}.
     */
    public final O withCalendarSheetRowTypeProvider(IGetter<V, Class<? extends ICalendarSheetRow>> provider)
    {
        this.calendarSheetRowTypeProvider = provider;
        return (O)this;
    }

    // Getters //

    /**
     * Retrieves the calendar events for the passed value.
     *
     * @param value
     * The value for which to retrieve the calendar events.
     *
     * @return
     * The calendar events for the passed value, possibly {@code null}.
     */
    @Override
    public Collection<CalendarEventOutfitterInfo> getCalendarEvents(V value)
    {
        final Collection<CalendarEventOutfitterInfo> result;

        if (calendarEventsProvider != null)
        {
            result = calendarEventsProvider.getValue(value);
        }
        else
        {
            // The result is null, not an empty collection, when no provider is set, so callers
            // must handle null.
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends ICalendarSheetRow> getCalendarSheetRowType(V value)
    {
        final Class<? extends ICalendarSheetRow> result;

        if (calendarSheetRowTypeProvider != null)
        {
            result = calendarSheetRowTypeProvider.getValue(value);
        }
        else
        {
            // CalendarSheetRow is used when no row type provider is set.
            result = CalendarSheetRow.class;
        }
        return result;
    }
}
