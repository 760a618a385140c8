/*
 * Dialog editor for a new ScheduleShiftReason. The nested controller builds the entity from its
 * type definition and takes its parent from the main controller's current selection. It enables
 * the ok command only while validation passes and tracks whether the dialog ended through ok. The
 * editor constructor hands the entity class and this controller class to the base, which drives
 * the dialog.
 */
package org.lannorio.models.business.v4.planning.period;

import org.lannorio.command.ICommand;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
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

/**
 * Editor for {@link ScheduleShiftReason} entities.
 * 
 */
public final class
	ScheduleShiftReasonEditor
	extends
		AbstractDialogBasedEntityEditor
		<
			ScheduleShiftReason,
			Void,
			ScheduleShiftReasonEditor.ScheduleShiftReasonEditorController
		>
{
	// ===========================================================
	// Nested
	// ===========================================================

	/**
	 * The corresponding {@link ScheduleShiftReasonEditorController controller}.
	 * 
	 */
	public static final class ScheduleShiftReasonEditorController
		extends
			AbstractDetachedEntityEditorController
			<
				ScheduleShiftReason,
				Void
			>
		implements
			IDialogBasedEditorController
	{
		// ===========================================================
		// Fields
		// ===========================================================

		/** The flag indicating whether the dialog has been canceled. */
		private boolean canceled;

		// ===========================================================
		// Constructors
		// ===========================================================

		/**
		 * @see AbstractDetachedEntityEditorController#AbstractDetachedEntityEditorController(IUIContext, IViewFactory, Class, IController, boolean)
		 */
		public ScheduleShiftReasonEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner)
				throws IllegalArgumentException
		{
			super(context, viewFactory, ScheduleShiftReason.class, owner, false);
		}

		// ===========================================================
		// Methods
		// ===========================================================
		
		/**
		 * Cancel.
		 */
		public void cancel()
		{
			((IWindow) getView()).close();
		}
		
		/**
		 * OK.
		 */
		public void ok()
		{
			((IWindow) getView()).close();
			// Only ok clears the flag. Closing through cancel, or by any other route, keeps the
			// true value set in initAttributes, and isCanceled reports that value.
			this.canceled = false;
		}

		/** {@inheritDoc} */
		@Override
		protected ScheduleShiftReason createInitialEntity(final IUIContext context)
		{
			ScheduleShiftReason result = null;
			// The parent is the ScheduleShiftReason that the main controller reports as next
			// selected under the "team" key. Whatever this lookup returns goes straight into
			// setParent below.
			ScheduleShiftReason parentScheduleShiftReason
				= (ScheduleShiftReason)
					ModelViewControllerUtilities
						.getNextSelectedEntity(
							context.getUIContext().getMainController(),
							"team", // NON-NLS
							ScheduleShiftReason.class);
			TypeDefinition<ScheduleShiftReason> typeDefinition
				= context
					.getTypeContext()
					.getTypeDefinition(this.entityType);
			
			// A fresh instance is created from the type definition, not a copy of the selected
			// reason, which only becomes its parent.
			result = typeDefinition.createInstance(true, true);
			
			result.setParent(parentScheduleShiftReason);
			
			return result;
		}

		/** {@inheritDoc} */
		@Override
		protected void initAttributes(final IUIContext context)
		{
			super.initAttributes(context);

			// Each initialisation resets the flag to true, so the dialog counts as canceled until
			// ok runs.
			this.canceled = true;
		}
		
		/** {@inheritDoc} */
		@Override
		public boolean isCanceled()
		{
			return this.canceled;
		}

		/** {@inheritDoc} */
		@Override
		public void refreshCommandStates(final IUIContext context, final IView view)
		{
			super.refreshCommandStates(context, view);

			// The ok command is changed only once isInit is true. Before that, its state stays as
			// the base refresh left it.
			if (this.isInit())
			{
				Validation validation = getValidation();
				ICommand command = getCommand("ok"); // NON-NLS
				// The ok command is enabled exactly while the current validation is valid, so an
				// invalid reason cannot be confirmed through that command.
				boolean enabled = validation.isValid();

				command.setEnabled(enabled);
			}
		}
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * @see AbstractDialogBasedEntityEditor#AbstractDialogBasedEntityEditor(IUIContext, Class, Class)
	 */
	public ScheduleShiftReasonEditor(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, ScheduleShiftReason.class, ScheduleShiftReasonEditorController.class);
	}
}
