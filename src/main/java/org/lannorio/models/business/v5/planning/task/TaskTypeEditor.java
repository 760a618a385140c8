/*
 * Opens a dialog for creating or editing a single task type, driven by a nested controller. The
 * controller builds a new entity placed under the task type currently selected in the main
 * controller. It marks the dialog as canceled when attributes are initialised and clears that mark
 * only when OK is pressed. OK is enabled only while the entity validates.
 */
package org.lannorio.models.business.v5.planning.task;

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

public final class TaskTypeEditor extends AbstractDialogBasedEntityEditor<TaskType,
        Void,
        TaskTypeEditor.TaskTypeEditorController> {

    public static final class TaskTypeEditorController
            extends AbstractDetachedEntityEditorController<TaskType, Void>
            implements IDialogBasedEditorController {

        private boolean canceled;

        public TaskTypeEditorController(IUIContext context,
                IViewFactory viewFactory,
                IController owner) throws IllegalArgumentException {
            super(context, viewFactory, TaskType.class, owner, false);
        }

        public void cancel() {
            ((IWindow) this.getView()).close();
        }

        /**
         * Unlike cancel, this clears the canceled flag, so isCanceled reports false only after OK;
         * cancel leaves the true value set in initAttributes.
         */
        public void ok() {
            ((IWindow) this.getView()).close();
            this.canceled = false;
        }

        @SuppressWarnings("boxing")
        @Override
        protected TaskType createInitialEntity(IUIContext context) {
            // Looks up the nearest selected TaskType under the "team" key of the main controller;
            // if this comes back null, the new type becomes a root type and by ColorValidator then
            // needs a colour.
            final TaskType parentTaskType = (TaskType) ModelViewControllerUtilities.getNextSelectedEntity(
                    context.getUIContext().getMainController(),
                    "team", //$NON-NLS-1$
                    TaskType.class);
            final TypeDefinition<TaskType> typeDefinition = context.getTypeContext().getTypeDefinition(
                    this.entityType);
            final TaskType result = typeDefinition.createInstance(true, true);
            result.setParent(parentTaskType);
            return result;
        }

        @Override
        protected void initAttributes(IUIContext context) {
            super.initAttributes(context);

            this.canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return this.canceled;
        }

        @Override
        protected void refreshCommandStates(IUIContext context, IView view) {
            super.refreshCommandStates(context, view);

            // Ties the OK command to validation, so the dialog cannot be confirmed while, for
            // example, the summary is empty.
            this.setCommandState("ok", this.getValidation().isValid());
        }
    }

    public TaskTypeEditor(IUIContext context) throws IllegalArgumentException {
        super(context, TaskType.class, TaskTypeEditorController.class);
    }

}
