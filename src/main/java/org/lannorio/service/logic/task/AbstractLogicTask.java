package org.lannorio.service.logic.task;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.logic.task.ILogicTask;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.system.type.TypeUtilities;

/**
 * An abstract implementation of {@link ILogicTask}.
 * <p>
 * The default-key is retrieved from {@link ILogicTask#createKey(Class)}, using the name of the implementing class type,
 * the feature identifier is retrieved by the annotation of {@link LogicTask} .
 * <p>
 * @param <C> the configuration type enabling properties configuration of this instance
 * @param <I> the type of the input-data to be processed by this task instance
 * @param <R> the type of the validation-result, resulting from the validation operation executed on this task-instance
 * @param <P> the type of the parameters-instance defining ways of configuration for the validation-operation to
 * be committed for this task-instance
 */
public abstract class AbstractLogicTask<C, I, R, P> extends AbstractFunctionalComponent<C, P> implements
	ILogicTask<C, I, R, P> {
    private static final long serialVersionUID = 1L;

    /**
     * Initialises this instance.
     * @param configurationType the type of the configuration-instance compatible to this instance to be used for
     * configuring this instance
     * @param context the context to be used by this instance
     * @param parametersType the type to which parameter-instances designed for this instance must be compatible
     * @param suspendInit if set to <code>true</code> the specialising class is responsible for calling
     * {@link #initialise(Object)} somewhen in its inheritance and the initialisation process is suspended until being
     * called; if set to <code>false</code> the initialisation is done here
     * @throws IllegalArgumentException if argument <code>context</code> or argument <code>parametersType</code> or
     * argument <code>configurationType</code> or the either defined or derived unique identifier is <code>null</code>,
     * an empty {@link String} or contains only spaces
     */
    protected AbstractLogicTask(final Class<C> configurationType, final IContext context,
	    final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {
	// Argument checks happen in the super-constructor. Unless suspendInit is true, initialisation
	// also completes there. This constructor adds no checks of its own.
	super(configurationType, "TA", context, parametersType, suspendInit);
    }

    /**
     * This is final, so the default key always comes from the runtime class via
     * ILogicTask.createKey. All instances of one task class therefore share the same default key.
     */
    @Override
    protected final String createDefaultKey() {
	return ILogicTask.createKey(getClass());
    }

    /**
     * The concrete task class is expected to carry the LogicTask annotation, and its featureId is
     * used unchanged as this task's feature identifier.
     */
    @Override
    protected final String createFeatureId() {
	final LogicTask information = TypeUtilities.getAnnotation(LogicTask.class, this);
	return information.featureId();
    }

}
