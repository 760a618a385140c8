/*
 * Keeps a content tree root and two lookup indices over the entity nodes inside it: composition
 * nodes keyed by content key, and aggregation nodes grouped per content key and then keyed by node
 * UUID. setContent rebuilds both indices and moves this model's content listener to the new root;
 * childInserted and childRemoved keep them current while the tree changes. The edit operations
 * (insert, delete, reference and value updates) build modification objects and pass them to
 * modify, which applies them through the ModificationProcessor and then fires one entity-source
 * event per modification. The TransactionHandler shares that processor and is registered as an
 * entity-source listener, so it sees every fired modification; all transaction calls are forwarded
 * to it. Copy, drop and paste checks are handed to an entity modification assistant looked up by
 * the entity's runtime class.
 */
package org.lannorio.model;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.privilege.IModelAccessRightProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.MultiEntityContent;
import org.lannorio.model.content.RelationSubContent;
import org.lannorio.model.content.node.AggregationNode;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.IContentEventListener;
import org.lannorio.model.content.node.events.IContentEventSender;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.ModificationProcessor;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.InsertNewEntityModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.model.transaction.TransactionHandler;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.system.AbstractDelegate;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;

public final class Model
	extends AbstractDelegate<IModel>
	implements IContentEventListener, IContentEventSender, IContextProvider, IEntitySourceEventListener, IModel
{
	//#region delegator, context, eventListeners ...
	
	private IIndexedList<IKey, IIndexedList<UUID, AggregationNode<?>>> aggregationNodesIndex;
	/**
	 * Holds one composition node per content key and backs containsEntity, select,
	 * selectCompositionNode, findAll and countAll; it is null while no composition node is
	 * indexed.
	 */
	private IIndexedList<IKey, CompositionNode<?>> compositionNodeIndex;
	/**
	 * Root of the indexed tree; while it is null, the add and remove index helpers return without
	 * doing anything.
	 */
	private IContentNode content;
	private IContext context;
	/**
	 * When set, this object is passed as the model or event source to events and assistants
	 * instead of this instance.
	 */
	private IModel delegator;
	private IEventListenerCollection eventListeners;
	/**
	 * The same processor instance is handed to the TransactionHandler in the constructor, so
	 * direct edits and transactions go through one processor.
	 */
	private ModificationProcessor modificationProcessor;
	private TransactionHandler transactionHandler;

	//#endregion

	//#region Model(IContext...) constructor

	public Model(IContext context) throws IllegalArgumentException
	{
		// A null delegator makes this instance the source of every event it fires.
		this(context, null);
	}

	public Model(IContext context, IModel delegator) throws IllegalArgumentException
	{
		// Only the context is required; the content and both indices start empty and are filled
		// once setContent is called.
		Assertions.assertNotNull("context", context);

		this.aggregationNodesIndex = null;
		this.compositionNodeIndex = null;
		this.content = null;
		this.context = context;
		this.delegator = delegator;
		this.eventListeners = new WeakEventListenerCollection();
		// The processor must exist before the handler, because the handler is built around it.
		this.modificationProcessor = new ModificationProcessor(this);
		this.transactionHandler = new TransactionHandler(this.modificationProcessor);

		// Registering the handler means each event fired by modify also reaches the transaction
		// handler; dispose undoes this registration.
		this.addEntitySourceEventListener(this.transactionHandler);
	}

	//#endregion

	//#region addTransactionEventListener(ITransactionEventListener), ...

	@Override
	public void addTransactionEventListener(ITransactionEventListener listener) throws IllegalArgumentException
	{
		// Transaction listeners are kept by the handler, not in this model's own eventListeners
		// collection.
		this.transactionHandler.addTransactionEventListener(listener);
	}

	@Override
	public void fireTransactionCanceled(TransactionEvent event)
	{
		this.transactionHandler.fireTransactionCanceled(event);
	}

	@Override
	public void fireTransactionCommitted(TransactionEvent event)
	{
		this.transactionHandler.fireTransactionCommitted(event);
	}

	@Override
	public void fireTransactionStarted(TransactionEvent event)
	{
		this.transactionHandler.fireTransactionStarted(event);
	}

	@Override
	public void removeTransactionEventListener(ITransactionEventListener listener) throws IllegalArgumentException
	{
		this.transactionHandler.removeTransactionEventListener(listener);
	}

	//#endregion

	//#region processContentChanged(IContentNode, IContentNode), ...

	private void processContentChanged(IContentNode content, IContentNode newContent)
	{
		// The indices are rebuilt before the event is fired, so content-changed listeners can
		// already query entities of the new tree through select or containsEntity.
		this.createAndSetEntityNodeIndices(newContent);
		
		if (content != null)
		{
			// Detaching from the old root stops its child events from changing indices that now
			// describe the new tree.
			content.removeContentEventListener(this);
		}

		if (newContent != null)
		{
			newContent.addContentEventListener(this);
		}

		// The event carries both the previous and the new root; either may be null.
		ModelEvent event = new ModelEvent(this.delegator == null ? this : delegator, content, newContent);

		this.fireContentChanged(event);
	}

	//#endregion

	//#region childInserted(ChildEvent), ...

	@Override
	public void childInserted(ChildEvent event)
	{
		// Every entity node in the list that ContentUtilities.grubWrappers returns for the
		// inserted child is indexed: aggregation nodes under their content key, and any other
		// entity node as a CompositionNode.
		List<EntityNode<?>> childNodes = ContentUtilities.grubWrappers(event.getChild());

		for (EntityNode<?> childNode : childNodes)
		{
			if (childNode instanceof AggregationNode)
			{
				this.addAggregationNodes(childNode.getContentKey(), (AggregationNode)childNode);
			}
			else
			{
				this.addCompositionNodes((CompositionNode)childNode);
			}
		}
	}

	/**
	 * Moving a child changes neither index; only inserted and removed children update them.
	 */
	@Override
	public void childMoved(ChildMovedEvent event)
	{
	}

	@Override
	public void childRemoved(ChildEvent event)
	{
		// This mirrors childInserted, so a removed subtree drops the same nodes that its insertion
		// added.
		List<EntityNode<?>> childNodes = ContentUtilities.grubWrappers(event.getChild());

		for (EntityNode<?> childNode : childNodes)
		{
			if (childNode instanceof AggregationNode)
			{
				this.removeAggregationNodes((AggregationNode)childNode);
			}
			else
			{
				this.removeCompositionNodes((CompositionNode)childNode);
			}
		}
	}

	//#endregion

	//#region entityDeleted(EntitySourceEvent), newEntityInserted(EntitySourceEvent), ...

	@Override
	public void entityDeleted(EntitySourceEvent event)
	{
	}

	/**
	 * The entity-source and node callbacks in this group leave the indices as they are; index
	 * upkeep runs only through the child events and setContent.
	 */
	@Override
	public void newEntityInserted(EntitySourceEvent event)
	{
	}

	@Override
	public void nodeUpdated(NodeEvent event)
	{
	}

	@Override
	public void nodeValueChanged(NodeValueChangedEvent event)
	{
	}

	@Override
	public void referenceInserted(EntitySourceEvent event)
	{
	}

	@Override
	public void referenceMoved(EntitySourceEvent event)
	{
	}

	@Override
	public void referenceRemoved(EntitySourceEvent event)
	{
	}

	@Override
	public void referenceUpdated(EntitySourceEvent event)
	{
	}

	@Override
	public void valuesUpdated(EntitySourceEvent event)
	{
	}

	//#endregion

	//#region addAggregationNodes(IKey, AggregationNode...), addCompositionNodes(CompositionNode...), ...

	private void addAggregationNodes(IKey entityKey, AggregationNode<?>... items)
	{
		// A missing root, a null key or an empty array makes this a no-op; setContent assigns
		// content before rebuilding, so the rebuild gets past this guard.
		if (this.content == null || entityKey == null || !ArrayUtilities.hasContent(items))
		{
			return;
		}
		for (AggregationNode<?> item : items)
		{
			if (this.aggregationNodesIndex == null)
			{
				this.aggregationNodesIndex = new IndexedList<IKey, IIndexedList<UUID, AggregationNode<?>>>();
			}

			// All aggregation nodes that share an entity key are collected in one group under that
			// key.
			IIndexedList<UUID, AggregationNode<?>> aggregationNodes = CollectionUtilities.get(this.aggregationNodesIndex, entityKey);

			if (aggregationNodes == null)
			{
				// The first node for a key starts a new group, keyed by the node's UUID key,
				// before the group is registered under the entity key.
				aggregationNodes = new IndexedList<UUID, AggregationNode<?>>();
				
				aggregationNodes.add(item.getKey(), item);

				this.aggregationNodesIndex.add(entityKey, aggregationNodes);
			}
			else
			{
				// For a key that already has a group, the node is added with the single-argument
				// add.
				aggregationNodes.add(item);
			}
		}
	}

	private void addCompositionNodes(CompositionNode<?>... items)
	{
		// The same guard as for aggregation nodes applies, apart from the key check, since the key
		// comes from each node.
		if (this.content == null || !ArrayUtilities.hasContent(items))
		{
			return;
		}
		for (CompositionNode<?> item : items)
		{
			if (this.compositionNodeIndex == null)
			{
				this.compositionNodeIndex = new IndexedList<IKey, CompositionNode<?>>();
			}

			// A duplicate content key is skipped, so the first composition node indexed for a key
			// stays the one that select returns; for example, a second node for key K is ignored.
			if (!this.compositionNodeIndex.contains(item.getContentKey()))
			{
				this.compositionNodeIndex.add(item.getContentKey(), item);
			}
		}
	}

	//#endregion

	//#region addReference(IEntity, String, IEntity, IModelAccessRightProvider), ...

	@Override
	public InsertReferenceModelModification addReference(IEntity entity, String attributeName, IEntity reference, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		// The attribute definition is resolved from the type definition of the entity's runtime
		// class.
		TypeDefinition<IEntity> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<IEntity>)entity.getClass());
		IAttributeDefinition<IEntity, ?> attributeDefinition = typeDefinition.getAttributeDefinition(attributeName);
		int index;

		// For a relation, the current reference count is used as the insert position, which
		// appends at the end: with 3 references the new one goes to index 3. A non-relation
		// attribute gets -1.
		if (attributeDefinition instanceof IRelationDefinition<?, ?, ?>)
		{
			index = ((IRelationDefinition<IEntity, ?, ?>)attributeDefinition).getReferenceCount(entity);
		}
		else
		{
			index = -1;
		}

		InsertReferenceModelModification result = new InsertReferenceModelModification(entity.getKey(), attributeName, index, reference);

		// modify applies the insertion and fires a reference-inserted event.
		this.modify(result);

		return result;
	}

	//#endregion

	//#region cancelTransaction(UUID), ...

	@Override
	public void cancelTransaction(UUID id)
	{
		this.transactionHandler.cancelTransaction(id);
	}

	//#endregion

	//#region canCopy(Collection<E>), ...

	@Override
	public <E extends IEntity> boolean canCopy(Collection<E> entities)
	{
		boolean result;

		// an empty source cannot be copied
		if (!CollectionUtilities.hasContent(entities))
		{
			result = false;
		}
		else
		{
			// the assistant is determined by the first item
			IEntityModificationAssistant<E> assistantOf1stItem = this.context.getModelContext().getEntityModificationAssistant((Class<E>)CollectionUtilities.getFirst(entities).getClass());

			// The answer is false when no assistant is registered for the first item's class;
			// otherwise the assistant decides for the whole collection.
			result =
				assistantOf1stItem != null
				&& assistantOf1stItem.canCopy(this.delegator == null ? this : this.delegator, entities);
		}
		return result;
	}

	//#endregion

	//#region canDrop(D, String, Collection<IEntity>), ...

	@Override
	public <D extends IEntity> boolean canDrop(D destination, String attributeName, Collection<? extends IEntity> references)
	{
		boolean result;

		// A null destination is answered with false, not with an exception.
		if (destination == null)
		{
			result = false;
		}
		else
		{
			// The assistant is chosen by the destination's runtime class, not by the classes of
			// the dropped references.
			IEntityModificationAssistant<D> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<D>)destination.getClass());

			result =
				assistant != null &&
				assistant.canDrop(this.delegator == null ? this : this.delegator, destination, attributeName, references);
		}

		return result;
	}

	//#endregion

	//#region canPaste(D, String, Collection<IEntity>), ...

	@Override
	public <D extends IEntity> boolean canPaste(D destination, String attributeName, Collection<? extends IEntity> references)
	{
		boolean result;

		// canPaste follows canDrop step for step, but asks the assistant's canPaste.
		if (destination == null)
		{
			result = false;
		}
		else
		{
			IEntityModificationAssistant<D> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<D>)destination.getClass());

			result =
				assistant != null &&
				assistant.canPaste(this.delegator == null ? this : this.delegator, destination, attributeName, references);
		}

		return result;
	}

	//#endregion

	//#region commitTransaction(UUID), ...

	@Override
	public void commitTransaction(UUID id)
	{
		this.transactionHandler.commitTransaction(id);
	}

	//#endregion

	//#region containsEntity(IKey), ...

	/**
	 * Asks entity availability (contains or not).
	 * @param entityKey entity key (interested item's reference).
	 * @return ask result.
	 * @exception IllegalArgumentException if entity reference is null.
	 */
	@Override
	public boolean containsEntity(IKey entityKey)
		throws IllegalArgumentException
	{
		// A null key throws, while a missing or empty index answers false without a lookup.
		Assertions.assertNotNull("entityKey", entityKey);

		if (!CollectionUtilities.hasContent(this.compositionNodeIndex))
		{
			return false;
		}
		return this.compositionNodeIndex.contains(entityKey);
	}

	//#endregion

	//#region createCopy(E, FetchType), ...

	@Override
	public <E extends IEntity> E createCopy(E entity, FetchType fetchType)
		throws IllegalArgumentException, OperationCanceledByUserException, UnsupportedModelModificationException
	{
		// fetchType is checked first, so a null fetchType throws even when the entity is null,
		// which would otherwise just return null.
		Assertions.assertNotNull("fetchType", fetchType);

		E result;

		if (entity == null)
		{
			result = null;
		}
		else
		{
			IEntityModificationAssistant<E> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<E>)entity.getClass());

			// With no assistant, or an assistant that refuses the copy, an exception is thrown
			// whose text comes from the UI renderer for the entity's class.
			if (assistant == null || !assistant.canCopy(this.delegator == null ? this : this.delegator, entity))
			{
				throw new UnsupportedModelModificationException(UserModificationType.Copy, this.context.getUIContext().getRenderer(entity.getClass()).toText(entity));
			}
			result = assistant.createCopy(entity, fetchType, false);
		}
		return result;
	}

	//#endregion

	//#region countAll(), ...

	@Override
	public long countAll()
		throws IOException
	{
		// The count is the number of indexed composition nodes, taken from the findAll result; a
		// null or empty result counts as 0.
		IIndexedList<IKey, ? extends IEntity> entities = this.findAll(FetchType.Lazy);

		if (!CollectionUtilities.hasContent(entities))
		{
			return 0;
		}
		return entities.size();
	}

	//#endregion

	//#region createAndSetEntityNodeIndices(IContentNode), ...

	private synchronized void createAndSetEntityNodeIndices(IContentNode content)
	{
		// Both indices are cleared first, so a null root leaves the model with no indexed
		// entities.
		this.aggregationNodesIndex = null;
		this.compositionNodeIndex = null;

		if (content != null)
		{
			// The whole tree is walked, so nodes inserted before the listener was attached are
			// indexed too.
			Collection<EntityNode<?>> entityNodes = ContentUtilities.grubWrappers(content);

			for (EntityNode<?> entityNode : entityNodes)
			{
				if (entityNode instanceof AggregationNode)
				{
					this.addAggregationNodes(entityNode.getContentKey(), (AggregationNode)entityNode);
				}
				else
				{
					this.addCompositionNodes((CompositionNode)entityNode);
				}
			}
		}
	}

	//#endregion

	//#region delete(IEntity, IModelAccessRightProvider), ...

	@Override
	public DeleteEntityModelModification delete(IEntity entity, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertHasKey("entity", entity, true);

		DeleteEntityModelModification result = null;

		if (entity != null)
		{
			// The composition node for the entity's key is looked up in the composition index.
			CompositionNode<?> compositionNode = this.selectCompositionNode(entity.getKey());
			List<? extends IModelModification> modifications = null;
			List<RemoveReferenceModelModification> subModifications = null;
			// The aggregation nodes are copied into a modifiable list because getAggregationNodes
			// returns an unmodifiable one, and the composition node may be appended next.
			Collection<? extends EntityNode<?>> entityNodes = new ArrayList<EntityNode<?>>(CollectionUtilities.toSafeCollection(this.getAggregationNodes(entity.getKey())));

			// The composition node joins the reference removals only when it has a parent other
			// than a MultiEntityContent.
			if (!(compositionNode.getParent() == null) && !(compositionNode.getParent() instanceof MultiEntityContent<?>))
			{
				((Collection)entityNodes).add(compositionNode);
			}

			for (EntityNode<?> entityNode : CollectionUtilities.toSafeCollection(entityNodes))
			{
				// A node whose previous parent entity node is null produces no removal; otherwise
				// that owner entity loses its reference to the deleted entity.
				CompositionNode<?> previousParentEntityNode = (CompositionNode<?>)ContentUtilities.getPreviousParentEntityNode(entityNode);

				if (previousParentEntityNode != null)
				{
					RelationNode parentRelationNode = (RelationNode)entityNode.getParent();
					int index;

					// A list relation removes the reference at its position in the owner's list;
					// any other relation uses -1.
					if (parentRelationNode.getRelationDefinition() instanceof IListRelationDefinition<?, ?, ?>)
					{
						index = ((IListRelationDefinition<IEntity, ?, IEntity>)parentRelationNode.getRelationDefinition()).indexOf(previousParentEntityNode.getEntity(), entity);
					}
					else
					{
						index = -1;
					}

					// addItems creates the list when it is still null, so one removal is collected
					// per owning node; an entity referenced from two aggregations yields two
					// removals.
					subModifications = CollectionUtilities.addItems(subModifications, new RemoveReferenceModelModification(previousParentEntityNode.getContentKey(), parentRelationNode.getRelationDefinition().getName(), index, entity));
				}
			}

			// A DeleteEntity modification, carrying the collected removals, is built only when the
			// composition node sits directly under a MultiEntityContent or a RelationSubContent;
			// otherwise only the removals run and the method returns null.
			if (compositionNode.getParent() != null && (compositionNode.getParent() instanceof MultiEntityContent<?> || compositionNode.getParent() instanceof RelationSubContent<?, ?>))
			{
				result = new DeleteEntityModelModification(entity, subModifications);

				modifications = CollectionUtilities.addItems((List<IModelModification>)modifications, result);
			}
			else
			{
				modifications = subModifications;
			}
			// A null or empty list leaves modify with nothing to do and fires no events.
			this.modify(modifications);
		}

		return result;
	}

	//#endregion

	//#region determineRelationDefinition(D, String, Collection<IEntity>), ...

	@Override
	public <D extends IEntity> IRelationDefinition<D, ?, ?> determineRelationDefinition(D destination, String attributeName, Collection<? extends IEntity> references)
	{
		IRelationDefinition<D, ?, ?> result;

		// Like canDrop, a null destination or a missing assistant gives null rather than an
		// exception.
		if (destination == null)
		{
			result = null;
		}
		else
		{
			IEntityModificationAssistant<D> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<D>)destination.getClass());

			result =
				assistant != null
				? assistant.determineRelationDefinition(this.delegator == null ? this : this.delegator, destination, attributeName, references)
				: null;
		}
		return result;
	}

	//#endregion

	//#region dispose(), ...

	@Override
	public void dispose()
	{
		// Clearing the content nulls both indices, detaches from the old root and fires a
		// content-changed event before the handler is unregistered.
		this.setContent(null);

		this.removeEntitySourceEventListener(this.transactionHandler);
	}

	//#endregion

	//#region drop(D, IRelationDefinition<D, ?, ?>, Collection<IEntity>), ...

	@Override
	public <D extends IEntity> void drop(D destination, IRelationDefinition<D, ?, ?> relationDefinition, Collection<? extends IEntity> references)
		throws IllegalArgumentException, IOException, UnsupportedModelModificationException
	{
		// A null destination throws, while null or empty references return without looking up an
		// assistant.
		Assertions.assertNotNull("destination", destination);

		if (CollectionUtilities.hasContent(references))
		{
	 IEntityModificationAssistant<D> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<D>)destination.getClass());

			// Unlike canDrop, this check passes the chosen relation definition rather than an
			// attribute name.
			if (assistant == null || !assistant.canDrop(this.delegator == null ? this : this.delegator, destination, relationDefinition, references))
			{
				throw new UnsupportedModelModificationException(UserModificationType.Drop, this.context.getUIContext().getRenderer(destination.getClass()).toText(destination));
			}
			assistant.drop(this.delegator == null ? this : this.delegator, destination, relationDefinition, references);
		}
	}

	//#endregion

	//#region findAll(FetchType), ...

	@Override
	public IIndexedList<IKey, IEntity> findAll(FetchType fetchType)
		throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		// Each indexed composition node becomes one entry, keyed by its content key and holding
		// its entity; the first argument, the filter, is null.
		return
			CollectionUtilities.filterAndMap(
				null,
				node -> node.getContentKey(),
				key -> key,
				node -> node.getEntity(),
				this.compositionNodeIndex);
	}

	//#endregion

	//#region hasActiveTransaction(), ...

	@Override
	public boolean hasActiveTransaction()
	{
		return this.transactionHandler.hasActiveTransaction();
	}

	//#endregion

	//#region hasContent(), ...

	@Override
	public boolean hasContent()
	{
		// true exactly when a content root is set.
		if (this.content != null)
		{
			return true;
		}
		return false;
	}

	//#endregion

	//#region insert(IEntity, IModelAccessRightProvider), ...

	@Override
	public InsertNewEntityModelModification insert(IEntity entity, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertNotNull("entity", entity);

		// A keyless entity gets a random UUID key, typed by its runtime class, before the
		// modification is built, so the modification and later lookups have a key.
		if (!entity.hasKey())
		{
			@SuppressWarnings("unchecked")
			Key<UUID> key = new Key<UUID>(entity.getClass(), UUID.randomUUID());

			entity.setKey(key);
		}

		InsertNewEntityModelModification result = new InsertNewEntityModelModification(entity);

		this.modify(result);

		return result;
	}

	//#endregion

	//#region insertReference(IEntity, String, int, IEntity, IModelAccessRightProvider), ...

	@Override
	public InsertReferenceModelModification insertReference(IEntity entity, String attributeName, int index, IEntity reference, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IndexOutOfBoundsException, IOException
	{
		// The index is passed to the modification as given; unlike addReference, no position is
		// computed here.
		InsertReferenceModelModification result = new InsertReferenceModelModification(entity.getKey(), attributeName, index, reference);

		this.modify(result);

		return result;
	}

	//#endregion

	//#region isTransactionActive(UUID), ...

	@Override
	public boolean isTransactionActive(UUID id)
	{
		return this.transactionHandler.isTransactionActive(id);
	}

	//#endregion

	//#region modify(Collection<? extends IModelModification>), ...

	@Override
	public void modify(Collection<? extends IModelModification> modifications)
		throws IOException
	{
		// Null or empty input does nothing. All modifications are applied by the processor first,
		// and events are fired afterwards, one per modification, in collection order.
		if (CollectionUtilities.hasContent(modifications))
		{
			this.modificationProcessor.modify(modifications);

			for (IModelModification modification : modifications)
			{
				EntitySourceEvent event = new EntitySourceEvent(this.delegator == null ? this : this.delegator, modification, false);

				// Each modification type has its own fire method. An unknown type throws after the
				// processor has applied every modification and after the events for the earlier
				// ones have been fired.
				switch (modification.getModificationType())
				{
					case DeleteEntity:
						this.fireEntityDeleted(event);
						break;
					case InsertNewEntity:
						this.fireNewEntityInserted(event);
						break;
					case InsertReference:
						this.fireReferenceInserted(event);
						break;
					case MoveReference:
						this.fireReferenceMoved(event);
						break;
					case RemoveReference:
						this.fireReferenceRemoved(event);
						break;
					case UpdateReference:
						this.fireReferenceUpdated(event);
						break;
					case UpdateValues:
						this.fireValuesUpdated(event);
						break;
					default:
						throw new UnsupportedOptionException(modification.getModificationType());
				}
			}
		}
	}

	//#endregion

	//#region moveReference(IEntity, String, int, int, IModelAccessRightProvider), ...

	@Override
	public MoveReferenceModelModification moveReference(IEntity entity, String attributeName, int index, int newIndex, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IndexOutOfBoundsException, IOException, UnsupportedOperationException
	{
		MoveReferenceModelModification result;

		// Moving to the same index returns null and neither modifies nor fires an event.
		if (index == newIndex)
		{
			result = null;
		}
		else
		{
			result = new MoveReferenceModelModification(entity.getKey(), attributeName, index, newIndex);

			this.modify(result);
		}
		return result;
	}

	//#endregion

	//#region paste(D, IRelationDefinition<D, ?, ?>, Collection<IEntity>), ...

	@Override
	public <D extends IEntity> void paste(D destination, IRelationDefinition<D, ?, ?> relationDefinition, Collection<? extends IEntity> references)
		throws IllegalArgumentException, IOException, UnsupportedModelModificationException
	{
		Assertions.assertNotNull("destination", destination);

		if (CollectionUtilities.hasContent(references))
		{
	 // paste follows drop, with the paste check, exception type and assistant call.
	 IEntityModificationAssistant<D> assistant = this.context.getModelContext().getEntityModificationAssistant((Class<D>)destination.getClass());

			if (assistant == null || !assistant.canPaste(this.delegator == null ? this : this.delegator, destination, relationDefinition, references))
			{
				throw new UnsupportedModelModificationException(UserModificationType.Paste, this.context.getUIContext().getRenderer(destination.getClass()).toText(destination));
			}
			assistant.paste(this.delegator == null ? this : this.delegator, destination, relationDefinition, references);
		}
	}

	//#endregion

	//#region refresh(), ...

	@Override
	public void refresh()
		throws IOException, UnsupportedOperationException
	{
	}

	//#endregion

	//#region removeAggregationNodes(AggregationNode...), removeCompositionNodes(CompositionNode...), ...

	private void removeAggregationNodes(AggregationNode<?>... items)
	{
		// Each node is removed from the group under its content key by its own key; an emptied
		// group is dropped from the index.
		if (this.content == null || !ArrayUtilities.hasContent(items))
		{
			return;
		}
		for (AggregationNode<?> item : items)
		{
			if (this.aggregationNodesIndex != null)
			{
				IIndexedList<UUID, AggregationNode<?>> aggregationNodes = CollectionUtilities.get(this.aggregationNodesIndex, item.getContentKey());

				if (aggregationNodes != null)
				{
					aggregationNodes.remove(item.getKey());

					if (!CollectionUtilities.hasContent(aggregationNodes))
					{
						this.aggregationNodesIndex.remove(item.getContentKey());
					}
				}
			}
		}

		// An empty index is set back to null, so addAggregationNodes recreates it on the next add.
		if (!CollectionUtilities.hasContent(this.aggregationNodesIndex))
		{
			this.aggregationNodesIndex = null;
		}
	}

	private void removeCompositionNodes(CompositionNode<?>... items)
	{
		if (this.content == null || !ArrayUtilities.hasContent(items))
		{
			return;
		}
		for (CompositionNode<?> item : items)
		{
			if (this.compositionNodeIndex != null)
			{
				// Removal goes by content key, so whichever composition node is indexed under that
				// key is dropped.
				this.compositionNodeIndex.remove(item.getContentKey());
			}
		}
		
		// As with the aggregation index, an empty composition index becomes null.
		if (!CollectionUtilities.hasContent(this.compositionNodeIndex))
		{
			this.compositionNodeIndex = null;
		}
	}

	//#endregion

	//#region removeReference(IEntity, String, IEntity, IModelAccessRightProvider), ...

	@Override
	public RemoveReferenceModelModification removeReference(IEntity entity, String attributeName, IEntity reference, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		// The relation is found by the attribute's position in the type definition.
		TypeDefinition<IEntity> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<IEntity>)entity.getClass());
		int attributeIndex = typeDefinition.indexOf(attributeName);
		int index;

		// For a list relation the removal records the reference's current position in the entity's
		// list; any other relation uses -1.
		if (typeDefinition.getRelationDefinition(attributeIndex) instanceof IListRelationDefinition<?, ?, ?>)
		{
			index = ((IListRelationDefinition<IEntity, ?, IEntity>)typeDefinition.getRelationDefinition(attributeIndex)).indexOf(entity, reference);
		}
		else
		{
			index = -1;
		}

		RemoveReferenceModelModification result = new RemoveReferenceModelModification(entity.getKey(), attributeName, index, reference);

		this.modify(result);

		return result;
	}

	//#endregion

	//#region select(Collection<IKey>), ...

	/**
	 * Asks entities by keys (interested items' references).
	 * @param keys  items' reference collection.
	 * @return entity collection or null (not existing keys).
	 */
	@Override
	public IIndexedList<IKey, IEntity> select(Collection<IKey> keys)
		throws IOException, UnsupportedOperationException
	{
		IIndexedList<IKey, IEntity> result;

		if (CollectionUtilities.hasContent(keys))
		{
			// The list is sized to the key count, and each key is looked up one by one; keys with
			// no entity are skipped, so 3 keys with 1 match give a list of one entity.
			result = new IndexedList<IKey, IEntity>(keys.size());

			for (IKey key : keys)
			{
				IEntity entity = this.select(key);

				if (entity != null)
				{
					result.add(entity);
				}
			}
		}
		else
		{
			result = null;
		}
		// An empty result is returned as null, the same as for empty input.
		return CollectionUtilities.hasContent(result) ? result : null;
	}

	//#endregion

	//#region select(IKey, FetchType), ...

	/**
	 * Asks entity by key (interested item's reference).
	 * @param key	  item's reference.
	 * @param fetchType fetching type refers a related or aggregated entity's selection.
	 * @return entity or null (not existing key).
	 */
	@Override
	public IEntity select(IKey key, FetchType fetchType)
		throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		// The lookup goes only through the composition index; an unknown key gives null.
		CompositionNode<?> entityNode = this.selectCompositionNode(key);

		return entityNode == null ? null : entityNode.getEntity();
	}

	@Override
	public CompositionNode<?> selectCompositionNode(IKey key)
		throws IllegalArgumentException
	{
		CompositionNode<?> result;

		// A null key returns null here instead of throwing.
		if (key == null)
		{
			result = null;
		}
		else
		{
			result = CollectionUtilities.get(this.compositionNodeIndex, key);
		}
		return result;
	}

	//#endregion

	//#region startTransaction(UUID), ...

	@Override
	public void startTransaction(UUID id)
	{
		this.transactionHandler.startTransaction(id);
	}

	//#endregion

	//#region updateReference(IEntity, String, IEntity, IEntity, IModelAccessRightProvider), ...

	@Override
	public UpdateReferenceModelModification updateReference(IEntity entity, String attributeName, IEntity oldReference, IEntity newReference, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertHasKey("entity", entity, false);
		Assertions.assertHasContent("attributeName", attributeName);
		Assertions.assertHasKey("oldReference", oldReference, true);
		Assertions.assertHasKey("newReference", newReference, true);

		UpdateReferenceModelModification result = null;

		// A modification is made only when no provider is given or the provider grants update
		// access, and the old and new references differ by key; equal keys return null and fire
		// nothing.
		if ((accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity, attributeName)) &&
			!(KeyUtilities.areEqual(oldReference == null ? null : oldReference.getKey(), newReference == null ? null : newReference.getKey())))
		{
			result = new UpdateReferenceModelModification(entity, attributeName, oldReference, newReference);

			this.modify(result);
		}
		return result;
	}

	//#endregion

	//#region updateValues(IEntity, IEntity, IModelAccessRightProvider), ...

	@Override
	public Collection<UpdateValueModelModification> updateValues(IEntity original, IEntity entity, IModelAccessRightProvider accessRightProvider)
		throws IllegalArgumentException, IOException
	{
		// Each value attribute of the entity's type is compared between original and entity; only
		// the attributes that differ are turned into modifications, all keyed by the original's
		// key.
		List<UpdateValueModelModification> result = new ArrayList<UpdateValueModelModification>();
		TypeDefinition<IEntity> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<IEntity>)entity.getClass());

		for (IValueDefinition<IEntity, ?> valueDefinition : typeDefinition.getValueDefinitions())
		{
			if (!valueDefinition.areAttributeValuesEqual(original, entity))
			{
				Serializable entityValue = (Serializable)valueDefinition.getValue(entity);
				Serializable originalValue = (Serializable)valueDefinition.getValue(original);

				// The right that is checked depends on the change: a null original value needs
				// insert access, a new null value needs delete access, and anything else needs
				// update access. For example, changing a value from "A" to null needs delete
				// access.
				if (originalValue == null)
				{
					if (accessRightProvider == null || accessRightProvider.hasInsertAccess(entity, valueDefinition.getName()))
					{
						result.add(new UpdateValueModelModification(original.getKey(), valueDefinition.getName(), originalValue, entityValue));
					}
				}
				else if (entityValue == null)
				{
					if (accessRightProvider == null || accessRightProvider.hasDeleteAccess(entity, valueDefinition.getName()))
					{
						result.add(new UpdateValueModelModification(original.getKey(), valueDefinition.getName(), originalValue, entityValue));
					}
				}
				else
				{
					if (accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity, valueDefinition.getName()))
					{
						result.add(new UpdateValueModelModification(original.getKey(), valueDefinition.getName(), originalValue, entityValue));
					}
				}
			}
		}

		// modify runs only when something changed; the returned list may be empty.
		if (CollectionUtilities.hasContent(result))
		{
			this.modify(result);
		}
		return result;
	}

	//#endregion

	//#region validateTransactionId(UUID), ...

	@Override
	public boolean validateTransactionId(UUID id)
	{
		return this.transactionHandler.validateTransactionId(id);
	}

	//#endregion

	//#region getAggregationNodes(IKey), ...

	public Collection<AggregationNode<?>> getAggregationNodes(IKey entityKey)
		throws IllegalArgumentException
	{
		// A null key throws; a key with no group is passed on to
		// CollectionUtilities.toUnmodifiableList as whatever CollectionUtilities.get returns.
		Assertions.assertNotNull("entityKey", entityKey);

		return CollectionUtilities.toUnmodifiableList(CollectionUtilities.get(this.aggregationNodesIndex, entityKey));
	}

	//#endregion

	//#region getContent(), ...

	@Override
	public IContentNode getContent()
	{
		return this.content;
	}

	//#endregion

	//#region getContext(), ...

	@Override
	public IContext getContext()
	{
		return this.context;
	}

	//#endregion

	//#region getEventListeners(), ...

	@Override
	public IEventListenerCollection getEventListeners()
	{
		return this.eventListeners;
	}

	//#endregion

	//#region getModelModificationProcessor(), ...

	public ModificationProcessor getModelModificationProcessor()
	{
		// The processor returned here is the same one the transaction handler uses.
		return this.modificationProcessor;
	}

	//#endregion

	//#region getNotCommittedModelModifications(), ...

	@Override
	public List<IModelModification> getNotCommittedModelModifications()
		throws NotStartedTransactionException
	{
		return this.transactionHandler.getNotCommittedModelModifications();
	}

	//#endregion

	//#region getTransactionId(), ...

	@Override
	public UUID getTransactionId()
	{
		throw new NotImplementedMethodException(Model.class, "getTransactionId()");
	}

	//#endregion

	//#region setContent(IContentNode), ...

	@Override
	public void setContent(IContentNode value)
	{
		// The check is by reference, so setting the same root again fires nothing; the field is
		// assigned before processContentChanged so that the index helpers see the new root.
		if (this.content != value)
		{
			IContentNode originalValue = this.content;

			this.content = value;

			this.processContentChanged(originalValue, value);
		}
	}

	//#endregion
}
