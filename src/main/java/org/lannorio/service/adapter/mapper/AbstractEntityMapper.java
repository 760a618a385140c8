/*
 * Maps one entity type to another. A `DefaultObjectMapper` delegate calls back into
 * `setAttributes` for each source object. That method copies the common entity state: the key
 * retyped to the destination entity class, renamed attribute privileges, creation date, original
 * keys and owner id. Modifications are not mapped; a warning is raised instead. A lazily built
 * type map from source class to destination class drives key conversion. The relation helpers map
 * referenced entities through other mappers. They keep already mapped references in a cache stored
 * on the mapping parameters, so a reference met again while those parameters are in use is looked
 * up instead of mapped again.
 */
package org.lannorio.service.adapter.mapper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.privilege.AttributePrivilege;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.model.IEntity;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.functionalinterfaces.ISetter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

/**
 * The {@link AbstractEntityMapper} provides an implementation of {@link IMapper} for oasis entity models.
 * 
 * @param <C> The configuration type.
 * @param <S> The type of the source objects of this mapper.
 * @param <D> The type of the destination objects of this mapper.
 * @param <P> The type of the mapping parameters for this mapper.
 */
public abstract class AbstractEntityMapper<C extends IMapperSettings, S extends IEntity, D extends IEntity, P> extends AbstractMapper<C, S, D, P> {

    //
    // NESTED TYPES
    //
    
    @I18N
    private static enum Notifications implements INotificationTemplateOwner {

        /**
         * Raised by `mapAttributePrivileges`. The placeholder is filled from a `CslAttribute`
         * named `sourceAttributeName`.
         */
        MissingAttributeNameMappingOfPrivilegeResourceId("The destination entity has no attribute '${sourceAttributeName}'! The privilege is removed from the destination entity!"),
        /**
         * Raised by `mapModifications` when the source entity carries modifications.
         */
        MissingModificationMapping("The modifications mapping is not implemented! The modifications of the destination entity is set to 'null'!");

        //
        // ATTRIBUTES
        //

        private CslTemplate template;

        //
        // CONSTRUCTORS
        //
        
        private Notifications(String notificationTemplateSource) {
            // Each template is built once, when the enum constant is initialised.
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        //
        // ACCESSORS
        //

        @Override
        public final CslTemplate getNotificationTemplate() {
            return this.template;
        }

    }

    /**
     * Keeps the indexed list of mapped entities on a holder object of type `R`, reading and
     * writing it through the given getter and setter. The cache therefore lives as long as that
     * holder; in this class the holder is the mapping parameters.
     */
    protected static final class ReferenceCache<E extends IEntity, R> {

        //
        // ATTRIBUTES
        //

        private R referenceCache;
        /**
         * In the relation helpers, `get` is called only when the getter is not null, and `add`
         * only when the setter is not null.
         */
        private IGetter<R, IIndexedList<IKey, E>> entitiesGetter;
        private ISetter<R, IIndexedList<IKey, E>> entitiesSetter;

        //
        // CONSTRUCTORS
        //

        public ReferenceCache(R referenceCache, IGetter<R, IIndexedList<IKey, E>> entitiesGetter, ISetter<R, IIndexedList<IKey, E>> entitiesSetter) {
            this.entitiesGetter = entitiesGetter;
            this.entitiesSetter = entitiesSetter;
            this.referenceCache = referenceCache;
        }

        //
        // ACCESSORS
        //

        public E add(E entity) {
            if (entity != null) {
                // The list returned by `addItems` is written back through the setter. A list
                // created on the first `add` is then seen by later `get` calls. A null entity is
                // not stored.
                this.entitiesSetter.setValue(this.referenceCache, CollectionUtilities.<IKey, E> addItems(this.entitiesGetter == null ? null : this.entitiesGetter.getValue(this.referenceCache), false, entity));                
            }
            return entity;
        }

        public E get(IKey key) {
            IIndexedList<IKey, E> entities = this.entitiesGetter.getValue(this.referenceCache);
            E result;
            // A missing or empty list gives null, which callers treat as a cache miss.
            if (!CollectionUtilities.hasContent(entities)) {
                result = null;
            } else {
                result = entities.get(key);
            }
            return result;
        }

        public R getReferenceCache() {
            return this.referenceCache;
        }

    }

    //
    // CONSTANTS
    //

    private static final long serialVersionUID = 1L;

    //
    // ATTRIBUTES
    //

    protected TypeDefinition<D> destinationObjectTypeDefinition;
    /**
     * Both definitions are fetched once in the constructor. The destination definition decides
     * which attribute names survive in `mapAttributeName`.
     */
    protected TypeDefinition<S> sourceObjectTypeDefinition;
    /**
     * Filled by {@link #initTypeMappings(Map)} on the first {@link #mapType(Class)} call.
     */
    private Map<Class<?>, Class<?>> typeMappings;

    //
    // CONSTRUCTORS
    //

    protected AbstractEntityMapper(Class<C> configurationType, IContext context, Class<S> sourceObjectType, Class<D> destinationObjectType, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, sourceObjectType, destinationObjectType, parametersType, suspendInit);
        this.destinationObjectTypeDefinition = this.context.getTypeContext().getTypeDefinition(destinationObjectType);
        this.sourceObjectTypeDefinition = this.context.getTypeContext().getTypeDefinition(sourceObjectType);
    }

    //
    // PROTECTED METHODS
    //

    /**
     * The delegate creates the destination instance, pushes it on the mapping path of an
     * {@link org.lannorio.value.mapping.IMappingContext} and hands over to
     * {@link #setAttributes(IEntity, IEntity, Object)}.
     */
    @Override
    protected IObjectMapper<S, D, P> createMapperDelegate(IContext context, Class<S> sourceObjectType, Class<D> destinationObjectType, Class<P> parametersType) throws IllegalArgumentException {
        return new DefaultObjectMapper<S, D, P>(context, sourceObjectType, destinationObjectType, false) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void setAttributes(S sourceObject, D destinationObject, long objectIndex, P mappingParameters) throws IllegalArgumentException, IOException {
                // The object index from the delegate is dropped, so the mapping of one entity
                // cannot depend on its position.
                AbstractEntityMapper.this.setAttributes(sourceObject, destinationObject, mappingParameters);
            }
        };
    }

    /**
     * Registers the destination type for each source type this mapper knows. The base maps the
     * source object type of this mapper to its destination object type; subclasses add their
     * entries after calling this method.
     */
    protected void initTypeMappings(Map<Class<?>, Class<?>> typeMappings) {
        // Subclasses that map further types add their pairs to the same map, for example a
        // referenced source entity class mapped to its destination class.
        typeMappings.put(getSourceObjectType(), getDestinationObjectType());
    }

    /**
     * Returns the destination type registered for the source type, or null if there is none.
     */
    protected final Class<?> mapType(Class<?> sourceType) {
        // The map is filled on the first lookup, not in the constructor, so subclass overrides of
        // `initTypeMappings` run after construction.
        if (this.typeMappings == null) {
            Map<Class<?>, Class<?>> mappings = new HashMap<>();
            initTypeMappings(mappings);
            this.typeMappings = mappings;
        }
        // The lookup uses the exact class. A class that is not registered itself yields null, even
        // if it extends or implements a registered type.
        return this.typeMappings.get(sourceType);
    }

    /**
     * Returns the destination type registered for the type of the source object, or null if
     * the source object is null or its type has none.
     */
    protected final Class<?> mapType(IEntity sourceObject) {
        return sourceObject == null ? null : mapType(sourceObject.getClass());
    }

    /**
     * Maps an enum value to the value of the same name of the destination enum type.
     */
    protected final <N extends Enum<N>> N mapEnumValue(Class<N> destinationType, Enum<?> sourceValue) {
        // Values are matched by constant name. `Enum.valueOf` throws `IllegalArgumentException`
        // when the destination enum has no constant of that name.
        return sourceValue == null ? null : Enum.valueOf(destinationType, sourceValue.name());
    }

    protected IKey extractKey(S sourceObject) throws UnsupportedTypeException {    
        IKey result;
        // A null source, or a source without a key, leaves the destination key null.
        if ((sourceObject != null) && sourceObject.hasKey()) {
            Class<?> destinationEntityType = mapType(sourceObject.getClass());
            if (destinationEntityType != null) {
                // The key is retyped to the destination class found for the source's runtime
                // class. If that class has no mapping, an `UnsupportedTypeException` is thrown
                // instead.
                result = sourceObject.getKey().toKeyWithAnotherType(destinationEntityType);
            } else {
                throw new UnsupportedTypeException(sourceObject.getClass());
            }
        } else {
            result = null;
        }
        return result;
    }

    protected final <O extends IEntity, N extends IEntity> N findCachedReference(IIndexedList<IKey, N> cachedReferences, Class<?> newDestinationReferenceType, O oldReference ) {
        N result = null;
        if (oldReference != null && CollectionUtilities.hasContent(cachedReferences)) {
            // Cached entries are keyed by destination-typed keys, so the old key is converted
            // before the lookup.
            IKey key = KeyUtilities.convertKeyType(oldReference.getKey(), newDestinationReferenceType);
            result = cachedReferences.get(key);
        }
        return result;
    }

    protected final String mapAttributeName(String sourceAttributeName, P mappingParameters) throws IllegalArgumentException {
        String result;
        // No renaming happens: a name is kept only if the destination type defines it, otherwise
        // null. For example, a privilege on "title" survives only if the destination type has
        // "title".
        if (!this.destinationObjectTypeDefinition.contains(sourceAttributeName)) {
            result = null;
        } else {
            result = sourceAttributeName;
        }
        return result;
    }

    protected final List<AttributePrivilege> mapAttributePrivileges(S sourceObject, P mappingParameters) throws IllegalArgumentException, IOException {
        List<AttributePrivilege> result = null;
        for (AttributePrivilege attribugePrivilege : CollectionUtilities.toSafeCollection(sourceObject.getAttributePrivileges())) {
            // Map attribute name 
            String destinationAttributeName = mapAttributeName(attribugePrivilege.getFeatureId(), mappingParameters);
            // Each kept privilege is rebuilt with the same access right and security principal
            // under the mapped name. If none is kept, the result stays null.
            if (StringUtilities.hasContent(destinationAttributeName)) {
                result = CollectionUtilities.addItems(result, new AttributePrivilege.AttributePrivilegeBuilder().init(this.context, true).withAccessRight(attribugePrivilege.getAccessRight())
                        .withFeatureId(destinationAttributeName).withSecurityPrincipalId(attribugePrivilege.getSecurityPrincipalId()).build(this.context));
            } else {
                // Skip the attribute privilege, because the destination object has no attribute with the given name anymore!
                this.context.getNotificationHandler().warn(this, Notifications.MissingAttributeNameMappingOfPrivilegeResourceId, new CslAttribute("sourceAttributeName", attribugePrivilege.getFeatureId()));
            }
        }
        return result;
    }

    protected List<IModelModification> mapModifications(S sourceObject, P mappingParameters) throws IllegalArgumentException, IOException {
        List<IModelModification> result = null;
        
        // The result is always null. The warning is issued only when the source actually has
        // modifications.
        if (CollectionUtilities.hasContent(sourceObject.getModifications())) {
            this.context.getNotificationHandler().warn(this, Notifications.MissingModificationMapping);
        }
        
        return result;
    }

    protected final <O extends IEntity, N extends IEntity> IIndexedList<IKey, N> mapToIndexRelation(IMapper<?, O, N, P> referenceMapper, IGetter<P, IIndexedList<IKey, N>> cacheGetter, ISetter<P, IIndexedList<IKey, N>> cacheSetter, P mappingParameters, Collection<O> references) throws IllegalArgumentException, IOException {     
        IIndexedList<IKey, N> result = null;
        // Null or empty references give a null result, not an empty list.
        if (CollectionUtilities.hasContent(references)) {
            // The cache is stored on the mapping parameters. A reference reached from several
            // source entities during one mapping run is therefore mapped once and then reused.
            ReferenceCache<N, P> referenceCache = new ReferenceCache<>(mappingParameters, cacheGetter, cacheSetter);
            // Map reference objects to destination reference objects
            for (O reference : references) {
                N destinationReference;
                if (cacheGetter == null) {
                    destinationReference = null;
                } else {
                    // Try to fetch cached destination reference object
                    destinationReference = referenceCache.get(KeyUtilities.convertKeyType(reference.getKey(), referenceMapper.getDestinationObjectType().isInterface() ? mapType(reference.getClass()) : referenceMapper.getDestinationObjectType())); 
                }
                
                if (destinationReference == null) {
                    // Map (and also cache mapped destination reference object), if destination reference is not cached.
                    destinationReference = referenceMapper.map(reference, mappingParameters);
                    if (cacheSetter != null) {
                        referenceCache.add(destinationReference);
                    }
                }
                result = CollectionUtilities.<IKey, N> addItems(result, false, destinationReference); 
            }
        }
        return result;
    }
    
    protected final <O extends IEntity, N extends IEntity> List<N> mapToListRelation(IMapper<?, O, N, P> referenceMapper, IGetter<P, IIndexedList<IKey, N>> cacheGetter, ISetter<P, IIndexedList<IKey, N>> cacheSetter, P mappingParameters, Collection<O> references) throws IllegalArgumentException, IOException {
        List<N> result = null;
        if (CollectionUtilities.hasContent(references)) {
            ReferenceCache<N, P> referenceCache = new ReferenceCache<>(mappingParameters, cacheGetter, cacheSetter);
            // Map reference objects to destination reference objects
            for (O reference : references) {
                N destinationReference;
                if (cacheGetter == null) {
                    destinationReference = null;
                } else {
                    // Try to fetch cached destination reference object
                    destinationReference = referenceCache.get(KeyUtilities.convertKeyType(reference.getKey(), referenceMapper.getDestinationObjectType().isInterface() ? mapType(reference.getClass()) : referenceMapper.getDestinationObjectType()));
                }

                if (destinationReference == null) {
                    // Map (and also cache mapped destination reference object), if destination reference is not cached.
                    destinationReference = referenceMapper.map(reference, mappingParameters);
                    if (cacheSetter != null) {
                        referenceCache.add(destinationReference);
                    }
                }
                // Same steps as `mapToIndexRelation`, but the mapped references are collected into
                // a plain list instead of an indexed list.
                result = CollectionUtilities.addItems(result, destinationReference); 
            }
        }

        return result;
    }

    protected void setAttributes(S sourceObject, D destinationObject, P mappingParameters) throws IllegalArgumentException, IOException {
        // If no type mapping exists for the source class, `extractKey` throws before any other
        // attribute is set. The remaining steps copy the source values or the mapped lists onto
        // the destination.
        destinationObject.setKey(extractKey(sourceObject));
        destinationObject.setAttributePrivileges(mapAttributePrivileges(sourceObject, mappingParameters));
        destinationObject.setCreationDate(sourceObject.getCreationDate());
        destinationObject.setModifications(mapModifications(sourceObject, mappingParameters));
        destinationObject.setOriginalKeys(sourceObject.getOriginalKeys());
        destinationObject.setOwnerId(sourceObject.getOwnerId());
    }

}
