/*
 * Dialog editor for a weekly date-series calendar scheduler whose range has start and end bounds.
 * The nested controller creates an entity covering the whole of next month. It keeps a canceled
 * flag that initAttributes resets to true and only ok() clears. It enables ok only while
 * validation passes. selectStart and selectEnd both pass the names of the two bounds to shared
 * helpers.
 */
package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;

import org.lannorio.command.ICommand;
import org.lannorio.date.DateUtilities;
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

public final class WeeklyDateSeriesCalendarSchedulerEditor
extends
AbstractDialogBasedEntityEditor<
WeeklyDateSeriesCalendarScheduler,
Void,
WeeklyDateSeriesCalendarSchedulerEditor.WeeklyDateSeriesCalendarSchedulerController
> {

	public static final class WeeklyDateSeriesCalendarSchedulerController
	extends
	AbstractDetachedEntityEditorController<WeeklyDateSeriesCalendarScheduler, Void>
	implements
	IDialogBasedEditorController {

		/**
		 * True from initAttributes until ok() runs; cancel() and other closes leave it true, which
		 * isCanceled reports.
		 */
		private boolean canceled;

		public WeeklyDateSeriesCalendarSchedulerController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
			super(context, viewFactory, WeeklyDateSeriesCalendarScheduler.class, owner, false);
		}

		public void cancel() {
			((IWindow) getView()).close();
		}

		public void ok() {
			((IWindow) getView()).close();
			this.canceled = false;
		}

		public void selectEnd() {
			// Both bound names go to the helper so it can see the opposite end of the range while
			// editing this one.
			ModelViewControllerUtilities.editEndDate(this, "start", "end");
		}

		public void selectStart() {
			ModelViewControllerUtilities.editStartDate(this, "start", "end");
		}

		@Override
		protected WeeklyDateSeriesCalendarScheduler createInitialEntity(final IUIContext context) {
			// plusMonths clamps to the last valid day: a current date of the 31st of January
			// becomes the last day of February, so the month helpers below still work from
			// February rather than skipping to March.
			final LocalDate nextMonth = context.getTimer().getCurrentLocalDate().plusMonths(1);
			final TypeDefinition<WeeklyDateSeriesCalendarScheduler> typeDefinition = context.getTypeContext().getTypeDefinition(this.entityType);
			final WeeklyDateSeriesCalendarScheduler result = typeDefinition.createInstance(true, true);
			// Both bounds are derived from the same shifted date, so start and end always fall in
			// one month.
			result.setEnd(DateUtilities.toEndOfMonth(nextMonth));
			result.setStart(DateUtilities.toStartOfMonth(nextMonth));
			return result;
		}

		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);
			this.canceled = true;
		}

		@Override
		public boolean isCanceled() {
			return this.canceled;
		}

		@Override
		public void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);
			// Only after initialization, ok is enabled exactly when the entity currently
			// validates, so an invalid range cannot be confirmed.
			if (isInit()){
				final Validation validation = getValidation();
				final ICommand command = getCommand("ok");
				final boolean enabled = validation.isValid();
				command.setEnabled(enabled);
			}
		}

	}

	public WeeklyDateSeriesCalendarSchedulerEditor(final IUIContext context) throws IllegalArgumentException {
		super(context, WeeklyDateSeriesCalendarScheduler.class, WeeklyDateSeriesCalendarSchedulerController.class);
	}

}
