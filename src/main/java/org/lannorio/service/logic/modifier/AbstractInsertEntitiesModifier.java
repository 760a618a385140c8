package org.lannorio.service.logic.modifier;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.KeyAlreadySetException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.repository.IRepository;
import org.lannorio.service.model.InvalidEntityException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.Validation;

/**
 * This abstraction can be used to create a {@link IModifier} for inserting a list of {@link IEntity} into a
 * repository by extending this class.<br>
 */
public abstract class AbstractInsertEntitiesModifier<E extends IEntity> extends AbstractModifier<Object, E, Object>
{
    /** Generated serialization ID. */
    private static final long serialVersionUID = 1L;
    
    /** This is the type of the elements the repository containing. */
    private Class<E> entityType;
    
    /** This is the model's definition describing the parts of the model the {@link IModifier} is handling. */
    private Namespace namespace;
    
    /** Identifies the {@code IRepository} used in this instance for storing elements. */
    private String repositoryKey;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code context},
     * {@code repositoryKey} and {@code suspendInit} to the constructor of {@link AbstractModifier} class.
     * 
     * @param context
     *            is the {@linkplain IContext} the {@link IModifier} can be used within.
     * 
     * @param namespace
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
    protected AbstractInsertEntitiesModifier(IContext context, Namespace namespace, Class<E> entityType, 
                        String repositoryKey, boolean suspendInit) throws IllegalArgumentException 
    {
        // Initialization is always suspended in the superclass so that initInstance runs only
        // after entityType, namespace and repositoryKey are assigned. The subclass's own
        // suspendInit flag is honoured below.
        super(Object.class, context, Object.class, true);
        Assertions.assertNotNull("namespace", namespace);
        Assertions.assertNotNull("entityType", entityType);
        Assertions.assertHasContent("repositoryKey", repositoryKey);
        this.entityType = entityType;
        this.namespace = namespace;
        this.repositoryKey = repositoryKey;
        if(!suspendInit) 
        {
            initInstance();
        }
    }
    
    /**
     * The permission check runs even for empty input. A null or empty collection returns false and
     * inserts nothing; otherwise all entities are inserted in one repository call.
     */
    @Override
    public final boolean modifyAll(IAuthContext authContext, Collection<E> modifications, Object modificationParameters) 
                    throws IllegalArgumentException, InsufficientPrivilegesException, IOException 
    {
        boolean result;
        IRepository<?, E> repository;
        // Missing rights fail before any entity receives a key.
        Assertions.assertCanExecute(context, authContext, getFeatureId());
        // first we validate all elements in an earlier(to make sure all elements
        // are validated independently) step
        if(CollectionUtilities.hasContent(modifications)) 
        {
            for(E entity : modifications) 
            {
                // Keys are assigned during validation, so entities are modified before the insert.
                // If a later entity fails, earlier ones keep their new keys even though nothing is
                // inserted.
                validateEntityAndSetKey(entity);
            }
            // after validating we can assume the elements to be valid and are no
            // longer allowed to change up to
            // this point to ensure having an early validation
            repository = (IRepository<?, E>) getContext().getRepository(repositoryKey);
            
            // Null entries pass validation and are handed to insert unchanged.
            repository.insert(modifications);
            result = true;
        }
        else 
        {
            result = false;
        }
        return result;
    }
    
    /**
     * This method performs basic validation over the entity: it must not have a key yet, gets a newly created key
     * and is then checked against its type definition.
     * 
     * @param value is the element to be validated.
     * 
     * @throws InvalidEntityException is thrown, when this method encounters any errors.
     */
    private void validateEntityAndSetKey(E value) throws InvalidEntityException 
    {
        TypeDefinition<E> typeDefinition;
        Validation validation;
        // Null entities are skipped rather than rejected.
        if(value != null) 
        {
            // The type definition comes from the declared entityType, not from the entity's
            // runtime class.
            typeDefinition = getContext().getTypeContext().getTypeDefinition(entityType);
            // Only entities without a key are accepted; an entity that already has a key fails
            // with KeyAlreadySetException.
            if(value.hasKey()) 
            {
                throw new InvalidEntityException(namespace, value, new KeyAlreadySetException(value.getKey()));
            }
            // The key is set before the check, so the type definition validates an entity that
            // already carries its new key.
            value.setKey(typeDefinition.createKey());
            validation = typeDefinition.check(value);
            if(!validation.isValid()) 
            {
                // On failure the newly created key stays on the entity.
                throw new InvalidEntityException(namespace, value, validation.getErrors());
            }
        }
    }
}
