package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.models.calendar.v2.element.AbstractPeriodCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor of {@link PeriodHoliday}.
 * 
 */
public final class PeriodHolidayEditor extends
AbstractDialogBasedEntityEditor<PeriodHoliday, Void, PeriodHolidayEditor.PeriodHolidayEditorController> {

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public PeriodHolidayEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			PeriodHoliday.class,
			PeriodHolidayEditorController.class);
	}

	/**
	 * Default controller of {@link PeriodHolidayEditor}.
	 * 
	 */
	public final static class PeriodHolidayEditorController extends
		AbstractPeriodCalendarElementEditorController<PeriodHoliday> {

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public PeriodHolidayEditorController(final IUIContext context, final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match the editor's PeriodHoliday. The trailing
			// false is passed unchanged to the base controller.
			super(context, viewFactory, PeriodHoliday.class, owner, false);
		}
	}

	
}
