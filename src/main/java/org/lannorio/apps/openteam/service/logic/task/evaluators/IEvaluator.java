/*
 * Evaluator contract: a logic task with configuration C, a Team input, result R and timetable
 * generation data as parameters. Implementations may override toLargestPeriod to report a period
 * for a team and selection filter.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators;

import java.time.LocalDate;

import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.service.core.logic.task.ILogicTask;
import org.lannorio.value.functionalinterfaces.IFilter;

public interface IEvaluator<C extends EvaluatorProperties, R>
	extends ILogicTask<C, Team, R, ITimetableGenerationData>
{

	/**
	 * The default ignores both arguments and returns null.
	 */
	public default IPeriod<LocalDate> toLargestPeriod(Team team, IFilter<? extends IEntity> selectionFilter)
	{
		return null;
	}

}
