package org.lannorio.models.calendar.v2.event;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v2.element.AbstractSingleDateCalendarElementEditorController;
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
 * The Class SingleDateCalendarEventEditor.
 */
public final class SingleDateCalendarEventEditor extends
		AbstractDialogBasedEntityEditor<SingleDateCalendarEvent, Void, SingleDateCalendarEventEditor.SingleDateCalendarEventEditorController>
{
	/**
	 * Instantiates a new single date calendar event editor.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public SingleDateCalendarEventEditor(IUIContext context) throws IllegalArgumentException
	{
		// Only the controller class is passed, so it needs a public constructor taking
		// (IUIContext, IViewFactory, IController).
		super(context, SingleDateCalendarEvent.class, SingleDateCalendarEventEditorController.class);
	}

	/**
	 * The Class SingleDateCalendarEventEditorController.
	 */
	public static final class SingleDateCalendarEventEditorController
			extends AbstractSingleDateCalendarElementEditorController<SingleDateCalendarEvent>
	{
		/**
		 * Instantiates a new editor controller for a single date calendar event.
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
		public SingleDateCalendarEventEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException
		{
			super(context, viewFactory, SingleDateCalendarEvent.class, owner, false);
		}

		/**
		 * Choose kind.
		 */
		@SuppressWarnings("null")
		public void selectKind()
		{
			// Lets the user choose the kind of a single date event. The current kind stays unless
			// a new one is picked.
			CalendarElementKind calendarElementKind = null;
			IFilter<CalendarElementKind> preSelector = null;
			// The key of the present kind, if any, drives preselection. With no kind or no key the
			// selector opens without a preselected entry.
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
				// Cancelling is reported as info in the global log instead of being thrown, so the
				// code below still runs with a null kind.
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}

			// A null result, from a cancel or an empty choice, is skipped so that the present kind
			// is not cleared.
			if (calendarElementKind != null)
			{
				// "kind" must name the kind reference of the entity.
				setReference("kind", calendarElementKind);
			}
		}
	}
}
