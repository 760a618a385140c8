package org.lannorio.model.entity.mapping;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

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
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.functionalinterfaces.ISetter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IMappingContext;

/**
 * The {@link AbstractEntityMapper} implements {@link IEntityMapper}.
 * 
 * @param <S>
 *            The source {@link IEntity} type.
 * @param <D>
 *            The destination {@link IEntity} type.
 * @param <P>
 *            The parameter type.
 */
public abstract class AbstractEntityMapper<S extends IEntity, D extends IEntity, P> extends DefaultObjectMapper<S, D, P>
                        implements IEntityMapper<S, D, P> {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant builds its notification template once, when the enum is initialized, from its
     * locale-neutral source text.
     */
    @I18N
    private enum Notifications implements INotificationTemplateOwner {

        /** A {@link java.util.Locale Locale} neutral message describing a missing feature name mapping of an {@link AttributePrivilege}. */
        MissingAttributeNameMappingOfAttributePrivilegeFeatureId
                                        ("The destination entity has no attribute '${sourceAttributeName}'! The privilege is removed from the destination entity!"),

        /** A {@link java.util.Locale Locale} neutral message describing a missing mapping of the {@link IModelModification modifications}. */
        MissingModificationMapping
                                        ("The modifications mapping is not implemented! The modifications of the destination entity is set to 'null'!");

        private CslTemplate template;

        Notifications(final String notificationTemplateSource) {
            template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return template;
        }
    }

    /**
     * Creates a new {@link AbstractEntityMapper} instance using the given {@link IContext}.
     * 
     * @param context
     *            The context. Not <code>null</code>.
     * @param sourceObjectType
     *            The source type. Not <code>null</code>.
     * @param destinationObjectType
     *            The destination type. Not <code>null</code>.
     * @param suspendInit
     *            <code>true</code> if the initialization is to be suspended,
     *            otherwise <code>false</code> and the initialization will be performed immediately.
     * @throws IllegalArgumentException
     *             If for example the <code>sourceObjectType</code> is <code>null</code>, etc.
     */
    protected AbstractEntityMapper(	final IContext 		context,
                                    final Class<S> 		sourceObjectType,
                                    final Class<D> 		destinationObjectType,
                                    final boolean 		suspendInit) throws IllegalArgumentException {
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * This method returns the {@link IKey} of the destination {@link IEntity}.
     * 
     * @param destinationObject
     *            The destination {@link IEntity}. Maybe <code>null</code>.
     * @return The {@link IKey} of the {@link IEntity}. Maybe <code>null</code>.
     */
    @Override
    public final IKey extractDestinationKey(final D destinationObject) {
        return destinationObject == null ? null : destinationObject.getKey();
    }

    /**
     * This method returns the {@link IKey} of the source {@link IEntity}.
     * 
     * @param sourceObject
     *            The source {@link IEntity}. Maybe <code>null</code>.
     * @return The {@link IKey} of the {@link IEntity}. Maybe <code>null</code>.
     */
    @Override
    public final IKey extractSourceKey(final S sourceObject) {
        return sourceObject == null ? null : sourceObject.getKey();
    }

    /**
     * This method maps the feature (see {@link AttributePrivilege#getFeatureId() AttributePrivilege.getFeatureId()}) of an {@link AttributePrivilege} when mapping an {@link IEntity} to
     * another.
     * <p>
     * The <code>sourceAttributeName</code> is kept if the {@link #destinationObjectTypeDefinition destinationObjectTypeDefinition} contains it.
     * 
     * @param sourceAttributeName
     *            The simple attribute name which has to be mapped. Not empty.
     * @param mappingParameters
     *            The mapping parameters.
     * @return The destination attribute name, <code>null</code> if there is no suitable mapping from the <code>sourceAttributeName</code>.
     * @throws IllegalArgumentException
     *             If the <code>sourceAttributeName</code> is empty.
     */
    protected final String mapAttributeName(final String sourceAttributeName, final P mappingParameters) throws IllegalArgumentException {
        // Keeps the source name only when the destination type definition declares an attribute of
        // that name. Otherwise it returns null, which makes mapAttributePrivileges drop the
        // privilege. The mapping parameters are not used here.
        String result;
        if (!destinationObjectTypeDefinition.contains(sourceAttributeName)) {
            result = null;
        } else {
            result = sourceAttributeName;
        }
        return result;
    }

    /**
     * This method maps the {@link AttributePrivilege AttributePrivileges} of an {@link IEntity} to another.
     * <p>
     * The default implementation sets the {@link #mapAttributeName(String, Object)} mapped feature ID of the source {@link AttributePrivilege} to a destination {@link AttributePrivilege}.
     * The mapped destination {@link AttributePrivilege} is added if the feature ID could be mapped, otherwise a warning is issued.
     * 
     * @param sourceObject
     *            The source object. Not <code>null</code>.
     * @param mappingParameters
     *            The mapping parameters.
     * @return The mapped {@link AttributePrivilege AttributePrivileges}.
     * @throws IllegalArgumentException
     *             If the provided parameter <code>sourceObject</code> is <code>null</code>.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected final List<AttributePrivilege> mapAttributePrivileges(final S sourceObject, final P mappingParameters) throws IllegalArgumentException, IOException {
        // Stays null when the source has no privileges or none of them can be mapped.
        List<AttributePrivilege> result = null;
        for (AttributePrivilege attributePrivilege : CollectionUtilities.toSafeCollection(sourceObject.getAttributePrivileges())) {
            final String destinationAttributeName = mapAttributeName(attributePrivilege.getFeatureId(), mappingParameters);
            // A privilege whose feature cannot be mapped is skipped after a warning, so the
            // destination gets fewer privileges than the source.
            if (!StringUtilities.hasContent(destinationAttributeName)) {
                context.getNotificationHandler().warn(this,
                                                Notifications.MissingAttributeNameMappingOfAttributePrivilegeFeatureId,
                                                new CslAttribute("sourceAttributeName", attributePrivilege.getFeatureId()));
                continue;
            }
            // Builds a new privilege with the same access right and principal; only the feature id
            // is replaced by the mapped name.
            result = CollectionUtilities.addItems(result,
                                new AttributePrivilege.AttributePrivilegeBuilder()
                                    .init(context, true)
                                    .withAccessRight(attributePrivilege.getAccessRight())
                                    .withFeatureId(destinationAttributeName)
                                    .withSecurityPrincipalId(attributePrivilege.getSecurityPrincipalId())
                                    .build(context));
        }
        return result;
    }

    /**
     * This method maps the {@link IModelModification modifications} of an {@link IEntity} to another.
     * <p>
     * The default implementation issues a warning if the source has modifications and returns <code>null</code>.
     * 
     * @param sourceObject
     *            The source object. Not <code>null</code>.
     * @param mappingParameters
     *            The mapping parameters.
     * @return The mapped {@link IModelModification modifications}.
     * @throws IllegalArgumentException
     *             If the provided parameter <code>sourceObject</code> is <code>null</code>.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected List<IModelModification> mapModifications(final S sourceObject, final P mappingParameters) throws IllegalArgumentException, IOException {
        // Always returns null; the warning is issued only when the source actually has
        // modifications, so that this loss is reported. Override this method to keep
        // modifications.
        List<IModelModification> result = null;
        if (CollectionUtilities.hasContent(sourceObject.getModifications())) {
            context.getNotificationHandler().warn(this, Notifications.MissingModificationMapping);
        }
        return result;
    }

    /**
     * Maps the given references to a list indexed by their {@link IKey IKeys}.
     */
    protected final <O extends IEntity, N extends IEntity, M extends IMappingContext> IIndexedList<IKey, N> mapToIndexRelation(final Collection<O> 	oldReferences,
                                                                                                                                         				final M 			mappingParameters)
                                                                                                                                         											throws IllegalArgumentException, IOException {
        // Null when there are no old references. Entries are indexed by key, and a null mapped
        // entity gets a null key.
        IIndexedList<IKey, N> result = null;
        if (CollectionUtilities.hasContent(oldReferences)) {
            // Zero-based position of each old reference in iteration order, passed to
            // mapToReference; for example, the third reference gets index 2.
            long objectIndex = 0;
            for (O oldReference : oldReferences) {
                result = CollectionUtilities.addItems(entity -> entity == null ? null : entity.getKey(), result, false,
                                this.<O, N, M>mapToReference(oldReference, objectIndex, mappingParameters));
                objectIndex++;
            }
            return result;
        }
        return result;
    }

    /**
     * This method provides the attribute setting.
     * <p>
     * Concrete mappers must overwrite this method for providing the mapping of source and destination object types by directly executing set methods, such as
     * {@link IEntity#setKey(IKey)}. The default implementation sets the mandatory {@link IKey}, maps the {@link AttributePrivilege AttributePrivileges}, the creation date, the modification
     * history {@link IEntity#getModifications()}, the original keys and the owner ID directly from the <code>sourceObject</code> to the <code>destinationObject</code>.
     * <p>
     * <strong>Important</strong><br>
     * Concrete mappers must always overwrite this method and must first call the this method (<code>super.setAttributes(S, D, long, P)</code>) for providing the mapping of the mandatory
     * model object attributes of the mapped object before there are performed any actions. The calling of <code>super.setAttributes(S, D, long, P)</code> has always to be added to the first
     * line of an overwritten the method.
     * 
     * @param sourceObject
     *            The source model object. Not <code>null</code>.
     * @param destinationObject
     *            The destination model object. Not <code>null</code>.
     * @param objectIndex
     *            The index of the object.
     * @param mappingParameters
     *            The mapping parameters.
     * @throws IllegalArgumentException
     *             If at least one of the provided parameters is <code>null</code>.
     * @throws IOException
     *             If there was a general IO error.
     */
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject, final long objectIndex, final P mappingParameters) throws IllegalArgumentException, IOException {
        // The superclass attributes must be set first. The key must be set before any subclass
        // code that calls useDefaultValue, because useDefaultValue locates the value by the
        // destination key.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
        destinationObject.setKey(toKey(sourceObject));
        destinationObject.setAttributePrivileges(mapAttributePrivileges(sourceObject, mappingParameters));
        destinationObject.setCreationDate(sourceObject.getCreationDate());
        // The default mapModifications always returns null, so unless a subclass overrides it, the
        // destination ends up with null modifications.
        destinationObject.setModifications(mapModifications(sourceObject, mappingParameters));
        destinationObject.setOriginalKeys(sourceObject.getOriginalKeys());
        destinationObject.setOwnerId(sourceObject.getOwnerId());
    }

    /**
     * Returns the value to use for an attribute of the given destination {@link IEntity}, located by the {@link IKey} of the destination {@link IEntity}.
     * 
     * @param destinationObject
     *            The destination {@link IEntity}.
     * @param attributeName
     *            The name of the attribute the default value belongs to.
     * @param value
     *            The value of the attribute to use.
     * @param encoder
     *            The {@link IEncoder} encodes and decodes the attribute value.
     * @param <V>
     *            The type of the value.
     * @return The value to use for the attribute of the destination {@link IEntity}.
     */
    protected final <V> V useDefaultValue(final D destinationObject, final String attributeName, final V value, final IEncoder<V> encoder) {
        // The default value is looked up through the destination's key, so setAttributes must set
        // that key before this is called.
        return useDefaultValue(new Entity(destinationObject.getKey()), destinationObject, attributeName, value, encoder);
    }

    /**
     * Reads and writes an indexed entity list stored on a holder object through the given getter
     * and setter, so that mapped references can be reused by key.
     */
    protected static final class ReferenceCache<E extends IEntity, R> {

        private R referenceCache;
        private IGetter<R, IIndexedList<IKey, E>> entitiesGetter;
        private ISetter<R, IIndexedList<IKey, E>> entitiesSetter;

        public ReferenceCache(R 													referenceCache,
                              final IGetter<R, IIndexedList<IKey, E>> 				entitiesGetter,
                              final ISetter<R, IIndexedList<IKey, E>> 				entitiesSetter) {
            this.entitiesGetter = entitiesGetter;
            this.entitiesSetter = entitiesSetter;
            this.referenceCache = referenceCache;
        }

        /**
         * Null is ignored. The entity is returned as passed, so a call can be wrapped around the
         * expression that produced it.
         */
        public E add(E entity) {
            if (entity != null) {
                // The updated list is written back through the setter, because the getter may
                // return null before the first add.
                entitiesSetter.setValue(referenceCache,
                                    CollectionUtilities.<IKey, E>addItems(entitiesGetter.getValue(referenceCache), false, entity));
            }
            return entity;
        }

        public E get(IKey key) {
            IIndexedList<IKey, E> entities = entitiesGetter.getValue(referenceCache);
            // Returns null when the holder has no entities yet, without calling get on the list.
            return !CollectionUtilities.hasContent(entities) ? null : entities.get(key);
        }

        public R getReferenceCache() {
            return referenceCache;
        }
    }

}
