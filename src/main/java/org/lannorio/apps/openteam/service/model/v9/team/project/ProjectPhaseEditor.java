/*
 * Supplies the dialog editor for a project phase and the controller behind it. The editor only
 * binds the ProjectPhase type to ProjectPhaseEditorController. The controller's public methods are
 * handlers the dialog calls to pick or clear the task type and to add, edit or delete skill kind
 * efforts; each goes to an inherited reference helper by property name. When a new phase is
 * created, createInitialEntity proposes planned dates. These start either from today or after the
 * phases already planned in the selected subproject, and are fitted to the team's holiday
 * calendar.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.ModelUtilities;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.Period;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v4.planning.task.TaskTypeProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;

public final class ProjectPhaseEditor extends AbstractDialogBasedEntityEditor< ProjectPhase, Void, ProjectPhaseEditor.ProjectPhaseEditorController >
{

    public ProjectPhaseEditor( final IUIContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhase.class, ProjectPhaseEditorController.class );
    }

    /**
     * Planning state is typed as ProjectState, which isPlanningCompleted passes on to
     * ModelUtilities.
     */
    public static final class ProjectPhaseEditorController extends AbstractTrackedPlanPeriodEditorController< ProjectPhase, Void, ProjectState >
    {

        public ProjectPhaseEditorController( final IUIContext context, final IViewFactory viewFactory, final IController owner ) throws IllegalArgumentException
        {
            super( context, viewFactory, ProjectPhase.class, owner, false );
        }

        public void processSkillKindEffortsEditRequest( final IControl sender, final EditRequestEvent event )
        {
            // The cast assumes the event comes from a list control; any other sender raises a
            // ClassCastException.
            final List< IContentNode > selection = ( ( IList ) sender ).getSelection();
            // Only a single selection opens the effort editor, and only if it is an entity node;
            // empty selections, multiple selections and non-entity nodes are ignored.
            if ( CollectionUtilities.hasContent( selection ) && selection.size() == 1 )
            {
                final IContentNode selected = selection.get( 0 );
                if ( selected instanceof EntityNode )
                {
                    editSkillKindEffort();
                }
            }
        }

        public void deleteSkillKindEfforts()
        {
            deleteSelectedReferences( "skillKindEfforts" );
        }

        public void deselectTaskType()
        {
            setReference( "taskType", null );
        }

        public void editSkillKindEffort()
        {
            // The phase being edited is passed along with the property name, so the selected
            // effort is edited in the context of this phase.
            editSelectedReference( "skillKindEfforts", entity );
        }

        public void insertSkillKindEffort()
        {
            // A new effort is created, edited and added under "skillKindEfforts", with the current
            // phase passed as its context.
            createEditAndAddNewReference( "skillKindEfforts", SkillKindEffort.class, entity );
        }

        public void selectTaskType()
        {
            // The cast to OpenTeam is needed to reach the model and team, where newly created task
            // types are stored.
            final OpenTeam app = ( ( OpenTeam ) context.getApp() );
            TaskTypePreselector preSelector = null;
            try
            {
                final IEntitiesOwner< TaskType > projectTaskTypesProvider = new TaskTypeProvider( context );
                // The preselector gets the current task type, the phase summary and every task
                // type the provider finds. findAll can throw IOException; the selection dialog
                // then never opens and the failure goes to the global log as a warning.
                preSelector = new TaskTypePreselector( entity.getTaskType(), entity.getSummary(), projectTaskTypesProvider.findAll() );
                // This runs only if the user creates a new task type during selection. It adds
                // that type under the team's "taskTypes" property and returns what that call
                // produces, so the new type can be chosen at once.
                final IEntityAdder< TaskType > entityAdder = () ->
                {
                    return ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling( this, app.getModel(),
                            app.getTeam(), "taskTypes", TaskType.class );
                };
                ModelViewControllerUtilities.selectReference( this, "taskType", TaskType.class, new TaskTypeProvider( context ), entityAdder,
                        preSelector );
            }
            catch ( final IOException e )
            {
                context.getNotificationHandler().warnExc( this, e, NotificationScope.GLOBAL_LOG );
            }
        }

        @Override
        protected ProjectPhase createInitialEntity( final IUIContext context )
        {
            // Looks up a selected Subproject through the main controller. A null result switches
            // to the today-based dates below.
            final Subproject parentSubproject = ( Subproject ) ModelViewControllerUtilities.getNextSelectedEntity(
                    context.getUIContext().getMainController(), "team", Project.class, Subproject.class );
            final TypeDefinition< ProjectPhase > typeDefinition = context.getTypeContext().getTypeDefinition( entityType );

            LocalDate start;
            LocalDate end;
            if ( parentSubproject == null )
            {
                // Without a subproject the phase starts tomorrow and lasts two weeks: if today is
                // day D, start is D+1 and end is D+15.
                final LocalDate now = context.getTimer().getCurrentLocalDate();
                start = now.plusDays( 1 );
                end = start.plusDays( 14 );
            }
            else
            {
                // This is the end of the period covered by the subproject's existing plan phases.
                // The new phase is proposed for the day after it.
                LocalDate maxProjectPhaseEnd = DateUtilities.getEnd(
                        PlanningUtilities.toCurrentlyPlannedPeriodOfPlanPhases( parentSubproject.getPlanPhases(), null ) );
                // Only an end that is present is shifted by one day; a null end is passed to max
                // unchanged.
                maxProjectPhaseEnd = maxProjectPhaseEnd == null ? null : maxProjectPhaseEnd.plusDays( 1 );
                // Start is the later of the subproject's planned start and the day after the last
                // phase, so the new phase follows both.
                start = DateUtilities.max( parentSubproject.getPlannedStart(), maxProjectPhaseEnd );
                // The working calendar covers 21 days, from start to start+20, and uses the team's
                // main holiday calendar, read from the model's root entity node.
                final EquidistantBooleanTimeseries< LocalDate > workingCalendar = PlanningUtilities.createWorkingCalendar( context,
                        ( ( Team ) ( ( EntityNode< ? > ) context.getApp().getModel().getContent() ).getEntity() ).getMainHolidayCalendar(), new Period< LocalDate >( start, start.plusDays( 20 ) ) );
                // The working period is formed from that calendar beginning at start; its own
                // start and end replace the computed ones when it exists.
                final IPeriod< LocalDate > period = PlanningUtilities.createWorkingPeriod( workingCalendar, start, 10 );
                if ( period != null )
                {
                    start = period.getStart();
                    end = period.getEnd();
                }
                else
                {
                    // When no period can be formed, start is kept and end falls back to start+14,
                    // the same span as the case without a subproject.
                    end = start.plusDays( 14 );
                }
            }

            final ProjectPhase result = typeDefinition.createInstance( true, true );
            result.setPlannedEnd( end );
            result.setPlannedStart( start );
            return result;
        }

        @Override
        protected Boolean isPlanningCompleted( final ProjectState state )
        {
            // Completion for the given state is decided entirely by ModelUtilities; this
            // controller adds no logic of its own.
            return ModelUtilities.isPlanningCompleted( state );
        }
    }
}
