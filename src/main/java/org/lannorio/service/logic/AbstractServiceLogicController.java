package org.lannorio.service.logic;

import org.lannorio.app.AppProperties;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.service.model.AbstractServiceModelController;

/**
 * <p>{@link AbstractServiceLogicController} is the base class for a service logic controller.</p>
 * 
 *
 * @param <U> is the type of the context used by the service logic controller.
 * @param <C> is the type for the configuration of the service logic controller.
 * @param <M> is the type for the model containing all the data used by the logic.
 */
public abstract class AbstractServiceLogicController<U extends IUIAuxContext, C extends AppProperties, M> 
                extends AbstractServiceModelController<U, C, M> implements ILogicServiceApp<C>
{
    /** Pre-generated. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code type}, 
     * {@code configurationType} and {@code suspendInit} to the constructor of the
     * {@link AbstractServiceModelController} class.
     * 
     * @param type is the controller type of definition that will be used to build the controller.
     * @param configurationType is the type of the configuration to be created and used for this application.
     * @param suspendInit is a Boolean specifying whether the ini() method needs to be called. This parameter offers 
     *        classes extending this one to configure the {@link IModelServiceApp} before its initialization. If this 
     *        parameter is set to {@code true} the caller has to call init() with or without without parameters as soon 
     *        as the configuration of AbstractApplication Controller is completed.</p>
     * 
     * @throws IllegalArgumentException if a parameter does not predicate or could not be typecasted.
     */
    protected AbstractServiceLogicController(Class<? extends AbstractServiceLogicController<U, C, M>> type, 
                    Class<C> configurationType, boolean suspendInit) throws IllegalArgumentException 
    {
        // The type must be a subclass of this controller with the same U, C and M. When
        // suspendInit is true, the caller must run initialization after finishing configuration.
        super(type, configurationType, suspendInit);
    }
}
