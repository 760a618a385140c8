/*
 * Supplies the dialog editor for a single Holiday, binding the Holiday type to its nested
 * controller. The controller adds nothing of its own and takes all of its behaviour from the
 * calendar element controller base, which is set up here for the Holiday type.
 */
package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

public final class HolidayEditor
extends AbstractDialogBasedEntityEditor<Holiday , Void , HolidayEditor.HolidayEditorController>
{

	public HolidayEditor(
		final IUIContext context )
	throws
		IllegalArgumentException
	{
		super( context , Holiday.class , HolidayEditorController.class );
	}

	public static final class HolidayEditorController
	extends AbstractCalendarElementEditorController< Holiday >
	{
		public HolidayEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner )
		throws
			IllegalArgumentException
		{
			// Passes the Holiday type so the base controller edits Holiday entities.
			super( context , viewFactory , Holiday.class , owner, false );
		}
	}
}
