/*
 * Base for every CSL syntax node, binding AbstractSyntaxNode to ICslNode children; its three
 * constructors forward nothing, an id or a token to the superclass.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.parser.IToken;
import org.lannorio.parser.multiline.compiler.syntaxtree.AbstractSyntaxNode;

public abstract class AbstractCslNode
		extends AbstractSyntaxNode<ICslNode>
		implements ICslNode {

	private static final long serialVersionUID = 1L;

	protected AbstractCslNode() {
		super();
	}

	protected AbstractCslNode(final String id) throws IllegalArgumentException {
		super(id);
	}

	protected AbstractCslNode(final IToken token) throws IllegalArgumentException {
		super(token);
	}
}
