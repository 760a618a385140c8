/*
 * A modal dialog editor for ScheduleShiftReason entities: the outer editor pairs the entity type
 * with its nested controller, which builds a fresh reason, enables the ok command only while
 * validation passes, and reports through isCanceled whether the dialog was confirmed. The canceled
 * flag is set to true whenever attributes are initialised, and only ok clears it, so cancel and
 * any other way of closing the window leave it true.
 */
package org.lannorio.models.business.v5.planning.period;

import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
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

/**
 * This class defines an editor for {@link ScheduleShiftReason} instances.
 */
public final class ScheduleShiftReasonEditor
        extends AbstractDialogBasedEntityEditor<ScheduleShiftReason, Void, ScheduleShiftReasonEditor.ScheduleShiftReasonEditorController> {
    /**
     * This class implements a controller for {@link ScheduleShiftReasonEditor} instances.
     */
    public static final class ScheduleShiftReasonEditorController
            extends AbstractDetachedEntityEditorController<ScheduleShiftReason, Void>
            implements IDialogBasedEditorController {
        /** The canceled flag. */
        private boolean canceled;

        /**
         * @see AbstractDetachedEntityEditorController#AbstractDetachedEntityEditorController(IUIContext, IViewFactory, Class,
         *         IController, boolean)
         */
        public ScheduleShiftReasonEditorController(final IUIContext context, final IViewFactory viewFactory,
                final IController owner) throws IllegalArgumentException {
            // ScheduleShiftReason.class given here is the entityType that createInitialEntity
            // later uses to look up the type definition.
            super(context, viewFactory, ScheduleShiftReason.class, owner, false);
        }

        /**
         * Closes the dialog.
         */
        public void cancel() {
            ((IWindow)getView()).close();
        }

        /**
         * Closes the dialog and marks it as not canceled.
         */
        public void ok() {
            ((IWindow)getView()).close();
            // This is the only place the flag becomes false, which is how callers of isCanceled
            // tell a confirmed dialog from a cancelled one.
            canceled = false;
        }

        /**
         * @see AbstractDetachedEntityEditorController#createInitialEntity(IUIContext)
         */
        @Override
        protected ScheduleShiftReason createInitialEntity(IUIContext context) {
            // The parent is taken from the main controller's current selection, looked up with the
            // key "team" and the type ScheduleShiftReason, and is passed to setParent unchanged.
            final ScheduleShiftReason parentScheduleShiftReason = ModelViewControllerUtilities.getNextSelectedEntity(
                    context.getUIContext().getMainController(), "team", ScheduleShiftReason.class);
            final TypeDefinition<ScheduleShiftReason> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
            // The new reason is created through the type definition for entityType rather than by
            // direct construction; both true arguments are passed through unchanged.
            final ScheduleShiftReason result = typeDefinition.createInstance(true, true);
            result.setParent(parentScheduleShiftReason);
            return result;
        }

        /**
         * @see AbstractDetachedEntityEditorController#initAttributes(IUIContext)
         */
        @Override
        protected void initAttributes(final IUIContext context) {
            super.initAttributes(context);
            // The flag is reset after the base initialisation, so each initialisation starts the
            // dialog as cancelled until ok runs.
            canceled = true;
        }

        /**
         * @see IDialogBasedEditorController#isCanceled()
         */
        @Override
        public boolean isCanceled() {
            return canceled;
        }

        /**
         * @see AbstractDetachedEntityEditorController#refreshCommandStates(IUIContext, IView)
         */
        @Override
        protected void refreshCommandStates(final IUIContext context, final IView view) {
            super.refreshCommandStates(context, view);
            // The base refresh runs first, then the ok command is enabled or disabled from the
            // current validation result, so ok can only be chosen while the edited reason is
            // valid.
            setCommandState("ok", getValidation().isValid());
        }
    }

    /**
     * @see AbstractDialogBasedEntityEditor#AbstractDialogBasedEntityEditor(IUIContext, Class, Class)
     */
    public ScheduleShiftReasonEditor(final IUIContext context) throws IllegalArgumentException {
        // The controller class passed here is the nested controller defined above, tying this
        // editor to its ok, cancel and isCanceled behaviour.
        super(context, ScheduleShiftReason.class, ScheduleShiftReasonEditorController.class);
    }
}
