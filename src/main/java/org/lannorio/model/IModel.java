package org.lannorio.model;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.content.IContentOwner;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.IEntitySource;
import org.lannorio.model.events.IModelEventSender;
import org.lannorio.model.modification.IModelModificationProcessor;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.transaction.ITransactionHandler;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.key.IKey;

/**
 * The central entity store. It combines content ownership, entity lookup, event sending,
 * modification processing and transaction handling in one type.
 */
public interface IModel extends IContentOwner, IEntitySource<IEntity>, IModelEventSender, IModelModificationProcessor,
        ITransactionHandler {

    /**
     * Checks whether the given entities can be copied.
     *
     * @param entities The entities.
     * @return <p>A value which indicates whether this model can copy the given entities.</p>
     * @param <E> the concrete entity type.
     */
    <E extends IEntity> boolean canCopy(Collection<E> entities);

    /**
     * Checks whether the given entities can be copied.
     *
     * @param entities The entities.
     * @return <p>A value which indicates whether this model can copy the given entities.</p>
     * @param <E> the concrete entity type.
     */
    default <E extends IEntity> boolean canCopy(E... entities) {
        // Varargs convenience only. All decisions live in the collection overload, so
        // implementations override that one and both forms follow it.
        return this.canCopy(CollectionUtilities.toCollection(entities));
    }

    /**
     * Checks whether the given entities can be dropped.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The entities to drop.
     * @return <p>A value which indicates whether this model can drop the given entities in the the destination node.</p>
     * @param <D> the concrete entity type of the destination.
     */
    <D extends IEntity> boolean canDrop(D destination, String attributeName, Collection<? extends IEntity> references);

    /**
     * Checks whether the given entities can be dropped.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The entities to drop.
     * @return <p>A value which indicates whether this model can drop the given entities in the the destination node.</p>
     * @param <D> the concrete entity type of the destination.
     */
    default <D extends IEntity> boolean canDrop(D destination, String attributeName, IEntity... references) {
        // Adapts the varargs to the collection overload. Any rule about which drops are allowed
        // belongs there.
        return this.canDrop(destination, attributeName, CollectionUtilities.toCollection(references));
    }

    /**
     * Checks whether the given entities can be pasted.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The entities to paste.
     * @return <p>A value which indicates whether this model can paste the given entities.</p>
     * @param <D> the concrete entity type of the destination.
     */
    <D extends IEntity> boolean canPaste(D destination, String attributeName, Collection<? extends IEntity> references);

    /**
     * Checks whether the given entities can be pasted.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The entities to paste.
     * @return <p>A value which indicates whether this model can paste the given entities.</p>
     * @param <D> the concrete entity type of the destination.
     */
    default <D extends IEntity> boolean canPaste(D destination, String attributeName, IEntity... references) {
        // Adapts the varargs to the collection overload. Paste rules are decided only in that
        // overload.
        return this.canPaste(destination, attributeName, CollectionUtilities.toCollection(references));
    }

    /**
     * Checks whether an entity with the given key exists.
     *
     * @param entityKey The key of the entity.
     * @return <p>A value which indicates whether an entity with the given identity exists in the model.</p>
     * @throws IllegalArgumentException if one argument is invalid.
     */
    boolean containsEntity(IKey entityKey) throws IllegalArgumentException;

    /**
     * Creates a copy of the given entity.
     *
     * @param source        <p>The entity to copy.</p>
     * @param fetchType     <p>The required fetch type of the source.</p>
     * @return <p>The copy.</p>
     * @throws IllegalArgumentException if one argument is invalid.
     * @throws IOException              <p>If there is an error.</p>
     * @param <E> the concrete entity type.
     * @throws OperationCanceledByUserException <p>If the user canceled the process.</p>
     * @throws UnsupportedModelModificationException <p>If it not supported by the model.</p>
     */
    <E extends IEntity> E createCopy(E source, FetchType fetchType) throws IllegalArgumentException, IOException,
            OperationCanceledByUserException, UnsupportedModelModificationException;

    /**
     * Determines the relation definition for the given references.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The referenced entities.
     * @return <p>The relation definition of the destination for the given entities.</p>
     * @param <D> the concrete entity type of the destination.
     */
    <D extends IEntity> IRelationDefinition<D, ?, ?> determineRelationDefinition(D destination, String attributeName,
            Collection<? extends IEntity> references);

    /**
     * Determines the relation definition for the given references.
     *
     * @param destination The destination entity.
     * @param attributeName The name of the attribute of the destination.
     * @param references The referenced entities.
     * @return <p>The relation definition of the destination for the given entities.</p>
     * @param <D> the concrete entity type of the destination.
     */
    default <D extends IEntity> IRelationDefinition<D, ?, ?> determineRelationDefinition(D destination,
            String attributeName, IEntity... references) {
        // The relation is resolved by the collection overload. This form only wraps the
        // references.
        return this.determineRelationDefinition(destination, attributeName, CollectionUtilities.toCollection(references));
    }

    /**
     * Drops the given references at the end of the given reference list of the given destination.
     *
     * @param destination        The destination entity.
     * @param relationDefinition The relation definition of the destination.
     * @param references         The entities to drop.
     * @throws IllegalArgumentException             if one argument is invalid.
     * @throws IOException                          In case of an I/O problem.
     * @throws UnsupportedModelModificationException If the model action is not supported.
     * @param <D> the concrete entity type of the destination.
     */
    <D extends IEntity> void drop(D destination, IRelationDefinition<D, ?, ?> relationDefinition,
            Collection<? extends IEntity> references)
            throws IllegalArgumentException, IOException, UnsupportedModelModificationException;

    /**
     * Drops the given references at the end of the given reference list of the given destination.
     *
     * @param destination        The destination entity.
     * @param relationDefinition The relation definition of the destination.
     * @param references         The entities to drop.
     * @throws IllegalArgumentException             if one argument is invalid.
     * @throws IOException                          In case of an I/O problem.
     * @throws UnsupportedModelModificationException If the model action is not supported.
     * @param <D> the concrete entity type of the destination.
     */
    default <D extends IEntity> void drop(D destination, IRelationDefinition<D, ?, ?> relationDefinition,
            IEntity... references) throws IllegalArgumentException, IOException, UnsupportedModelModificationException {
        // Forwards to the collection overload, which appends the references at the end of the
        // destination's reference list.
        this.drop(destination, relationDefinition, CollectionUtilities.toCollection(references));
    }

    /**
     * Modifies the model by inserting/refering the given existing entities.
     *
     * @param destination        The destination entity.
     * @param relationDefinition The relation definition of the destination.
     * @param references         The entities to paste.
     * @throws IllegalArgumentException             if one argument is invalid.
     * @throws IOException                          <p>If there is an error.</p>
     * @throws UnsupportedModelModificationException <p>If it not supported by the model.</p>
     * @param <D> the concrete entity type of the destination.
     */
    <D extends IEntity> void paste(D destination, IRelationDefinition<D, ?, ?> relationDefinition,
            Collection<? extends IEntity> references)
            throws IllegalArgumentException, IOException, UnsupportedModelModificationException;

    /**
     * Modifies the model by inserting/refering the given existing entities.
     *
     * @param destination        The destination entity.
     * @param relationDefinition The relation definition of the destination.
     * @param references         The entities to paste.
     * @throws IllegalArgumentException             if one argument is invalid.
     * @throws IOException                          <p>If there is an error.</p>
     * @throws UnsupportedModelModificationException <p>If it not supported by the model.</p>
     * @param <D> the concrete entity type of the destination.
     */
    default <D extends IEntity> void paste(D destination, IRelationDefinition<D, ?, ?> relationDefinition,
            IEntity... references) throws IllegalArgumentException, IOException, UnsupportedModelModificationException {
        // Forwards to the collection overload. Unlike drop, paste is described as inserting or
        // referring existing entities.
        this.paste(destination, relationDefinition, CollectionUtilities.toCollection(references));
    }

    /**
     * Selects the composition node of the given rootEntityNodeKey.
     *
     * @param rootEntityNodeKey <p>The key. May be null.</p>
     * @return <p>The node. Or null.</p>
     */
    CompositionNode<?> selectCompositionNode(IKey rootEntityNodeKey);

}
