package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.command.ICommand;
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

/**
 * Editor for project copy options.
 */
public final class ProjectCopyOptionsEditor extends AbstractDialogBasedEntityEditor<ProjectCopyOptions, Void, ProjectCopyOptionsEditor.ProjectCopyOptionsEditorController> {

	/**
	 * Constructor.
	 *
	 * @param context the user interface context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public ProjectCopyOptionsEditor(final IUIContext context) throws IllegalArgumentException {
		super(context, ProjectCopyOptions.class, ProjectCopyOptionsEditorController.class);
	}

	/**
	 * Controller of the project copy options editor.
	 */
	public static final class ProjectCopyOptionsEditorController extends AbstractDetachedEntityEditorController<ProjectCopyOptions, Void> implements IDialogBasedEditorController {

		/** Flag indicating whether the last editing session was canceled. */
		private boolean canceled;

		/**
		 * Constructor.
		 *
		 * @param context the user interface context
		 * @param viewFactory the view factory to use
		 * @param owner the controller that owns this instance
		 *
		 * @throws IllegalArgumentException if {@code context} or {@code owner} is {@code null}
		 */
		public ProjectCopyOptionsEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
			super(context, viewFactory, ProjectCopyOptions.class, owner, false);
		}

		/**
		 * Command to close the dialog without confirming.
		 */
		public void cancel() {
			((IWindow) getView()).close();
		}

		/**
		 * Command to edit the new planned start.
		 */
		public void jumpToInitialPlannedStart() {
			// Edits the same newPlannedStart attribute as selectNewPlannedStart.
			ModelViewControllerUtilities.editDate(this, "newPlannedStart");
		}

		/**
		 * Command to close the dialog and confirm the options.
		 */
		public void ok() {
			((IWindow) getView()).close();
			// This is the only place canceled becomes false, so isCanceled() reports false only
			// after OK.
			canceled = false;
		}
		
		/**
		 * Method to select the new start of the project.
		 */
		public void selectNewPlannedStart() {
			ModelViewControllerUtilities.editDate(this, "newPlannedStart");
		}

		/**
		 * @see org.lannorio.ui.faces.controller.AbstractControllerBase#initAttributes(org.lannorio.ui.app.client.context.IUIContext)
		 */
		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);

			// Each editing session starts as canceled. Closing the window by any route other than
			// ok(), including cancel(), therefore reports a canceled session.
			canceled = true;
		}

		/**
		 * @see org.lannorio.ui.faces.controller.IDialogBasedEditorController#isCanceled()
		 */
		@Override
		public boolean isCanceled() {
			// Read by the dialog-based editor after the window closes to decide whether the edited
			// options apply.
			return canceled;
		}

		/**
		 * @see org.lannorio.ui.faces.controller.AbstractControllerBase#refreshCommandState(org.lannorio.ui.app.client.context.IUIContext, org.lannorio.ui.faces.view.IView)
		 */
		@Override
		protected void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);

			// Until initialization completes there is no validation state to read.
			if (isInit()) {
				// update the state of the commands since our state is now initialized
				final Validation validation = getValidation();
				// OK is enabled only while the options validate, so invalid options cannot be
				// confirmed.
				final boolean enabled = validation.isValid();
				final ICommand command = getCommand("ok");
				command.setEnabled(enabled);
			} // of if
		}

	}

}
