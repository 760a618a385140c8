/*
 * Dialog editor for a monthly date series scheduler: the outer editor pairs the scheduler type
 * with its nested controller class, and the controller supplies the initial entity, the start and
 * end date pickers and the ok and cancel handling. A new entity is created through the type
 * context and seeded to span the current calendar year, from 1 January to 31 December. The
 * canceled flag is set to true when attributes are initialised and only ok clears it, so closing
 * the window any other way is reported as a cancel through isCanceled. The ok command is enabled
 * only while the controller's validation holds, rechecked whenever command states are refreshed.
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

/**
 * {@link MonthlyDateSeriesCalendarScheduler} editor.
 * 
 */
public final class MonthlyDateSeriesCalendarSchedulerEditor
		extends
		AbstractDialogBasedEntityEditor<MonthlyDateSeriesCalendarScheduler, Void, MonthlyDateSeriesCalendarSchedulerEditor.MonthlyDateSeriesCalendarSchedulerEditorController> {

	/**
	 * {@link MonthlyDateSeriesCalendarScheduler} editor controller.
	 * 
	 */
	public final static class MonthlyDateSeriesCalendarSchedulerEditorController
			extends
			AbstractDetachedEntityEditorController<MonthlyDateSeriesCalendarScheduler, Void>
			implements IDialogBasedEditorController {

		/**
		 * Canceled flag.
		 */
		private boolean canceled;



		/**
		 * Constructor.
		 * 
		 * @param context
		 *            The application {@link IUIContext Context}, may not be
		 *            <code>null</code>.
		 * @param viewFactory
		 *            The {@link IViewFactory} used to build the controller main
		 *            view if its view is <code>null</code>, may not be
		 *            <code>null</code>.
		 * @param owner
		 *            The optional owner, may be <code>null</code>.
		 * 
		 * @throws IllegalArgumentException
		 *             If the context or the view factory is <code>null</code>.
		 * 
		 */
		public MonthlyDateSeriesCalendarSchedulerEditorController(final IUIContext context,
				final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException {
			super(context, viewFactory, MonthlyDateSeriesCalendarScheduler.class, owner, false);
		}

		/**
		 * Closes the window without touching canceled, which initAttributes left at true, so the
		 * edit counts as abandoned.
		 */
		public void cancel() {
			((IWindow) getView()).close();
		}

		/**
		 * This is the only place canceled is cleared, which marks the edit as accepted.
		 */
		public void ok() {
			((IWindow) getView()).close();
			canceled = false;
		}

		/**
		 * Passes the scheduler's start and end property names to the shared helper; selectStart
		 * passes the same pair so both pickers work on the same two dates.
		 */
		public void selectEnd() {
			ModelViewControllerUtilities.editEndDate(this, "start", "end");
		}

		public void selectStart() {
			ModelViewControllerUtilities.editStartDate(this, "start", "end");
		}

		@Override
		protected MonthlyDateSeriesCalendarScheduler createInitialEntity(final IUIContext context) {
			// Today's date comes from the context timer rather than the system clock, so the
			// seeded year follows the application's own notion of the current date.
			final LocalDate now = context.getTimer().getCurrentLocalDate();

			final TypeDefinition<MonthlyDateSeriesCalendarScheduler> typeDefinition = context
					.getTypeContext().getTypeDefinition(entityType);
			final MonthlyDateSeriesCalendarScheduler result = typeDefinition.createInstance(true,
					true);
			// Both bounds use the same year value, so for a current date in year Y the range is
			// Y-01-01 to Y-12-31 and start never falls after end.
			result.setEnd(LocalDate.of(now.getYear(), 12, 31));
			result.setStart(LocalDate.of(now.getYear(), 1, 1));

			return result;
		}

		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);

			// Set after the inherited initialisation so that every fresh controller starts out
			// cancelled until ok runs.
			canceled = true;
		}

		@Override
		public boolean isCanceled() {
			return canceled;
		}

		@Override
		public void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);

			// Guarded by isInit so the ok command is only toggled once the controller has been
			// initialised.
			if (isInit()) {
				final Validation validation = getValidation();
				final ICommand command = getCommand("ok");

				final boolean enabled = validation.isValid();
				command.setEnabled(enabled);
			}
		}

	}



	public MonthlyDateSeriesCalendarSchedulerEditor(final IUIContext context)
			throws IllegalArgumentException {
		// Pairs the monthly scheduler type with the nested controller class declared above.
		super(context, MonthlyDateSeriesCalendarScheduler.class,
				MonthlyDateSeriesCalendarSchedulerEditorController.class);
	}

}
