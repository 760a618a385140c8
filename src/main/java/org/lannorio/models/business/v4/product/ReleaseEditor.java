/*
 * Dialog editor for a Release: the outer class only binds the Release type to its nested
 * controller, which drives the dialog. The controller counts as canceled from the moment its
 * attributes are initialized, and only ok clears that flag. The ok command is enabled only while
 * the edited values pass validation. The two date commands hand the plannedStart and plannedEnd
 * attribute names to a shared helper.
 */
package org.lannorio.models.business.v4.product;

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

public final
class ReleaseEditor
	extends		AbstractDialogBasedEntityEditor<Release, Void, ReleaseEditor.ReleaseEditorController>
{
	public
	ReleaseEditor(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Release.class, ReleaseEditorController.class);
	}



	public static final
	class ReleaseEditorController
		extends		AbstractDetachedEntityEditorController<Release, Void>
		implements	IDialogBasedEditorController
	{
		/**
		 * Read through isCanceled; it is true from initAttributes until ok runs, so closing the
		 * dialog any other way reports a cancellation.
		 */
		private					boolean			canceled;



		public
		ReleaseEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
			throws IllegalArgumentException
		{
			super(context, viewFactory, Release.class, owner, false);
		}



		/**
		 * Only closes the window; the canceled flag keeps the true value set in initAttributes.
		 */
		public
		void cancel()
		{
			((IWindow)this.getView()).close();
		}


		public
		void ok()
		{
			((IWindow)this.getView()).close();

			// Cleared after the window is closed; cancel never resets it.
			this.canceled = false;
		}


		public
		void selectPlannedEnd()
		{
			// Passes the start and end attribute names in the same order as selectPlannedStart, so
			// both commands act on the same pair of attributes.
			ModelViewControllerUtilities.editEndDate(this, "plannedStart", "plannedEnd");
		}


		public
		void selectPlannedStart()
		{
			ModelViewControllerUtilities.editStartDate(this, "plannedStart", "plannedEnd");
		}


		@Override
		protected
		void initAttributes(final IUIContext context)
		{
			super.initAttributes(context);

			// Set after the superclass initialization, so every newly initialized controller
			// counts as canceled until ok is called.
			this.canceled = true;
		}


		@Override
		public
		boolean isCanceled()
		{
			return this.canceled;
		}


		@Override
		public
		void refreshCommandStates(final IUIContext context, final IView view)
		{
			super.refreshCommandStates(context, view);

			// Validation is checked only after initialization; before that, the ok command keeps
			// whatever state the superclass gave it.
			if (this.isInit())
			{
				// determine if the values are valid
				final Validation validation = this.getValidation();

				// set the command state
				this.getCommand("ok").setEnabled(validation.isValid());
			}
		}
	}
}
