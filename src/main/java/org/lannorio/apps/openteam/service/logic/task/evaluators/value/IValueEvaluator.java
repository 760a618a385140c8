package org.lannorio.apps.openteam.service.logic.task.evaluators.value;

import java.util.List;

import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorProperties;
import org.lannorio.apps.openteam.service.logic.task.evaluators.IEvaluator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;

/**
 * The Interface IValueEvaluator.
 *
 * @param <C>
 *          the generic type
 */
public interface IValueEvaluator<C extends EvaluatorProperties> extends IEvaluator<C, List<ValueEvaluatorResult>> {

}
