package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.RoundedCalendarSheetPeriod;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.functionalinterfaces.IBooleanGetter;
import org.lannorio.value.functionalinterfaces.IGetter;

/**
 * This concrete implementation of the {@link ICalendarSheetPeriodOutfitter} interface provides basic functionality for the
 * concrete {@link ICalendarSheetPeriodOutfitter} implementations.
 *
 */
public class CalendarSheetPeriodOutfitter<O extends CalendarSheetPeriodOutfitter<O, V, C>, V, C>
    extends AbstractCalendarSheetElementOutfitter<O, V, C>
    implements ICalendarSheetPeriodOutfitter<V, C>
{

    // Cached {@link getActualPeriod actual period}.
    protected Pair<V, IPeriod<LocalDate>> cachedActualPeriod;

    // Cached {@link getDisplayPeriod display period}.
    protected Pair<V, IPeriod<LocalDate>> cachedDisplayPeriod;

    // Comparator which compares two calendar sheet periods with each other.
    protected Comparator<V> comparator;

    // Provider for {@link getActualPeriodProperty actual period property}.
    protected IGetter<V, String> actualPeriodPropertyProvider;

    // Provider for {@link createActualPeriod actual period}.
    protected IGetter<V, IPeriod<LocalDate>> actualPeriodProvider;

    // Provider for {@link getCalendarSheetPeriodType period type}. If this provider isn't set, the default
    // {@link RoundedCalendarSheetPeriod} type will be used.
    protected IGetter<V, Class<? extends ICalendarSheetPeriod>> calendarSheetPeriodTypeProvider;

    // Provider for {@link isDisplayable displayable}.
    protected IBooleanGetter<V> displayableProvider;

    // Provider for {@link createDisplayPeriod display period}. If this provider isn't set, the {@link getActualPeriod actual period}
    // will be rounded to the temporal resolution.
    protected IGetter<V, IPeriod<LocalDate>> displayPeriodProvider;

    // Provider for {@link isDisplayWithExpiredPeriod display with expired period}.
    protected IBooleanGetter<V> displayWithExpiredPeriodProvider;

    // Provider for {@link isDisplayWithInvalidPeriod display with invalid period}.
    protected IBooleanGetter<V> displayWithInvalidPeriodProvider;

    // Provider for {@link createSubperiods subperiods}.
    protected IGetter<V, List<ICalendarSheetSubperiod>> subperiodsProvider;

    /**
     * Requires a comparator in addition to the base arguments. All period providers start unset
     * and both caches start empty, so every getter begins with its default.
     */
    public CalendarSheetPeriodOutfitter(IContext context, C configuration, Class<?> valueType, Comparator<V> comparator, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
        throws IllegalArgumentException
    {
        super(context, configuration, valueType, parentPath, executionParameters);

        Assertions.assertNotNull("comparator", comparator);

        this.comparator = comparator;

        actualPeriodPropertyProvider = null;
        actualPeriodProvider = null;
        calendarSheetPeriodTypeProvider = null;
        displayableProvider = null;
        displayPeriodProvider = null;
        displayWithExpiredPeriodProvider = null;
        displayWithInvalidPeriodProvider = null;
        subperiodsProvider = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(V value1, V value2)
    {
        // Ordering is delegated entirely to the comparator, which withComparator can replace with
        // any non-null comparator.
        return comparator.compare(value1, value2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICalendarSheetPeriod applyOutfitter(V value)
    {
        ICalendarSheetPeriod result = null;

        // A null type from the provider suppresses the element. No instance is created and null is
        // returned.
        final Class<? extends ICalendarSheetPeriod> resultType = getCalendarSheetPeriodType(value);

        if (resultType != null)
        {
            // A null display period marks the value as invalid. Such a value is built only when
            // isDisplayWithInvalidPeriod allows it, and then with the invalid styling getters;
            // otherwise it is skipped.
            if (getDisplayPeriod(value) == null)
            {
                if (isDisplayWithInvalidPeriod(value))
                {
                    result = context.getTypeContext().getTypeDefinition(resultType).createInstance(true, true);

                    result.setSource(getSource(value));
                    result.setActualPeriod(DateUtilities.toLocalDatePeriod(getActualPeriod(value)));
                    result.setActualPeriodProperty(getActualPeriodProperty(value));
                    result.setContentAlignment(toInvalidContentAlignment(value));
                    result.setColor(toInvalidColor(value));
                    // An invalid element has no display period of its own, so it spans the whole
                    // display period of the execution parameters.
                    result.setDisplayPeriod(DateUtilities.toLocalDatePeriod(executionParameters.getDisplayPeriod()));
                    result.setFont(toInvalidFont(value));
                    result.setSubperiods(createSubperiods(value));
                    result.setText(toInvalidText(value));
                    result.setTextColor(toInvalidTextColor(value));
                }
            }
            else if (isDisplayWithExpiredPeriod(value) || isDisplayable(value))
            {
                // The expired flag is checked first and short-circuits isDisplayable. A value with
                // that flag set is built even when its period lies outside the display period.
                result = context.getTypeContext().getTypeDefinition(resultType).createInstance(true, true);

                result.setSource(getSource(value));
                result.setActualPeriod(DateUtilities.toLocalDatePeriod(getActualPeriod(value)));
                result.setActualPeriodProperty(getActualPeriodProperty(value));
                result.setContentAlignment(toContentAlignment(value));
                result.setColor(toColor(value));
                // Here the value's own display period is used, served from the cache filled by the
                // check above.
                result.setDisplayPeriod(DateUtilities.toLocalDatePeriod(getDisplayPeriod(value)));
                result.setFont(toFont(value));
                result.setSubperiods(createSubperiods(value));
                result.setText(toText(value));
                result.setTextColor(toTextColor(value));
            }
        }
        // The result is null when the type is null, when an invalid period is not allowed, or when
        // the value is neither allowed as expired nor displayable.
        return result;
    }

    /**
     * Creates the actual period of the passed value, which need not be aligned to the temporal resolution.
     *
     * @param value
     * The value for which to create the actual period.
     *
     * @return
     * The actual period for {@code value}, possibly {@code null}.
     */
    protected IPeriod<LocalDate> createActualPeriod(V value)
    {
        final IPeriod<LocalDate> result;

        if (actualPeriodProvider != null)
        {
            result = actualPeriodProvider.getValue(value);
        }
        else
        {
            // Without a provider there is no actual period, and the default display period is then
            // derived from null.
            result = null;
        }
        return result;
    }

    /**
     * Creates the display period of the passed value.<br />
     * Without a display period provider, the {@link #getActualPeriod(Object) actual period} is rounded to the temporal resolution
     * of the execution parameters.
     *
     * @param value
     * The value for which to create the display period.
     *
     * @return
     * The display period for {@code value}, possibly {@code null}.
     */
    protected IPeriod<LocalDate> createDisplayPeriod(V value)
    {
        final IPeriod<LocalDate> result;

        if (displayPeriodProvider != null)
        {
            result = displayPeriodProvider.getValue(value);
        }
        else
        {
            // Aligns the cached actual period to the temporal resolution of the execution
            // parameters; the actual period itself need not be aligned.
            result = DateUtilities.toTemporalResolutionPeriod(executionParameters.getTemporalResolution(), getActualPeriod(value));
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ICalendarSheetSubperiod> createSubperiods(V value)
    {
        final List<ICalendarSheetSubperiod> result;

        if (subperiodsProvider != null)
        {
            result = subperiodsProvider.getValue(value);
        }
        else
        {
            // Without a provider, subperiods are null rather than an empty list.
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDisplayable(V value)
    {
        final boolean result;

        if (displayableProvider != null)
        {
            result = displayableProvider.getValue(value);
        }
        else
        {
            // By default a value is displayable when its display period intersects the execution
            // display period.
            result = DateUtilities.areLocalDatePeriodsIntersecting(executionParameters.getDisplayPeriod(), getDisplayPeriod(value));
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDisplayWithExpiredPeriod(V value)
    {
        final boolean result;

        if (displayWithExpiredPeriodProvider != null)
        {
            result = displayWithExpiredPeriodProvider.getValue(value);
        }
        else
        {
            // Both flags default to false, so without providers, expired and invalid values are
            // left out.
            result = false;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDisplayWithInvalidPeriod(V value)
    {
        final boolean result;

        if (displayWithInvalidPeriodProvider != null)
        {
            result = displayWithInvalidPeriodProvider.getValue(value);
        }
        else
        {
            result = false;
        }
        return result;
    }

    // Functional methods //

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #getActualPeriodProperty(Object) actual period
     * property}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withActualPeriodPropertyProvider(IGetter<V, String> provider)
    {
        this.actualPeriodPropertyProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #createActualPeriod(Object)
     * actual period}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withActualPeriodProvider(IGetter<V, IPeriod<LocalDate>> provider)
    {
        this.actualPeriodProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #getCalendarSheetPeriodType(Object) calendar sheet
     * period type}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withCalendarSheetPeriodTypeProvider(IGetter<V, Class<? extends ICalendarSheetPeriod>> provider)
    {
        this.calendarSheetPeriodTypeProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed comparator for comparing this period outfitter's values.
     *
     * @param value
     * The comparator to use, mustn't be {@code null}.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     *
     * @throws IllegalArgumentException
     * Thrown iff {@code value} is {@code null}.
     */
    public final O withComparator(Comparator<V> value)
        throws IllegalArgumentException
    {
        // Rejecting null here keeps compare from failing later.
        Assertions.assertNotNull("value", value);

        this.comparator = value;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #isDisplayable(Object) isDisplayable}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withDisplayableProvider(IBooleanGetter<V> provider)
    {
        this.displayableProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #isDisplayWithExpiredPeriod(Object) display with
     * expired period}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withDisplayWithExpiredPeriodProvider(IBooleanGetter<V> provider)
    {
        this.displayWithExpiredPeriodProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #isDisplayWithInvalidPeriod(Object) display with
     * invalid period}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withDisplayWithInvalidPeriodProvider(IBooleanGetter<V> provider)
    {
        this.displayWithInvalidPeriodProvider = provider;
        return (O)this;
    }

    /**
     * Configures this calendar sheet period outfitter to use the passed provider for determining its {@link #createSubperiods(Object) subperiods}.
     *
     * @param provider
     * The provider to use, {@code null} to remove the provider.
     *
     * @return
     * This calendar sheet period outfitter, never {@code null}.
     */
    public final O withSubperiodsProvider(IGetter<V, List<ICalendarSheetSubperiod>> provider)
    {
        this.subperiodsProvider = provider;
        return (O)this;
    }

    // Getters //

    /**
    * The actual period of the passed value, which need not be aligned to the temporal resolution. The result for the most
    * recently passed value is cached.
    */
    @Override
    public final IPeriod<LocalDate> getActualPeriod(V value)
    {
        final IPeriod<LocalDate> result;

        // The cache holds one entry matched by identity, not equals. Repeated calls with the same
        // object, as in applyOutfitter, reuse the result. An equal but distinct object, or
        // alternating values, recompute it. A null value matches an entry stored for null.
        if (cachedActualPeriod != null && cachedActualPeriod.getPrimary() == value)
        {
            result = cachedActualPeriod.getSecondary();
        }
        else
        {
            result = createActualPeriod(value);
            // Null results are cached too. Replacing the actual period provider does not reset
            // this entry, so the last value keeps its earlier period.
            cachedActualPeriod = new Pair<>(value, result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getActualPeriodProperty(V value)
    {
        final String result;

        if (actualPeriodPropertyProvider != null)
        {
            result = actualPeriodPropertyProvider.getValue(value);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(V value)
    {
        final Class<? extends ICalendarSheetPeriod> result;

        if (calendarSheetPeriodTypeProvider != null)
        {
            result = calendarSheetPeriodTypeProvider.getValue(value);
        }
        else
        {
            // RoundedCalendarSheetPeriod is the type used when no type provider is set.
            result = RoundedCalendarSheetPeriod.class;
        }
        return result;
    }

    /**
    * The display period of the passed value. The result for the most recently passed value is cached.
    *
    * @return
    * The display period of the passed value, possibly {@code null}.
    */
    @Override
    public final IPeriod<LocalDate> getDisplayPeriod(V value)
    {
        final IPeriod<LocalDate> result;

        // This is the same single identity-matched entry as the actual period cache. On a miss,
        // createDisplayPeriod may call getActualPeriod and fill that cache as well.
        if (cachedDisplayPeriod != null && cachedDisplayPeriod.getPrimary() == value)
        {
            result = cachedDisplayPeriod.getSecondary();
        }
        else
        {
            result = createDisplayPeriod(value);
            // Replacing the display period provider does not reset this entry.
            cachedDisplayPeriod = new Pair<>(value, result);
        }
        return result;
    }
}
