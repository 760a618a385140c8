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
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.MissingKeyException;
import org.lannorio.value.validation.Validation;

/**
 * This abstraction can be used to create a {@link IModifier} for updating a collection of {@link IEntity} within a
 * repository by extending this class.
 */
public abstract class AbstractUpdateEntitiesModifier<E extends IEntity> extends AbstractModifier<Object, E, Object>
{
    /** Generated serialization ID. */
    private static final long serialVersionUID = 1L;
    
    /** This is the type of the elements the repository containing. */
    private Class<E> entityType;
    
    /** This is the model's definition describing the parts of the model the {@link IModifier} is handling. */
    private Namespace modelDefinition;
    
    /** Identifies the {@code IRepository} used in this instance for storing elements. */
    private String repositoryKey;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code context},
     * {@code repositoryKey} and {@code suspendInit} to the constructor of {@link AbstractModifier} class.
     * 
     * @param context
     *            is the {@linkplain IContext} the {@link IModifier} can be used within.
     * 
     * @param modelDefinition
     *            is the {@link Namespace} defining the model this service is focusing on.
     * 
     * @param entityType
     *            is the type of the elements the {@link IRepository} will be holding.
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
     *             if a parameter does not predicate or could not be typecasted.
     */
    protected AbstractUpdateEntitiesModifier(IContext context, Namespace modelDefinition, Class<E> entityType, 
                    String repositoryKey, boolean suspendInit) throws IllegalArgumentException 
    {
        // Initialization is always suspended in the superclass so that initInstance runs only
        // after entityType, modelDefinition and repositoryKey are assigned. The subclass's own
        // suspendInit flag is honoured below.
        super(Object.class, context, Object.class, true);
        Assertions.assertNotNull("modelDefinition", modelDefinition);
        Assertions.assertNotNull("entityType", entityType);
        Assertions.assertHasContent("repositoryKey", repositoryKey);
        this.entityType = entityType;
        this.modelDefinition = modelDefinition;
        this.repositoryKey = repositoryKey;
        if(!suspendInit) 
        {
            initInstance();
        }
    }
    
    /**
     * The permission check runs even for empty input. A null or empty collection returns false and
     * updates nothing; otherwise all entities are updated in one repository call.
     */
    @Override
    public final boolean modifyAll(IAuthContext authContext, Collection<E> modifications, Object modificationParameters) 
                    throws IllegalArgumentException, InsufficientPrivilegesException, IOException 
    {
        boolean result;
        IRepository<?, E> repository;
        // Missing rights fail before any entity is validated.
        Assertions.assertCanExecute(context, authContext, getFeatureId());
        // first we validate all elements in an earlier(to make sure all elements
        // are validated independently) step
        if(CollectionUtilities.hasContent(modifications)) 
        {
            for(E entity : modifications) 
            {
                // All entities are validated before the update, so one invalid entity aborts the
                // whole batch and nothing is updated.
                validateEntity(entity);
            }
            // after validating we can assume the elements to be valid and are no
            // longer allowed to change up to
            // this point to ensure having an early validation
            repository = (IRepository<?, E>) getContext().getRepository(repositoryKey);
            // Null entries pass validation and are handed to update unchanged.
            repository.update(modifications);
            result = true;
        }
        else 
        {
            result = false;
        }
        return result;
    }
    
    /**
     * This method validates an object: it must have a key and is checked against its type definition.
     * 
     * @param value is the element to be validated.
     * 
     * @throws InvalidEntityException is thrown, when this method encounters any errors.
     */
    private void validateEntity(E value) throws InvalidEntityException 
    {
        TypeDefinition<E> typeDefinition;
        Validation validation;
        // Null entities are skipped rather than rejected.
        if(value != null) 
        {
            // Unlike the insert modifier, no key is created here; the entity must already have
            // one. This check runs before the type definition is looked up.
            if(!value.hasKey()) 
            {
                throw new InvalidEntityException(modelDefinition, value, new MissingKeyException(value));
            }
            // The type definition comes from the declared entityType, not from the entity's
            // runtime class.
            typeDefinition = getContext().getTypeContext().getTypeDefinition(entityType);
            validation = typeDefinition.check(value);
            if(!validation.isValid()) 
            {
                throw new InvalidEntityException(modelDefinition, value, validation.getErrors());
            }
        }
    }
}
