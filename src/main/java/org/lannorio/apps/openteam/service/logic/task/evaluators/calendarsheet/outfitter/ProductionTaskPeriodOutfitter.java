/*
 * Supplies calendar sheet period settings for production tasks. In each of its methods a provider
 * set on the outfitter wins over the computed default. Without one, the actual period comes from
 * the task's planning data. The colour is taken from the task type hierarchy, then from configured
 * or parent-product defaults, then adjusted by the parent release's planning state and optionally
 * blended over a base colour. Text comes from the renderer registered for production tasks. Unlike
 * the customer and product outfitters, it hands a parent path to the superclass, and the colour
 * lookup depends on the Release and Product parents found through findParent.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.models.business.v5.product.ProductionTaskComparator;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.string.StringUtilities;

/**
 * Applies customizing parameters to calendar sheet periods for {@link ProductionTask}s.
 *
 * @param <C> The configuration type for this outfitter.
 */
public class ProductionTaskPeriodOutfitter<C extends ProductCalendarProperties>
extends CalendarSheetPeriodOutfitter<ProductionTaskPeriodOutfitter<C>,ProductionTask,C> {

    /** Property: Including all schedule shifts. */
    private boolean includingAllScheduleShifts;

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param parentPath The parent path for reading objects.
     * @param includingAllScheduleShifts If set, the actual period covers all schedule shifts.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public ProductionTaskPeriodOutfitter(IContext context,
                                         C configuration,
                                    final Stack<Object> parentPath,
                                          boolean includingAllScheduleShifts,
                                          ITimetableGenerationData executionParameters)
     throws
     IllegalArgumentException {
        // The comparator is built with the "Start" property, and the parent path is passed on
        // instead of null, so the parent lookups in toColor have something to search.
        super(context,
              configuration,
              ProductionTask.class,
              new ProductionTaskComparator(context, "Start"),
              parentPath,
              executionParameters);

        // Read only by createActualPeriod, which hands it to PlanningUtilities.toLargestPeriod.
        this.includingAllScheduleShifts = includingAllScheduleShifts;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#createActualPeriod(java.lang.Object)
     */
    @Override
    public IPeriod<LocalDate> createActualPeriod(ProductionTask value) {
        IPeriod<LocalDate> result;
        // An actual-period provider replaces the planning-based computation completely, including
        // for a null value.
        if (actualPeriodProvider != null) {
            result = actualPeriodProvider.getValue(value);
        } else {
            // When the flag is set, the period is widened to cover all schedule shifts, as the
            // constructor's documentation describes.
            result = PlanningUtilities.toLargestPeriod(value, null, includingAllScheduleShifts);
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#toColor(java.lang.Object)
     */
    @Override
    public Color toColor(ProductionTask value) {
        Color result = null;
        if (colorProvider != null) {
            result = colorProvider.getValue(value);
        } else {
            // The release is looked up before the value is checked, so the planning-state
            // darkening below also applies to a fallback colour when the value is null.
            final Release release = findParent(Release.class);

            if (value != null) {
                TaskType taskType = value.getTaskType();

                // The first non-null colour wins, starting at the task's own type and walking up
                // its parents. For example, if the type has no colour and its parent is red, the
                // result is red.
                while (result == null && taskType != null) {
                    result = taskType.getColor();
                    taskType = taskType.getParent();
                }
            }

            // Fallback order: the release default colour if enabled, else the product default
            // colour if enabled, else the parent product's own colour. The result can still be
            // null here.
            if (result == null) {
                if (configuration.isReleaseUseDefaultColor()) {
                    result = configuration.getReleaseDefaultColor();
                } else if (configuration.isProductUseDefaultColor()) {
                    result = configuration.getProductDefaultColor();
                } else {
                    final Product product = findParent(Product.class);
                    result = (product == null) ? null : product.getColor();
                }
            }

            // Darken the color according to the release's planning state
            if (result != null && release != null && release.getPlanningState() != null) {
                // Implementation passes brightness 75 and InPlanning passes 50. Every other
                // planning state leaves the colour unchanged.
                switch (release.getPlanningState()) {
                    case Implementation: result = ColorUtilities.setBrightness(result, (byte)75); break;
                    case InPlanning:     result = ColorUtilities.setBrightness(result, (byte)50); break;
                    default:
                        break;
                }
            }

            // Blending runs after the darkening step, putting the colour, at the configured
            // overlap intensity, on top of the configured base colour.
            if (configuration.isOverlapBaseColor()) {
                result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
            }
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#toText(java.lang.Object)
     */
    @Override
    public String toText(ProductionTask value) {
        String result;
        if (textProvider != null) {
            result = textProvider.getValue(value);
        } else {
            // The same renderer supplies both the short text and the description.
            IStatelessRenderer releaseRender = context.getUIContext().getRenderer(ProductionTask.class);

            String description = releaseRender.toDescription(value);
            if (StringUtilities.hasContent(description)) {
                // For example, text "Build" with description "final QA" gives "Build ... final
                // QA". A description without content gives just "Build".
                result = releaseRender.toText(value) + " ... " + description;
            } else {
                result = releaseRender.toText(value);
            }
        }

        return result;
    }
}
