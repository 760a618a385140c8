package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.models.calendar.v2.element.AbstractComplexScheduledCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * {@link ComplexScheduledPresence} editor.
 * 
 */
public final class ComplexScheduledPresenceEditor
		extends
		AbstractDialogBasedEntityEditor<ComplexScheduledPresence, Void, ComplexScheduledPresenceEditor.ComplexScheduledPresenceEditorController> {

	/**
	 * {@link ComplexScheduledPresence} editor controller.
	 * 
	 */
	public final static class ComplexScheduledPresenceEditorController
			extends
			AbstractComplexScheduledCalendarElementEditorController<ComplexScheduledPresence> {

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
		public ComplexScheduledPresenceEditorController(final IUIContext context,
				final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException {
			// Only the entity type and the owner vary between the complex scheduled editors; the
			// schedule editing comes from the shared base controller.
			super(context, viewFactory, ComplexScheduledPresence.class, owner, false);
		}

	}



	/**
	 * Pairs ComplexScheduledPresence with its controller class. The controller named here must be
	 * the one given as this editor's third generic argument.
	 */
	public ComplexScheduledPresenceEditor(final IUIContext context)
			throws IllegalArgumentException {
		super(context, ComplexScheduledPresence.class,
				ComplexScheduledPresenceEditorController.class);
	}

}
