package org.lannorio.models.calendar.v3.kind.absence;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor for absence entities
 */
public final class AbsenceEditor
 extends
 AbstractDialogBasedEntityEditor<Absence, Void,
  AbsenceEditor.AbsenceEditorController> {

  /**
   * Controller for absence editor view
   */
  public static final class AbsenceEditorController
   extends
   AbstractCalendarElementEditorController<Absence> {
    /**
     * Constructor
     * 
     * @param context the context to attach to
     * @param viewFactory the factory providing the view
     * @param owner the controller owning this one
     * @throws IllegalArgumentException if any of the values is null
     */
    public AbsenceEditorController(
     final IUIContext context,
     final IViewFactory viewFactory,
     final IController owner)
     throws IllegalArgumentException {
      // Everything here comes from the shared calendar-element controller. Unlike the event
      // controller, it adds no selection actions of its own.
      super(context, viewFactory, Absence.class, owner, false);

    }
  }

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if any of the parameters is null
   */
  public AbsenceEditor(
   final IUIContext context)
   throws IllegalArgumentException {
    // Same base editor as for calendar events, with Void as the second type argument.
    super(context, Absence.class, AbsenceEditorController.class);

  }

}
