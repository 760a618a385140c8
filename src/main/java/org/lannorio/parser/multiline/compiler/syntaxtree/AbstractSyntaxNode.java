package org.lannorio.parser.multiline.compiler.syntaxtree;

import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.parser.IToken;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.tree.visitor.IVisitor;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.Validation;

/**
 * Abstract implementation of {@link ISyntaxNode}.
 *
 * As key, the internal ID is used.
 */
public abstract class AbstractSyntaxNode<S extends ISyntaxNode<S>> implements ISyntaxNode<S> {

	private static final long serialVersionUID = 1L;

	/**
	 * Reference to the children
	 */
	private IIndexedList<String, S> children;

	/**
	 * Reference to a unique identifier
	 */
	protected String id;

	/**
	 * Reference to the parent
	 */
	private S parent;

	/**
	 * The represented token. {@link IToken#EPS} means no token (e.g. a tree
	 * root)
	 */
	protected IToken token;

	/**
	 * Cached validation
	 */
	private transient Validation validation;

	/**
	 * Creates a new syntax tree node with a random {@link UUID}-based key and
	 * {@link IToken#EPS} as token.
	 */
	protected AbstractSyntaxNode() {
		// Each call draws a fresh UUID, so two tokenless nodes never share a key.
		this(UUID.randomUUID().toString(), IToken.EPS);
	}

	/**
	 * Creates a new syntax tree node with the given key and {@link IToken#EPS}
	 * as token.
	 *
	 * @param id
	 *            a unique identifier
	 *
	 * @throws IllegalArgumentException
	 *             when id is null
	 */
	protected AbstractSyntaxNode(final String id) {
		this(id, IToken.EPS);
	}

	/**
	 * Creates a new syntax tree node with the given id and token.
	 *
	 * @param id
	 *            the syntax tree node ID
	 * @param token
	 *            the lexical token
	 *
	 * @throws IllegalArgumentException
	 *             when id is null
	 * @throws NullPointerException
	 *             when token is null
	 */
	protected AbstractSyntaxNode(final String id, final IToken token) {
		super();

		Assertions.assertHasContent("id", id);
		Assertions.assertNotNull("token", token);

		// The child list is created lazily in addChild; every reader treats null as "no children",
		// so leaf nodes allocate no list.
		children = null;
		this.id = id;
		this.token = token;
		parent = null;
		// Null means "not yet computed". Because the field is transient, a deserialized node also
		// starts here and validates again on first request.
		validation = null;
	}

	/**
	 * Creates a new syntax tree node with the given token and a key derived
	 * from it (a random {@link UUID} for {@link IToken#EPS}, otherwise the
	 * token's ID).
	 *
	 * @param token
	 *            the lexical token
	 *
	 * @throws NullPointerException
	 *             when token is null
	 */
	protected AbstractSyntaxNode(final IToken token) throws NullPointerException {
		// findOutId runs before the delegated constructor's assertions and dereferences token, so
		// a null token fails inside findOutId.
		this(findOutId(token), token);
	}

	/**
	 * Hook for child insertions with own implementation
	 *
	 * @param parent
	 *            the parent processed
	 * @param child
	 *            the inserted child
	 * @param index
	 *            the index in the parent's child list
	 */
	protected void processChildInserted(final S parent, final S child, final int index) {
		// nothing to do in default implementation
	}

	/**
	 * Hook for child moves within their parent with own implementation
	 *
	 * @param parent
	 *            the parent processed
	 * @param child
	 *            the moved child
	 * @param oldIndex
	 *            the old index in the parent's child list
	 * @param newIndex
	 *            the new index in the parent's child list
	 */
	protected void processChildMoved(final S parent, final S child, final int oldIndex, final int newIndex) {
		// nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void accept(final IVisitor<S> visitor, final S parent) {
		// The unchecked cast relies on S being this node's own type, as the type parameter
		// requires.
		visitor.visit(parent, (S) this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final S addChild(final S child) {
		if (child == null) {
			throw new IllegalArgumentException("child", new NullPointerException());
		}

		if (children == null) {
			children = new IndexedList<>();
		}

		children.add(child);

		// The parent link is set only after the child is stored, so the hook below sees a fully
		// attached child.
		child.registerAsChild((S) this);

		// add appends, so the new child sits at the last index: adding a third child reports index
		// 2.
		this.processChildInserted((S) this, child, children.size() - 1);

		return child;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean containsChild(final S child) {
		if (children == null) {
			return false;
		} 
		
		return children.contains(child);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean containsChild(final String id) {
		if (children == null) {
			return false;
		} 
		
		return children.contains(id);
	}

	/**
	 * Find an ID by the given token
	 *
	 * @param token
	 *            the token
	 * @return the ID
	 */
	private static String findOutId(final IToken token) {
		// Tokenless nodes get a random key. Token nodes take the token's ID, so two nodes built
		// from the same token share a key.
		if (token.equals(IToken.EPS)) {
			return UUID.randomUUID().toString();
		}

		return token.getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasChildren() {
		return CollectionUtilities.hasContent(children);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasKey() {
		return StringUtilities.hasContent(id);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasParent() {
		if (parent != null) {
			return true;
		} 
		
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasToken() {
		return !token.equals(IToken.EPS);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int indexOfChild(final S child) {
		if (children == null) {
			return -1;
		}

		return children.indexOf(child);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void moveChild(final int index, final int newIndex) {
		// With no list, every index is out of range, matching getChild(int).
		if (children == null) {
			throw new IndexOutOfBoundsException("index");
		}

		children.move(index, newIndex);

		this.processChildMoved((S) this, children.get(newIndex), index, newIndex);
	}

	/**
	 * Performs a new validation. This is used within {@link #getValidation()}
	 * and in turn within {@link #getValidation(boolean)}. Notice that the
	 * method is triggered only once and has to be refreshed with
	 * {@link #refreshValidation()} or {@link #refreshValidation(boolean)}
	 * explicitly.
	 *
	 * @return the result of the validation
	 */
	protected Validation performValidation() {
		return new Validation();
	}

	/**
	 * Refreshes the validation of this node AND all child nodes (recursively!).
	 * This is equivalent to call
	 * <code>{@link #refreshValidation(boolean) refreshValidation}(true)</code>.
	 */
	@Override
	public final void refreshValidation() {
		this.refreshValidation(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void refreshValidation(final boolean dependent) {
		// Dropping the cache makes the next getValidation call run performValidation again. With
		// dependent, every descendant is cleared too.
		validation = null;

		if (dependent) {
			for (int i = 0; i < this.getChildCount(); i++) {
				this.getChild(i).refreshValidation(true);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		if (token == null) {
			return "";
		}

		return token.toString();
	}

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
	@Override
	public final void registerAsChild(final S parent) {
		if (parent == null) {
			throw new IllegalArgumentException("parent", new NullPointerException());
		}

		this.parent = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final S getChild(final int index) {
		if (children == null) {
			throw new IndexOutOfBoundsException("index");
		}

		return children.get(index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final S getChild(final String id) {
		if (children == null) {
			return null;
		}

		return children.get(id);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<S> getChildren() {
		return CollectionUtilities.toUnmodifiableIndexedList(children);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getChildCount() {
		if (children == null) {
			return 0;
		}

		return children.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getId() {
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getIndex() {
		if (parent == null) {
			return -1;
		}

		// The position is looked up in the parent's list on every call rather than stored, so it
		// stays right after moves.
		return parent.indexOfChild((S) this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getKey() {
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final S getParent() {
		return parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ISyntaxNode<?>[] getPath() {
		final ISyntaxNode<?>[] tempPath;

		// The path runs from the root to this node. A node two levels below the root gets a
		// three-element array [root, parent, this].
		if (!hasParent()) {
			tempPath = new ISyntaxNode[] { this };
		} else {
			final ISyntaxNode<?>[] tempParentPath = this.getParent().getPath();

			tempPath = new ISyntaxNode[tempParentPath.length + 1];
			System.arraycopy(tempParentPath, 0, tempPath, 0, tempParentPath.length);
			tempPath[tempParentPath.length] = this;
		}

		return tempPath;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final S getRoot() {
		S result = (S) this;

		while (result.hasParent()) {
			result = result.getParent();
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final IToken getToken() {
		return token;
	}

	/**
	 * Returns the validation result. If the validation has not been performed
	 * yet, it will be executed. Each call returns a new result containing the
	 * cached validation. This method includes the validations of all child
	 * nodes recursively and is therefore equivalent to
	 * <code>{@link ISyntaxNode#getValidation(boolean) getValidation}(true)</code>.
	 *
	 * @return the validation result
	 */
	@Override
	public final Validation getValidation() {
		return this.getValidation(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Validation getValidation(final boolean dependent) {
		final Validation result;

		result = new Validation();

		if (validation == null) {
			// The cache is filled once and reused until refreshValidation clears it. Children keep
			// their own caches, filled by the recursive calls below.
			validation = this.performValidation();
		}

		result.add(validation);

		if (dependent) {
			for (int i = 0; i < this.getChildCount(); i++) {
				result.add(this.getChild(i).getValidation(true));
			}
		}

		return result;
	}
}
