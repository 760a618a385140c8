/*
 * Dialog editor for ProjectCopyOptions that hands its nested controller class to the superclass.
 * The controller starts each dialog in the canceled state and clears that flag only when ok runs.
 * It enables the ok command only while the edited options validate. Both date commands open date
 * editing for the new planned start, while cancel only closes the window and leaves the flag set.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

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
 * Editor for project copy options.
 * 
 * 
 */
public final class ProjectCopyOptionsEditor
extends AbstractDialogBasedEntityEditor<
ProjectCopyOptions,
Void,
ProjectCopyOptionsEditor.ProjectCopyOptionsEditorController> {


    /**
     * Constructor
     *
     * @param context
     * @throws IllegalArgumentException
     */
    public ProjectCopyOptionsEditor(final IUIContext context)
    throws IllegalArgumentException {

        super(
                context,
                ProjectCopyOptions.class,
                ProjectCopyOptionsEditorController.class);
    }


    /**
     * Controller for this editor.
     */
    public static final class ProjectCopyOptionsEditorController
    extends AbstractDetachedEntityEditorController<ProjectCopyOptions, Void>
    implements IDialogBasedEditorController {

        /**
         * canceled
         */
        private boolean canceled;


        /**
         * Constructor
         *
         * @param p_Context
         *            the context
         * @param p_ViewFactory
         *            the view factory
         * @param p_Owner
         *            the owner
         * @throws IllegalArgumentException
         */
        public ProjectCopyOptionsEditorController(
                final IUIContext p_Context,
                final IViewFactory p_ViewFactory,
                final IController p_Owner)
        throws IllegalArgumentException {
            super(p_Context,
                    p_ViewFactory,
                    ProjectCopyOptions.class,
                    p_Owner,
                    false);
        }


        /**
         * Cancel.
         */
        public void cancel() {
            ((IWindow)getView()).close();
        }


        /**
         * Edits the new planned start.
         */
        public void jumpToInitialPlannedStart() {
            // Does exactly the same as selectNewPlannedStart; both open date editing for the new
            // planned start.
            ModelViewControllerUtilities.editDate(
                    this,
                    ProjectCopyOptions.PROPERTY_NEW_PLANNED_START);
        }


        /**
         * OK.
         */
        public void ok() {
            ((IWindow)getView()).close();
            // Only ok clears the flag, so a dialog closed through cancel or any other path still
            // reports canceled.
            this.canceled = false;
        }


        /**
         * Selects the new planned start.
         */
        public void selectNewPlannedStart() {
            ModelViewControllerUtilities.editDate(
                    this,
                    ProjectCopyOptions.PROPERTY_NEW_PLANNED_START);
        }


        @Override
        protected void initAttributes(final IUIContext context) {
            // The superclass runs first so inherited attributes are set up, and canceled then
            // starts at true, making a dialog that was never confirmed count as canceled.
            super.initAttributes(context);

            // 'cancel' is the default
            this.canceled = true;
        }


        /**
         * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
         */
        @Override
        public boolean isCanceled() {

            // Returns true unless ok was invoked after initAttributes reset the flag.
            return this.canceled;
        }


        @Override
        protected void refreshCommandStates(
                final IUIContext p_Context,
                final IView p_View) {

            super.refreshCommandStates(p_Context, p_View);

            // The ok command is enabled only while the edited options pass validation, so the
            // dialog cannot be confirmed with invalid options.
            setCommandState("ok", this.getValidation().isValid());
        }

    } // class

} // class
