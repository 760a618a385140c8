package org.lannorio.apps.openteam.service.model.v9.team;

import org.lannorio.command.ICommand;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

/**
 * The editor for the {@link Team team} object being created or edited.
 * 
 *
 */
public final class TeamEditor
	extends AbstractDialogBasedEntityEditor<Team, Void, TeamEditor.TeamEditorController>
{

	/**
	 * Creates a new {@link TeamEditor team editor}.
	 *
	 * @param context
	 *            The user interface domain context.
	 *            
	 * @throws IllegalArgumentException
	 *             When the argument <code>context</code> is <code>null</code>.
	 */
	public TeamEditor(IUIContext context)
			throws IllegalArgumentException
	{
		super(context, Team.class, TeamEditorController.class);

		// Nothing more to do
	}


	// Types --------------------------------------------------------------------------------------

	/**
	 * The controller of the {@link TeamEditor team object creation and edition dialogs}.
	 * 
	 *
	 */
	public static final class TeamEditorController
			extends AbstractDetachedEntityEditorController<Team, Void>
			implements IDialogBasedEditorController
	{

		/**
		 * Starts true on every initialisation and only ok() sets it to false. Any other way of
		 * closing leaves the edit counted as canceled.
		 */
		private /* transient */ boolean canceled; // Assert: When false, ok has been clicked at least once!

		public TeamEditorController(
				IUIContext context,
				IViewFactory viewFactory,
				IController parent
		)
				throws IllegalArgumentException
		{
			super(context, viewFactory, Team.class, parent, /* isInlineEditor = */ false);

			// Nothing more to do
		}


		/**
		 * {@inheritDoc}
		 */
		public void cancel()
		{
			// The cast expects the view to be a window. Any other view type throws
			// ClassCastException.
			IWindow myWindow = (IWindow)getView();

			myWindow.close();
		}


		/**
		 * When clicked, the main holiday calendar of the current team must be edited.
		 */
		public void editMainHolidayCalendar() {
			// Opens the editor for the team's "mainHolidayCalendar" reference. The name must match
			// the attribute on Team.
			editReference("mainHolidayCalendar");
		}


		/**
		 * {@inheritDoc}
		 */
		public void ok()
		{
			IWindow myWindow = (IWindow)getView();

			myWindow.close();
			// The flag is cleared only after the window has closed, so code that reads
			// isCanceled() while close runs still sees true.
			this.canceled = false;
		}


		// AbstractDetachedEntityEditorController ----------------------------------------------------

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void initAttributes(IUIContext context)
		{
			super.initAttributes(context);

			// Reset on each initialisation, so each opening of the dialog starts as canceled.
			this.canceled = true;
		}
		// AbstractDetachedEntityEditorController ----------------------------------------------------


		// IDialogBasedEditorController --------------------------------------------------------------

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isCanceled()
		{
			return this.canceled;
		}
		// IDialogBasedEditorController --------------------------------------------------------------


		// AbstractDetachedEntityEditorController ----------------------------------------------------

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void refreshCommandStates(IUIContext context, IView view)
		{
			super.refreshCommandStates(context, view);

			// Do not refresh state of unbound dialogs:
			if (isInit()) {
				// Determine the command objects to refresh:
				Validation validation = getValidation();
				// The ok command is enabled exactly when validation passes. The state is left
				// alone until the dialog is initialised.
				ICommand command = getCommand("ok");

				boolean enabled = validation.isValid();
				command.setEnabled(enabled);
			}
		}
		// AbstractDetachedEntityEditorController ----------------------------------------------------
	}
}
