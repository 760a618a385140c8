package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarConfiguration;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * Styles the row header of a project phase. Alignment, font and text color each come from a
 * provider when one is set, or from a fixed default otherwise.
 */
public class ProjectPhaseRowOutfitter<C extends ProjectCalendarConfiguration>
extends CalendarSheetRowOutfitter<ProjectPhaseRowOutfitter<C>, ProjectPhase, C> {

    /* ------------------------------------------------------------------------
     * constructors
     * ----------------------------------------------------------------------*/

    /**
     * Creates a new outfitter for application components to override specific
     * {@link ICalendarSheetElementOutfitter.ColorProvider colors}, styling
     * elements and
     * {@link ICalendarSheetElementOutfitter.TextProvider texts} based on the
     * current {@link CalendarSheetEvaluator 'calendar sheet' evaluator's}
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
     *
     * @throws IllegalArgumentException
     *      When any parameter is missing.
     */
    public ProjectPhaseRowOutfitter(IContext context,
                                    C configuration,
                                    Stack<Object> parentPath,
                                    ITimetableGenerationData executionParameters)
    throws IllegalArgumentException {
        // Unlike the period outfitter, no comparator is passed here.
        super(context, configuration, ProjectPhase.class, parentPath, executionParameters);
    }

    /* ------------------------------------------------------------------------
     * implemented abstract methods & interfaces
     * ----------------------------------------------------------------------*/

    @Override
    public ContentAlignment toContentAlignment(ProjectPhase value) {
        ContentAlignment result;

        if (this.contentAlignmentProvider != null) {
            result = this.contentAlignmentProvider.getValue(value);
        } else {
            // The default places the text vertically centered at the right edge.
            result = ContentAlignment.MiddleRight;
        }

        return result;
    }

    @Override
    public Font toFont(ProjectPhase value) {
        Font result;

        if (this.fontProvider != null) {
            result = this.fontProvider.getValue(value);
        } else {
            // The UI context must be an IGUIAuxContext, or the cast throws ClassCastException. The
            // font that getFont(null) returns is italicized.
            result = ((IGUIAuxContext) this.context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
        }

        return result;
    }

    @Override
    public Color toTextColor(ProjectPhase value) {
        Color result;

        if (this.textColorProvider != null) {
            result = this.textColorProvider.getValue(value);
        } else {
            // Every phase row shares this theme color unless a provider is installed.
            result = OpenTeamDefaults.THEME_COLOR_ACCENT_DARK;
        }

        return result;
    }

}
