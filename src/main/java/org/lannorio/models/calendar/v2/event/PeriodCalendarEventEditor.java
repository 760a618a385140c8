package org.lannorio.models.calendar.v2.event;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.models.calendar.v2.element.AbstractPeriodCalendarElementEditorController;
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
 * The Class PeriodCalendarEventEditor.
 */
public final class PeriodCalendarEventEditor
		extends AbstractDialogBasedEntityEditor<PeriodCalendarEvent, Void, PeriodCalendarEventEditor.PeriodCalendarEventEditorController>
{
	/**
	 * Instantiates a new period calendar event editor.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public PeriodCalendarEventEditor(IUIContext context) throws IllegalArgumentException
	{
		// The controller class must keep a public constructor taking (IUIContext, IViewFactory,
		// IController), because only the class is handed over here.
		super(context, PeriodCalendarEvent.class, PeriodCalendarEventEditorController.class);
	}

	/**
	 * The Class PeriodCalendarEventEditorController.
	 */
	public static final class PeriodCalendarEventEditorController extends AbstractPeriodCalendarElementEditorController<PeriodCalendarEvent>
	{
		/**
		 * Instantiates a new editor controller for a period calendar event.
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
		public PeriodCalendarEventEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException
		{
			super(context, viewFactory, PeriodCalendarEvent.class, owner, false);
		}

		/**
		 * Choose kind.
		 */
		@SuppressWarnings("null")
		public void selectKind()
		{
			// Lets the user choose the kind of a period event. Nothing changes unless a kind is
			// chosen.
			CalendarElementKind calendarElementKind = null;
			IFilter<CalendarElementKind> preSelector = null;
			// Both a missing kind and a kind without a key leave preSelector null, and the
			// selector then opens with nothing preselected.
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
				// A user cancel is only logged at info level, so the method goes on with
				// calendarElementKind still null.
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}

			// The null check keeps a cancel or an empty choice from overwriting the current kind.
			if (calendarElementKind != null)
			{
				// "kind" has to name the kind reference of the entity.
				setReference("kind", calendarElementKind);
			}
		}
	}
}
