package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.holiday.IHoliday;

/**
 * Single-method interface, so a lambda can supply it. InsertHolidays_1_Task deletes the returned
 * holiday from the model and adds a merged entry in its place.
 */
@FunctionalInterface
public interface IHolidayMergeQuerier {

	/**
	 * 
	 * @param context
	 * @param holidayCalendar
	 * @param inputHoliday
	 * @return A holiday to merge the <code>inputHoliday</code> with; or <code>null</code> to add the <code>inputHoliday</code> to the <code>holidayCalendar</code> as independent entry
	 * @throws IllegalArgumentException
	 * @throws OperationCanceledByUserException
	 */
	public IHoliday ask(IContext context, HolidayCalendar holidayCalendar, IHoliday inputHoliday) throws IllegalArgumentException, OperationCanceledByUserException;
}
