package org.lannorio.parser.multiline.compiler.syntaxtree;

import java.io.Serializable;
import java.util.List;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.parser.IToken;
import org.lannorio.structure.tree.visitor.IVisitable;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.validation.IHierarchicallyValidable;

/**
 * A syntax tree node.
 *
 * @param <S>
 *            the node's self type, i.e. the parent of this element must have
 *            the same type.
 */
public interface ISyntaxNode<S extends ISyntaxNode<S>> 
extends 
	IHierarchicallyValidable,
	IIdentifiable<String>,
	IKeyOwner<String>,
	IVisitable<S>,
	Serializable{
	
	/**
	 * Adds the given node as child.
	 *
	 * @param child
	 *            the child node to add
	 * 
	 * @return the added child node (for convenience)
	 *
	 * @throws IllegalArgumentException
	 *             if child is null
	 */
	S addChild(final S child);

	/**
	 * Checks if the given object is one of the children of this node. This
	 * method is equivalent to:
	 * <code>{@link #indexOfChild(S) indexOfChild}(child) != -1</code>.
	 *
	 * @param child
	 *            the child to check
	 *
	 * @return true if the given node is a child of this parent, otherwise false
	 *         is returned
	 */
	boolean containsChild(final S child);

	/**
	 * Checks if some child with the given key exists. If you have to access
	 * the childs <i>item</i> anyway, consider using
	 * {@link #getChild(String) getChild}(key) instead of this method.
	 *
	 * @param key
	 *            the key to search
	 *
	 * @return true if an child with the given key exists, otherwise false is
	 *         returned
	 */
	boolean containsChild(final String key);

	/**
	 * Returns true if this node has any children.
	 *
	 * @return true if node has children, otherwise false
	 */
	boolean hasChildren();

	/**
	 * Returns whether there is a parent to this node.
	 *
	 * @return true if a parent is assigned, otherwise false.
	 */
	boolean hasParent();

	/**
	 * Returns whether this node has an associated token.
	 *
	 * @return true if a token is associated, otherwise false
	 */
	boolean hasToken();

	/**
	 * Returns the child index of the given element or minus one, if the element
	 * is not a child of this node.
	 *
	 * @param child
	 *            the child to check
	 * 
	 * @return the index of the child or -1 if not existent
	 */
	int indexOfChild(final S child);

	/**
	 * Moves the given child within the parent.
	 *
	 * @param index
	 *            the current index of the child
	 * @param newIndex
	 *            the new child index
	 *
	 * @throws IndexOutOfBoundsException
	 *             if index is out of range (index < 0 || index >=
	 *             {@link #getChildCount() size()})
	 */
	void moveChild(final int index, final int newIndex);

	/**
	 * <i>Internal</i>: Registers this syntax tree node as a child in the given
	 * parent node.
	 *
	 * @param parent
	 *            the parent node
	 *
	 * @throws IllegalArgumentException
	 *             if parent is null
	 */
	void registerAsChild(final S parent);

	/**
	 * Returns the child at the given index.
	 *
	 * @param index
	 *            the index to get the child to
	 *
	 * @return the child at the given index
	 *
	 * @throws IndexOutOfBoundsException
	 *             if index is out of range (index < 0 || index >=
	 *             {@link #getChildCount() size()})
	 */
	S getChild(final int index);

	/**
	 * Returns the child with the given key.
	 *
	 * @param key
	 *            the key to get the child for
	 *
	 * @return either <code>null</code> if no child exists with given key or the
	 *         child itself
	 */
	S getChild(final String key);

	/**
	 * Returns an unmodifiable list view of the children.
	 *
	 * @return an unmodifiable view of the children
	 */
	List<S> getChildren();

	/**
	 * Returns the number of children of this node or zero if no children are
	 * assigned.
	 *
	 * @return number of children
	 */
	int getChildCount();

	/**
	 * Returns the index of this node relative to the parent node. If no parent
	 * exists the value minus one is returned.
	 *
	 * @return the index of this node relative to the parent node.
	 */
	int getIndex();

	/**
	 * Returns the parent of this node.
	 *
	 * @return the parent of this node or null if no parent exists.
	 */
	S getParent();

	/**
	 * Returns the path from the root to here.
	 *
	 * @return the path from the root to here
	 */
	ISyntaxNode<?>[] getPath();

	/**
	 * Gets the root parent of this syntax node.
	 *
	 * @return a syntax node without a parent instance
	 */
	S getRoot();

	/**
	 * Returns the token represented by this node.
	 *
	 * @return the token represented by this node
	 */
	IToken getToken();
}
