package org.lannorio.service.model;

import org.lannorio.app.AppProperties;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.service.core.component.app.service.AbstractCoreServiceApp;

/**
 * An abstract implementation of {@link IModelServiceApp}.
 * <p>
 * @param <U> the type of the context to be used by this controller
 * @param <C> the type of the configuration defining behaviour of this controller
 * @param <M> the type of the model to be managed by this main-component
 */
public abstract class AbstractServiceModelController<U extends IUIAuxContext, C extends AppProperties, M>
	extends AbstractCoreServiceApp<U, C, M> implements IModelServiceApp<C> {
    private static final long serialVersionUID = 1L;

    /**
     * Initialises this instance.
     * @param type the specific type of the implementing instance, to be used for determination of fully qualified
     * component-unique identifier of this component, usually <code>this.getClass()</code>
     * @param configurationType the type of the configuration-instance compatible to this instance
     * @param suspendInit if set to <code>true</code> the specialising class is responsible for calling initialisation and
     * the initialisation process is suspended until being called; if set to <code>false</code> the initialisation is
     * done in here
     * @throws IllegalArgumentException if argument <code>type</code> is or <code>null</code> or the
     * either defined or derived unique identifier is <code>null</code>, an empty {@link String} or
     * contains only spaces
     */
    protected AbstractServiceModelController(final Class<? extends AbstractServiceModelController<U, C, M>> type,
	    final Class<C> configurationType, final boolean suspendInit) throws IllegalArgumentException {
	// All checks, and initialisation unless suspendInit is true, happen in the super-constructor;
	// this class adds no state. The bound on type rejects classes outside this controller's
	// hierarchy at compile time.
	super(type, configurationType, suspendInit);
    }

}
