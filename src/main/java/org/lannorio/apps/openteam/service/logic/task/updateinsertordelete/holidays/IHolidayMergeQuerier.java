/*
 * Callback asked for each incoming holiday with the context and the target calendar; it returns an
 * existing holiday to merge with, or null to insert the incoming holiday unchanged.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.holidays;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;

@FunctionalInterface
public interface IHolidayMergeQuerier {
	
	Holiday ask(IContext context, HolidayCalendar holidayCalendar, Holiday holidayToMerge) throws IllegalArgumentException, OperationCanceledByUserException;

}
