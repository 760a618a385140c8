package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.models.calendar.v2.element.AbstractPeriodCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor of {@link PeriodAbsence}.
 * 
 */
public final class PeriodAbsenceEditor extends
		AbstractDialogBasedEntityEditor<PeriodAbsence, Void, PeriodAbsenceEditor.PeriodAbsenceEditorController> {

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public PeriodAbsenceEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			PeriodAbsence.class,
			PeriodAbsenceEditorController.class);
	}

	/**
	 * Default controller of {@link PeriodAbsenceEditor}.
	 * 
	 */
	public final static class PeriodAbsenceEditorController extends
		AbstractPeriodCalendarElementEditorController<PeriodAbsence> {

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public PeriodAbsenceEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match the editor's PeriodAbsence. The trailing
			// false is passed unchanged to the base controller.
			super(context, viewFactory, PeriodAbsence.class, owner, false);
		}
	}

	
	
}
