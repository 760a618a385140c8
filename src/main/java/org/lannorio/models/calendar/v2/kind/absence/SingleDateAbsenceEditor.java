package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.models.calendar.v2.element.AbstractSingleDateCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor of {@link SingleDateAbsence}.
 * 
 */
public final class SingleDateAbsenceEditor extends
AbstractDialogBasedEntityEditor<SingleDateAbsence, Void, SingleDateAbsenceEditor.SingleDateAbsenceEditorController> {

	/**
	 * Constructor with options
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public SingleDateAbsenceEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			SingleDateAbsence.class,
			SingleDateAbsenceEditorController.class);
	}

	/**
	 * Default controller for {@link SingleDateAbsenceEditor}.
	 * 
	 */
	public final static class SingleDateAbsenceEditorController extends
		AbstractSingleDateCalendarElementEditorController<SingleDateAbsence> {

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public SingleDateAbsenceEditorController(final IUIContext context, final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match the editor's SingleDateAbsence. The trailing
			// false is passed unchanged to the base controller.
			super(context, viewFactory, SingleDateAbsence.class, owner, false);
		}
	}
	
}
