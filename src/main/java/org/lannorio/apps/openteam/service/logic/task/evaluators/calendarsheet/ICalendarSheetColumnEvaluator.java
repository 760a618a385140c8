/*
 * Narrows the calendar sheet evaluator to ones whose result is a list of calendar sheet columns,
 * for any properties subtype.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.util.List;

import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;

public interface ICalendarSheetColumnEvaluator<C extends CalendarSheetEvaluatorProperties> extends ICalendarSheetEvaluator<C, List<ICalendarSheetColumn>>
{
}
