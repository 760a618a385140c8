package org.lannorio.parser.multiline.compiler.syntaxtree.visitors;

import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;

/**
 * <p>
 * Simple implementation of an information collecting visitor with depth first
 * approach. The implementation uses an {@link #getKey(ISyntaxNode) internal
 * key} to identify visited items and therefore does only visit items once in
 * one {@link #accept(ISyntaxNode) process}.
 * </p>
 * <p>
 * The method {@link #getInfo(ISyntaxNode)} returns the item just visited as
 * its information.
 * </p>
 *
 * @param <S>
 *            the type of the syntax tree node
 */
public class DepthFirstSyntaxNodeVisitor<S extends ISyntaxNode<S>>
extends AbstractDepthFirstSyntaxNodeVisitor<S, S> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final S getInfo(final S item) {
		// The collected information is the visited node itself, so the result holds the nodes in
		// visiting order.
		return item;
	}
}
