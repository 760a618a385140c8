package org.lannorio.model.content.node;

import java.util.UUID;

import org.lannorio.model.content.ContentUtilities;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A content node that is an intermediate node added for attribute access within the content tree.
 * <p>
 * A {@link RelationNode} holds the children of a relation and notifies the next entity node
 * above it when its children change.
 */
public final class RelationNode
	extends AbstractContentNode
{
	/** The version UID for serialization. */
	private static final long			serialVersionUID	= 1L;


// ######[ PRIVATE ]#########################################################

	/** The content key, created lazily from the relation name. */
	private transient IKey				contentKey;

	/** The definition of the relation this node is based on. */
	private IRelationDefinition<?, ?, ?> relationDefinition;


// ######( CONSTRUCTION )#####################################################

	/**
	 * Creates an empty relation node.
	 */
	public RelationNode()
	{
		// With no relation definition, toString and getContentKey throw NullPointerException until
		// one is set, for example by completeClone.
		this.contentKey				= null;
		this.relationDefinition		= null;
	}

	/**
	 * Creates a relation node with the passed relation definition.
	 * 
	 * @param relationDefinition
	 *            The relation definition for the entity this node is based on.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if <code>relationDefinition</code> is <code>null</code>.
	 */
	public RelationNode(final IRelationDefinition<?, ?, ?> relationDefinition)
		throws IllegalArgumentException
	{
		super(UUID.randomUUID());

		// A null definition is rejected with IllegalArgumentException; toString and getContentKey
		// depend on it.
		Assertions.assertNotNull("relationDefinition", relationDefinition);

		// The key is built on first use from the relation name.
		this.contentKey				= null;
		this.relationDefinition		= relationDefinition;
	}


// ######[ PROTECTED - OVERRIDES ]###########################################

	/** {@inheritDoc} */
	@Override
	public void processChildInserted(final IContentNode node, final IContentNode child, final int index)
	{
		// The superclass handler runs first, so the child change is applied before the entity node
		// above is reported as updated.
		super.processChildInserted(node, child, index);

		// Null when no entity node lies above this node; the update is then skipped.
		final EntityNode<?> parentEntityNode = ContentUtilities.getNextEntityNode(this);
		if (parentEntityNode != null)
			processNodeUpdated(parentEntityNode);
	}

	/** {@inheritDoc} */
	@Override
	public void processChildMoved(final IContentNode node, final IContentNode child, final int index, final int newIndex)
	{
		// Same order as processChildInserted: apply the move, then report the entity node above.
		super.processChildMoved(node, child, index, newIndex);

		final EntityNode<?> parentEntityNode = ContentUtilities.getNextEntityNode(this);
		if (parentEntityNode != null)
			processNodeUpdated(parentEntityNode);
	}

	/** {@inheritDoc} */
	@Override
	public void processChildRemoved(final IContentNode node, final IContentNode child, final int index)
	{
		// Same order as processChildInserted: apply the removal, then report the entity node
		// above.
		super.processChildRemoved(node, child, index);

		final EntityNode<?> parentEntityNode = ContentUtilities.getNextEntityNode(this);
		if (parentEntityNode != null)
			processNodeUpdated(parentEntityNode);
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
		super.completeClone(clone);

		((RelationNode)clone).contentKey			= null;
		((RelationNode)clone).relationDefinition	= relationDefinition;
	}


// ######[ PUBLIC ]###########################################################

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		return relationDefinition.getName();
	}


// ######[ PUBLIC - GETTER & SETTER ]########################################

	/** {@inheritDoc} */
	@Override
	public IKey getContentKey()
	{
		// The field is transient, so after deserialization or cloning the key is rebuilt here from
		// the node class and the relation name.
		if (contentKey == null)
			contentKey = new Key<String>(RelationNode.class, relationDefinition.getName());

		return contentKey;
	}

	/**
	 * Returns the definition of the underlying relation.
	 * 
	 * @return The relation definition.
	 */
	public IRelationDefinition<?, ?, ?> getRelationDefinition()
	{
		return relationDefinition;
	}

}
