/*
 * Decides how project phases appear as periods on a calendar sheet: their date span, fill color
 * and label. Each decision defers to a provider inherited from the superclass when one is set, and
 * otherwise uses the fallback logic here. That logic reads the shared configuration of type C and
 * the parent path given at construction, from which findParent takes the enclosing project and
 * customer. The constructor gives the superclass a phase comparator and keeps the schedule-shift
 * flag, which only createActualPeriod reads.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarConfiguration;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseComparator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.string.StringUtilities;

public class ProjectPhasePeriodOutfitter<C extends ProjectCalendarConfiguration>
extends CalendarSheetPeriodOutfitter<ProjectPhasePeriodOutfitter<C>, ProjectPhase, C> {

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
    public ProjectPhasePeriodOutfitter(IContext context,
                                       C configuration,
                                       Stack<Object> parentPath,
                                       boolean includingAllScheduleShifts,
                                       ITimetableGenerationData executionParameters)
    throws IllegalArgumentException {
        super(context,
            configuration,
            ProjectPhase.class,
            new ProjectPhaseComparator(context, "Start"),
            parentPath,
            executionParameters);
        // The flag is stored only after the superclass call, because Java requires that call to
        // come first in a constructor.
        this.includingAllScheduleShifts = includingAllScheduleShifts;
    }

    /* ------------------------------------------------------------------------
     * implemented abstract methods & interfaces
     * ----------------------------------------------------------------------*/

    @Override
    public IPeriod<LocalDate> createActualPeriod(ProjectPhase value) {
        IPeriod<LocalDate> result;

        if (this.actualPeriodProvider != null) {
            result = this.actualPeriodProvider.getValue(value);
        } else {
            // With no period provider set, the span is the largest period PlanningUtilities
            // derives for the phase, and it covers all schedule shifts only when the constructor
            // flag is true.
            result = PlanningUtilities.toLargestPeriod(value, null, this.includingAllScheduleShifts);
        }

        return result;
    }

    /**
     * With no color provider set, the color comes from four ordered steps: the task type chain,
     * then the configured defaults or the customer color, then a brightness change by project
     * planning state, then an optional overlap on the base color.
     */
    @Override
    public Color toColor(ProjectPhase value) {
        Color result = null;

        if (this.colorProvider != null) {
            result = this.colorProvider.getValue(value);
        } else {
            Project project = this.findParent(Project.class);

            if (value != null) {
                // This climbs from the phase's task type through its parents and takes the first
                // color found. For example, an uncolored type under a colored parent yields the
                // parent's color, and a null phase skips the climb.
                TaskType taskType = value.getTaskType();
                while ((result == null) && (taskType != null)) {
                    result = taskType.getColor();
                    taskType = taskType.getParent();
                }
            }

            // This runs only when no task type gave a color. The project default wins over the
            // customer default, and with neither enabled the customer found on the parent path
            // supplies its color, or null if there is no customer.
            if (result == null) {
                if (this.configuration.isProjectUseDefaultColor()) {
                    result = this.configuration.getProjectDefaultColor();
                } else if (this.configuration.isCustomerUseDefaultColor()) {
                    result = this.configuration.getCustomerDefaultColor();
                } else {
                    Customer customer = this.findParent(Customer.class);
                    result = (customer == null) ? null : customer.getColor();
                }
            }

            // A project InPreparation sets the brightness to 50 and one Offered sets it to 75,
            // while any other state, or no project, keeps the color as it is.
            if ((result != null) && (project != null) && (project.getPlanningState() != null)) {
                switch (project.getPlanningState()) {
                    case InPreparation:
                        result = ColorUtilities.setBrightness(result, (byte) 50);
                        break;
                    case Offered:
                        result = ColorUtilities.setBrightness(result, (byte) 75);
                        break;
                    default: {
                        // no conversion
                    };
                }
            }

            // This comes last, so the configured overlap intensity is applied as alpha to the
            // color built so far, and the result is laid over the configured base color.
            if (this.configuration.isOverlapBaseColor()) {
                result = ColorUtilities.overlap(
                    this.configuration.getBaseColor(),
                    ColorUtilities.setAlpha(result, this.configuration.getOverlapIntensity()));
            }
        }

        return result;
    }

    @Override
    public String toText(ProjectPhase value) {
        String result;

        if (this.textProvider != null) {
            result = this.textProvider.getValue(value);
        } else {
            // The renderer registered for ProjectPhase gives both the text and the description. A
            // description with content is joined with " ... ", so text Alpha with description Beta
            // becomes "Alpha ... Beta", while an empty description leaves only the text.
            IStatelessRenderer projectRender = this.context.getUIContext().getRenderer(ProjectPhase.class);

            String description = projectRender.toDescription(value);

            if (StringUtilities.hasContent(description)) {
                result = projectRender.toText(value) + " ... " + description;

            } else {
                result = projectRender.toText(value);
            }
        }

        return result;
    }

}
