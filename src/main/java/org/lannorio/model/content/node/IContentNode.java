package org.lannorio.model.content.node;

import java.util.UUID;

import org.lannorio.model.content.node.events.IContentEventSender;
import org.lannorio.structure.tree.IModifiableNode;
import org.lannorio.system.IDisposable;
import org.lannorio.value.key.IKey;

/**
 * Interface for content nodes.
 * <p>
 * Content nodes are elements placed inside a model's content tree.
 */
public interface IContentNode
	extends IContentEventSender, IDisposable, IModifiableNode<IContentNode, UUID>
{

// ######[ PUBLIC METHODS ]##################################################

	/**
	 * Checks whether a child with the passed key exists.
	 * 
	 * @param key
	 *            The key.
	 * 
	 * @return <code>true</code> if the child exists.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the key is invalid.
	 */
	boolean containsChild(final IKey key)
		throws IllegalArgumentException;

	/**
	 * Returns the index of the child identified by the passed key.
	 * 
	 * @param key
	 *            The key  of the child node to get.
	 * 
	 * @return The child's index.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the key is invalid.
	 */
	int indexOfChild(final IKey key)
		throws IllegalArgumentException;

	/**
	 * Refreshes this node and its children.
	 */
	void refresh();

	/**
	 * Removes and returns a child with the passed key.
	 * 
	 * @param key
	 *            The  key of the child node to remove.
	 * 
	 * @return The removed child.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the key is invalid.
	 */
	IContentNode removeChild(final IKey key)
		throws IllegalArgumentException;


// ######[ PUBLIC GETTER ]####################################################

	/**
	 * Returns the child with the passed key.
	 * 
	 * @param key
	 *            The key.
	 * 
	 * @return The child.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the key is invalid.
	 */
	IContentNode getChild(final IKey key)
		throws IllegalArgumentException;

	/** {@inheritDoc} */
	IKey getContentKey();

	/**
	 * Returns the key the model uses to identify/register this tree node.
	 * 
	 * @return The key.
	 */
	IKey getModelKey();

}
