package org.lannorio.models.calendar.v2.event;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v2.element.AbstractComplexScheduledCalendarElementEditorController;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyOwnerFilter;

/**
 * The Class ComplexScheduledCalendarEventEditor.
 */
public final class ComplexScheduledCalendarEventEditor extends
		AbstractDialogBasedEntityEditor<ComplexScheduledCalendarEvent, Void, ComplexScheduledCalendarEventEditor.ComplexScheduledCalendarEventEditorController>
{
	/**
	 * Instantiates a new complex scheduled calendar event editor.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public ComplexScheduledCalendarEventEditor(IUIContext context) throws IllegalArgumentException
	{
		// The controller is passed as a class, not an instance, so it must keep a public
		// constructor taking (IUIContext, IViewFactory, IController).
		super(context, ComplexScheduledCalendarEvent.class, ComplexScheduledCalendarEventEditorController.class);
	}

	/**
	 * The Class ComplexScheduledCalendarEventEditorController.
	 */
	public static final class ComplexScheduledCalendarEventEditorController extends
			AbstractComplexScheduledCalendarElementEditorController<ComplexScheduledCalendarEvent>
	{
		/**
		 * Instantiates a new editor controller for a complex scheduled calendar event.
		 *
		 * @param context
		 *        the UI context
		 * @param viewFactory
		 *        the view factory
		 * @param owner
		 *        the controller owner
		 * @throws IllegalArgumentException
		 *         if one or more parameter(s) is(are) invalid
		 */
		public ComplexScheduledCalendarEventEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException
		{
			super(context, viewFactory, ComplexScheduledCalendarEvent.class, owner, false);
		}

		/**
		 * Choose kind.
		 */
		@SuppressWarnings("null")
		public void selectKind()
		{
			// Lets the user pick the kind of the edited event. Cancelling, or confirming with
			// nothing picked, leaves the current kind as it was.
			CalendarElementKind calendarElementKind = null;
			IFilter<CalendarElementKind> preSelector = null;
			// If the event already has a kind, its key is used to preselect that kind in the
			// selector. With no kind, or a kind without a key, nothing is preselected.
			IKey key = entity.getKind() == null ? null : entity.getKind().getKey();

			if (key != null)
			{
				preSelector = new KeyOwnerFilter<>(key);
			}

			try
			{
				calendarElementKind = EntitySelector.selectSingleEntity(this, null, CalendarElementKind.class, true, (IEntitiesProvider) context.getModelContext().getModelObjectsProvider(
					CalendarElementKind.class), null, preSelector);
			}
			catch (OperationCanceledByUserException exception)
			{
				// Cancelling is logged as info and not thrown further, so calendarElementKind
				// stays null.
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}

			// Only a chosen kind is written, so a null result never clears an existing kind.
			if (calendarElementKind != null)
			{
				// The name "kind" must match the kind reference of the entity.
				setReference("kind", calendarElementKind);
			}
		}
	}
}
