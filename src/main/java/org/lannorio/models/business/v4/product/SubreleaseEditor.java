/*
 * Dialog editor for a Subrelease: the outer class only binds the Subrelease type to its nested
 * controller, which runs the dialog. Initializing the controller marks it as canceled, and only ok
 * clears that mark. The ok command is enabled only while the edited values validate. The planned
 * start and end commands delegate to a shared date helper with the plannedStart and plannedEnd
 * attribute names.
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
class SubreleaseEditor
	extends		AbstractDialogBasedEntityEditor<Subrelease, Void, SubreleaseEditor.SubreleaseEditorController>
{
	public
	SubreleaseEditor(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Subrelease.class, SubreleaseEditorController.class);
	}



	public static final
	class SubreleaseEditorController
		extends		AbstractDetachedEntityEditorController<Subrelease, Void>
		implements	IDialogBasedEditorController
	{
		/**
		 * Reported by isCanceled; it is true from initAttributes onward, and only ok sets it to
		 * false.
		 */
		private					boolean			canceled;



		public
		SubreleaseEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
			throws IllegalArgumentException
		{
			super(context, viewFactory, Subrelease.class, owner, false);
		}



		/**
		 * Closes the window without touching the canceled flag, which is still true from
		 * initialization.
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

			// Set only after the window has been closed; no other command changes it.
			this.canceled = false;
		}


		public
		void selectPlannedEnd()
		{
			// Both bound attribute names go to the helper, start first, matching the call in
			// selectPlannedStart.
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

			// Assigned after the superclass initialization, so a freshly initialized controller
			// reports canceled until ok runs.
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

			// Before initialization no validation is read, and the ok command keeps the state left
			// by the superclass.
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
