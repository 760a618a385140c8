/*
 * Abstract base for infrastructure service controllers that adds the IInfrastructureServiceApp
 * contract to the adapter controller without adding any state or behaviour of its own.
 */
package org.lannorio.service.infrastructure;

import org.lannorio.app.AppProperties;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.service.adapter.AbstractServiceAdapterController;

public abstract class AbstractServiceInfrastructureController<U extends IUIAuxContext, C extends AppProperties, M>
        extends AbstractServiceAdapterController<U, C, M>
        implements IInfrastructureServiceApp<C> {

    private static final long serialVersionUID = 1l;

    /**
     * Family initializer
     */
    protected AbstractServiceInfrastructureController(Class<? extends AbstractServiceInfrastructureController<U, C, M>> typeArgument, Class<C> configurationType, boolean suspendInit)
            throws IllegalArgumentException {
        // All three arguments are passed on unchanged, so any effect of suspendInit is decided by
        // the superclass.
        super(typeArgument, configurationType, suspendInit);
    }
}
