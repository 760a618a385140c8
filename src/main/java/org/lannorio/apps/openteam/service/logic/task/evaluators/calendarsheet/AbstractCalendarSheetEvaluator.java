/*
 * Narrows the evaluator configuration to CalendarSheetEvaluatorProperties while inheriting
 * execution, working-day and translation helpers from AbstractEvaluator unchanged.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.AbstractEvaluator;

public abstract class AbstractCalendarSheetEvaluator<C extends CalendarSheetEvaluatorProperties, R>
	extends AbstractEvaluator<C, R> implements ICalendarSheetEvaluator<C, R>
{

	private static final long	serialVersionUID	= 1L;

	protected AbstractCalendarSheetEvaluator(Class<C> configurationType, IContext context,
		boolean suspendInit)
		throws IllegalArgumentException
	{
		super(configurationType, context, suspendInit);
	}

}
