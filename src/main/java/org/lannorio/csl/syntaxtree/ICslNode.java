/*
 * Common type of all CSL syntax nodes, whose children are ICslNode too.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;

public interface ICslNode extends ISyntaxNode<ICslNode> {
}
