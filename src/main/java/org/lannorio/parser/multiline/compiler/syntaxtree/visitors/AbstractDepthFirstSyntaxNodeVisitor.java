package org.lannorio.parser.multiline.compiler.syntaxtree.visitors;

import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;
import org.lannorio.structure.tree.visitor.AbstractInformationCollector;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Abstract implementation of an information collecting visitor. The
 * implementation uses an {@link #getKey(ISyntaxNode) internal key} to identify
 * visited items and therefore does only visit items once in one
 * {@link #accept(ISyntaxNode) process}.<br/>
 * At least the method {@link #getInfo(ISyntaxNode)} needs to be implemented and
 * can be used to set filters or collect information on the visited item.
 *
 * @param <S>
 *            the type of the syntax tree node
 * @param <I>
 *            the information to collect
 */
public abstract class AbstractDepthFirstSyntaxNodeVisitor<S extends ISyntaxNode<S>, I>
extends AbstractInformationCollector<String, S, I> {

	/**
	 * Constructor
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	protected AbstractDepthFirstSyntaxNodeVisitor() {
		// Visits are tracked by node key (the node ID), so distinct nodes sharing an ID count as
		// one visit.
		super(syntaxNode -> syntaxNode.getKey());
	}

	/**
	 * {@inheritDoc}
	 *
	 * This method performs a depth first search, i.e. each child of the given
	 * item is visited recursively, in order, before the item's siblings are
	 * processed.
	 */
	@Override
	public final void visitNotYetVisitedObject(final S parent, final S item) {
		// The item is handled before its children, giving pre-order: a parent always comes before
		// its descendants.
		super.visitNotYetVisitedObject(parent, item);

		if (item.hasChildren()) {
			for (final S child : item.getChildren()) {
				// Each child is passed back through accept with this item as its parent, recursing
				// in child index order.
				child.accept(this, item);
			}
		}
	}
}
