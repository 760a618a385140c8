package org.lannorio.service.logic.modifier;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.logic.modifier.IModifier;
import org.lannorio.service.core.logic.modifier.Modifier;
import org.lannorio.system.type.TypeUtilities;

/**
 * <p>This abstraction can be used to create an {@link IModifier} by extending this class.</p>
 *  
 *
 * @param <C> is the type of the configuration used by the {@link IModifier}. 
 * @param <M> is the model to {@link #modify} by the {@link IModifier} 
 * @param <P> is the type of the parameters used by this {@link IModifier} for each call. 
 */
public abstract class AbstractModifier<C, M, P> extends AbstractFunctionalComponent<C, P> implements IModifier<C, M, P> 
{
    /** Generated serialization ID. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code configurationType},
     * {@code context}, {@code parametersType} and {@code suspendInit} to the constructor of
     * {@link AbstractFunctionalComponent}.
     * 
     * @param configurationType is the type of the configuration used by the component. Although null
     *                      is allowed for this parameter, we strongly discourage its use.
     * 
     * @param context is the context where the {@link AbstractFunctionalComponent} will be used.
     * 
     * @param parametersType is the type of the parameters used by the functional component function.
     * 
     * @param suspendInit is a Boolean specifying whether the {@link #initInstance()} method needs to be called. This parameter
     *            offers classes extending this one to configure the {@link IFeatureClient} before its initialization. If this
     *            parameter is set to {@code true} the caller has to call {@link #initInstance(Object)}} with or without
     *            without parameters as soon as the configuration of the {@link IFeatureClient} is completed.
     * 
     * @throws IllegalArgumentException if a parameter is not specified.
     */
    protected AbstractModifier(Class<C> configurationType, IContext context, Class<P> parametersType,
                    boolean suspendInit) throws IllegalArgumentException 
    {
        super(configurationType, "MO", context, parametersType, suspendInit);
    }
    
    /**
     * This method returns the default key. It is automatically created using the key's prefix and the class's name.
     * 
     * @return the default {@code key} of this {@linkplain IModifier} instance.
     */
    @Override
    protected final String createDefaultKey() 
    {
        return IModifier.createKey(getClass());
    }
    
    @Override
    protected final String createFeatureId() 
    {
        Modifier information;
        information = TypeUtilities.getAnnotation(Modifier.class, this);
        return information.featureId();
    }
}
