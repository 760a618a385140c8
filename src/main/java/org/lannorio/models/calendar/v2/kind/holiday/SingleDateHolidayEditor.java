package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.models.calendar.v2.element.AbstractSingleDateCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Single date {@link SingleDateHoliday} editor.
 * 
 */
public final class SingleDateHolidayEditor
		extends
		AbstractDialogBasedEntityEditor<SingleDateHoliday, Void, SingleDateHolidayEditor.SingleDateHolidayEditorController> {

	/**
	 * Single date {@link SingleDateHoliday} editor controller.
	 * 
	 */
	public final static class SingleDateHolidayEditorController
			extends AbstractSingleDateCalendarElementEditorController<SingleDateHoliday> {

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
		public SingleDateHolidayEditorController(final IUIContext context,
				final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException {
			// Only the entity type and the owner vary between the single-date editors; the date
			// editing itself comes from the shared base controller.
			super(context, viewFactory, SingleDateHoliday.class, owner, false);
		}

	}



	/**
	 * Pairs SingleDateHoliday with its controller class. The controller named here must be the one
	 * given as this editor's third generic argument, and the context must not be null.
	 */
	public SingleDateHolidayEditor(final IUIContext context) throws IllegalArgumentException {
		super(context, SingleDateHoliday.class, SingleDateHolidayEditorController.class);
	}

}
