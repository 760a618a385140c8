/*
 * Decides how production phases appear as periods on a calendar sheet: their date span, fill color
 * and label. Each decision first defers to a provider inherited from the superclass and falls back
 * to the logic here only when that provider is null. The fallbacks read the shared configuration
 * of type C and the parent path given at construction, from which findParent takes the enclosing
 * release and product. The constructor gives the superclass a phase comparator and keeps the
 * schedule-shift flag, which only createActualPeriod reads.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarConfiguration;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.models.business.v4.product.ProductionPhase;
import org.lannorio.models.business.v4.product.ProductionPhaseComparator;
import org.lannorio.models.business.v4.product.Release;
import org.lannorio.string.StringUtilities;

public class ProductionPhasePeriodOutfitter<C extends ProductCalendarConfiguration>
extends CalendarSheetPeriodOutfitter<ProductionPhasePeriodOutfitter<C>, ProductionPhase, C> {

    /* ------------------------------------------------------------------------
     * fields
     * ----------------------------------------------------------------------*/

    private boolean includingAllScheduleShifts;

    /* ------------------------------------------------------------------------
     * constructors
     * ----------------------------------------------------------------------*/

    /**
     * Creates a new outfitter for application components to override specific
     * {@link ICalendarSheetElementOutfitter.ColorProvider colors},
     * {@link ICalendarSheetElementOutfitter.TextProvider texts} and
     * {@link ICalendarSheetElementOutfitter.TransformationProvider transformations}
     * based on the current {@link CalendarSheetEvaluator 'calendar sheet' evaluator's}
     * {@link CalendarSheetEvaluatorConfiguration configuration} and the
     * execution context of the consuming component's caller.
     *
     * @param context
     *      The application's context to utilize.
     * @param configuration
     *      The evaluation context's current configuration data to utilize.
     * @param parentPath
     *      The object path of the consuming component's hierarchy for the
     *      evaluation.
     * @param includingAllScheduleShifts
     *      Whether to include all schedule shifts of the concerned phases
     *      for the actual period of the temporized item to provide.
     *
     * @throws IllegalArgumentException
     *      When any parameter is missing.
     */
    public ProductionPhasePeriodOutfitter(IContext context,
                                          C configuration,
                                          Stack<Object> parentPath,
                                          boolean includingAllScheduleShifts,
                                          ITimetableGenerationData executionParameters)
    throws IllegalArgumentException {
        super(context, configuration, ProductionPhase.class, new ProductionPhaseComparator(context, "Start"), parentPath, executionParameters);
        this.includingAllScheduleShifts = includingAllScheduleShifts;
    }

    /* ------------------------------------------------------------------------
     * implemented abstract methods & interfaces
     * ----------------------------------------------------------------------*/

    @Override
    public IPeriod<LocalDate> createActualPeriod(ProductionPhase value) {
        IPeriod<LocalDate> result;

        if (this.actualPeriodProvider != null) {
            result = this.actualPeriodProvider.getValue(value);
        } else {
            // With no period provider set, the span is the largest period PlanningUtilities
            // derives for the phase, and it covers all schedule shifts only when the flag given at
            // construction is true.
            result = PlanningUtilities.toLargestPeriod(value, null, this.includingAllScheduleShifts);
        }

        return result;
    }

    /**
     * With no color provider set, the color comes from four ordered steps: the task type chain,
     * then the configured defaults or the product color, then a brightness change by release
     * planning state, then an optional overlap on the base color.
     */
    @Override
    public Color toColor(ProductionPhase value) {
        Color result = null;

        if (this.colorProvider != null) {
            result = this.colorProvider.getValue(value);
        } else {

            Release release = this.findParent(Release.class);

            if (value != null) {
                // This walks up from the phase's task type through its parents and stops at the
                // first one that has a color. For example, a task type without a color whose
                // parent has one yields the parent's color. A null phase skips the walk.
                TaskType taskType = value.getTaskType();
                while ((result == null) && (taskType != null)) {
                    result = taskType.getColor();
                    taskType = taskType.getParent();
                }
            }

            // This runs only when no task type gave a color. The release default wins over the
            // product default, and with neither enabled the product found on the parent path
            // supplies its own color, or null if there is no product.
            if (result == null) {
                if (this.configuration.isReleaseUseDefaultColor()) {
                    result = this.configuration.getReleaseDefaultColor();
                } else if (this.configuration.isProductUseDefaultColor()) {
                    result = this.configuration.getProductDefaultColor();
                } else {
                    Product product = this.findParent(Product.class);
                    result = (product == null) ? null : product.getColor();
                }
            }

            // A release in Implementation sets the brightness to 75 and one InPlanning sets it to
            // 50, while any other state, or no release, leaves the color unchanged.
            if ((result != null) && (release != null) && (release.getPlanningState() != null)) {
                switch (release.getPlanningState()) {
                    case Implementation:
                        result = ColorUtilities.setBrightness(result, (byte) 75);
                        break;
                    case InPlanning:
                        result = ColorUtilities.setBrightness(result, (byte) 50);
                        break;
                    default: {
                        // no conversion
                    };
                }
            }

            // The color gets the configured overlap intensity as alpha and is laid over the base
            // color, so this step comes last and acts on whatever the earlier steps produced.
            if (this.configuration.isOverlapBaseColor()) {
                result = ColorUtilities.overlap(
                    this.configuration.getBaseColor(),
                    ColorUtilities.setAlpha(result, this.configuration.getOverlapIntensity()));
            }
        }

        return result;
    }

    @Override
    public String toText(ProductionPhase value) {
        String result;

        if (this.textProvider != null) {
            result = this.textProvider.getValue(value);
        } else {
            // The renderer registered for ProductionPhase gives both the text and the description.
            // A description with content is appended after " ... ", so text Alpha with description
            // Beta gives "Alpha ... Beta", while an empty description leaves only the text.
            IStatelessRenderer releaseRender = this.context.getUIContext().getRenderer(ProductionPhase.class);

            String description = releaseRender.toDescription(value);

            if (StringUtilities.hasContent(description)) {
                result = releaseRender.toText(value) + " ... " + description;

            } else {
                result = releaseRender.toText(value);
            }
        }

        return result;
    }
}
