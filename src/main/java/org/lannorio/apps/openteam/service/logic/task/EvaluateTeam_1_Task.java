package org.lannorio.apps.openteam.service.logic.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.value.IValueEvaluator;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.value.Assertions;

/**
 * Performs value evaluations on a team.
 */
@LogicTask(
		featureId = "evaluate-team")
public final class EvaluateTeam_1_Task
	extends
	AbstractLogicTask<Object, Team, Collection<ValueEvaluatorResult>, EvaluationProperties>
{
	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The default constructor.
	 * 
	 * @param context
	 *            The app context. Must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>context</code> is <code>null</code>.
	 */
	public EvaluateTeam_1_Task(
			final IContext context)
		throws
		IllegalArgumentException
	{
		// EvaluationProperties.class matches the execution-parameter type argument of this task.
		super(
				Object.class,
				context,
				EvaluationProperties.class,
				false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<ValueEvaluatorResult> execute(
			final IAuthContext authContext,
			final Team input,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Test for privileges.
		Assertions.assertCanExecute(
				context,
				authContext,
				getFeatureId());

		// Declare a result.
		final Collection<ValueEvaluatorResult> result;
		// The privilege check runs before the null test, so an unprivileged caller fails even with
		// null input. A privileged caller with a null team or null parameters gets null.
		if (input != null && executionParameters != null)
		{
			// Perform all evaluations.
			result = performValueEvaluations(
					authContext,
					input,
					executionParameters);
		}
		else
		{
			result = null;
		}

		return result;
	}

	/**
	 * Performs all value evaluations as given by the value evaluator
	 * informations of <code>executionParameters</code> on the given
	 * <code>team</code>.
	 * 
	 * @param authContext
	 *            The authentication context. Must be filled with a non-
	 *            <code>null</code> value or this method will fail.
	 * @param team
	 *            The team runtime instance that runs this task. Must not be
	 *            <code>null</code>.
	 * @param executionParameters
	 *            The execution parameters. Must not be <code>null</code>.
	 * @return The list of all effectively found value evaluator results.
	 *         <code>null</code> is returned if pre-filtered team evaluators did
	 *         not produce any values. If returned list is not <code>null</code>
	 *         it has content.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>authContext</code> and/or
	 *             <code>executionParameter</code>s are <code>null</code>.
	 * @throws InsufficientPrivilegesException
	 *             Thrown if the subject represented by <code>authContext</code>
	 *             has no sufficient privileges to perform this task.
	 * @throws IOException
	 *             Thrown if an I/O exception occurs during execution of the
	 *             feature.
	 */
	private Collection<ValueEvaluatorResult> performValueEvaluations(
			final IAuthContext authContext,
			final Team team,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Declare a result to fill.
		Collection<ValueEvaluatorResult> result = null;
		// Get the list of evaluator information objects.
		final List<TypeInformation> evaluatorInformations = executionParameters
				.getValueEvaluatorInformations();
		// If there are evaluators, perform the evaluations.
		if (CollectionUtilities.hasContent(evaluatorInformations))
		{
			// Fill the result list by all found evaluator results.
			for (final TypeInformation evaluatorInformation : evaluatorInformations)
			{
				// Get the value evaluator functional component by id.
				final IValueEvaluator<?> evaluator = (IValueEvaluator<?>)context
						.getFunctionalComponentFactory()
						.create(evaluatorInformation.getId());
				// Execute this value evaluator.
				final List<ValueEvaluatorResult> evaluations = evaluator.execute(
						authContext,
						team,
						executionParameters);
				// Fill the evaluator results.
				if (CollectionUtilities.hasContent(evaluations))
				{
					// The list is created lazily, so callers get null rather than an empty list
					// when no evaluator produced results. A non-null result therefore always has
					// content.
					if (result == null)
					{
						result = new ArrayList<ValueEvaluatorResult>();
					}
					// Results are concatenated in evaluator order. Equal results from different
					// evaluators are all kept.
					result.addAll(evaluations);
				}
			}
		}
		return result;
	}

}
