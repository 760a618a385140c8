/*
 * Specialises IEvaluator so its configuration must be a CalendarSheetEvaluatorProperties subtype,
 * while the result type R stays open.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import org.lannorio.apps.openteam.service.logic.task.evaluators.IEvaluator;

public interface ICalendarSheetEvaluator<C extends CalendarSheetEvaluatorProperties, R> extends IEvaluator<C, R>
{
}
