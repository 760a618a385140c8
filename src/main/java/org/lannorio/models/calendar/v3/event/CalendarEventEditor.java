package org.lannorio.models.calendar.v3.event;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v3.element.AbstractCalendarElementEditorController;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyOwnerFilter;

/**
 * Editor for calendar events
 */
public final class CalendarEventEditor
 extends
 AbstractDialogBasedEntityEditor<CalendarEvent, Void,
  CalendarEventEditor.CalendarEventEditorController> {
  /**
   * Controller for calendar event editor view
   */
  public static final class CalendarEventEditorController
   extends
   AbstractCalendarElementEditorController<CalendarEvent> {
    /**
     * Constructor
     * 
     * @param context the context to attach to
     * @param viewFactory the factory providing the view
     * @param owner the controller owning this one
     * @throws IllegalArgumentException if any of the values is null
     */
    public CalendarEventEditorController(
     final IUIContext context,
     final IViewFactory viewFactory,
     final IController owner)
     throws IllegalArgumentException {
      super(context, viewFactory, CalendarEvent.class, owner, false);

    }

    /**
     * Invokes the <i>kind</i> EntitySelector
     */
    public void selectKind() {
      // Opens a single-entity selector over the kinds from the model context's provider. The
      // event's current kind is preselected when it has one.
      CalendarEventKind targetKind = null;
      IFilter<CalendarEventKind> preSelector = null;
      // Without a current kind, or when that kind has no key, preSelector stays null and nothing
      // is preselected.
      final IKey kindKey =
       this.entity.getKind() == null ? null : this.entity.getKind().getKey();
      if (kindKey != null) {
        preSelector = new KeyOwnerFilter<>(kindKey);

      }
      try {
        targetKind =
         EntitySelector
          .selectSingleEntity(
           this,
           null,
           CalendarEventKind.class,
           true,
           false,
           (IEntitiesProvider<CalendarEventKind>) this.context.getModelContext()
            .getModelObjectsProvider(CalendarEventKind.class),
           null,
           preSelector);
      } catch (final OperationCanceledByUserException exception) {
        // A cancel is only logged at info level to the global log and is not passed on. targetKind
        // stays null, so the current kind is kept.
        this.context.getNotificationHandler().info(
         this,
         exception,
         NotificationScope.GLOBAL_LOG);

      }
      // A null result from a cancel or an empty choice leaves the kind unchanged. This method
      // never clears a kind.
      if (targetKind != null) {
        setReference(CalendarEvent.PROPERTY_KIND, targetKind);

      }
    }
  }

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if any of the parameters is null
   */
  public CalendarEventEditor(
   final IUIContext context)
   throws IllegalArgumentException {
    super(context, CalendarEvent.class, CalendarEventEditorController.class);

  }
}
