/*
 * Inserts a collection of holidays into the holiday calendar given as destination, optionally
 * merging each with an existing holiday chosen by the parameters' querier. execute wraps the work
 * in a transaction started locally unless the caller's is already active. insertHolidays loops and
 * counts, while insertHoliday validates, merges or adds, links the result to the calendar's
 * 'entries' and reports it. The count is logged globally after the commit.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v2.CalendarV2Utilities;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.holiday.IHoliday;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.value.Assertions;

@Task(featureId=InsertHolidays_1_Task.FEATURE_ID)
public final class InsertHolidays_1_Task extends AbstractTask<ITaskSettings, Collection<IHoliday>, Void, InsertHolidaysParameters> {
	private static final long serialVersionUID = 1L;
	public static final String FEATURE_ID = "insert-holidays";

	@I18N
	private static enum Notifications implements INotificationTemplateOwner {
		HolidayInserted("The holiday '${holiday}' was inserted to the holiday-calendar '${holidayCalendar}'."),
		HolidayMerged("The holiday '${holiday}' was merged with the holiday '${originalHoliday}' in the holiday-calendar '${holidayCalendar}'."),
		/**
		 * The count picks the wording: 1 gives '1 holiday was inserted.', 0 gives '0 holidays were
		 * inserted.'
		 */
		HolidaysInserted("${numberOfInserts} holiday${numberOfInserts == 1 ? ' was' : 's were'} inserted."),
		InvalidHolidayOmitted("The holiday${(holiday == null) || (holiday == '') ? '' : (' ' + holiday)} is invalid and is not imported!");

		private CslTemplate template;
		
		private Notifications(String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}
		
		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}
	
	/**
	 * Only the calendar renderer is cached; holiday renderers are looked up per call by each
	 * holiday's runtime class.
	 */
	private IStatelessRenderer holidayCalendarRenderer;
	
	public InsertHolidays_1_Task(IContext context) throws IllegalArgumentException {
		super(ITaskSettings.class, context, InsertHolidaysParameters.class, false);
		this.holidayCalendarRenderer = context.getUIContext().getRenderer(HolidayCalendar.class);
	}
	
	@Override
	public Void execute(ISecurityContext securityContext, Collection<IHoliday> input, InsertHolidaysParameters executionParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {

		Assertions.assertPrivilege(securityContext, this.getFeatureId());
		Assertions.assertNotNull("executionParameters", executionParameters);
		
		final IModel model = executionParameters.getModel();
		// Declared outside the transaction block, so it stays 0 when the model is null or empty;
		// in that case no notification is sent.
		int numberOfInserts = 0;
		if ((model != null) && model.hasContent()) {
			// The id stays null when the transaction named in the parameters is already active;
			// otherwise a random id names a transaction started, committed or canceled by this
			// call alone.
			UUID locallyStartedTransactionId = model.isTransactionActive(executionParameters.getTransactionId()) ? null : UUID.randomUUID();
			
			try {
				model.startTransactionWhenIdIsSet(locallyStartedTransactionId);
				
				numberOfInserts = this.insertHolidays(model, executionParameters.getDestinationId(), input, executionParameters);
				
				model.commitTransactionWhenIdIsSet(locallyStartedTransactionId);;

				this.context.getNotificationHandler().info(this, Notifications.HolidaysInserted, NotificationScope.GLOBAL_LOG, new CslAttribute("numberOfInserts", numberOfInserts));

			} finally {
				// Also reached when the querier or an insert throws; a locally started transaction
				// still active then is canceled.
				if (model.isTransactionActive(locallyStartedTransactionId)) {
					model.cancelTransactionWhenIdIsSet(locallyStartedTransactionId);
				}
			}
		}
		
		return null;
	}

	private IHoliday insertHoliday(IModel model, HolidayCalendar holidayCalendar, IHoliday holiday, InsertHolidaysParameters executionParameters) throws IOException {
		final IHoliday result;
		// Validity is judged by the type definition of the holiday's runtime class, so each
		// holiday subtype is checked by its own rules.
		if((holiday != null) && this.context.getTypeContext().getTypeDefinition(holiday.getClass()).isValid(holiday)) {
			
			IHoliday holidayToMerge = null;
			// Without a querier every valid holiday is added as an independent entry; with one, a
			// null answer also means an independent entry.
			if(executionParameters.getHolidayMergeQuerier() != null) {
				holidayToMerge = executionParameters.getHolidayMergeQuerier().ask(this.context, holidayCalendar, holiday);
			}
			
			if(holidayToMerge == null) {
				result = holiday;
			} else {
				
				// The existing holiday is deleted first. The result of addPeriod, built from both
				// holidays with the new holiday's name and workday flag, is then added in its
				// place.
				model.delete(holidayToMerge);

				result = CalendarV2Utilities.addPeriod(this.context, holidayToMerge, holiday, holiday.getName(), holiday.isWorkday());
			}
			
			// Both branches end here: the result, plain or merged, is added to the calendar's
			// 'entries'.
			model.addReference(holidayCalendar, "entries", result);
			
			// Rendered once and used by either notification; a merge also renders the deleted
			// holiday to name it as the original.
			final String encodedHoliday = this.context.getUIContext().getRenderer(holiday.getClass()).toText(holiday);
			if(holidayToMerge == null) {
				this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.HolidayInserted, new CslAttribute[]{
					new CslAttribute("holiday", encodedHoliday),
					new CslAttribute("holidayCalendar", this.holidayCalendarRenderer.toText(holidayCalendar))
				});
			} else {
				this.context.getNotificationHandler().info(this, executionParameters.getModificationOrigin(), Notifications.HolidayMerged, new CslAttribute[]{
					new CslAttribute("holiday", encodedHoliday),
					new CslAttribute("originalHoliday", this.context.getUIContext().getRenderer(holidayToMerge.getClass()).toText(holidayToMerge)),
					new CslAttribute("holidayCalendar", this.holidayCalendarRenderer.toText(holidayCalendar))
				});
			}
		} else {

			// a missing holiday is reported without a text
			final String encodedHoliday = (holiday == null) ? null : this.context.getUIContext().getRenderer(holiday.getClass()).toText(holiday);
			this.context.getNotificationHandler().warn(this, executionParameters.getModificationOrigin(), Notifications.InvalidHolidayOmitted, new CslAttribute("holiday", encodedHoliday));
			// Null marks the holiday as skipped, so insertHolidays does not count it and moves on
			// to the next one.
			result = null;
		}
		return result;
	}
	
	/**
	 * Returns how many holidays insertHoliday accepted, merged ones included; four holidays of
	 * which one is invalid give 3.
	 */
	private int insertHolidays(IModel model, HolidayCalendar destination, Collection<IHoliday> holidays, InsertHolidaysParameters executionParameters) throws IOException {
		
		int result = 0;
		if(CollectionUtilities.hasContent(holidays)) {
			for(IHoliday holiday : holidays) {
				
				if(this.insertHoliday(model, destination, holiday, executionParameters) != null) {
					result++;
				}
			}
		}
		return result;
	}
	
}
