/*
 * Supplies a dialog editor for project phase templates with its own detached controller. The
 * dialog's handlers pick or clear the task type and add, edit or delete skill kind efforts through
 * inherited reference helpers named by property; unlike the phase editor, no owning entity is
 * passed. The canceled flag is set when attributes are initialised and cleared only by ok, so a
 * dialog closed any other way reports cancellation. refreshCommandStates enables ok only while the
 * entity's validation holds.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.io.IOException;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v4.planning.task.TaskTypeProvider;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.value.validation.Validation;

public final class ProjectPhaseTemplateEditor
        extends AbstractDialogBasedEntityEditor< ProjectPhaseTemplate, Void, ProjectPhaseTemplateEditor.ProjectPhaseTemplateEditorController >
{

    public ProjectPhaseTemplateEditor( final IUIContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhaseTemplate.class, ProjectPhaseTemplateEditorController.class );
    }

    public static final class ProjectPhaseTemplateEditorController
            extends AbstractDetachedEntityEditorController< ProjectPhaseTemplate, Void > implements IDialogBasedEditorController
    {

        /**
         * This is true from initAttributes until ok runs, and isCanceled reports it.
         */
        private boolean canceled;

        public ProjectPhaseTemplateEditorController( final IUIContext context, final IViewFactory viewFactory, final IController owner )
                throws IllegalArgumentException
        {
            super( context, viewFactory, ProjectPhaseTemplate.class, owner, false );
        }

        public void processSkillKindEffortsEditRequest( final IControl sender, final EditRequestEvent event )
        {
            // The cast assumes a list control sent the event. Only a single selected entity node
            // opens the effort editor; other selections are ignored.
            final List< IContentNode > selection = ( ( IList ) sender ).getSelection();
            if ( CollectionUtilities.hasContent( selection ) && selection.size() == 1 )
            {
                final IContentNode selected = selection.get( 0 );
                if ( selected instanceof EntityNode )
                {
                    editSkillKindEffort();
                }
            }
        }

        /**
         * Closes the dialog without touching canceled, so it stays true from initAttributes.
         */
        public void cancel()
        {
            ( ( IWindow ) getView() ).close();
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
            // Edits the selected effort by property name alone, without passing the template as
            // context.
            editSelectedReference( "skillKindEfforts" );
        }

        public void insertSkillKindEffort()
        {
            createEditAndAddNewReference( "skillKindEfforts", SkillKindEffort.class );
        }

        /**
         * This is the only method that clears canceled; cancel and every other way of closing
         * leave it true.
         */
        public void ok()
        {
            ( ( IWindow ) getView() ).close();
            canceled = false;
        }

        public void selectTaskType()
        {
            // The cast to OpenTeam is needed to reach the model and team, where a task type
            // created during selection is stored.
            final OpenTeam app = ( ( OpenTeam ) context.getApp() );
            TaskTypePreselector preSelector = null;
            try
            {
                final IEntitiesOwner< TaskType > projectTaskTypesProvider = new TaskTypeProvider( context );
                // findAll may throw IOException; no selection dialog then opens, and a warning
                // goes to the global log.
                preSelector = new TaskTypePreselector( entity.getTaskType(), entity.getSummary(), projectTaskTypesProvider.findAll() );
                // Invoked only when the user creates a task type while selecting; the new type is
                // added under the team's "taskTypes" property.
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
        protected void initAttributes( final IUIContext context )
        {
            super.initAttributes( context );
            // canceled is reset after the base initialisation, so each editing session starts as
            // canceled until ok is chosen.
            canceled = true;
        }

        @Override
        public boolean isCanceled()
        {
            return canceled;
        }

        @Override
        protected void refreshCommandStates( final IUIContext context, final IView view )
        {
            super.refreshCommandStates( context, view );
            // Before the controller is initialised, the ok command keeps the state the base
            // refresh gave it.
            if ( isInit() )
            {
                final Validation validation = getValidation();
                final ICommand command = getCommand( "ok" );
                // Ok is enabled exactly when the current validation is valid, so invalid input
                // blocks confirming the dialog.
                final boolean enabled = validation.isValid();
                command.setEnabled( enabled );
            }
        }
    }
}
