package org.lannorio.models.calendar.v3.kind.presence;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * An editor to edit a presence.
 */
public final class PresenceEditor extends AbstractDialogBasedEntityEditor<Presence, Void, PresenceEditor.PresenceEditorController> {

  /**
   * Creates a new editor.
   *
   * @param context The UI-context to be used. Must not be null.
   *
   * @throws IllegalArgumentException if context is null.
   */
  public PresenceEditor(final IUIContext context) throws IllegalArgumentException {
    // The controller is given by class, not as an instance, and the editor is bound to the
    // Presence type.
    super(context, Presence.class, PresenceEditor.PresenceEditorController.class);
  }


  /**
   * The controller of a presence editor.
   */
  public static final class PresenceEditorController extends AbstractCalendarElementEditorController<Presence> {

    /**
     * Creates a new controller for an editor of a presence.
     *
     * @param context     The context to be used. Must not be null.
     * @param viewFactory The view factory to be used. Must not be null.
     * @param owner       The owner of this controller.
     *
     * @throws IllegalArgumentException if context and/or viewFactory are null.
     */
    public PresenceEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
                                                                                         throws IllegalArgumentException {
      // Reuses the shared calendar element controller for Presence. Availability needs no extra
      // controller logic here, and the final false is passed on unchanged.
      super(context, viewFactory, Presence.class, owner, false);
    }

  }

}
