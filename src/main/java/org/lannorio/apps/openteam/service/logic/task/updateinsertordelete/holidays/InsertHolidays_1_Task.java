/*
 * Inserts a collection of holidays into the holiday calendar selected by the parameters'
 * destination key. execute checks the feature privilege, resolves the destination and opens its
 * own transaction under a fresh id only when the given id is not active. It then runs
 * insertHolidays, commits and logs the insert count globally. insertHolidays calls insertHoliday
 * for each element and counts the non-null results. insertHoliday warns about and skips invalid
 * entries and asks the optional merge querier for an existing holiday. It then adds either the new
 * holiday or the merged period after deleting the existing one, and reports each step through the
 * context's notification handler.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.holidays;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.value.Assertions;

/**
 * Inserts a collection of {@link Holiday}s into a {@link HolidayCalendar}.
 * 
 * @see InsertHolidaysParameters
 */
@LogicTask(featureId = InsertHolidays_1_Task.FEATURE_ID)
public final class InsertHolidays_1_Task
extends
AbstractLogicTask<Object, Collection<Holiday>, Void, InsertHolidaysParameters> {

    private static final long serialVersionUID = 1L;

    // Notifications
	
	@I18N
	private static enum Notifications implements INotificationTemplateOwner {
		
		HolidayInserted("The holiday '${holiday}' was inserted to the holiday-calendar '${holidayCalendar}'."),
		HolidayMerged("The holiday '${holiday}' was merged with the holiday '${originalHoliday}' in the holiday-calendar '${holidayCalendar}'."),
		/**
		 * The count drives the wording: 1 renders as "1 holiday was inserted.", 3 as "3 holidays
		 * were inserted."
		 */
		HolidaysInserted("${numberOfInserts} holiday${numberOfInserts == 1 ? ' was' : 's were'} inserted."),
		/**
		 * A null or empty rendered holiday leaves the name out of the message entirely.
		 */
		InvalidHolidayOmitted("The holiday${(holiday == null) || (holiday == '') ? '' : ' ' + holiday} is invalid and is not imported!");
		
		private CslTemplate template;
		
		private Notifications(String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}
		
		@Override
		public final CslTemplate getNotificationTemplate() {
			return template;
		}

	}

    public static final String FEATURE_ID = "insert-holidays";

    /**
     * Fetched once in the constructor and reused for the calendar's text in every insert and merge
     * notification.
     */
    private IStatelessRenderer holidayCalendarRenderer;
    
    public InsertHolidays_1_Task(IContext context) throws IllegalArgumentException {
        super(Object.class, context, InsertHolidaysParameters.class, false);
        this.holidayCalendarRenderer = context.getUIContext().getRenderer(HolidayCalendar.class);
    }

    @Override
    public Void execute(IAuthContext authContext, Collection<Holiday> input, InsertHolidaysParameters executionParameters)
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        Assertions.assertCanExecute(this.context, authContext, getFeatureId());
        Assertions.assertNotNull("executionParameters", executionParameters);
        IModel model = executionParameters.getModel();
        int numberOfInserts = 0;
        // A null or empty model skips all work, so no transaction is opened and no summary
        // notification is sent.
        if (model != null && model.hasContent()) {
        	// Stays null when the caller's transaction is already active, so this task never
        	// commits or cancels a transaction it does not own.
        	UUID locallyStartedTransactionId;
            if (model.isTransactionActive(executionParameters.getTransactionId())) {
                // Transaction has been STARTED somewhere else, so it has to be finalized somewhere else too
                locallyStartedTransactionId = null;
            } else {
                // Transaction is NOT active -> starting, using and finalizing a NEW transaction
                locallyStartedTransactionId = UUID.randomUUID();
            }
            try {
                // Resolved before the local transaction starts; a key selecting anything other
                // than a HolidayCalendar fails the cast here.
                HolidayCalendar destination = (HolidayCalendar) model.select(executionParameters.getDestinationKey());
                // Try to start the transaction (noop, if idless) 
                model.startTransactionWhenIdIsSet(locallyStartedTransactionId);
                numberOfInserts = insertHolidays(model, destination, input, executionParameters);
                // Try to commit the transaction (noop, if idless)
                model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);
                this.context.getNotificationHandler().info(
                    this, Notifications.HolidaysInserted, NotificationScope.GLOBAL_LOG,
                    new CslAttribute("numberOfInserts", numberOfInserts)
                    );
            } finally {
                // Runs on success and failure alike: if insertHolidays or the commit throws, the
                // local transaction is still active and gets cancelled.
                if (model.isTransactionActive(locallyStartedTransactionId)) {
                	// Try to cancel the transaction (noop, if idless)
                    model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
                }
            }
        }
        // The result type is Void, so every path returns null; the effect lies in the model
        // changes and notifications.
        return null;
    }
    
	private Holiday insertHoliday(
		IModel model,
		HolidayCalendar holidayCalendar,
		Holiday holiday,
		InsertHolidaysParameters executionParameters
		)
		throws IOException {
		Holiday result;
		// A null holiday, or one that the Holiday type definition rejects, is reported as a
		// warning with the origin and yields null so that it is not counted.
		if (
			(holiday == null) ||
			(!this.context.getTypeContext().getTypeDefinition(Holiday.class).isValid(holiday)) 
			) {
			// Invalid holiday -> skip
			this.context.getNotificationHandler().warn(
				this, executionParameters.getModificationOrigin(), Notifications.InvalidHolidayOmitted,
				new CslAttribute("holiday", holiday == null ? null : this.context.getUIContext().getRenderer(holiday.getClass()).toText(holiday))
				);
			result = null;
		} else {
			Holiday holidayToMerge;
			holidayToMerge = null;
			// Without a querier no merge is attempted and the holiday is always added as given.
			if (executionParameters.getHolidayMergeQuerier() != null) {
				holidayToMerge = executionParameters.getHolidayMergeQuerier().ask(this.context, holidayCalendar, holiday);
			}
			if (holidayToMerge == null) {
				result = holiday;
			} else {
				// The existing holiday is deleted first, so only the holiday returned by addPeriod
				// for it and the incoming one ends up in the calendar.
				model.delete(holidayToMerge);
				result = CalendarV3Utilities.addPeriod(this.context, holidayToMerge, holiday);
			}
			// Both paths add the result to the calendar's "entries" reference: the incoming
			// holiday itself or the merged one.
			model.addReference(holidayCalendar, "entries", result);
			// The notification text uses the incoming holiday, not the merged result, even in the
			// merge case.
			String encodedHoliday = this.context.getUIContext().getRenderer(holiday.getClass()).toText(holiday);
			if (holidayToMerge == null) {
				// Add holiday
				this.context.getNotificationHandler().info(
					this, executionParameters.getModificationOrigin(), Notifications.HolidayInserted,
					new CslAttribute("holiday", encodedHoliday),
					new CslAttribute("holidayCalendar", this.holidayCalendarRenderer.toText(holidayCalendar))
					);
			} else {
				// Merge holiday
				this.context.getNotificationHandler().info(
					this, executionParameters.getModificationOrigin(), Notifications.HolidayMerged,
					new CslAttribute("holiday", encodedHoliday),
					new CslAttribute("originalHoliday", this.context.getUIContext().getRenderer(holidayToMerge.getClass()).toText(holidayToMerge)),
					new CslAttribute("holidayCalendar", this.holidayCalendarRenderer.toText(holidayCalendar))
					);
			}
		}
		return result;
	}

	private int insertHolidays(
		IModel model,
		HolidayCalendar destination,
		Collection<Holiday> holidays,
		InsertHolidaysParameters executionParameters
		)
		throws IOException {
		int result = 0;
		// A null or empty collection yields 0 without calling insertHoliday.
		if (CollectionUtilities.hasContent(holidays)) {
			for (Holiday holiday : holidays) {
				// Only non-null results count; for an input of [valid, null, invalid] the total is
				// 1.
				if (insertHoliday(model, destination, holiday, executionParameters) != null) {
					result ++;
				}
			}
		}
		return result;
	}

}
