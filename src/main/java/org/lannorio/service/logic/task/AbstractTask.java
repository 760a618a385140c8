/*
 * Base for tasks built as functional components, passing the literal "TA" and the configuration
 * and parameter types to the superclass. Each task's default key comes from its runtime class, and
 * its feature id comes from the Task annotation found on it.
 */
package org.lannorio.service.logic.task;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.logic.task.ITask;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.system.type.TypeUtilities;

public abstract class AbstractTask<C extends ITaskSettings, I, R, P> extends AbstractFunctionalComponent<C, P> implements ITask<C, I, R, P>
{
	private static final long serialVersionUID = 1L;

	protected AbstractTask(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
	{
		super(configurationType, "TA", context, parametersType, suspendInit);
	}

	@Override
	protected final String createDefaultKey()
	{
		// Uses the runtime class, so each concrete subclass gets its own key, and the method is
		// final so subclasses cannot replace it.
		return ITask.createKey(this.getClass());
	}

	@Override
	protected final String createFeatureId()
	{
		// The result is used on the next line without a null check, so every concrete task needs a
		// Task annotation.
		Task information = TypeUtilities.getAnnotation(Task.class, this);
		return information.featureId();
	}
}
