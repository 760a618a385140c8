package org.lannorio.service.logic.modifier;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.repository.IRepository;
import org.lannorio.service.model.InvalidEntityException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.MissingKeyException;

/**
 * <p>This abstraction can be used to create an {@link IModifier} deleting a collection of {@link IEntity} from a
 * repository by extending this class.</p>
 * 
 *
 * @param <E> is a subtype of {@link IEntity} this {@link IModifier} is able to delete.
 */
public abstract class AbstractDeleteEntitiesModifier<E extends IEntity> extends AbstractModifier<Object, E, Object> 
{
    /** Generated serialization ID. */
    private static final long serialVersionUID = 1L;
    
    /** This is the model's definition describing the parts of the model the {@link IModifier} is handling. */
    private Namespace modelDefinition;
    
    /** Identifies the {@code IBaseRepository} used for storing elements. */
    private String repositoryKey;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code context},
     * {@code repositoryKey} and {@code suspendInit} to the constructor of {@link AbstractModifier} class.
     * 
     * @param context
     *            is the {@linkplain IContext} the {@link IModifier} can be used within.
     * 
     * @param modelDefinition
     *            is the {@linkplain IModule module} defining the model this service is focusing on.
     * 
     * @param repositoryKey
     *            is the key identifying the {@link IRepository} this {@link IModifier} will be storing elements in.
     * @param suspendInit
     *            a boolean specifying whether the {@link #initInstance(Object)} method needs to be called. This parameter
     *            offers classes extending this one to configure the {@link IUiLogic} before its initialization. If this
     *            parameter is set to {@code true} the caller has to call {@link #initInstance(Object)} with or without
     *            without parameters as soon as the configuration of the {@link IUiLogic} is completed.
     * 
     * @throws IllegalArgumentException
     *             if a parameter does not predicate or could not be type-casted.
     */
    protected AbstractDeleteEntitiesModifier(IContext context, Namespace modelDefinition, String repositoryKey,
                    boolean suspendInit) throws IllegalArgumentException 
    {
        // Initialization is always suspended in the superclass so that initInstance runs only
        // after modelDefinition and repositoryKey are assigned. The subclass's own suspendInit
        // flag is honoured below.
        super(Object.class, context, Object.class, true);
        // A null model definition or a repository key without content is rejected before any field
        // is set.
        Assertions.assertNotNull("modelDefinition", modelDefinition);
        Assertions.assertHasContent("repositoryKey", repositoryKey);
        this.modelDefinition = modelDefinition;
        this.repositoryKey = repositoryKey;
        if(!suspendInit) 
        {
            initInstance();
        }
    }
    
    /**
     * The permission check runs even for empty input. A null or empty collection returns false
     * without touching the repository; otherwise all entities are deleted in one repository call
     * and true is returned.
     */
    @Override
    public final boolean modifyAll(IAuthContext authContext, Collection<E> modifications,
                    Object modificationParameters) throws IllegalArgumentException, InsufficientPrivilegesException, 
                    IOException 
    {
        IRepository<?, E> repository;
        boolean result;
        // Missing rights fail before any entity is validated or deleted.
        Assertions.assertCanExecute(context, authContext, getFeatureId());
        // first we validate all elements in an earlier(to check all elements independently) step
        if(CollectionUtilities.hasContent(modifications)) 
        {
            for(E entity : modifications) 
            {
                // Every entity is validated before the delete, so a single keyless entity aborts
                // the whole batch and nothing is deleted.
                validateEntity(entity);
            }
            // after validating we can assume the elements to be valid and are no longer allowed to change up to
            // this point to ensure having an early validation
            repository = (IRepository<?, E>) getContext().getRepository(repositoryKey);
            // The repository is looked up on every call. Null entries pass validation and are
            // handed to delete unchanged.
            repository.delete(modifications);
            result = true;
        }
        else 
        {
            result = false;
        }
        return result;
    }
    
    /**
     * This method performs basic validation over the entity: each entity to be deleted must have a key.
     * 
     * @param value is the element to be validated.
     * 
     * @throws InvalidEntityException is thrown, when this method encounters any errors.
     */
    private void validateEntity(E value) throws InvalidEntityException 
    {
        // Null entities are skipped rather than rejected; only non-null entities without a key
        // fail.
        if(value != null && !value.hasKey()) 
        {
            throw new InvalidEntityException(modelDefinition, value, new MissingKeyException(value));
        }
    }
}
