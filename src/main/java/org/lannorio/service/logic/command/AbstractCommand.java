package org.lannorio.service.logic.command;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.logic.command.Command;
import org.lannorio.service.core.logic.command.ICommand;
import org.lannorio.system.type.TypeUtilities;

/**
 * <p>This abstraction can be used to create a {@link ICommand} by extending this class and implement the method {@code execute}.</p>
 * 
 *
 * @param <C> is the type of the configuration used by the command.
 * @param <P> is the type of the parameters used by the command at each call.
 */
public abstract class AbstractCommand<C, P> extends AbstractFunctionalComponent<C, P> implements ICommand<C, P> 
{
    /** This is the generated ID for serialize object. */
    private static final long serialVersionUID = 1L;

    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code configurationType} and
     * {@code context} to the constructor of {@link AbstractFunctionalComponent} class.
     * 
     * @param configurationType is the type of the configuration used by the command. Although null is allowed for this
     * parameter, we strongly discourage its use.
     * 
     * @param context is the context where the {@link ICommand} will be used.
     * 
     * @param parametersType is the type used for parametrization of instances.
     * 
     * @param suspendInit  is a Boolean specifying whether the init() method needs to be called. This parameter offers classes
     *                      extending this one to configure the {@link IFeatureClient} before its initialization. If this
     *                      parameter is set to {@code true} the caller has to call init() with or without parameters as soon
     *                      as the configuration of the {@link IFeatureClient} is completed.*
     * 
     * @throws IllegalArgumentException if a parameter is not specified.
     */
    protected AbstractCommand(Class<C> configurationType, IContext context, Class<P> parametersType,
                    boolean suspendInit) throws IllegalArgumentException 
    {
        // "CM" is the key prefix for commands; modifiers use "MO". When suspendInit is true,
        // initialization is left to the caller.
        super(configurationType,"CM",  context, parametersType, suspendInit);
    }
    
    /**
     * This method returns the default key. It is automatically created using the key's prefix and the class's name.
     * 
     * @return the default {@link #key}.
     */
    @Override
    protected final String createDefaultKey() 
    {
        // The key is derived from the runtime class, so each concrete command gets its own key.
        // The method is final so subclasses cannot change the scheme.
        return ICommand.createKey(getClass());
    }
    
    /**
     * The feature id is read from the Command annotation found for this instance, so every
     * concrete command is expected to carry that annotation.
     */
    @Override
    protected final String createFeatureId() 
    {
        Command information;
        information = TypeUtilities.getAnnotation(Command.class, this);
        return information.featureId();
    }
}
