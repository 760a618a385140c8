package org.lannorio.service.logic.view;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.logic.view.IQueryProperties;
import org.lannorio.service.core.logic.view.IView;
import org.lannorio.service.core.logic.view.View;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * An abstract implementation of {@link IView}.
 * <p>
 * The default-key is retrieved from {@link IView#createKey(Class)}, using the name of the implementing class type,
 * the feature identifier is retrieved by the annotation of {@link View} .
 * <p>
 * @param <C> the configuration type enabling properties configuration of this instance
 * @param <R> the type of the elements of the query-result delivered by this view-instance
 * @param <P> the type of the parameters-instance defining ways of configuration for the query-operation to
 * be committed for this view-instance
 */
public abstract class AbstractView<C extends IQueryProperties, R, P>
	extends AbstractFunctionalComponent<C, P>
	implements IView<C, R, P> {
    private static final long serialVersionUID = 1L;

    /**
     * Initialises this instance.
     * @param configurationType the type of the configuration-instance compatible to this instance
     * to be used for configuring this view
     * @param context the context to be used by this view
     * @param parametersType the type to which parameter-instances designed for this instance must be compatible
     * @param suspendInit if set to <code>true</code> the specialising class is responsible for calling
     * {@link #initialise(Object)} somewhen in its inheritance and the initialisation process is suspended
     * until being called; if set to <code>false</code> the initialisation is done here
     * @throws IllegalArgumentException if argument <code>context</code> or argument <code>parametersType</code> or
     * argument <code>configurationType</code> or the either defined or derived unique identifier is <code>null</code>,
     * an empty {@link String} or contains only spaces
     */
    protected AbstractView(final Class<C> configurationType, final IContext context,
	    final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {
	// Argument checks, and initialisation unless suspendInit is true, happen in the
	// super-constructor.
	super(configurationType, "VI", context, parametersType, suspendInit);
    }

    /**
     * This is final, so the default key always comes from the runtime class via IView.createKey.
     * All instances of one view class share the same default key.
     */
    @Override
    protected final String createDefaultKey() {
	return IView.createKey(getClass());
    }

    @Override
    protected final String createFeatureId() {
	// The concrete view class is expected to carry the View annotation, and its featureId is used
	// unchanged.
	final View information = TypeUtilities.getAnnotation(View.class, this);
	return information.featureId();
    }

    /**
     * Creates the filter to be applied for the data to be analysed in query-operation of {@link #executeQuery(IAuthContext, Object)}-implementations.
     * <p>
     * The default implementation simply creates a filter accepting every value.
     * <p>
     * @param queryParameters the parameters to be used for executing the query
     * @return <code>never null</code> the filter to be applied for the data to be processed during the call of
     * {@link #executeQuery(IAuthContext, Object)}-implementations
     */
    protected IFilter<R> createFilter(final P queryParameters) {
	// queryParameters is ignored and every value passes. A subclass relying on this default gets
	// everything the repository's find yields for an accept-all filter.
	return (final R value) -> true;
    }

}
