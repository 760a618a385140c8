package org.lannorio.model.content;

import java.util.Collection;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.AbstractContentNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Multiple entity content.
 * 
 * @param <E>
 *          The type of Oasis entity of the content.
 */
public final class MultiEntityContent<E extends IEntity> extends AbstractContentNode
		implements ITypeDefinitionProvider<E> {
	
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The model key value of the content. 
	 */
	private transient IKey modelKey;
	
	/**
	 * The type definition or metadata of the content entities.
	 */
	private TypeDefinition<E> typeDefinition;
	
	/**
	 * Constructor.
	 * 
	 * @param typeDefinition
	 *          The type definition or metadata of the content entities.
	 * @throws IllegalArgumentException
	 *          Either type definition is null.
	 */
	public MultiEntityContent(final TypeDefinition<E> typeDefinition) throws IllegalArgumentException {
		// Each content gets a fresh random UUID, so its model key, built from that UUID, differs
		// from that of every other content.
		super(UUID.randomUUID());
		Assertions.assertNotNull("typeDefinition", typeDefinition);
		this.typeDefinition = typeDefinition;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((MultiEntityContent<E>)clone).typeDefinition = typeDefinition;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "content";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IKey getContentKey() {
		return null;
	}
	
	/**
	 * Gets entities of this content.
	 * 
	 * @return The entities of this content.
	 */
	public Collection<E> getEntities() {
		// Stays null when there are no children, so callers get null rather than an empty
		// collection.
		Collection<E> result = null;
		for (final IContentNode child : CollectionUtilities.toSafeCollection(children)) {
			// Every child is cast to EntityNode, so a child of any other node type fails here with
			// ClassCastException.
			result = CollectionUtilities.addItems(result, ((EntityNode<E>)child).getEntity());
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IKey getModelKey() {
		// The field is transient, so after deserialization it is null and is rebuilt here from the
		// class and the node key.
		if (modelKey == null) {
			modelKey = new Key<>(getClass(), key);
		}
		return modelKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TypeDefinition<E> getTypeDefinition() {
		return typeDefinition;
	}
}
