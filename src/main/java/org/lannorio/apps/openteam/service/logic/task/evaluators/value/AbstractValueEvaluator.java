package org.lannorio.apps.openteam.service.logic.task.evaluators.value;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.AbstractEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;

/**
 * The Class AbstractValueEvaluator.
 */
public abstract class AbstractValueEvaluator<C extends EvaluatorProperties> extends AbstractEvaluator<C, List<ValueEvaluatorResult>> implements IValueEvaluator<C> {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new abstract value evaluator.
     *
     * @param configurationType the configuration type
     * @param context the context
     * @param suspendInit the suspend init
     * @throws IllegalArgumentException the illegal argument exception
     */
    protected AbstractValueEvaluator(Class<C> configurationType, IContext context, boolean suspendInit) throws IllegalArgumentException {
        // Fixes the evaluator result to a list of ValueEvaluatorResult. suspendInit is passed
        // through unchanged; the count tasks in this package pass false.
        super(configurationType, context, suspendInit);
    }
}
