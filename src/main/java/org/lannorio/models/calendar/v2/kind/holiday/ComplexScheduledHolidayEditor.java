package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.models.calendar.v2.element.AbstractComplexScheduledCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor of {@link ComplexScheduledHoliday}.
 * 
 */
public final class ComplexScheduledHolidayEditor extends
AbstractDialogBasedEntityEditor<ComplexScheduledHoliday, Void, ComplexScheduledHolidayEditor.ComplexScheduledHolidayEditorController> {

	
	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public ComplexScheduledHolidayEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			ComplexScheduledHoliday.class,
			ComplexScheduledHolidayEditorController.class);
	}

	/**
	 * Default controller of {@link ComplexScheduledHolidayEditor}.
	 * 
	 */
	public final static class ComplexScheduledHolidayEditorController extends
		AbstractComplexScheduledCalendarElementEditorController<ComplexScheduledHoliday> {

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public ComplexScheduledHolidayEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match the editor's ComplexScheduledHoliday. The
			// trailing false is passed unchanged to the base controller.
			super(context, viewFactory, ComplexScheduledHoliday.class, owner, false);
		}
	}

	
}
