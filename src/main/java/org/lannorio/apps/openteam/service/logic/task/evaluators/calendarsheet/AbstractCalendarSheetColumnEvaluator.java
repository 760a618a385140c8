/*
 * Calendar-sheet evaluator base whose result is a list of calendar sheet columns; it only fixes
 * that result type and forwards its constructor arguments unchanged.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;

public abstract class AbstractCalendarSheetColumnEvaluator<C extends CalendarSheetEvaluatorProperties>
	extends AbstractCalendarSheetEvaluator<C, List<ICalendarSheetColumn>>
	implements ICalendarSheetColumnEvaluator<C>
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * suspendInit is passed straight through to AbstractEvaluator and its logic-task superclass.
	 */
	protected AbstractCalendarSheetColumnEvaluator(Class<C> configurationType, IContext context, boolean suspendInit)
		throws IllegalArgumentException
	{
		super(configurationType, context, suspendInit);
	}

}
