/*
 * Provides a dialog editor for creating a TaskType. Its controller builds a new detached entity,
 * enables the ok command only while validation passes, and reports whether the dialog ended
 * without ok. The canceled flag is set to true when attributes are initialised and is cleared only
 * by ok. Closing the window any other way, including through cancel, leaves isCanceled returning
 * true. Each new entity takes as its parent the task type that getNextSelectedEntity finds from
 * the main controller.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.command.ICommand;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

public final class TaskTypeEditor extends AbstractDialogBasedEntityEditor<TaskType, Void, TaskTypeEditor.TaskTypeEditorController>
{
    public static final class TaskTypeEditorController extends AbstractDetachedEntityEditorController<TaskType, Void> implements IDialogBasedEditorController
    {
        /**
         * Holds true from initAttributes until ok runs, and isCanceled passes it to the code that
         * opened the dialog.
         */
        private boolean canceled;

        public TaskTypeEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException
        {
            super(context, viewFactory, TaskType.class, owner, false);
        }

        /**
         * Only closes the window and leaves canceled as initAttributes set it, so the dialog
         * reports itself as canceled.
         */
        public void cancel()
        {
            ((IWindow) getView()).close();
        }

        public void ok()
        {
            ((IWindow) getView()).close();

            // Only this path marks the dialog as confirmed.
            canceled = false;
        }

        @Override
        protected TaskType createInitialEntity(final IUIContext context)
        {
            // The task type found through the main controller becomes the parent of the new
            // entity, so a type created while another is selected is placed under it.
            final TaskType parentTaskType = ModelViewControllerUtilities.getNextSelectedEntity(context.getUIContext().getMainController(), "team", TaskType.class);

            final TypeDefinition<TaskType> typeDefinition = context.getTypeContext().getTypeDefinition(this.entityType);

            final TaskType result = typeDefinition.createInstance(true, true);
            result.setParent(parentTaskType);

            return result;
        }

        @Override
        protected void initAttributes(final IUIContext context)
        {
            super.initAttributes(context);

            // Set after super, so each initialisation starts in the canceled state until ok is
            // pressed.
            this.canceled = true;
        }

        @Override
        public boolean isCanceled()
        {
            return this.canceled;
        }

        @Override
        public void refreshCommandStates(final IUIContext context, final IView view)
        {
            super.refreshCommandStates(context, view);

            // Validation is consulted only once the controller is initialised; from then on the ok
            // command follows validation.isValid on every refresh.
            if (isInit()) {
                final Validation validation = getValidation();

                final ICommand command = getCommand("ok");
                final boolean enabled = validation.isValid();
                command.setEnabled(enabled);
            }
        }
    }

    public TaskTypeEditor(final IUIContext context) throws IllegalArgumentException
    {
        super(context, TaskType.class, TaskTypeEditorController.class);
    }
}
