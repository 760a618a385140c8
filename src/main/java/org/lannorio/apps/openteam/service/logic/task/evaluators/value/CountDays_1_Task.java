/*
 * Logic task registered under the feature id "count-days" that reports how many days the execution
 * period spans. execute builds exactly one result holding a fresh random id, the translated task
 * name as its label and the day count as a decimal string.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.value;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.service.core.logic.task.LogicTask;

/**
 * The Class CountDays.
 */
@LogicTask(featureId = CountDays_1_Task.FEATURE_ID, name = "Number of Days", description = "Counts the days in the specified period.")
public final class CountDays_1_Task extends AbstractValueEvaluator<EvaluatorProperties>  {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Constant FEATURE_ID.
     */
    public static final String FEATURE_ID = "count-days";

    /**
     * Instantiates a new count days.
     *
     * @param context
     *          the context
     */
    public CountDays_1_Task(IContext context) throws IllegalArgumentException {
        super(EvaluatorProperties.class, context, false);
    }

    @Override
    public List<ValueEvaluatorResult> execute() throws IOException {
        ValueEvaluatorResult valueEvaluatorResult = new ValueEvaluatorResult();
        valueEvaluatorResult.setId(UUID.randomUUID());
        valueEvaluatorResult.setEvaluation(TranslationUtilities.getText(context, getKey(), getName()));
        // The execution parameters serve directly as the period; the count is written without
        // units, for example "31".
        valueEvaluatorResult.setValue(Long.toString(DateUtilities.countDays(executionParameters)));
        // The single result is wrapped in a list to match the value evaluator contract, which lets
        // other tasks return several rows.
        List<ValueEvaluatorResult> result = CollectionUtilities.toList(valueEvaluatorResult);
        return result;
    }
}
