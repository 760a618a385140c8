/*
 * Wraps one entity together with its TypeDefinition and exposes the type's attribute, value and
 * relation definitions as node operations. Almost every method looks up a definition by index or
 * name in typeDefinition and applies it to entity, so the node itself holds little logic. The
 * validation result is cached in a transient field: getValidation computes it through
 * performValidation on first use, and refreshValidation clears it. Node update and value-change
 * events clear the cache before they are passed on, so the next read recomputes against the
 * entity's current state.
 */
package org.lannorio.model.content.node;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.IEntityProvider;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributesDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationsDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IValuesDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.IIsEditable;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.IValidable;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.Validation;

/**
 * A base class for content nodes that represent entities.
 * 
 * @param <E>
 *            The type of the corresponding entity.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface)
public abstract class EntityNode<E extends IEntity>
	extends AbstractContentNode
	implements IEntityProvider<E>, IIsEditable, IAttributesDefinition<E>, IRelationsDefinition<E>, ITypeDefinitionProvider<E>, IValidable, IValuesDefinition<E>
{
	/** The version UID for serialization. */
	private static final long serialVersionUID = 1L;


// ######[ PROTECTED ]########################################################

	/** The corresponding entity. */
	protected E entity;

	/** The definition of the entity type. */
	protected TypeDefinition<E> typeDefinition;


// ######[ PRIVATE ]##########################################################

	/** The validation as detected on validation request. Is not serialized. */
	private transient Validation validation;


// ######( CONSTRUCTION )#####################################################

	/**
	 * Creates an EntityNode with no type definition.
	 */
	protected EntityNode()
	{
		// The fields stay null here, so every delegating method throws NullPointerException until
		// a subclass assigns entity and typeDefinition.
		this.entity			= null;
		this.typeDefinition	= null;
		this.validation		= null;
	}

	/**
	 * Creates an EntityNode associated with the passed entity and type definition.
	 * 
	 * @param typeDefinition
	 *            The definition of the entity type.
	 * @param entity
	 *            The entity which the new content node is associated with.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if <code>entity</code> or <code>typeDefinition</code> is <code>null</code>.
	 */
	protected EntityNode(final TypeDefinition<E> typeDefinition, final E entity)
		throws IllegalArgumentException
	{
		// The node identifier is a fresh random UUID and is separate from the entity key that
		// getContentKey returns.
		super(UUID.randomUUID());

		// Nearly every method dereferences both fields, so a null is rejected here with
		// IllegalArgumentException instead of surfacing later as a NullPointerException.
		Assertions.assertNotNull("typeDefinition", typeDefinition);
		Assertions.assertNotNull("entity", entity);

		this.entity			= entity;
		this.typeDefinition	= typeDefinition;
		// No validation is computed yet; the first getValidation call fills it.
		this.validation		= null;
	}


// ######[ PROTECTED - OVERRIDES ]###########################################

	/** {@inheritDoc} */
	@Override
	public final void processNodeUpdated(final IContentNode node)
	{
		// The cache is cleared before the event is forwarded, so any handler reached through super
		// that calls getValidation or isValid recomputes instead of reading a stale result.
		refreshValidation();

		super.processNodeUpdated(node);
	}

	/** {@inheritDoc} */
	@Override
	public final void processNodeValueChanged(final IContentNode node, final String attribute, final Object oldValue, final Object newValue)
	{
		// This has the same ordering as processNodeUpdated: the validation is invalidated first,
		// then the value change is propagated.
		refreshValidation();

		super.processNodeValueChanged(node, attribute, oldValue, newValue);
	}


// ######[ PUBLIC ]###########################################################

	public final <A> boolean areEqual(final int attribute, final A value)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		// The unchecked cast only binds the definition's value type to the caller's A; nothing
		// checks A at runtime, and equality is whatever areValuesEqual decides for the entity's
		// current value and the passed one.
		@SuppressWarnings("unchecked")
		final IAttributeDefinition<E, A> attributeDefinition =
			(IAttributeDefinition<E, A>)typeDefinition.getAttributeDefinition(attribute);

		return attributeDefinition.areValuesEqual(
			attributeDefinition.getValue(entity), value);
	}

	public final <A> boolean areEqual(final String attribute, final A value)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		@SuppressWarnings("unchecked")
		final IAttributeDefinition<E, A> attributeDefinition =
			(IAttributeDefinition<E, A>)typeDefinition.getAttributeDefinition(attribute);

		// This mirrors the index overload; an unknown name is reported through the definition
		// lookup rather than an index error.
		return attributeDefinition.areValuesEqual(
			attributeDefinition.getValue(entity), value);
	}

	/**
	 * The type definition's check runs on every call, unlike getValidation, which reuses a cached
	 * result; the two can differ if the entity changed without refreshValidation being called.
	 */
	public final Validation check()
	{
		return typeDefinition.check(entity);
	}

	/**
	 * A null result means the attribute passed, which is how performValidation reads it.
	 */
	public final Throwable check(final int attribute)
		throws IndexOutOfBoundsException
	{
		return typeDefinition.getAttributeDefinition(attribute).check(entity);
	}

	public final Throwable check(final int attribute, final Object value)
		throws IndexOutOfBoundsException
	{
		return typeDefinition.getAttributeDefinition(attribute).check(entity, value);
	}

	/**
	 * Java picks this overload for any String argument, so check(2, "abc") parses "abc" through
	 * checkAsString of a value definition; to check a String as a plain object, cast it to Object
	 * so the overload at the previous method is chosen.
	 */
	public final Throwable check(final int attribute, final String value)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).checkAsString(entity, value);
	}

	public final Throwable check(final String attribute)
		throws IllegalArgumentException
	{
		return typeDefinition.getAttributeDefinition(attribute).check(entity);
	}

	public final Throwable check(final String attribute, final Object value)
		throws IllegalArgumentException
	{
		return typeDefinition.getAttributeDefinition(attribute).check(entity, value);
	}

	public final Throwable check(final String attribute, final String value)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).checkAsString(entity, value);
	}

	/**
	 * Completes the clone of this instance by copying field values from the original node.
	 * 
	 * @param clone
	 *            The clone.
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// Only references are assigned, so the clone and the original share one entity and one
		// type definition; the clone's validation is reset so it is computed afresh on first use.
		super.completeClone(clone);

		((EntityNode<E>)clone).entity			= entity;
		((EntityNode<E>)clone).typeDefinition	= typeDefinition;
		((EntityNode<?>)clone).validation		= null;
	}

	public final boolean contains(final int attribute, final IKey key)
		throws IllegalArgumentException, IndexOutOfBoundsException, UnsupportedOperationException
	{
		// Relation lookups go through getRelationDefinition, so an attribute that is a plain value
		// is refused there, not by the node.
		return typeDefinition.getRelationDefinition(attribute).contains(entity, key);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean contains(final String attribute)
	{
		return typeDefinition.contains(attribute);
	}

	public final boolean contains(final String attribute, final IKey key)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(attribute).contains(entity, key);
	}

	public final Object createClone(final int attribute)
		throws CloneNotSupportedException, IndexOutOfBoundsException
	{
		return typeDefinition.getAttributeDefinition(attribute).createClone(entity);
	}

	public final Object createClone(final String attribute)
		throws CloneNotSupportedException, IllegalArgumentException
	{
		return typeDefinition.getAttributeDefinition(attribute).createClone(entity);
	}

	public final E createClone()
		throws CloneNotSupportedException
	{
		return typeDefinition.createClone(entity);
	}

	/** {@inheritDoc} */
	@Override
	public void dispose()
	{
		// Children are disposed depth-first before the links are dropped; entity and
		// typeDefinition remain set after disposal.
		if (CollectionUtilities.hasContent(children))
		{
			for (final IContentNode child : children)
				child.dispose();
		}

		// Nulling the links detaches this node from the tree in both directions once its subtree
		// is gone.
		children	= null;
		parent		= null;
	}

	public final boolean hasAnyReferences()
	{
		return typeDefinition.hasAnyReferences(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean hasAttributes()
	{
		return typeDefinition.hasAttributes();
	}

	/** {@inheritDoc} */
	@Override
	public final boolean hasKeyValues()
	{
		return typeDefinition.hasKeyValues();
	}

	public final boolean hasReferences(final int relation)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).hasReferences(entity);
	}

	public final boolean hasReferences(final String relation)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).hasReferences(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean hasRelations()
	{
		return typeDefinition.hasRelations();
	}

	/** {@inheritDoc} */
	@Override
	public final boolean hasValues()
	{
		return typeDefinition.hasValues();
	}

	public final int indexOf(final int relation, final IKey key)
		throws IllegalArgumentException, IndexOutOfBoundsException, UnsupportedOperationException
	{
		// The cast assumes a list relation; a relation of another kind fails here with
		// ClassCastException rather than with the declared exceptions.
		return ((IListRelationDefinition)typeDefinition.getRelationDefinition(relation)).indexOf(entity, key);
	}

	/** {@inheritDoc} */
	@Override
	public final int indexOf(final String relation)
	{
		return typeDefinition.indexOf(relation);
	}

	public final int indexOf(final String relation, final IKey key)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return ((IListRelationDefinition)typeDefinition.getRelationDefinition(relation)).indexOf(entity, key);
	}

	/** {@inheritDoc} */
	@Override
	public final int[] indicesOf(final String... identifiers)
	{
		return typeDefinition.indicesOf(identifiers);
	}

	public final boolean isDefaultValue(final int attribute)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).isDefaultValue(entity);
	}

	public final boolean isDefaultValue(final String attribute)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).isDefaultValue(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isEditable()
	{
		return typeDefinition.isEditable();
	}

	public final boolean isNull(final int attribute)
		throws IndexOutOfBoundsException
	{
		// The value is read through the general attribute definition, so this works for values and
		// relations alike and only tests for a null reference.
		if (typeDefinition.getAttributeDefinition(attribute).getValue(entity) == null)
			return true;

		return false;
	}

	public final boolean isNull(final String attribute)
		throws IllegalArgumentException
	{
		if (typeDefinition.getAttributeDefinition(attribute).getValue(entity) == null)
			return true;

		return false;
	}

	public final boolean isValid()
	{
		// A call with no arguments resolves to this method rather than a varargs overload, so
		// isValid() uses the cached validation while isValid(1, 3) re-checks attributes 1 and 3
		// through the type definition on each call.
		return getValidation().isValid();
	}

	public final boolean isValid(final int... attributes)
		throws IndexOutOfBoundsException
	{
		return typeDefinition.isValid(entity, attributes);
	}

	public final boolean isValid(final String... attributes)
	{
		return typeDefinition.isValid(entity, attributes);
	}

	/**
	 * Performs the validation of this node's entity and returns the result of the check.
	 * 
	 * @return The result of the validation.
	 */
	protected final Validation performValidation()
	{
		// The result starts empty, so a type without attributes, or one whose attributes all pass,
		// yields a Validation with no entries.
		final Validation result = new Validation();

		if (typeDefinition.hasAttributes())
		{
			for (final IAttributeDefinition<E, ?> attributeDefinition : typeDefinition.getAttributeDefinitions())
			{
				// A null Throwable means the attribute passed; any other value is a failure to
				// record.
				final Throwable exception = attributeDefinition.check(entity);
				if (exception != null)
				{
					// Each failure records the entity, the attribute name and an
					// InvalidValueException holding the current value as text and the original
					// cause, so one entry exists per failing attribute.
					result.add(new InvalidValue(entity, attributeDefinition.getName(),
						new InvalidValueException(attributeDefinition.getName(), attributeDefinition.getValueAsString(entity), exception)));
				}
			}

			return result;
		}
		else
			return result;
	}

	/** {@inheritDoc} */
	@Override
	public final void refreshValidation()
	{
		// The cache is only dropped here; the recomputation happens lazily on the next
		// getValidation call.
		validation = null;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// The text form comes from the type definition applied to the entity, not from node state.
		return typeDefinition.toString(entity);
	}


// ######[ PUBLIC - GETTER & SETTER ]########################################

	public final String getAsString(final int attribute)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).getValueAsString(entity);
	}

	public final String getAsString(final String attribute)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getValueDefinition(attribute).getValueAsString(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final int getAttributeCount()
	{
		return typeDefinition.getAttributeCount();
	}

	/** {@inheritDoc} */
	@Override
	public final IAttributeDefinition<E, ?> getAttributeDefinition(final int index)
	{
		return typeDefinition.getAttributeDefinition(index);
	}

	/** {@inheritDoc} */
	@Override
	public final IAttributeDefinition<E, ?> getAttributeDefinition(final String identifier)
	{
		return typeDefinition.getAttributeDefinition(identifier);
	}

	/** {@inheritDoc} */
	@Override
	public final IIndexedList<String, IAttributeDefinition<E, ?>> getAttributeDefinitions()
	{
		return typeDefinition.getAttributeDefinitions();
	}

	/** {@inheritDoc} */
	@Override
	public final IKey getContentKey()
	{
		// The content key is the entity's key, unlike the random UUID used as the node identifier.
		return entity.getKey();
	}

	/**
	 * Returns the entity associated with this content node.
	 * 
	 * @return The entity.
	 */
	@Override
	public final E getEntity()
	{
		return entity;
	}

	/** {@inheritDoc} */
	@Override
	public final IValueDefinition<E, ?> getIdentifyingValueDefinition()
	{
		return typeDefinition.getIdentifyingValueDefinition();
	}

	public final Iterator<?> getIterator(final int relation)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).getIterator(entity);
	}

	public final Iterator<?> getIterator(final String relation)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).getIterator(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final List<IValueDefinition<E, ?>> getKeyValueDefinitions()
	{
		return typeDefinition.getKeyValueDefinitions();
	}

	/** {@inheritDoc} */
	@Override
	public final IKey getModelKey()
	{
		final IKey result;
		// A root node without a parent is identified by its entity's key; once it has a parent,
		// for example a RelationNode, the key is built by the superclass.
		if (parent == null)
			result = entity.getKey();
		else
			result = super.getModelKey();

		return result;
	}

	public final IEntity getReference(final int attribute, final int index)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		// Index access needs a list relation, hence the cast; the key-based overloads below work
		// with any relation definition. The returned reference is cast to IEntity unchecked.
		return (IEntity)((IListRelationDefinition)typeDefinition.getRelationDefinition(attribute)).getReference(entity, index);
	}

	public final IEntity getReference(final int attribute, final IKey key)
		throws IllegalArgumentException, IndexOutOfBoundsException, UnsupportedOperationException
	{
		return (IEntity)typeDefinition.getRelationDefinition(attribute).getReference(entity, key);
	}

	public final IEntity getReference(final String attribute, final int index)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return (IEntity)((IListRelationDefinition)typeDefinition.getRelationDefinition(attribute)).getReference(entity, index);
	}

	public final IEntity getReference(final String attribute, final IKey key)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return (IEntity)typeDefinition.getRelationDefinition(attribute).getReference(entity, key);
	}

	public final int getReferenceCount(final int relation)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).getReferenceCount(entity);
	}

	public final int getReferenceCount(final String relation)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return typeDefinition.getRelationDefinition(relation).getReferenceCount(entity);
	}

	public final Collection<IEntity> getReferences(final int relation)
		throws IndexOutOfBoundsException, UnsupportedOperationException
	{
		// The cast to Collection<IEntity> is unchecked, so an element of another type would only
		// fail when it is read as IEntity.
		return (Collection<IEntity>)typeDefinition.getRelationDefinition(relation).getReferences(entity);
	}

	public final Collection<IEntity> getReferences(final String relation)
		throws IllegalArgumentException, UnsupportedOperationException
	{
		return (Collection<IEntity>)typeDefinition.getRelationDefinition(relation).getReferences(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final int getRelationCount()
	{
		return typeDefinition.getRelationCount();
	}

	/**
	 * Returns the {@link RelationNode} referring to this entity node.
	 * <p>
	 * Only if this entity node is referenced is the {@link RelationNode} available. Otherwise <code>null</code> is returned.
	 * 
	 * @return The relation node.
	 */
	public final RelationNode getRelationNode()
	{
		// The parent is returned only when it is a RelationNode, meaning this entity is held in a
		// relation; at the root or under any other kind of node the result is null.
		if (parent != null && parent instanceof RelationNode)
			return (RelationNode)parent;
		else
			return null;
	}

	/** {@inheritDoc} */
	@Override
	public final List<IRelationDefinition<E, ?, ?>> getRelationDefinitions()
	{
		return typeDefinition.getRelationDefinitions();
	}

	/** {@inheritDoc} */
	@Override
	public final IRelationDefinition<E, ?, ?> getRelationDefinition(final int index)
	{
		return typeDefinition.getRelationDefinition(index);
	}

	/** {@inheritDoc} */
	@Override
	public final IRelationDefinition<E, ?, ?> getRelationDefinition(final String identifier)
	{
		return typeDefinition.getRelationDefinition(identifier);
	}

	/**
	 * Returns the type of the entity.
	 * 
	 * @return The entity type.
	 */
	public final Class<?> getType()
	{
		return typeDefinition.getType();
	}

	/**
	 * Returns the entity type definition.
	 * 
	 * @return The entity type definition.
	 */
	@Override
	public final TypeDefinition<E> getTypeDefinition()
	{
		return typeDefinition;
	}

	/** {@inheritDoc} */
	@Override
	public final Validation getValidation()
	{
		// The result is reused until refreshValidation or a node event clears it; because the
		// field is transient, a deserialized node recomputes it on first use.
		if (validation == null)
			validation = performValidation();

		return validation;
	}

	public final Object getValue(final int attribute)
		throws IndexOutOfBoundsException
	{
		return typeDefinition.getAttributeDefinition(attribute).getValue(entity);
	}

	public final Object getValue(final String attribute)
		throws IllegalArgumentException
	{
		return typeDefinition.getAttributeDefinition(attribute).getValue(entity);
	}

	/** {@inheritDoc} */
	@Override
	public final int getValueCount()
	{
		return typeDefinition.getValueCount();
	}

	/** {@inheritDoc} */
	@Override
	public final IValueDefinition<E, ?> getValueDefinition(final int index)
	{
		return typeDefinition.getValueDefinition(index);
	}

	/** {@inheritDoc} */
	@Override
	public final IValueDefinition<E, ?> getValueDefinition(final String identifier)
	{
		return typeDefinition.getValueDefinition(identifier);
	}

	/** {@inheritDoc} */
	@Override
	public final List<IValueDefinition<E, ?>> getValueDefinitions()
	{
		return typeDefinition.getValueDefinitions();
	}

	/** {@inheritDoc} */
	@Override
	public final <V extends Serializable> V getValueOrDefault(final E object, final String attributeName, final boolean forceDefaultValue)
		throws UnknownAttributeException
	{
		// This operates on the passed object, not on this node's entity, and returns whatever the
		// type definition yields for that attribute name.
		return typeDefinition.getValueOrDefault(object, attributeName, forceDefaultValue);
	}

}
