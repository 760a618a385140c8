package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.models.calendar.v2.element.AbstractComplexScheduledCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor of {@link ComplexScheduledAbsence}.
 * 
 */
public final class ComplexScheduledAbsenceEditor extends
		AbstractDialogBasedEntityEditor<ComplexScheduledAbsence, Void, ComplexScheduledAbsenceEditor.ComplexScheduledAbsenceEditorController> {

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public ComplexScheduledAbsenceEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			ComplexScheduledAbsence.class,
			ComplexScheduledAbsenceEditorController.class);
	}

	/**
	 * Default controller of {@link ComplexScheduledAbsenceEditor}.
	 * 
	 */
	public final static class ComplexScheduledAbsenceEditorController extends
		AbstractComplexScheduledCalendarElementEditorController<ComplexScheduledAbsence> {

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public ComplexScheduledAbsenceEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match the editor's ComplexScheduledAbsence. The
			// trailing false is passed unchanged to the base controller.
			super(context, viewFactory, ComplexScheduledAbsence.class, owner, false);
		}
	}

}
