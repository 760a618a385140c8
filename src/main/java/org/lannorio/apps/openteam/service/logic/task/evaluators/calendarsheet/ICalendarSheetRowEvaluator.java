/*
 * Narrows the calendar sheet evaluator to ones whose result is a list of calendar sheet rows, for
 * any properties subtype.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.util.List;

import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;

public interface ICalendarSheetRowEvaluator<C extends CalendarSheetEvaluatorProperties> extends ICalendarSheetEvaluator<C, List<ICalendarSheetRow>>
{
}
