package org.lannorio.model.content;

import java.util.Collection;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.AbstractContentNode;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.UpdateMode;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.IValidable;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.UneditableValueException;
import org.lannorio.value.validation.Validation;

/**
 * Relation sub content.
 * 
 * @param <P>
 *          The type of Oasis entity of the parent.
 * @param <R>
 *          The type of Oasis entity of the relation.
 */
public final class RelationSubContent<P extends IEntity, R extends IEntity> extends AbstractContentNode
		implements ITypeDefinitionProvider<R>, IValidable {
	
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key value of the content. 
	 */
	private transient IKey contentKey;
	
	// Links
	/**
	 * The node which contains this relation sub content.
	 */
	private CompositionNode<P> parentNode;
	
	/**
	 * The relation set of the node.
	 */
	private IRelationDefinition<P, ?, R> relationDefinition;
	
	/**
	 * The validation of this node. 
	 */
	private transient Validation validation;
	
	/**
	 * Constructor without any parameter.
	 */
	public RelationSubContent() {
    // Leaves the node key, parent node and relation definition null. Any method that reads the
    // parent node or relation definition throws NullPointerException until they are assigned.
    contentKey = null;
    parentNode = null;
    relationDefinition = null;
    validation = null;
	}

	/**
	 * Constructor.
	 * 
	 * @param parentNode
	 *          The node which contains this relation sub content.
	 * @param relationDefinition
	 * 			The relation set of the node.
	 * @throws IllegalArgumentException
	 *           Either parent node or relation definition is null.
	 */
	public RelationSubContent(
			final CompositionNode<P> parentNode,
			final IRelationDefinition<P, ?, R> relationDefinition) throws IllegalArgumentException {
		// Each sub content gets a fresh random node key. Its content key comes from the relation
		// name instead.
		super(UUID.randomUUID());
		Assertions.assertNotNull("parentNode", parentNode);
		Assertions.assertNotNull("relationDefinition", relationDefinition);
		// Content key and validation start empty and are computed on first use.
		contentKey = null;
		this.parentNode = parentNode;
		this.relationDefinition = relationDefinition;
		this.validation = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void processNodeUpdated(final IContentNode node) {
		// Validation is dropped before listeners are notified, so a listener calling getValidation
		// gets a result recomputed from the changed entity.
		refreshValidation();
		super.processNodeUpdated(node);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void processNodeValueChanged(
			final IContentNode node,
			final String attribute,
			final Object oldValue,
			final Object newValue) {
		// Validation is cleared before the event is passed on, for the same reason as in
		// processNodeUpdated.
		refreshValidation();
		super.processNodeValueChanged(node, attribute, oldValue, newValue);
	}

  /**
   * Adds a reference.
   * 
   * @param reference
   *          The reference to add.
   * @throws IllegalArgumentException
   *           Either reference entity is null, structure data consistency is
   *           broken or the type of reference entity has not its loader defined or is not found
   *           in model.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The added entity.
   */
	public IEntity add(final IEntity reference)
	    throws
	    IllegalArgumentException,
	    UneditableValueException,
	    UnsupportedOperationException {
	  // Uses the default update mode.
	  return add(reference, UpdateMode.DEFAULT);
	}

  /**
   * Adds a reference.
   * 
   * @param reference
   *          The reference to add.
   * @param updateMode
   *          The update mode.
   * @throws IllegalArgumentException
   *           Either reference entity is null, structure data consistency is
   *           broken or the type of reference entity has not its loader defined or is not found
   *           in model.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The added entity.
   */
  public IEntity add(final IEntity reference, final UpdateMode updateMode)
      throws
      IllegalArgumentException,
      UneditableValueException,
      UnsupportedOperationException {
    // When the mode does not modify values, the relation is left unchanged and the reference is
    // still returned as if it had been added.
    if (updateMode.getModifyValue()) {
      relationDefinition.add(parentNode.getEntity(), reference);
    }
    return reference;
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The clone keeps references to the same parent node and relation definition objects as
		// this node.
		super.completeClone(clone);
		((RelationSubContent<P, R>)clone).parentNode = parentNode;
		((RelationSubContent<P, R>)clone).relationDefinition = relationDefinition;
	}

  /**
   * Inserts a reference.
   * 
   * @param index
   *          The index at which the specified element is to be inserted.
   * @param reference
   *          The reference to insert.
   * @throws IllegalArgumentException
   *           Either reference entity is null, structure data consistency is
   *           broken or the type of reference entity has not its loader defined or is not found
   *           in model.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The inserted entity.
   */
  public IEntity insert(final int index, final IEntity reference)
      throws
      IllegalArgumentException,
      IndexOutOfBoundsException,
      UneditableValueException,
      UnsupportedOperationException {
    // Uses the default update mode.
    return insert(index, reference, UpdateMode.DEFAULT);
  }

  /**
   * Inserts a reference.
   * 
   * @param index
   *          The index at which the specified element is to be inserted.
   * @param reference
   *          The reference to insert.
   * @param updateMode
   *          The update mode.
   * @throws IllegalArgumentException
   *           Either reference entity is null, structure data consistency is
   *           broken or the type of reference entity has not its loader defined or is not found
   *           in model.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The inserted entity.
   */
	public IEntity insert(final int index, final IEntity reference, final UpdateMode updateMode)
	      throws
	      IllegalArgumentException,
	      IndexOutOfBoundsException,
	      UneditableValueException,
	      UnsupportedOperationException {
    // Only list relation definitions support insertion at an index. Any other definition fails
    // this cast with ClassCastException.
    if (updateMode.getModifyValue()) {
      ((IListRelationDefinition<P, ?, R>)relationDefinition).insert(parentNode.getEntity(), index, reference);
    }
    return reference;
	}

  /**
   * Moves a reference.
   * 
   * @param index
   *          The index used for search the reference.
   * @param newIndex
   *          The new index of the child.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   */
	public void move(final int index, final int newIndex)
    throws
    IndexOutOfBoundsException,
    UneditableValueException,
    UnsupportedOperationException {
	  // Uses the default update mode.
	  move(index, newIndex, UpdateMode.DEFAULT);
	}

  /**
   * Moves a reference.
   * 
   * @param index
   *          The index used for search the reference.
   * @param newIndex
   *          The new index of the child.
   * @param updateMode
   *          The update mode.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   */
	public void move(final int index, final int newIndex, final UpdateMode updateMode)
      throws
      IndexOutOfBoundsException,
      UneditableValueException,
      UnsupportedOperationException {
    // Checked before the update mode, so a move on a relation that is not a list is rejected even
    // in a mode that would change nothing.
    if (!(relationDefinition instanceof IListRelationDefinition)) {
      throw new UnsupportedOperationException();
    }
	  if (updateMode.getModifyValue()) {
	    if (updateMode.getPerformValidation()) {
	      ((IListRelationDefinition<P, ?, R>)relationDefinition).move(parentNode.getEntity(), index, newIndex);
	    }
	    else {
	      ((IListRelationDefinition<P, ?, R>)relationDefinition).move(parentNode.getEntity(), index, newIndex);
	    }
	  }
	}

  /**
   * Performs the node validation.
   * 
   * @return The validation of this node.
   */
  protected Validation performValidation() {
    // Recomputed on every call. getValidation caches the result until refreshValidation clears it.
    Validation result = new Validation();
    // A non-null throwable means the relation value of the parent entity fails its check. It is
    // wrapped together with the relation name and the value's string form.
    final Throwable exception = relationDefinition.check(parentNode.getEntity());
    if (exception != null) {
      result.add(new InvalidValue(
          parent,
          relationDefinition.getName(),
          new InvalidValueException(
              relationDefinition.getName(),
              relationDefinition.getValueAsString(parentNode.getEntity()),
              exception)));
    }
    return result;
  }

  /**
   * Refreshes the validation.
   */
  @Override
  public void refreshValidation() {
    // Only clears the cache. The next getValidation call recomputes it from the current entity.
    validation = null;
  }

  /**
   * Removes a reference.
   * 
   * @param index
   *          The index of the reference.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The removed entity.
   */
	public IEntity remove(final int index)
		  throws
	    IndexOutOfBoundsException,
	    UneditableValueException,
	    UnsupportedOperationException {
	  // Uses the default update mode.
	  return remove(index, UpdateMode.DEFAULT);
	}

  /**
   * Removes a reference.
   * 
   * @param index
   *          The index of the reference.
   * @param updateMode
   *          The update mode.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The removed entity.
   */
	public IEntity remove(final int index, final UpdateMode updateMode)
      throws
      IndexOutOfBoundsException,
      UneditableValueException,
      UnsupportedOperationException {
    // Both branches cast to a list relation definition, so removal by index needs a list relation.
    // Any other definition throws ClassCastException.
    IEntity result;
    if (updateMode.getModifyValue()) {
      result = (IEntity)((IListRelationDefinition<P, ?, R>)relationDefinition).remove(parentNode.getEntity(), index);
    }
    else {
      // When the mode does not modify values, the reference at the index is only looked up and
      // returned, and the relation stays unchanged.
      result = (IEntity)((IListRelationDefinition<P, ?, R>)relationDefinition).getReference(parentNode.getEntity(), index);
    }
    return result;
	}

  /**
   * Removes a reference.
   * 
   * @param key
   *          The reference key.
   * @throws IllegalArgumentException
   *           Key value is null.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The removed entity.
   */
	public IEntity remove(final IKey key)
	    throws
	    IllegalArgumentException,
	    IndexOutOfBoundsException,
	    UneditableValueException,
	    UnsupportedOperationException {
	  // Uses the default update mode.
	  return remove(key, UpdateMode.DEFAULT);
	}

  /**
   * Removes a reference.
   * 
   * @param key
   *          The reference key.
   * @param updateMode
   *          The update mode.
   * @throws IllegalArgumentException
   *           Key value is null.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   * @throws UnsupportedOperationException
   *           If operation is not supported by the node.
   * @return The removed entity.
   */
	public IEntity remove(final IKey key, final UpdateMode updateMode)
      throws
      IllegalArgumentException,
      IndexOutOfBoundsException,
      UneditableValueException,
      UnsupportedOperationException {
    IEntity result;
    if (updateMode.getModifyValue()) {
      result = relationDefinition.remove(parentNode.getEntity(), key);
    }
    else {
      // When the mode does not modify values, the reference is only looked up by key and returned,
      // and nothing is removed.
      result = relationDefinition.getReference(parentNode.getEntity(), key);
    }
    return result;
	}

  /**
   * Resets the relation sub content.
   * 
   * @throws IllegalArgumentException
   *           Invalid index (too high).
   * @throws UneditableValueException
   *           Value cannot be edited.
   */
	public void reset() throws IllegalArgumentException, UneditableValueException {
	  // Uses the default update mode.
	  reset(UpdateMode.DEFAULT);
	}

  /**
   * Resets the relation sub content.
   * 
   * @param updateMode
   *          The update mode.
   * @throws IndexOutOfBoundsException
   *           Index is less than zero or greater than or equal to child list count.
   * @throws UneditableValueException
   *           Value cannot be edited.
   */
  public void reset(final UpdateMode updateMode) throws IndexOutOfBoundsException, UneditableValueException {
    // The load mode resets the relation directly on the parent entity. Every other mode removes
    // the references one by one, so each removal follows that mode.
    if (updateMode.equals(UpdateMode.LOAD)) {
      relationDefinition.reset(parentNode.getEntity());
    }
    else {
      final Collection<R> references = relationDefinition.getReferences(parentNode.getEntity());
      // A null or empty reference collection leaves nothing to remove.
      if (CollectionUtilities.hasContent(references)) {
        for (final R reference : references) {
          remove(reference.getKey(), updateMode);
        }
      }
    }
  }
  
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "relationSubContent";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IKey getContentKey() {
		// Built from the class and relation name only, not the random node key. The parent indexes
		// its children by this key.
		if (contentKey == null) {
			contentKey = new Key<>(getClass(), relationDefinition.getName());
		}
		return contentKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TypeDefinition<R> getTypeDefinition() {
		// The cast goes through the raw type because the relation's type definition is not
		// declared with R. Nothing is checked at runtime.
		return (TypeDefinition<R>)(TypeDefinition)relationDefinition.getTypeDefinition();
	}

  /**
   * {@inheritDoc}
   */
  @Override
  public Validation getValidation() {
    // Cached. It is cleared by refreshValidation, which runs on every node update or value change.
    if (validation == null) {
      validation = performValidation();
    }
    return validation;
  }
}
