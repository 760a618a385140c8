/*
 * Dialog editor for a single-date calendar scheduler. The outer editor ties the scheduler type to
 * its nested controller. The controller builds the starting entity, records whether the dialog
 * ended through ok, and enables the ok command only when validation passes. initAttributes sets
 * the canceled flag to true, and only ok() sets it to false, so closing through cancel() or any
 * other path reports a cancellation. selectDate hands the "date" property to a shared date-editing
 * helper.
 */
package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;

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

public final class SingleDateCalendarSchedulerEditor
extends
AbstractDialogBasedEntityEditor<
SingleDateCalendarScheduler,
Void,
SingleDateCalendarSchedulerEditor.SingleDateCalendarSchedulerEditorController
> {

	public static final class SingleDateCalendarSchedulerEditorController
	extends
	AbstractDetachedEntityEditorController<SingleDateCalendarScheduler, Void>
	implements
	IDialogBasedEditorController {

		/**
		 * Private to this controller: set true in initAttributes and cleared only in ok(), so it
		 * reads false only after a confirmed close.
		 */
		private boolean canceled;

		public SingleDateCalendarSchedulerEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
			super(context, viewFactory, SingleDateCalendarScheduler.class, owner, false);
		}

		public void cancel() {
			((IWindow) getView()).close();
		}

		public void ok() {
			((IWindow) getView()).close();
			this.canceled = false;
		}

		/**
		 * The property is named by the string "date", which the compiler does not check against
		 * the entity, so renaming that property needs this literal changed too.
		 */
		public void selectDate() {
			ModelViewControllerUtilities.editDate(this, "date");
		}

		@Override
		protected SingleDateCalendarScheduler createInitialEntity(final IUIContext context) {
			// The default date comes from the context's timer, so a new scheduler starts on
			// whatever current day that time source reports.
			final LocalDate now = context.getTimer().getCurrentLocalDate();
			final TypeDefinition<SingleDateCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(this.entityType);
			final SingleDateCalendarScheduler result = typeDefinition.createInstance(true, true);
			result.setDate(now);
			return result;
		}

		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);
			// Runs after the superclass setup, so every fresh initialization counts as canceled
			// until ok() says otherwise.
			this.canceled = true;
		}

		@Override
		public boolean isCanceled() {
			return this.canceled;
		}

		@Override
		public void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);
			// Skipped until the controller reports initialization done. After that, ok is enabled
			// exactly when the current validation is valid, so an entity that fails validation
			// cannot be confirmed.
			if (isInit()){
				final Validation validation = getValidation();
				final ICommand command = getCommand("ok");
				final boolean enabled = validation.isValid();
				command.setEnabled(enabled);
			}
		}

	}

	public SingleDateCalendarSchedulerEditor(final IUIContext context) throws IllegalArgumentException {
		super(context, SingleDateCalendarScheduler.class, SingleDateCalendarSchedulerEditorController.class);
	}

}
