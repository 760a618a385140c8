package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.models.business.v5.product.ReleaseState;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.models.business.v5.product.SubreleaseComparator;

/**
 * Outfitter implementation controlling the visual representation of product subreleases.<br>
 * 
 *
 * @param <C>
 *          the generic type
 */
public class SubreleasePeriodOutfitter<C extends ProductCalendarProperties> extends CalendarSheetPeriodOutfitter<SubreleasePeriodOutfitter<C>, Subrelease, C> {

    /**
     * Passed to PlanningUtilities.toLargestPeriod to choose the default period when no actual
     * period provider is set.
     */
    private boolean includingAllScheduleShifts;

    /**
     * Instantiates a new subrelease period outfitter.
     *
     * @param context
     *          the context
     * @param configuration
     *          the configuration
     * @param parentPath
     *          the parent path
     * @param includingAllScheduleShifts
     *          whether all schedule shifts are included in the period
     * @param executionParameters
     *          the execution parameters
     * @throws IllegalArgumentException
     *           the illegal argument exception
     */
    public SubreleasePeriodOutfitter(IContext context, C configuration, Stack<Object> parentPath, boolean includingAllScheduleShifts,
            ITimetableGenerationData executionParameters) throws IllegalArgumentException {
        // Subreleases are ordered by their "calculated-min-start" value. The parent path lets
        // findParent locate the enclosing Release and Product.
        super(context, configuration, Subrelease.class, new SubreleaseComparator(context, "calculated-min-start"), parentPath, executionParameters);

        this.includingAllScheduleShifts = includingAllScheduleShifts;
    }

    @Override
    public IPeriod<LocalDate> createActualPeriod(Subrelease value) {
        IPeriod<LocalDate> result;

        if (actualPeriodProvider != null) {
            result = actualPeriodProvider.getValue(value);
        }
        else {
            // With no provider, the period is the largest one PlanningUtilities derives for the
            // subrelease.
            result = PlanningUtilities.toLargestPeriod(value, null, includingAllScheduleShifts);
        }

        return result;
    }

    /**
     * This method is called for obtaining a {@link Color} associated with the value.
     * <p>
     * Unless a color provider is set, this default implementation uses the following lookup:
     * <li>if the subrelease, release or product default color is enabled (in this order), returns that default color</li>
     * <li>otherwise, returns the color of the parent {@link Product} set on {@link Product#getColor()}, if any</li>
     * </p>
     * The alpha of the color is reduced for releases in implementation or in planning, and the color is optionally
     * overlapped with the configured base color.
     */
    @Override
    public Color toColor(Subrelease value) {
        Color result;

        // A color provider replaces the whole default logic, including the default lookup, the
        // alpha reduction and the base-color overlap.
        if (colorProvider != null) {
            result = colorProvider.getValue(value);
        }
        else {
            // The release is looked up before any color is chosen because the alpha step below
            // depends on its planning state, even when a default color wins.
            Release release = findParent(Release.class);
            // The first enabled default wins, in this order: subrelease, release, product. The
            // product's own color is used only when none is enabled.
            if (configuration.isSubreleaseUseDefaultColor()) {
                result = configuration.getSubreleaseDefaultColor();
            }
            else if (configuration.isReleaseUseDefaultColor()) {
                result = configuration.getReleaseDefaultColor();
            }
            else if (configuration.isProductUseDefaultColor()) {
                result = configuration.getProductDefaultColor();
            }
            else {
                Product product = findParent(Product.class);
                // May stay null if no Product is on the parent path or the product has no color.
                result = product == null ? null : product.getColor();
            }

            // The alpha is reduced only when a color was found and the release has a planning
            // state. All other states keep the color unchanged.
            if ((result != null) && (release != null) && (release.getPlanningState() != null)) {
                switch (release.getPlanningState()) {
                    case Implementation:
                        // Implementation gets alpha 50 and InPlanning gets 25, so releases still
                        // in planning are drawn fainter.
                        result = ColorUtilities.setAlpha(result, (byte) 50);
                    break;
                    case InPlanning:
                        result = ColorUtilities.setAlpha(result, (byte) 25);
                    break;
                    default:
                    break;
                }
            }
            // Applied after the planning-state step, with the configured overlap intensity given
            // as the alpha of the color.
            if (configuration.isOverlapBaseColor()) {
                result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
            }
        }

        return result;
    }
}
